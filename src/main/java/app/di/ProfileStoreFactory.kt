/*
 * Builds a UserPrefsStore for Koin, resolving its single constructor argument from the scope by
 * type; parameters are ignored.
 */
package app.di

import app.subscription.UserPrefsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileStoreFactory : Function2<Scope, ParametersHolder, UserPrefsStore> {
    override operator fun invoke(_this: Scope, it: ParametersHolder): UserPrefsStore {
        return UserPrefsStore(
            _this.get()
        )
    }
}
