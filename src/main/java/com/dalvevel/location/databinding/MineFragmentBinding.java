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
import com.dalvevel.location.ui.mine.MineViewModel;

/**
 * Base binding for mine_fragment: header (nickname, friend count), the four entries and a
 * MineViewModel variable.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout llHeader;
    @NonNull
    public final android.view.View topView;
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
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    // variables
    @Bindable
    protected MineViewModel mViewModel;

    protected MineFragmentBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.LinearLayout llHeader
         , android.view.View topView
         , androidx.appcompat.widget.AppCompatTextView tvAbout
         , androidx.appcompat.widget.AppCompatTextView tvFriendCount
         , androidx.appcompat.widget.AppCompatTextView tvHelp
         , androidx.appcompat.widget.AppCompatTextView tvNickname
         , androidx.appcompat.widget.AppCompatTextView tvProfile
         , androidx.appcompat.widget.AppCompatTextView tvShare
         , androidx.appcompat.widget.AppCompatTextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.llHeader = llHeader;
        this.topView = topView;
        this.tvAbout = tvAbout;
        this.tvFriendCount = tvFriendCount;
        this.tvHelp = tvHelp;
        this.tvNickname = tvNickname;
        this.tvProfile = tvProfile;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
    }
    public static MineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (MineFragmentBinding) bind(component, view, R.layout.mine_fragment);
    }
}
