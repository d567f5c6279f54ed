/*
 * Creates an OnBoardingStore with its one dependency resolved by type from the Koin scope.
 */
package app.di

import app.data.OnBoardingStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseRepositoryFactory :
    Function2<Scope, ParametersHolder, OnBoardingStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): OnBoardingStore {
        return OnBoardingStore(scope.get())
    }
}
