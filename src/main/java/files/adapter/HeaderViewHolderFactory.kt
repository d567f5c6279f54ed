/*
 * Creates a HeaderViewHolder for the given parent view group.
 */
package files.adapter

import android.view.ViewGroup

object HeaderViewHolderFactory : (ViewGroup) -> HeaderViewHolder {
    override fun invoke(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(parent)
    }
}
