package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvevel.location.ui.friend.FriendViewModel;

/**
 * Base binding for friend_fragment. It exposes ivBack, listView and a FriendViewModel variable.
 */
public abstract class FriendFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final android.widget.ListView listView;
    // variables
    @Bindable
    protected FriendViewModel mViewModel;

    /**
     * The subclass passes the views in this order from its bindings array; topView and tvTitle
     * are not kept.
     */
    protected FriendFragmentBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatImageView ivBack
         , android.widget.ListView listView
         , android.view.View topView
         , androidx.appcompat.widget.AppCompatTextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.listView = listView;
    }

    public abstract void setViewModel(@Nullable FriendViewModel viewModel);

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    public FriendViewModel getViewModel() {
        return mViewModel;
    }
}
