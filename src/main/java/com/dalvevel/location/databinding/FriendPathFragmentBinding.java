/*
 * Declares the typed fields and static factories for the friend_path_fragment layout: a
 * TextureMapView, a text view and a FriendPathViewModel slot whose setter a subclass supplies. The
 * inflate overloads all reach inflateInternal with that layout id, and the bind overloads reach
 * the base bind. The shorter forms fill in DataBindingUtil's default component.
 */
package com.dalvevel.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.liannai.zhaoren.R;
import com.dalvevel.location.ui.friend.FriendPathViewModel;

public abstract class FriendPathFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.amap.api.maps.TextureMapView mapView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @Bindable
    protected FriendPathViewModel mViewModel;

    /**
     * The views come in already located and cast by the subclass, which also says how many
     * LiveData fields it watches.
     */
    protected FriendPathFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.amap.api.maps.TextureMapView mapView
        , androidx.appcompat.widget.AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable FriendPathViewModel viewModel);

    @Nullable
    public FriendPathViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FriendPathFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendPathFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendPathFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return androidx.databinding.ViewDataBinding.<FriendPathFragmentBinding>inflateInternal(inflater, R.layout.friend_path_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FriendPathFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // No parent and no attaching, so the returned root is not added to any view group.
            return androidx.databinding.ViewDataBinding.<FriendPathFragmentBinding>inflateInternal(inflater, R.layout.friend_path_fragment, null, false, component);
    }

    public static FriendPathFragmentBinding bind(@NonNull View view)  {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FriendPathFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already exists rather than inflating one, casting the base result to
        // this type.
        return (FriendPathFragmentBinding)bind(component, view, R.layout.friend_path_fragment);
    }
}
