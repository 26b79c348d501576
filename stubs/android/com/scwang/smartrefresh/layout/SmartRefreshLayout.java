// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around one scrolling child. Dragging down at the
// child's top starts a refresh, dragging up at its bottom starts a load-more (or autoRefresh/autoLoadMore);
// finish* ends them. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private int state = IDLE;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE || onRefreshListener == null) {
            return false;
        }
        // The listener runs at once, inside this call, with no header shown. SmartRefreshLayout
        // first animates its header open.
        state = REFRESHING;
        onRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || onLoadMoreListener == null) {
            return false;
        }
        state = LOADING;
        onLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is not read here, whereas SmartRefreshLayout's header uses it to show whether
        // the refresh worked.
        if (state == REFRESHING) {
            state = IDLE;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here as well.
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    /** Watches every drag, whether or not the child uses it; the layout takes the gesture if nothing else does. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragging && getChildCount() > 0) {
            float dy = event.getY() - downY;
            float distance = 60 * getResources().getDisplayMetrics().density;
            View child = getChildAt(0);
            if (dy > distance && !child.canScrollVertically(-1)) {
                dragging = false;
                autoRefresh();
            } else if (dy < -distance && !child.canScrollVertically(1)) {
                dragging = false;
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
