/*
 * Binds the item_files_grid_feature layout, keeping its LinearLayout root and six children by id
 * as typed fields. Callers either inflate a fresh item, optionally added to a parent, or bind an
 * existing view; both reach bind. bind throws with the offending id when a child is missing.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/**
 * Hand-written view binding of layout/item_files_grid_feature.xml.
 */
class ItemFilesGridFeatureBinding private constructor(
    private val rootView: LinearLayout,
    val flThumbnail: FrameLayout,
    val tvNew: TextView,
    val ivMore: ImageView,
    val llDescription: LinearLayout,
    val tvTitle: TextView,
    val tvDescription: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesGridFeatureBinding {
            // The view is always inflated unattached so that bind gets the item root and not the
            // parent that an attached inflate returns. Attaching then happens by hand, and only
            // when a parent exists.
            val view = inflater.inflate(R.layout.item_files_grid_feature, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): ItemFilesGridFeatureBinding {
            // A root other than LinearLayout throws ClassCastException before any child is looked
            // up.
            return ItemFilesGridFeatureBinding(
                rootView = view as LinearLayout,
                flThumbnail = view.requireView(R.id.flThumbnail),
                tvNew = view.requireView(R.id.tvNew),
                ivMore = view.requireView(R.id.ivMore),
                llDescription = view.requireView(R.id.llDescription),
                tvTitle = view.requireView(R.id.tvTitle),
                tvDescription = view.requireView(R.id.tvDescription),
            )
        }
    }
}

/**
 * The view with id under this one; a layout without it is a programming error.
 */
private fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: $id")
