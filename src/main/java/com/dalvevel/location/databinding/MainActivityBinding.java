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
import com.dalvevel.location.ui.main.MainViewModel;

/**
 * Base binding for main_activity: the fragment container, the three tabs and a MainViewModel
 * variable.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabFriend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabMine;
    // variables
    @Bindable
    protected MainViewModel mViewModel;

    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.FrameLayout container
         , androidx.appcompat.widget.AppCompatTextView tvTabFriend
         , androidx.appcompat.widget.AppCompatTextView tvTabLocation
         , androidx.appcompat.widget.AppCompatTextView tvTabMine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tvTabFriend = tvTabFriend;
        this.tvTabLocation = tvTabLocation;
        this.tvTabMine = tvTabMine;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
    }
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (MainActivityBinding) bind(component, view, R.layout.main_activity);
    }
}
