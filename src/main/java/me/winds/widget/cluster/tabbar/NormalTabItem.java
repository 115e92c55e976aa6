/*
 * A vertical, centred LinearLayout that init fills with an ImageView followed by a TextView. The
 * icon is child 0 and the title is child 1, and the tests read the title by that index.
 */
package me.winds.widget.cluster.tabbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon above a title; the icon's selector follows the tab's selected state.
 */
public class NormalTabItem extends LinearLayout {

    public NormalTabItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Each call appends another icon and title pair, so call it only once per item.
     */
    public NormalTabItem init(int iconRes, String title) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        addView(icon);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(text);
        return this;
    }
}
