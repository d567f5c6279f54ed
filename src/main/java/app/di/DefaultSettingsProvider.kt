package app.di

import app.settings.DefaultSettings
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Takes nothing from scope and returns a fresh DefaultSettings on each call.
 */
internal class DefaultSettingsProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        return DefaultSettings()
    }
}
