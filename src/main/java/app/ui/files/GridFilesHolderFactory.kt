/*
 * Function object that creates a GridFeatureViewHolder for a given parent.
 */
package app.ui.files

import android.view.ViewGroup

object GridFilesHolderFactory : (ViewGroup) -> GridFeatureViewHolder {

	override fun invoke(parent: ViewGroup): GridFeatureViewHolder {
		return GridFeatureViewHolder(parent)
	}
}
