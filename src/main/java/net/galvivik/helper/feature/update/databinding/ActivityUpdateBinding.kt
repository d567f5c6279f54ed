/*
 * Keeps typed references to the update screen's button, two sections, progress bar and progress
 * text, found once when the activity_update layout is bound.
 */
package net.galvivik.helper.feature.update.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.savefromNew.R

/** Hand-written binding for res/layout/activity_update.xml. */
class ActivityUpdateBinding private constructor(
    private val rootView: LinearLayout,
    val btnUpdate: Button,
    val llInfo: LinearLayout,
    val llProgress: LinearLayout,
    val pbDownloading: ProgressBar,
    val tvProgress: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ActivityUpdateBinding {
            val view = inflater.inflate(R.layout.activity_update, parent, false)
            // Inflated unattached so bind receives the new LinearLayout and not the parent an
            // attached inflate returns. A null parent adds nothing.
            if (attach) parent?.addView(view)
            return bind(view)
        }

        /**
         * A missing id throws NullPointerException through !!, and a root of another type throws
         * ClassCastException, both while binding.
         */
        fun bind(view: View): ActivityUpdateBinding = ActivityUpdateBinding(
            view as LinearLayout,
            view.findViewById<Button>(R.id.btnUpdate)!!,
            view.findViewById<LinearLayout>(R.id.llInfo)!!,
            view.findViewById<LinearLayout>(R.id.llProgress)!!,
            view.findViewById<ProgressBar>(R.id.pbDownloading)!!,
            view.findViewById<TextView>(R.id.tvProgress)!!
        )
    }
}
