/*
 * Declares the mine screen's six text views and its MineViewModel variable for data binding;
 * MineFragmentBindingImpl supplies the concrete binding logic. The view references are final and
 * fixed by the constructor. The model can be replaced at any time through setViewModel.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvevel.location.ui.mine.MineViewModel;

/**
 * Base binding for mine_fragment: nickname, friend count, the four entries and a MineViewModel
 * variable.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAbout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvFriendCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvHelp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNickname;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProfile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShare;
    // variables
    @Bindable
    protected MineViewModel mViewModel;

    /**
     * The subclass passes in views it has already looked up from the inflated root.
     * localFieldCount is the number of observable fields the subclass tracks, which is two in
     * MineFragmentBindingImpl.
     */
    protected MineFragmentBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatTextView tvAbout
         , androidx.appcompat.widget.AppCompatTextView tvFriendCount
         , androidx.appcompat.widget.AppCompatTextView tvHelp
         , androidx.appcompat.widget.AppCompatTextView tvNickname
         , androidx.appcompat.widget.AppCompatTextView tvProfile
         , androidx.appcompat.widget.AppCompatTextView tvShare
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvAbout = tvAbout;
        this.tvFriendCount = tvFriendCount;
        this.tvHelp = tvHelp;
        this.tvNickname = tvNickname;
        this.tvProfile = tvProfile;
        this.tvShare = tvShare;
    }

    /**
     * Implementations store the model and schedule a rebind. Null is accepted: the texts are then
     * bound to null and clicks do nothing.
     */
    public abstract void setViewModel(@Nullable MineViewModel viewModel);
}
