package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state: returns the contentResolver of the Context taken from scope.
 */
internal object ContentResolverProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Any {
        val context = scope.get<Context>()
        return context.contentResolver
    }
}
