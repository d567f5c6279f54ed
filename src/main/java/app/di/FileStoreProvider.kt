/*
 * Supplies a new ApiClient on each invoke, needing nothing from the scope or params.
 */
package app.di

import app.files.ApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FileStoreProvider :
    Function2<Scope, ParametersHolder, ApiClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApiClient {
        return ApiClient()
    }
}
