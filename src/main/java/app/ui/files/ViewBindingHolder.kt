package app.ui.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder built from a view binding; bind shows one item of type T.
 */
open class ViewBindingHolder<B : ViewBinding, T> private constructor(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        inflater: (LayoutInflater, ViewGroup?, Boolean) -> B
    ) : this(inflater(LayoutInflater.from(parent.context), parent, false))

    open fun bind(item: T) = Unit
}
