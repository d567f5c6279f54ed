/*
 * Koin definition that builds a ParseFromSavefromUseCase, resolving its AdsConfig from the
 * container by an explicit type argument.
 */
package app.di.modules

import app.ads.AdsConfig
import org.koin.core.definition.Definition

import net.galvivik.helper.lib.content.usecases.ParseFromSavefromUseCase

val ParseSavefromUseCaseFactory: Definition<ParseFromSavefromUseCase> =
	{ ParseFromSavefromUseCase(adsConfig = get<AdsConfig>()) }
