/*
 * Spaces the cells of a grid so that the outer edges and the gaps between columns come out even.
 * The first row gets the top edge, the last row gets the bottom edge, and every other row gets
 * spaceVertical below it.
 */
package com.ky.transfer.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：edge是网格四周的留白，space是格子之间的间距（像素），每列宽度相等
 */
class ItemGridDecoration(
    private val edgeHorizontal: Int,
    private val edgeVertical: Int,
    private val spaceHorizontal: Int,
    private val spaceVertical: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Every cell gives up the same width: the two edges and the gaps shared out per column.
        val perCell = (2 * edgeHorizontal + (spanCount - 1) * spaceHorizontal) / spanCount
        // Example with edge 10, space 5 and 3 columns, so perCell is 10. The lefts are 10, 5 and 0
        // and the rights are 0, 5 and 10, giving gaps of 5 and outer edges of 10.
        outRect.left = edgeHorizontal + column * (spaceHorizontal - perCell)
        outRect.right = perCell - outRect.left
        val itemCount = parent.adapter?.itemCount ?: 0
        // Example with 7 items and 3 columns: lastRow is 2, so positions 6 and up get the bottom
        // edge.
        val lastRow = (itemCount - 1) / spanCount
        val row = position / spanCount
        outRect.top = if (row == 0) edgeVertical else 0
        outRect.bottom = if (row == lastRow) edgeVertical else spaceVertical
    }
}
