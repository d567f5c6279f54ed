package app.di.modules

/**
 * The Retrofit service that SavefromApiDefinition creates; the app calls no endpoint on it.
 */
interface BrowserView
