/*
 * Koin definition that builds a GetInfoFromYoutubeUseCase, taking both browser and datastore from
 * the container by parameter type.
 */
package app.di.modules

import org.koin.core.definition.Definition

import net.galvivik.helper.lib.content.usecases.GetInfoFromYoutubeUseCase

val YoutubeInfoUseCaseFactory: Definition<GetInfoFromYoutubeUseCase> = {
	GetInfoFromYoutubeUseCase(
		browser = get(),
		datastore = get()
	)
}
