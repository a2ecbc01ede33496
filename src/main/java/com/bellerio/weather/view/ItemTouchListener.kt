package com.bellerio.weather.view

/**
 * Receives the moves of a dragged row, from SwipeItemTouchHelper.
 */
interface ItemTouchListener {

    /**
     * A row was dragged from fromPosition onto toPosition; true when the move was applied.
     */
    fun onItemSwipe(fromPosition: Int, toPosition: Int): Boolean
}
