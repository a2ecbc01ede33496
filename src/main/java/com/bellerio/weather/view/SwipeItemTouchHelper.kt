package com.bellerio.weather.view

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of a vertical list be dragged up and down; each move is handed to the listener,
 * which reorders its data.
 */
class SwipeItemTouchHelper(private val listener: ItemTouchListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag flags only, and swipe flags are 0, so rows cannot be swiped away and onSwiped is
        // not called.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The listener's answer tells ItemTouchHelper whether the row moved; false leaves the
        // dragged row in place.
        return listener.onItemSwipe(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
