/*
 * Creates a WifiSettingsStore from two dependencies resolved by type out of the Koin scope.
 */
package app.di

import app.wifi.WifiSettingsStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WifiSettingsStoreFactory :
    Function2<Scope, ParametersHolder, WifiSettingsStore> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): WifiSettingsStore {
        return WifiSettingsStore(scope.get(), scope.get())
    }
}
