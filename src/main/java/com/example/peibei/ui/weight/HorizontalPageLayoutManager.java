/*
 * Places adapter positions on horizontal pages through a single pixel offset. onLayoutChildren
 * computes the page count and clamps the offset, scrollHorizontallyBy moves it within 0 to
 * maxOffset, and both rebuild the children through fill. fill scraps every child, derives each
 * position's page, row and column, binds only the cells that overlap the list, and recycles the
 * unused scrap. The scroll offset, extent and range methods report that same offset, so scroll
 * helpers see a page as one list width.
 */
package com.example.peibei.ui.weight;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row, with the pages side by side and
 * scrolled horizontally; a page is as wide as the list. Each cell gets an equal share of the
 * page width. With an exact list height the rows share it; otherwise a row is as tall as its
 * items. Only the pages in view have children.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    /**
     * Items per page. With 2 rows and 4 columns this is 8, and position 11 lands on page 1, row 0,
     * column 3.
     */
    private final int pageSize;
    private final Rect insets = new Rect();
    /**
     * Current scroll position in pixels, from 0 to maxOffset.
     */
    private int offsetX;
    private int maxOffset;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.pageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            maxOffset = 0;
            return;
        }
        // Ceiling division: 17 items at 8 per page give 3 pages, and on a 1080 px list maxOffset
        // is 2160.
        int pages = (itemCount + pageSize - 1) / pageSize;
        maxOffset = (pages - 1) * getWidth();
        // Clamping keeps a valid position after items are removed or the width shrinks. For
        // example, offset 2160 becomes 1080 when only 2 pages remain.
        offsetX = Math.max(0, Math.min(offsetX, maxOffset));
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, Math.min(offsetX + dx, maxOffset));
        // Returning only the part of dx that was actually moved tells RecyclerView when the list
        // has reached its first or last page.
        int consumed = newOffset - offsetX;
        if (consumed != 0) {
            offsetX = newOffset;
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getItemCount() == 0 ? 0 : maxOffset + getWidth();
    }

    /**
     * Re-adds the children of the pages in view at the current offset and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        if (width > 0) {
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            boolean exactHeight = getHeightMode() == View.MeasureSpec.EXACTLY;
            int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
            // At offset 1620 on a 1080 px list, pages 1 (1620/1080) and 2 (2699/1080) are in view.
            // At an exact page boundary both values name the same page.
            int firstPage = offsetX / width;
            int lastPage = (offsetX + width - 1) / width;
            int end = Math.min(getItemCount(), (lastPage + 1) * pageSize);
            for (int position = firstPage * pageSize; position < end; position++) {
                int page = position / pageSize;
                int row = position % pageSize / columns;
                int column = position % columns;
                // The left edge is the page start minus the scroll offset, plus the padding and
                // the column's share. Cells wholly outside the list are skipped without being
                // bound.
                int left = page * width - offsetX + getPaddingLeft() + column * cellWidth;
                if (left + cellWidth <= 0 || left >= width) {
                    continue;
                }
                View child = recycler.getViewForPosition(position);
                addView(child);
                int height = measureCell(child, cellWidth, exactHeight ? cellHeight : -1);
                // Rows stack at multiples of the height just measured. For example, the third
                // row's top is the top padding plus twice that height.
                int top = getPaddingTop() + row * height;
                layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + height);
            }
        }
        // The list is copied because recycleView removes holders from the scrap list during the
        // loop. Views not re-added in this pass go back to the pool.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * Measures the child to the cell width and, if height is not -1, to that height; returns the
     * height its cell takes, margins and decorations included.
     */
    private int measureCell(View child, int cellWidth, int height) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        calculateItemDecorationsForChild(child, insets);
        int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int vertical = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - horizontal), View.MeasureSpec.EXACTLY);
        int heightSpec = height >= 0
                ? View.MeasureSpec.makeMeasureSpec(Math.max(0, height - vertical), View.MeasureSpec.EXACTLY)
                : getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + vertical,
                lp.height, false);
        child.measure(widthSpec, heightSpec);
        return height >= 0 ? height : child.getMeasuredHeight() + vertical;
    }
}
