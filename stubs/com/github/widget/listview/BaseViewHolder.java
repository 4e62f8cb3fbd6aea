// Stand-in for the com.github.widget library (not served): a list row's view holder.
package com.github.widget.listview;

import android.view.View;

public interface BaseViewHolder<T> {
    /** Creates the row's view; called once per row view. */
    View createView();

    /** Shows item in the view made by createView. */
    void onBind(T item, int position);
}
