/*
 * Holds parcelable content descriptions: a title, domain and sigFunction plus variants, each
 * pairing an extension and quality with URLs and an ActionAfter step.
 */
package app.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(
    val title: String,
    val domain: String,
    val sigFunction: String,
    val variants: List<Variant>
) : Parcelable {
    @Parcelize
    data class Variant(
        val actionAfter: ActionAfter,
        val extension: String,
        val quality: String,
        val firstUrl: String,
        val secondUrl: String
    ) : Parcelable {
        /**
         * Single-URL shorthand: actionAfter becomes NONE.
         */
        constructor(extension: String, quality: String, firstUrl: String)
                : this(ActionAfter.NONE, extension, quality, firstUrl, "")
    }

    enum class ActionAfter {
        NONE, MERGE, CONVERT
    }
}
