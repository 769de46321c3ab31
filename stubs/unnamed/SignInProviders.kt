// Stand-ins for Play services sign-in's Dagger factories: the context, account and id sources, the scope and the result they make.
package unnamed

import android.accounts.Account
import android.content.Context

class Scope(@JvmField val uri: String)

object ScopeKeys {
    @JvmField val DEFAULT = Scope("")
}

interface ContextSource : InstanceProvider<Context>

interface AccountSource : InstanceProvider<Account?>

interface IdSource : InstanceProvider<String?> {
    fun getId(): String? = get()
}

class ProviderResult(
    @JvmField val scope: Scope,
    @JvmField val context: Context,
    @JvmField val account: Account?,
    @JvmField val id: String?,
    @JvmField val kind: Byte,
)

interface ProviderHolder {
    fun create(): ProviderResult
}
