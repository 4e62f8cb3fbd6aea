// Stand-in for the com.github.widget library (not served): a dialog around an inflated layout.
package com.github.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class BaseDialog<T> {
    private final Activity activity;
    private final View view;
    private final Dialog dialog;

    public BaseDialog(Activity activity, int layoutId) {
        this.activity = activity;
        this.view = LayoutInflater.from(activity).inflate(layoutId, null, false);
        this.dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** The inflated layout. */
    public View getView() {
        return view;
    }

    /** Window size in px (or MATCH_PARENT / WRAP_CONTENT). */
    public void setSize(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    /** Does nothing once the activity is finishing or destroyed. */
    public void show() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
