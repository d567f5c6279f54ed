/*
 * A function object that creates a DownloadLinearViewHolder inside the given parent.
 */
package files.adapter

import android.view.ViewGroup

object LinearViewHolderFactory : (ViewGroup) -> DownloadLinearViewHolder {
    override fun invoke(parent: ViewGroup): DownloadLinearViewHolder {
        return DownloadLinearViewHolder(parent)
    }
}
