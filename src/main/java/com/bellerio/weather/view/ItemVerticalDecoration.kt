package com.bellerio.weather.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap of the given height in dp below every row of a vertical list.
 */
class ItemVerticalDecoration(spaceDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * Rounds dp to the nearest pixel with the system density: 5dp at density 1.5 is 7.5, plus 0.5,
     * so 8px.
     */
    private val space = (spaceDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
