/*
 * Binds the item_files_linear layout. It keeps the LinearLayout root and five children, looked up
 * by id, as typed fields. inflate creates the view, optionally attaches it and then binds it. bind
 * throws at once with the id of any child the layout lacks.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/**
 * Hand-written view binding of layout/item_files_linear.xml.
 */
class ItemFilesLinearBinding private constructor(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val tvDate: TextView,
    val tvNew: TextView,
    val ivMore: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesLinearBinding {
            // The attach flag is applied by hand after an unattached inflate. This way the
            // returned view is the item root, not the parent. A null parent is fine and then
            // nothing is added.
            val view = inflater.inflate(R.layout.item_files_linear, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): ItemFilesLinearBinding {
            // A root that is not a LinearLayout fails here with ClassCastException.
            return ItemFilesLinearBinding(
                rootView = view as LinearLayout,
                tvTitle = view.requireView(R.id.tvTitle),
                tvDescription = view.requireView(R.id.tvDescription),
                tvDate = view.requireView(R.id.tvDate),
                tvNew = view.requireView(R.id.tvNew),
                ivMore = view.requireView(R.id.ivMore),
            )
        }
    }
}

/**
 * The view with id under this one; a layout without it is a programming error.
 */
private fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: $id")
