/*
 * Builds purchase parameters for one product and its offer token, then runs the last step on the
 * main dispatcher with the given activity. Each check that fails reports an error and returns
 * null, so later steps never see an invalid input. invoke passes the constructor values to build,
 * while launch hands the activity and product to PurchaseFlow instead.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils

class PurchaseFlowCoroutine(private val detail: ProductDetail? = null, private val activity: Activity? = null) : suspend () -> Any? {

    /**
     * Both constructor arguments default to null, so invoke needs an instance built with both set,
     * or the !! throws NullPointerException.
     */
    override suspend fun invoke(): Any? = build(detail!!, activity!!)


    suspend fun build(params: ProductDetail, activity: Activity): Any? {
        val details = params.productDetails
        val token = params.offerToken
        val apiInfo = ProductParamsBuilder(3, false)
        apiInfo.productDetails = details
        val options = details.offerDetails()
        // A token taken from the product's own offer details is set first; an explicit token on
        // params below overrides it.
        if (options != null) {
            val copy = details.offerDetails()!!.offerToken
            if (copy != null) {
                apiInfo.offerToken = copy
            }
        }
        if (token != null) {
            // A non-null but empty token stops the build, while a null token keeps whatever was
            // set above.
            if (TextUtils.isEmpty(token)) {
                val message = "offerToken can not be empty"
                Errors.argumentError(message)
                return null
            }
            apiInfo.offerToken = token
        }
        if (apiInfo.productDetails == null) {
            val message = "ProductDetails is required for constructing ProductDetailsParams."
            Logger.error(message)
            return null
        }
        // The single ProductParams is placed in a mutable list so the emptiness and per-item null
        // checks can run over it.
        val copy = ComposeUtils.singletonListOf(ProductParams(apiInfo))
        val list = ArrayList(copy)
        if (list.isEmpty()) {
            val message = "Details of the products must be provided."
            Errors.argumentError(message)
            return null
        }
        for (it in list) {
            if (it == null) {
                val message = "ProductDetailsParams cannot be null."
                Errors.argumentError(message)
                return null
            }
        }
        val flowOptions = Options().apply {
            // hasPackageName is true when the first product's JSON has a non-empty packageName
            // field.
            hasPackageName = list[0].details.json.optString("packageName").isNotEmpty()
        }
        val hasOldSku = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
        val noExternalId = TextUtils.isEmpty(null)
        if (hasOldSku && !noExternalId) {
            val message = "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            Errors.argumentError(message)
            return null
        }
        flowOptions.apply {
            errorMapper = ErrorMapper(18)
            extras = ArrayList()
            productParamsList = ListCopies.immutableCopy(list)
        }
        val defaultDispatcher = DispatcherDefaults.defaultDispatcher
        val dispatcher = MainDispatcherHolder.dispatcher
        // The task gets the activity and finished options, and withContext returns its result as
        // build's result.
        val task = SuspendTask3(activity, flowOptions, null, 10)
        return BuildersKt.withContext(dispatcher, task)
    }

    suspend fun launch(activity: Activity, params: ProductDetail): Any? {
        val purchaseFlow = PurchaseFlow
        return purchaseFlow.launchPurchaseFlow(activity, params)
    }
}
