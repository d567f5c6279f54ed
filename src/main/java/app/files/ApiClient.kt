/*
 * An empty class with no constructor parameters, state or methods.
 */
package app.files

class ApiClient
