/*
 * Declares the typed fields and static factories for the location_fragment layout: two image
 * views, a TextureMapView, a divider view, three text views and a LocationViewModel slot. A
 * subclass supplies setViewModel and passes the found views to the constructor. The inflate
 * overloads reach inflateInternal with that layout id, and the bind overloads reach the base bind.
 * The shorter forms use DataBindingUtil's default component.
 */
package com.dalvevel.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.liannai.zhaoren.R;
import com.dalvevel.location.ui.location.LocationViewModel;

public abstract class LocationFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRight;
    @NonNull
    public final com.amap.api.maps.TextureMapView mapView;
    @NonNull
    public final View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSecond;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvThird;
    @Bindable
    protected LocationViewModel mViewModel;

    /**
     * Each view arrives already found and cast, so the subclass's super call must keep this
     * parameter order: the two images share a type, as do the three text views, and a swap would
     * still compile.
     */
    protected LocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivLeft
        , androidx.appcompat.widget.AppCompatImageView ivRight
        , com.amap.api.maps.TextureMapView mapView
        , View divider
        , androidx.appcompat.widget.AppCompatTextView tvFirst
        , androidx.appcompat.widget.AppCompatTextView tvSecond
        , androidx.appcompat.widget.AppCompatTextView tvThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.mapView = mapView;
        this.divider = divider;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    public abstract void setViewModel(@Nullable LocationViewModel viewModel);

    @Nullable
    public LocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the view is attached to root only when attachToRoot is true
        // and root is non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return androidx.databinding.ViewDataBinding.<LocationFragmentBinding>inflateInternal(inflater, R.layout.location_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LocationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            // No parent and no attaching, so the returned root still has to be added to a view
            // hierarchy by the caller.
            return androidx.databinding.ViewDataBinding.<LocationFragmentBinding>inflateInternal(inflater, R.layout.location_fragment, null, false, component);
    }

    public static LocationFragmentBinding bind(@NonNull View view)  {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationFragmentBinding)bind(component, view, R.layout.location_fragment);
    }
}
