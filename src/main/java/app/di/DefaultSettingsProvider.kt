package app.di

import ed.DefaultSettings
import wh.a_2
import zh.d_2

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
