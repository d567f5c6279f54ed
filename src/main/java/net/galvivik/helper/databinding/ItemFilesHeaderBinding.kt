/*
 * Binds the item_files_header layout: a FrameLayout root holding one tvHeader text view. inflate
 * creates and optionally attaches the view, then calls bind, which fails at once if tvHeader is
 * missing.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/**
 * Hand-written view binding of layout/item_files_header.xml.
 */
class ItemFilesHeaderBinding private constructor(
    private val rootView: FrameLayout,
    val tvHeader: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesHeaderBinding {
            // Inflating unattached keeps the returned view as the header root. attachToParent then
            // adds it only if a parent was given.
            val view = inflater.inflate(R.layout.item_files_header, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): ItemFilesHeaderBinding {
            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return ItemFilesHeaderBinding(
                rootView = view as FrameLayout,
                tvHeader = view.requireView(R.id.tvHeader),
            )
        }
    }
}

/**
 * The view with id under this one; a layout without it is a programming error.
 */
private fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: $id")
