package app.di

import app.api.BluesnapOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The instance comes from calling b on bi.b0_2 with the class object, rather than from a
 * constructor.
 */
val ComponentLookupFactory : Function2<Scope, ParametersHolder, BluesnapOrderRepository> = { scope: Scope, _: ParametersHolder ->
    scope.get<bi.b0_2>().b(BluesnapOrderRepository::class.java)
}
