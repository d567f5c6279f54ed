package app.di2

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer

import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arity 2 matches the (Scope, ParametersHolder) signature Koin expects from a definition.
 */
class CacheDefinition : Lambda<Any>(2), (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds a new ExoPlayer from the scope's Context on every invocation.
        return ExoPlayer.Builder(scope.get<Context>()).build()
    }

    companion object {
        @JvmField
        val INSTANCE = CacheDefinition()
    }
}
