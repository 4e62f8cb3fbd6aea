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
import com.dalvevel.location.ui.friend.FriendViewModel;

/**
 * Base binding for friend_fragment. It exposes the views with ids and a FriendViewModel variable.
 */
public abstract class FriendFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    // variables
    @Bindable
    protected FriendViewModel mViewModel;

    /**
     * The subclass passes the views in this order from its bindings array.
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
        this.topView = topView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable FriendViewModel viewModel);

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    public FriendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FriendFragmentBinding>inflateInternal(inflater, R.layout.friend_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FriendFragmentBinding>inflateInternal(inflater, R.layout.friend_fragment, null, false, component);
    }
    public static FriendFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FriendFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated friend_fragment layout.
        return (FriendFragmentBinding) bind(component, view, R.layout.friend_fragment);
    }
}
