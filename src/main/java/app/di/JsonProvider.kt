package app.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

internal object JsonProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        // JsonBuilderAction sets its flags on the builder; Json checks the settings itself.
        return Json(Json.Default, JsonBuilderAction)
    }
}
