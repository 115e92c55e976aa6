/*
 * A ViewPager subclass with only the XML constructor and no added behaviour.
 */
package me.winds.widget.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
