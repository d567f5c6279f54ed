/*
 * Supplies the WifiManager to Koin from the application context rather than the scoped Context
 * itself, then casts the Wi-Fi system service.
 */
package app.di

import android.content.Context
import android.net.wifi.WifiManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WifiManagerProvider :
    Function2<Scope, ParametersHolder, WifiManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): WifiManager {
        return scope.get<Context>().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }
}
