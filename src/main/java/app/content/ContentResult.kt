/*
 * Either a content list with isUsedServer flag, or a failure reason.
 */
package app.content

sealed class ContentResult {
    data class Success(
        val content: List<Content>,
        val isUsedServer: Boolean
    ) : ContentResult()

    data class Failure(
        val reason: String = ""
    ) : ContentResult()
}
