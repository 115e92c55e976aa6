/*
 * Keeps two parallel lists, items and their selectable flags, indexed by the order tabs were
 * added, plus the selected index. addItem gives each item an equal share of the width and binds
 * its click to its index. onTabClick then routes each tap to the listener's callbacks.
 * setCurrentItem changes the selection without notifying the listener.
 */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. A tap asks beforeTabSelected first: true takes the tap and selects nothing. A
 * tab added as not selectable is never selected.
 */
public class TabBar extends LinearLayout {

    private final List<NormalTabItem> items = new ArrayList<>();
    private final List<Boolean> selectable = new ArrayList<>();
    /**
     * -1 means no tab has been selected yet; setCurrentItem then has nothing to deselect.
     */
    private int currentItem = -1;
    private OnTabSelectedListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabBar addItem(NormalTabItem item, boolean isSelectable) {
        // Read before adding, so it equals the new item's index in both lists.
        final int position = items.size();
        items.add(item);
        selectable.add(isSelectable);
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        return this;
    }

    /**
     * position must be an index that has already been added, because it is not range-checked.
     */
    public void setCurrentItem(int position) {
        if (currentItem >= 0)
            items.get(currentItem).setSelected(false);
        currentItem = position;
        items.get(position).setSelected(true);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int position) {
        int prePosition = currentItem;
        // && binds tighter than ||, so the tap is dropped either when the listener vetoes it or
        // when the tab is not selectable. The listener is asked first, even about a tab that is
        // not selectable.
        if (listener != null && listener.beforeTabSelected(position, prePosition) || !selectable.get(position))
            return;
        // Tapping the current tab only reports a reselect; the selection is left unchanged.
        if (position == prePosition) {
            if (listener != null)
                listener.onTabReSelected(position);
            return;
        }
        // The selection is changed before the callbacks run, so listeners already see the new
        // state.
        setCurrentItem(position);
        if (listener != null) {
            // The old index is passed here, and it is -1 when nothing was selected before.
            listener.onTabUnSelected(prePosition);
            listener.onTabSelected(position, prePosition);
        }
    }

    public interface OnTabSelectedListener {
        boolean beforeTabSelected(int position, int prePosition);

        void onTabSelected(int position, int prePosition);

        void onTabUnSelected(int position);

        void onTabReSelected(int position);
    }
}
