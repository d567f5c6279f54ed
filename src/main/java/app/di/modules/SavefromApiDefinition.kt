package app.di.modules

import retrofit2.Retrofit
import org.koin.core.definition.Definition

/**
 * Gets the BrowserView from Retrofit rather than constructing it. AppModule registers it
 * as single.
 */
val SavefromApiDefinition: Definition<BrowserView> = {
	get<Retrofit>().create(BrowserView::class.java)
}
