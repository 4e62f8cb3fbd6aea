/*
 * Abstract binding for a manage-friends row, holding the delete button view and the item variable.
 * Callers use the static inflate methods, which inflate the added_friend_item layout and pass its
 * root on so that DataBinderMapperImpl builds AddedFriendItemBindingImpl. The concrete class
 * implements setItem and does the actual binding.
 */
package com.dalvevel.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.liannai.zhaoren.R;
import com.dalvevel.location.data.entity.ObserverObserved;

/**
 * Base binding for added_friend_item (a row of the manage-friends list): btnDelete and the
 * bindable item.
 */
public abstract class AddedFriendItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnDelete;
    // variables
    @Bindable
    protected ObserverObserved mItem;

    protected AddedFriendItemBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatTextView btnDelete
        ) {
        super(bindingComponent, root, localFieldCount);
        // btnDelete is final and set once here, from the view the subclass found by its id.
        this.btnDelete = btnDelete;
    }

    /**
     * The implementation stores the item, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable ObserverObserved item);

    /**
     * Null until setItem is called.
     */
    @Nullable
    public ObserverObserved getItem() {
        return mItem;
    }

    @NonNull
    public static AddedFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddedFriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AddedFriendItemBinding>inflateInternal(inflater, R.layout.added_friend_item, root, attachToRoot, component);
    }
}
