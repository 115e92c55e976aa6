/*
 * Adds to WrapperMvpFragment a builder for the placeholder view shown when a list has no items.
 */
package com.easyder.wrapper.base.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;

public abstract class WrapperStatusFragment<P extends MvpBasePresenter> extends WrapperMvpFragment<P> {

    /**
     * The page shown by a list with nothing in it: the image above the text.
     */
    protected View getEmptyView(RecyclerView recyclerView, int imageRes, String text) {
        // The list supplies only its context; the view is not added to it here, so the caller
        // decides where it goes.
        LinearLayout view = new LinearLayout(recyclerView.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(recyclerView.getContext());
        imageView.setImageResource(imageRes);
        view.addView(imageView);
        TextView textView = new TextView(recyclerView.getContext());
        textView.setText(text);
        view.addView(textView);
        return view;
    }
}
