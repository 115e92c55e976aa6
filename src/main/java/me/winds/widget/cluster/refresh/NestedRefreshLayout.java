/*
 * A SwipeRefreshLayout that accepts its own OnRefreshListener type, wraps it in the platform
 * listener, and adds refreshFinish to stop the spinner.
 */
package me.winds.widget.cluster.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh around one scrolling child.
 */
public class NestedRefreshLayout extends SwipeRefreshLayout {

    public NestedRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This takes the nested interface rather than SwipeRefreshLayout's, so it is an overload and
     * not an override. The listener must not be null, because it is called without a check on
     * every pull.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Call this once loading ends, whether it succeeded or failed; otherwise the spinner keeps
     * turning.
     */
    public void refreshFinish() {
        setRefreshing(false);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
