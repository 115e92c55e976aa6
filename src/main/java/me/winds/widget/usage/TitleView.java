package me.winds.widget.usage;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The title bar above a page; the page sets its text.
 */
public class TitleView extends TextView {

    public TitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }
}
