/*
 * Wraps one inflated view so that callers can reach its children by id and set text, colour and
 * click listeners without casting at each call.
 */
package com.easyder.wrapper.base.adapter;

import android.view.View;
import android.widget.TextView;

public class ViewHelper {

    private final View root;

    public ViewHelper(View root) {
        this.root = root;
    }

    /**
     * The return type is inferred at the call site, so an id of the wrong kind of view fails with
     * a ClassCastException where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        return root.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
    }

    /**
     * The same listener goes on every listed id; with no ids nothing happens.
     */
    public void setOnClickListener(View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds)
            getView(viewId).setOnClickListener(listener);
    }
}
