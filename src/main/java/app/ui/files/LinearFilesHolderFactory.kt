/*
 * Function object that creates a LinearFilesViewHolder for a given parent.
 */
package app.ui.files

import android.view.ViewGroup

object LinearFilesHolderFactory : (ViewGroup) -> LinearFilesViewHolder {

	override fun invoke(parent: ViewGroup): LinearFilesViewHolder {
		return LinearFilesViewHolder(parent)
	}

}
