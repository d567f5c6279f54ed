/*
 * Binds the item_files_download_linear layout. It keeps its LinearLayout root and six children,
 * each looked up once by id, as typed fields. inflate creates the view and optionally adds it to a
 * parent, then defers to bind. bind fails straight away with the missing id if the layout lacks
 * any child.
 */
package net.galvivik.helper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/**
 * Hand-written view binding of layout/item_files_download_linear.xml.
 */
class ItemFilesDownloadLinearBinding private constructor(
    private val rootView: LinearLayout,
    val flProgress: FrameLayout,
    val pbDownload: ProgressBar,
    val ivAction: ImageView,
    val tvTitle: TextView,
    val tvDescription: TextView,
    val ivMenu: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFilesDownloadLinearBinding {
            // Inflated detached on purpose: an attached inflate would return the parent, and bind
            // would then search the wrong root. The parent is used only for layout params until
            // addView. With a null parent, attachToParent true adds nothing.
            val view = inflater.inflate(R.layout.item_files_download_linear, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        fun bind(view: View): ItemFilesDownloadLinearBinding {
            // Casting the root throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return ItemFilesDownloadLinearBinding(
                rootView = view as LinearLayout,
                flProgress = view.requireView(R.id.flProgress),
                pbDownload = view.requireView(R.id.pbDownload),
                ivAction = view.requireView(R.id.ivAction),
                tvTitle = view.requireView(R.id.tvTitle),
                tvDescription = view.requireView(R.id.tvDescription),
                ivMenu = view.requireView(R.id.ivMenu),
            )
        }
    }
}

/**
 * The view with id under this one; a layout without it is a programming error.
 */
private fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: $id")
