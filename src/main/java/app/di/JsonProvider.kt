package app.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonProvider : (Scope, ParametersHolder) -> Json {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Json {
        // JsonBuilderAction sets its flags on the builder; Json checks the settings itself.
        return Json(Json.Default, JsonBuilderAction)
    }
}
