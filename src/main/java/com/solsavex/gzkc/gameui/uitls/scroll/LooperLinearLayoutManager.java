/*
 * Lays horizontal items edge to edge and lets indexes run past both ends; addItem maps each one
 * through floorMod, so the list repeats without end. onLayoutChildren fills the row from the
 * pending or current first child until the width is covered. scrollHorizontallyBy adds views on
 * the side coming into view, shifts all children, and recycles those fully outside. For example,
 * with 5 items, filling right after position 4 asks for 5, which maps to 0; filling left before 0
 * asks for -1, which maps to 4.
 */
package com.solsavex.gzkc.gameui.uitls.scroll;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向无限循环的 LayoutManager：最后一个 item 后面接着第一个，第一个前面接着最后一个。
 * Only horizontal scrolling is looped; the app uses it for the horizontal reward strip.
 */
public class LooperLinearLayoutManager extends LinearLayoutManager {
    /**
     * Set by scrollToPosition, used once by the next layout as the first item, then cleared.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public LooperLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int first = 0;
        int left = getPaddingLeft();
        if (pendingPosition != RecyclerView.NO_POSITION) {
            first = pendingPosition;
        } else if (getChildCount() > 0) {
            // Keep the current scroll offset across layouts.
            first = Math.max(getPosition(getChildAt(0)), 0);
            left = getDecoratedLeft(getChildAt(0));
        }
        pendingPosition = RecyclerView.NO_POSITION;
        detachAndScrapAttachedViews(recycler);
        // Views are scrapped before this check, so an empty adapter leaves nothing on screen.
        if (getItemCount() == 0) {
            return;
        }
        // Fills until the next left edge reaches the inner right edge. i may pass the item count,
        // and addItem wraps it. Items must have a non-zero width for this loop to end.
        for (int i = first; left < getWidth() - getPaddingRight(); i++) {
            left += addItem(recycler, i, -1, left, true);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        if (dx > 0) {
            // Content moves left: fill the right side, wrapping past the last position to 0.
            View last = getChildAt(getChildCount() - 1);
            int right = getDecoratedRight(last);
            // For example, with width 1000, no padding, the last child's right edge at 1000 and dx
            // 300, views are added until right reaches 1300, so the row is covered after the
            // shift.
            for (int i = getPosition(last) + 1; right - dx < getWidth() - getPaddingRight(); i++) {
                right += addItem(recycler, i, -1, right, true);
            }
        } else {
            // Content moves right: fill the left side, wrapping before 0 to the last position.
            View first = getChildAt(0);
            int left = getDecoratedLeft(first);
            // Each view is added at child index 0 with its right edge on left, so the children
            // stay ordered left to right.
            for (int i = getPosition(first) - 1; left - dx > getPaddingLeft(); i--) {
                left -= addItem(recycler, i, 0, left, false);
            }
        }
        // Every child moves by -dx, and the full dx is returned, because a loop has no end to stop
        // at.
        offsetChildrenHorizontal(-dx);
        // Recycle the views that left the screen.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // A view is recycled only when it is wholly outside the padded area; a partly visible
            // view stays.
            if (getDecoratedRight(child) <= getPaddingLeft() || getDecoratedLeft(child) >= getWidth() - getPaddingRight()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }

    /**
     * Adds the view of the wrapped position at the child index, its left edge (fromLeft) or right
     * edge at x, and returns its width.
     */
    private int addItem(RecyclerView.Recycler recycler, int position, int index, int x, boolean fromLeft) {
        // floorMod rather than %, so negative indexes wrap to the end: with 5 items, -1 gives 4
        // and 5 gives 0.
        View view = recycler.getViewForPosition(Math.floorMod(position, getItemCount()));
        addView(view, index);
        measureChildWithMargins(view, 0, 0);
        int width = getDecoratedMeasuredWidth(view);
        int left = fromLeft ? x : x - width;
        // Height comes from the child's own measure, and every child is placed at the top padding.
        layoutDecorated(view, left, getPaddingTop(), left + width, getPaddingTop() + getDecoratedMeasuredHeight(view));
        return width;
    }

    @Override
    public void scrollToPosition(int position) {
        // Only recorded here. The jump happens in the next onLayoutChildren, which starts the row
        // at this position from the left padding; out-of-range values are wrapped by addItem.
        pendingPosition = position;
        requestLayout();
    }

    /**
     * In a loop every position lies ahead, so smooth scrolls (LinearLayoutManager's
     * smoothScrollToPosition, the snap helper's scroller) always search forward.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return getChildCount() == 0 ? null : new PointF(1, 0);
    }
}
