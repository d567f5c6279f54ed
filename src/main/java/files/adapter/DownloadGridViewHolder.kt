/*
 * Binds a DownloadGridViewObject into the grid download layout, setting its text, colours, action
 * icon and a progress bar driven by the shared ProgressState. It also routes thumbnail, action and
 * menu clicks to the adapter listener. Both bind and bindClicks ignore data of any other type.
 */
package files.adapter

import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesDownloadGridBinding

class DownloadGridViewHolder(parent: ViewGroup) : BaseViewHolder<ItemFilesDownloadGridBinding>(
    parent,
    viewBindingProvider = ItemFilesDownloadGridBinding::inflate
) {
    override fun bind(data: Any) {
        val viewObject = data as? DownloadGridViewObject ?: return

        with(binding) {
            tvTitle.text = viewObject.title
            // A null description is shown as empty text.
            tvDescription.text = viewObject.description.orEmpty()
            tvDescription.setTextColor(getColor(viewObject.descriptionColor))
            flThumbnail.setBackgroundColor(getColor(viewObject.backgroundColor))
            ivAction.setImageResource(viewObject.actionIcon)

            pbDownload.apply {
                // Indeterminate leaves the last progress value in place, and Determinate copies
                // the value, so Determinate(40) sets progress to 40.
                when (val state = viewObject.progressState) {
                    is DownloadLinearViewObject.ProgressState.Idle -> {
                        isIndeterminate = false
                        progress = 0

                        // Idle also removes any click listener from the thumbnail.
                        flThumbnail.setOnClickListener(null)
                    }
                    is DownloadLinearViewObject.ProgressState.Indeterminate -> {
                        isIndeterminate = true
                    }
                    is DownloadLinearViewObject.ProgressState.Determinate -> {
                        isIndeterminate = false
                        progress = state.progress
                    }
                }
            }
        }
    }

    override fun bindClicks(data: Any, listener: AdapterListener) {
        // The cast only filters by type, and the listener receives the original data object.
        val viewObject = data as? DownloadGridViewObject ?: return

        listener.applyClickListener(binding.flThumbnail, data)
        listener.applyClickListener(binding.ivAction, data)
        listener.applyClickListener(binding.ivMenu, data)
    }
}
