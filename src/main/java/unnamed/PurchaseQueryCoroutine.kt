package unnamed

import androidx.datastore.core.CorruptionException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import com.meldenex.core.monetization.purchases.play.PlayPurchasesException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Suspend blocks for the data store (reading with corruption recovery, updating)
 * and for querying Play purchases. [variant] picks which block runs.
 */
class PurchaseQueryCoroutine private constructor(
    private val variant: Byte,
    private val store: DataStoreCore?,
    private val dataRef: Ref.ObjectRef<Any?>?,
    private val versionRef: Ref.IntRef?,
    private val context: CoroutineContext?,
    private val transform: (suspend (Any?) -> Any?)?,
    private val productType: String?,
) {
    /**
     * Variant 0: reads into dataRef and versionRef, which the caller then reads back.
     */
    constructor(dataRef: Ref.ObjectRef<Any?>, store: DataStoreCore, versionRef: Ref.IntRef) :
        this(0, store, dataRef, versionRef, null, null, null)

    /**
     * Variant 1: applies transform on context and returns the new data.
     */
    constructor(store: DataStoreCore, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, store, null, null, context, transform, null)

    /**
     * Variant 2: productType is passed straight to queryPurchasesAsync.
     */
    constructor(productType: String) :
        this(2, null, null, null, null, null, productType)

    suspend operator fun invoke(): Any? = when (variant.toInt()) {
        0 -> readWithRecovery()
        1 -> update()
        else -> queryPurchases()
    }

    /**
     * Reads the stored data and its version. If the stored data is corrupted,
     * the data currently held in [dataRef] is written back instead.
     */
    private suspend fun readWithRecovery() {
        val store = store!!
        val dataRef = dataRef!!
        val versionRef = versionRef!!
        try {
            // Data is read before the version, so versionRef is only set once the read has not
            // thrown.
            dataRef.element = store.storageConnection.value.readScope { readData() }
            versionRef.element = store.coordinator().getVersion()
        } catch (e: CorruptionException) {
            // On corruption, the value already held in dataRef overwrites the stored data, and the
            // version comes from that write.
            versionRef.element = store.writeData(dataRef.element, true)
        }
    }

    private suspend fun update(): Any? {
        val store = store!!
        val current = store.readDataOrRecover(true)
        val newData = withContext(context!!) { transform!!(current.value) }
        // the cached value must not have been changed in place by the transform
        check((current.value?.hashCode() ?: 0) == current.storedHashCode) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
        // Equal data is not written, so an unchanged transform result causes no write.
        if (current.value != newData) {
            store.writeData(newData, true)
        }
        return newData
    }

    /**
     * Queries the purchases of the given product type and keeps those accepted by the
     * purchase processor in [ProcessingMode.SWEEP] mode.
     */
    private suspend fun queryPurchases(): List<Purchase> {
        val billingClient = PlayBillingState.billingClient
        val result = billingClient.queryPurchasesAsync(productType!!)
        val responseCode = result.billingResult.responseCode
        // Any code other than 0 (OK in Play Billing) fails the whole query rather than returning a
        // partial list.
        if (responseCode != 0) {
            throw PlayPurchasesException("Failed to query purchases", responseCode)
        }
        // Purchases the processor rejects in sweep mode are left out of the result.
        return result.purchasesList.filter {
            PlayBillingState.purchaseProcessor.process(PurchaseMapper.toPurchaseInfo(it), ProcessingMode.SWEEP)
        }
    }
}
