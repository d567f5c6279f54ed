/*
 * An empty class with no constructor arguments, fields or methods.
 */
package app.settings

class DefaultSettings
