/*
 * Koin definition that builds a new ExoPlayer from the scope's Context on every invoke.
 */
package app.di2

import android.content.Context

import com.google.android.exoplayer2.ExoPlayer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the (Scope, ParametersHolder) signature Koin expects from a definition.
 */
class CacheDefinition : (Scope, ParametersHolder) -> ExoPlayer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExoPlayer {
        return ExoPlayer.Builder(scope.get<Context>()).build()
    }

    companion object {
        /**
         * One shared instance, exposed to Java as a static field.
         */
        @JvmField
        val INSTANCE = CacheDefinition()
    }
}
