package app.di

import app.api.BluesnapOrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The instance comes from Retrofit.create with the class object, rather than from a constructor.
 */
val ComponentLookupFactory : Function2<Scope, ParametersHolder, BluesnapOrderRepository> = { scope: Scope, _: ParametersHolder ->
    scope.get<Retrofit>().create(BluesnapOrderRepository::class.java)
}
