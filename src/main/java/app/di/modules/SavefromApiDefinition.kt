package app.di.modules

import app.di.ComponentContainer
import org.koin.core.definition.Definition

/**
 * Gets the BrowserView from ComponentContainer rather than constructing it. AppModule registers it
 * as single.
 */
val SavefromApiDefinition: Definition<BrowserView> = {
	get<ComponentContainer>().create(BrowserView::class.java)
}
