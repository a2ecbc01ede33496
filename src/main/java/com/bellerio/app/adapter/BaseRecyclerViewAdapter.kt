package com.bellerio.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over a list of items whose rows are view bindings: a subclass gives the
 * binding inflater per view type and fills a row; item clicks, long clicks and child-view clicks
 * go to the listeners set here.
 */
abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewBindHolder>() {

    private val items: MutableList<T> = mutableListOf()

    /** The adapter's items (the live list). */
    val data: List<T>
        get() = items

    /** A copy of the items. */
    open val adapterData: List<T>
        get() = ArrayList(items)

    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null

    /** For subclasses that make child views clickable. */
    protected var itemChildClickListener: OnItemChildClickListener? = null
        private set

    /** The inflater of the binding for a view type. */
    abstract fun onCreateViewBinding(viewType: Int): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    /** Fills the row at position. */
    abstract fun onItemView(holder: ViewBindHolder, position: Int, item: T?)

    /** Replaces the items. */
    fun addNewData(list: List<T>?) {
        // Replaces rather than appends, and null empties the list. The entries are copied, so
        // later changes to list do not reach the adapter.
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position gives null rather than throwing, so onItemView can receive a null
     * item.
     */
    fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Inflated with the parent for layout params, not attached, because RecyclerView attaches rows
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindHolder =
        ViewBindHolder(onCreateViewBinding(viewType)(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewBindHolder, position: Int) {
        // The position is read at click time, because the bound position goes stale after inserts,
        // moves or removals.
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // NO_POSITION while the row is being removed or the data is changing; the click is
            // dropped.
            if (pos != RecyclerView.NO_POSITION) {
                itemClickListener?.onItemClick(holder, pos)
            }
        }
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition
            // Returns true only when a listener took the long press; otherwise the event is not
            // consumed.
            if (pos != RecyclerView.NO_POSITION && itemLongClickListener != null) {
                itemLongClickListener?.onItemLongClick(holder, pos)
                true
            } else {
                false
            }
        }
        // Called after the listeners are set, so a subclass can replace them in onItemView.
        onItemView(holder, position, getItem(position))
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        itemLongClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        itemChildClickListener = listener
    }

    class ViewBindHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(holder: ViewBindHolder, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(holder: ViewBindHolder, position: Int)
    }

    interface OnItemChildClickListener {
        fun onItemChildClick(view: View, holder: ViewBindHolder, position: Int)
    }
}
