/*
 * Returns the ContentResolver of the Context resolved from the Koin scope; as a stateless object,
 * one instance can serve every call.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import android.content.ContentResolver

internal object ContentResolverProvider : (Scope, ParametersHolder) -> ContentResolver {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContentResolver {
        val context = scope.get<Context>()
        return context.contentResolver
    }
}
