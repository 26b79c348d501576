/*
 * Snaps the list to pages by driving scrollBy from a ValueAnimator. The fling listener and the
 * scroll-state listener each pick a page and call slideTo, which animates toward that page's
 * offset and calls finish at the end. A non-null animator marks a slide in progress, and a new
 * drag or slide cancels it. setUpRecycleView must be called first, and updateLayoutManger must be
 * called again whenever the layout manager changes.
 */
package com.example.peibei.ui.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a horizontally scrolling list move by whole pages (a page is the list's width). When the
 * user lets go, the list slides to the next or previous page on a fling, else to the nearest
 * page, and the listener then gets that page's index. scrollToPosition slides to a page without
 * calling the listener, so lists that follow each other through it do not bounce the call back.
 */
public class PagingScrollHelper {

    private static final int DURATION = 300;

    private RecyclerView recyclerView;
    private onPageChangeListener pageChangeListener;
    private boolean horizontal;
    /**
     * Set when a drag starts and cleared when a slide begins, so idle states caused by the
     * helper's own slides do not trigger another snap.
     */
    private boolean dragged;
    private ValueAnimator animator;

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (!horizontal || velocityX == 0) {
                    // Returning false leaves the fling to RecyclerView when paging is off or there
                    // is no horizontal speed.
                    return false;
                }
                int width = recyclerView.getWidth();
                int offset = recyclerView.computeHorizontalScrollOffset();
                // Forward goes to the page after the one the left edge is on, backward to the
                // page that edge is on (or the previous one when it sits exactly on a page).
                int page = velocityX > 0 ? offset / width + 1 : (offset + width - 1) / width - 1;
                // On a 1080 px list at offset 1500, a forward fling goes to page 2 and a backward
                // fling to page 1; at exactly 1080, backward goes to page 0. Clearing dragged
                // keeps the following idle state from snapping again.
                dragged = false;
                slideTo(page, true);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (!horizontal) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    cancel();
                    dragged = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragged && !isSliding()) {
                    dragged = false;
                    slideTo(getPageIndex(), true);
                }
            }
        });
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Reads the list's current layout manager: paging works only if it scrolls horizontally.
     */
    public void updateLayoutManger() {
        cancel();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        horizontal = layoutManager != null && layoutManager.canScrollHorizontally();
    }

    /**
     * Slides to the page, or to the last page if there are fewer.
     */
    public void scrollToPosition(int pageIndex) {
        if (horizontal) {
            slideTo(pageIndex, false);
        }
    }

    private int getPageIndex() {
        int width = recyclerView.getWidth();
        // Nearest page: offset 1500 on 1080 px rounds 1.39 to page 1, and offset 1700 rounds 1.57
        // to page 2.
        return width == 0 ? 0 : Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
    }

    private void slideTo(int page, boolean notify) {
        cancel();
        int width = recyclerView.getWidth();
        if (width == 0) {
            return;
        }
        int pages = (recyclerView.computeHorizontalScrollRange() + width - 1) / width;
        int target = Math.max(0, Math.min(page, pages - 1));
        int from = recyclerView.computeHorizontalScrollOffset();
        // When the list is already on the page there is no animation, but finish still stops the
        // list and sends a requested notification.
        if (from == target * width) {
            finish(notify);
            return;
        }
        animator = ValueAnimator.ofInt(from, target * width);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            // Scrolls by the gap between the animated value and the real offset, so the list keeps
            // following even when an earlier scrollBy moved less than asked.
            int dx = (int) animation.getAnimatedValue() - recyclerView.computeHorizontalScrollOffset();
            if (dx != 0) {
                recyclerView.scrollBy(dx, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animator still gets onAnimationEnd. This flag keeps a replaced slide
                // from calling finish and notifying.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finish(notify);
                }
            }
        });
        animator.start();
    }

    /**
     * Ends the slide: the list goes idle (a handled fling leaves it dragging) and, if asked, the
     * listener gets the page.
     */
    private void finish(boolean notify) {
        recyclerView.stopScroll();
        animator = null;
        if (notify && pageChangeListener != null) {
            pageChangeListener.onPageChange(getPageIndex());
        }
    }

    private boolean isSliding() {
        return animator != null;
    }

    private void cancel() {
        if (animator != null) {
            ValueAnimator running = animator;
            // The field is cleared before cancelling, so code run during the cancel does not see a
            // slide still running.
            animator = null;
            running.cancel();
        }
    }
}
