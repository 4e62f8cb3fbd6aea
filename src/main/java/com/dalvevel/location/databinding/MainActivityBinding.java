/*
 * Holds the main layout's three tab views as public final fields, plus the nullable MainViewModel
 * variable. A subclass supplies the views and stores the model through setViewModel, and
 * getViewModel reads it back.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvevel.location.ui.main.MainViewModel;

/**
 * Base binding for main_activity: the three tabs and a MainViewModel variable.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabFriend;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabMine;
    // variables
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * All three arguments share one type. Only their order (friend, location, mine) keeps each
     * field on the right view.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatTextView tvTabFriend
         , androidx.appcompat.widget.AppCompatTextView tvTabLocation
         , androidx.appcompat.widget.AppCompatTextView tvTabMine
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTabFriend = tvTabFriend;
        this.tvTabLocation = tvTabLocation;
        this.tvTabMine = tvTabMine;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    /**
     * Null until a model has been set, and null again after setViewModel(null).
     */
    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
