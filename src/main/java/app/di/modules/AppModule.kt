/*
 * Koin module that keeps one shared repository and API instance, but creates a fresh instance of
 * each of the three use cases on every request.
 */
package app.di.modules

import org.koin.dsl.module

val AppModule = module {
	single(definition = RepositoryFactory)
	single(definition = SavefromApiDefinition)

	factory(definition = YoutubeInfoUseCaseFactory)
	factory(definition = InstagramInfoUseCaseFactory)
	factory(definition = ParseSavefromUseCaseFactory)
}
