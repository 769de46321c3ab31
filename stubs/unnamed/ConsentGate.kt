// Stands in for the consent SDK's ConsentInformation and its request parameters: consent is not required, so ads may be requested at once.
package unnamed

import android.app.Activity

class RequestParams

class RequestGate {
    fun isReady(): Boolean = true

    @Suppress("UNUSED_PARAMETER")
    fun request(activity: Activity?, params: RequestParams?, onSuccess: SuccessCallback, onFailure: FailureCallback) = onSuccess.onUpdated()
}
