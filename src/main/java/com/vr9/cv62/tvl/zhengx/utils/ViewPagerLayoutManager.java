/*
 * Makes a LinearLayoutManager behave like a pager and reports page events to a PageChangeListener.
 * Attaching to a window installs a PagerSnapHelper, so scrolls settle on a single item, and
 * registers this manager for child attach and detach callbacks. The scroll overrides store the
 * last delta in drift before delegating. A detached child reports that direction together with its
 * position, and an idle scroll state reports the snapped position and whether it is the last item.
 * Each callback is skipped while no listener is set.
 */
package com.vr9.cv62.tvl.zhengx.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.album.data.PageChangeListener;

/**
 * A LinearLayoutManager that pages one item at a time and reports the pages to a
 * PageChangeListener: the first page attached, a page released, a page settled.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public PageChangeListener listener;
    /** Scroll direction of the last drag: positive towards the next page. */
    public int drift;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Only an attach that leaves exactly one child laid out reports onInit, as when the first
        // page appears.
        if (listener != null && getChildCount() == 1) {
            listener.onInit();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (listener != null) {
            // A zero delta counts as forward.
            listener.onPageRelease(drift >= 0, getPosition(view));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // For example, with 5 items, settling on position 4 reports (4, true).
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
