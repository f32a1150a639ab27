/*
 * Gives a grid RecyclerView row gaps and per-column left and right insets that narrow each cell by
 * shrinkValue, with the first column's whole inset on its right and the last column's on its left;
 * the first row gets no top gap.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(val spacing: Int, val spanCount: Int) : RecyclerView.ItemDecoration() {
	var wasFirstColumn = false
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val remainingWidth = parent.width.toFloat() - spacing.toFloat() * (spanCount - 1)
		val innerWidth = remainingWidth / spanCount

		// For example, with width 1000, spacing 30 and three spans, remaining is 940 and inner is
		// about 313.3, truncated to 313; the full share is 333, so shrinkValue is 20, giving
		// column 0 right 20, column 2 left 20, and column 1 left 10 and right 10.
		val shrinkValue = parent.width / spanCount - innerWidth.toInt()
		val layoutParams = view.layoutParams as RecyclerView.LayoutParams
		val position = layoutParams.viewLayoutPosition

		// set gap between rows
		if (position < spanCount) outRect.top = 0 else outRect.top = spacing

		if (position % spanCount == 0) {
			outRect.left = 0
			outRect.right = shrinkValue
			wasFirstColumn = true
		} else if ((position + 1) % spanCount == 0) {
			wasFirstColumn = false
			outRect.right = 0
			outRect.left = shrinkValue
		} else if (position % spanCount == 1) {
			wasFirstColumn = false
			outRect.left = spacing - shrinkValue
			if ((position + 2) % spanCount == 0) {
				outRect.right = spacing - shrinkValue
			} else {
				outRect.right = spacing / 2
			}
		} else {
			wasFirstColumn = false
			if ((position + 2) % spanCount == 0) {
				outRect.left = spacing / 2
				outRect.right = spacing - shrinkValue
			} else {
				outRect.left = spacing / 2
				outRect.right = spacing / 2
			}
		}
		outRect.bottom = 0
	}
}
