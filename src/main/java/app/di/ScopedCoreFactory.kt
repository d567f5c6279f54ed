package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScopedCoreFactory : Lambda<ScopedCore>(2),
    Function2<Scope, ParametersHolder, ScopedCore> {
    override fun invoke(scope: Scope, params: ParametersHolder): ScopedCore {
        // Passes the resolving scope itself, so the instance sees that scope's definitions.
        return ScopedCore(scope)
    }
}
