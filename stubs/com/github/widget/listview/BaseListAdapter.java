// Stand-in for the com.github.widget library (not served): a ListView adapter over a list and view holders.
package com.github.widget.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> items = new ArrayList<>();
    /** Holder of each row view this adapter made (no view tags, which data binding uses). */
    private final Map<View, BaseViewHolder<T>> holders = new WeakHashMap<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the items and redraws. */
    public void refresh(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected abstract BaseViewHolder<T> createViewHolder(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder = convertView == null ? null : holders.get(convertView);
        View view = convertView;
        if (holder == null) {
            holder = createViewHolder(position);
            view = holder.createView();
            holders.put(view, holder);
        }
        holder.onBind(getItem(position), position);
        return view;
    }
}
