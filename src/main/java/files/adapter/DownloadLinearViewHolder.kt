/*
 * Binds a DownloadLinearViewObject into the linear download row, setting its title, optional
 * description, colour resources, action icon and progress bar. It then hands the progress area,
 * action and menu views to the adapter listener. Both methods return early for any other data
 * type.
 */
package files.adapter

import android.view.ViewGroup
import net.galvivik.helper.databinding.ItemFilesDownloadLinearBinding

class DownloadLinearViewHolder(parent: ViewGroup) : BaseViewHolder<ItemFilesDownloadLinearBinding>(
    parent,
    viewBindingProvider = ItemFilesDownloadLinearBinding::inflate
) {
    override fun bind(data: Any) {
        val viewObject = data as? DownloadLinearViewObject ?: return

        with(binding) {
            tvTitle.text = viewObject.title
            // A missing description becomes an empty string, not stale text.
            tvDescription.text = viewObject.description.orEmpty()
            tvDescription.setTextColor(getColor(viewObject.descriptionColor))
            flProgress.setBackgroundColor(getColor(viewObject.backgroundColor))
            ivAction.setImageResource(viewObject.actionIcon)

            pbDownload.apply {
                // Determinate(75) sets progress to 75, and Indeterminate keeps whatever value was
                // last set.
                when (val state = viewObject.progressState) {
                    is DownloadLinearViewObject.ProgressState.Idle -> {
                        isIndeterminate = false
                        progress = 0

                        // In the Idle state the progress area's click listener is cleared.
                        flProgress.setOnClickListener(null)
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
        // This checks the type only, and the untouched data object is passed to the listener.
        val viewObject = data as? DownloadLinearViewObject ?: return

        listener.applyClickListener(binding.flProgress, data)
        listener.applyClickListener(binding.ivAction, data)
        listener.applyClickListener(binding.ivMenu, data)
    }
}
