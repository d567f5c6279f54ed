package app.di

import kotlinx.serialization.json.JsonBuilder

/**
 * Turns on isLenient and ignoreUnknownKeys; JsonProvider applies this when building the Json.
 */
internal object JsonBuilderAction : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }
}
