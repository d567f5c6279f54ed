package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the sources run their work on.
 */
class AppDispatchers(
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher
)
