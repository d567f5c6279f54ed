/*
 * An empty class; StrategyModule registers one shared instance built with no arguments.
 */
package app.settings

class AppSettings
