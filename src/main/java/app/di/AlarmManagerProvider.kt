/*
 * Supplies the AlarmManager to Koin by looking up the scoped Context and casting its alarm
 * service; a null service makes the cast throw.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AlarmManagerProvider :
    Function2<Scope, ParametersHolder, AlarmManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): AlarmManager {
        return scope.get<Context>().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
