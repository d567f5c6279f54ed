/*
 * Creates a DownloadGridViewHolder for the given parent view group.
 */
package files.adapter

import android.view.ViewGroup

object GridViewHolderFactory : (ViewGroup) -> DownloadGridViewHolder {
    override fun invoke(parent: ViewGroup): DownloadGridViewHolder {
        return DownloadGridViewHolder(parent)
    }
}
