/*
 * Declares the binding for the friend_location_fragment layout, exposing its map view and holding
 * a FriendLocationFragViewModel as the bindable variable. The subclass supplies setViewModel and
 * any view updates. The static inflate and bind methods create the binding for that layout through
 * ViewDataBinding, falling back to the default binding component.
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

@SuppressWarnings("unchecked")
public abstract class FriendLocationFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.amap.api.maps.TextureMapView mapView;
    // variables
    @Bindable
    protected com.dalvevel.location.ui.friend.FriendLocationFragViewModel mViewModel;

    /**
     * mViewModel Getter. May return null.
     * @return mViewModel
     */
    @Nullable
    public com.dalvevel.location.ui.friend.FriendLocationFragViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass passes the map view in from its bindings array, and it is kept in a final
     * field.
     */
    protected FriendLocationFragmentBinding(Object bindingComponent, View root,int localFieldCount
         , com.amap.api.maps.TextureMapView mapView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
    }

    public abstract void setViewModel(@Nullable com.dalvevel.location.ui.friend.FriendLocationFragViewModel viewModel);

    @NonNull
    public static FriendLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This uses no parent and does not attach, so the caller must place the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FriendLocationFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FriendLocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_location_fragment, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FriendLocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates friend_location_fragment into root, attaching the new view only when
        // attachToRoot is true.
        return (FriendLocationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_location_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FriendLocationFragmentBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // root must be the root view of the friend_location_fragment layout.
        return (FriendLocationFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.friend_location_fragment);
    }
}
