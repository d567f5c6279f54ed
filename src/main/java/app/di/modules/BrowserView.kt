package app.di.modules

/**
 * The Retrofit service that SavefromApiDefinition creates; the first commit calls no endpoint on it.
 */
interface BrowserView
