/*
 * Koin definition that constructs an AppRepository with no dependencies; AppModule registers it as
 * single.
 */
package app.di.modules

import org.koin.core.definition.Definition

val RepositoryFactory: Definition<AppRepository> = {
	AppRepository()
}
