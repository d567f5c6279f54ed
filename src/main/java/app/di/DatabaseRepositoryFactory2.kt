/*
 * Produces a DatabaseRepository around the Database resolved from the calling Koin scope,
 * constructing a new repository object on every invocation.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.files.DatabaseRepository
import net.galvivik.helper.base.database.Database

class DatabaseRepositoryFactory2 : Function2<Scope, ParametersHolder, DatabaseRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseRepository =
        DatabaseRepository(
            database = scope.get<Database>()
        )
}
