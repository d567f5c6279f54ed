/*
 * Koin definition that builds a new GetInfoFromInstagramUseCase, taking its browser from the
 * container.
 */
package app.di.modules

import org.koin.core.definition.Definition

import net.galvivik.helper.lib.content.usecases.GetInfoFromInstagramUseCase

val InstagramInfoUseCaseFactory: Definition<GetInfoFromInstagramUseCase> =
	{ GetInfoFromInstagramUseCase(browser = get()) }
