/*
 * Base for custom dialogs. The constructor builds a dialog with no title, inflates the subclass's
 * layout into it, then lets the subclass size the window and fill in the views. All three abstract
 * methods run inside the constructor, so a subclass's own fields are not yet initialized when they
 * are called.
 */
package com.easyder.wrapper.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.easyder.wrapper.base.adapter.ViewHelper;

/**
 * A dialog of getLayoutRes(): setDialogParams sizes it and help fills it before show().
 */
public abstract class WrapperDialog {

    private final Dialog dialog;

    public WrapperDialog(Context context) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's layout params are not applied; setDialogParams
        // sets the window size instead.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        dialog.setContentView(view);
        setDialogParams(dialog);
        help(new ViewHelper(view));
    }

    public abstract int getLayoutRes();

    protected abstract void setDialogParams(Dialog dialog);

    public abstract void help(ViewHelper helper);

    /**
     * Helper for subclasses' setDialogParams. Width and height take pixel sizes or the
     * ViewGroup.LayoutParams constants, and gravity takes a value such as Gravity.BOTTOM.
     */
    protected void setDialogParams(Dialog dialog, int width, int height, int gravity) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
