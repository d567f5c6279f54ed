package files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of the media adapter built from a view binding. bind shows the data; bindClicks wires the
 * row's clickable views through the adapter's listener.
 */
abstract class BaseViewHolder<B : ViewBinding> private constructor(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        parent: ViewGroup,
        viewBindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> B
    ) : this(viewBindingProvider(LayoutInflater.from(parent.context), parent, false))

    abstract fun bind(data: Any)

    open fun bindClicks(data: Any, listener: AdapterListener) = Unit

    @ColorInt
    protected fun getColor(@ColorRes colorRes: Int): Int =
        ContextCompat.getColor(itemView.context, colorRes)
}
