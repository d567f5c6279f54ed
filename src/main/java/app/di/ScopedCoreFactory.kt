/*
 * Hands the calling Koin scope itself to a new ScopedCore on each resolution.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedCoreFactory :
    Function2<Scope, ParametersHolder, ScopedCore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScopedCore {
        return ScopedCore(scope)
    }
}
