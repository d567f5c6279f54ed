package text

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object TextFormatter {

    /** The parameters UpdatePresenter's definition takes: the application context. */
    fun createParameters(activity: Activity): ParametersHolder =
        parametersOf(activity.applicationContext)
}
