/*
 * Declares the typed view fields and static factories for the friend_mgr_activity layout, and
 * leaves setViewModel to a subclass. Every inflate overload ends in inflateInternal with that
 * layout id, and every bind overload ends in the base bind, with the result cast to this type. The
 * shorter forms fill in the default component from DataBindingUtil before delegating.
 */
package com.dalvevel.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.liannai.zhaoren.R;
import com.dalvevel.location.ui.mine.FriendMgrViewModel;

public abstract class FriendMgrActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final android.widget.ListView friendList;
    @NonNull
    public final View topView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Kept here so getViewModel works for any subclass; only the subclass setter assigns it and
     * decides whether a rebind follows.
     */
    @Bindable
    protected FriendMgrViewModel mViewModel;

    /**
     * The four views arrive already found and cast by the subclass, which also supplies how many
     * LiveData fields it observes.
     */
    protected FriendMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivBack
        , android.widget.ListView friendList
        , View topView
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.friendList = friendList;
        this.topView = topView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable FriendMgrViewModel viewModel);

    @Nullable
    public FriendMgrViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FriendMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in; per LayoutInflater, attachToRoot only has an effect
        // when root is non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return androidx.databinding.ViewDataBinding.<FriendMgrActivityBinding>inflateInternal(inflater, R.layout.friend_mgr_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FriendMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // Inflates with no parent and without attaching, so the returned root view is not yet
            // part of any view group.
            return androidx.databinding.ViewDataBinding.<FriendMgrActivityBinding>inflateInternal(inflater, R.layout.friend_mgr_activity, null, false, component);
    }

    public static FriendMgrActivityBinding bind(@NonNull View view)  {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FriendMgrActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists instead of inflating a new one, casting the base result
        // to this type.
        return (FriendMgrActivityBinding)bind(component, view, R.layout.friend_mgr_activity);
    }
}
