/*
 * Builds a ProviderResult from a default scope key plus a context, an account and an id. Each
 * create call reads these three values fresh from the injected sources, in that order.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import javax.inject.Provider;

public final class ProviderFactory implements ProviderHolder {

    public final Provider contextSource;

    public final Provider accountSource;

    public final Provider idSource;

    public ProviderFactory(ContextSource contextSource, AccountSource accountSource, IdSource idSource) {
        this.contextSource = contextSource;
        this.accountSource = accountSource;
        this.idSource = idSource;
    }

    @Override
    public final ProviderResult create() {
        Scope scopeKey = ScopeKeys.DEFAULT;
        // The scope key is checked for null before any source is read.
        NullCheckedProvider.checkNotNullReturn(scopeKey);
        // These casts hold because the constructor only accepts these source types.
        Context context = ((ContextSource) this.contextSource).get();
        Account account = ((AccountSource) accountSource).get();
        String id = ((IdSource) idSource).getId();
        return new ProviderResult(scopeKey, context, account, id, (byte) 7);
    }
}
