package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope as d_2

/**
 * Holds no state: returns the contentResolver of the Context taken from scope.
 */
internal object ContentResolverProvider : (d_2, a_2) -> Any {
    override fun invoke(
        scope: d_2,
        parameters: a_2
    ): Any {
        val context = scope.get<Context>()
        return context.contentResolver
    }
}
