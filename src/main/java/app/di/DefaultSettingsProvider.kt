/*
 * Returns a new DefaultSettings from its no-argument constructor on each call, resolving nothing
 * from the Koin scope.
 */
package app.di

import app.settings.DefaultSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DefaultSettingsProvider : (Scope, ParametersHolder) -> DefaultSettings {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DefaultSettings {
        return DefaultSettings()
    }
}
