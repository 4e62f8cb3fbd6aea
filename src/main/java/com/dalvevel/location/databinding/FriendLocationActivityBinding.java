/*
 * Declares the binding for the friend_location_activity layout. Public fields expose its
 * container, back image, two tab labels, title, top view and divider guideline, and a
 * FriendLocationViewModel is held as the single bindable variable. The subclass supplies
 * setViewModel and the binding logic. The static inflate and bind methods create an instance for
 * that layout through ViewDataBinding, using the default binding component when none is given.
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
public abstract class FriendLocationActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTabLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline verticalDivider;
    // variables
    @Bindable
    protected com.dalvevel.location.ui.friend.FriendLocationViewModel mViewModel;

    /**
     * topView is placed by id, not by tag, and nothing in the binding sets any property on it.
     */
    @NonNull
    public final android.view.View topView;

    /**
     * mViewModel Getter. May return null.
     * @return mViewModel
     */
    @Nullable
    public com.dalvevel.location.ui.friend.FriendLocationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The views arrive in the order the subclass pulls them from its bindings array. Each is
     * stored in a final field, so none changes after construction.
     */
    protected FriendLocationActivityBinding(Object bindingComponent, View root,int localFieldCount
         , android.widget.FrameLayout flContainer
         , androidx.appcompat.widget.AppCompatImageView ivBack
         , android.view.View topView
         , androidx.appcompat.widget.AppCompatTextView tvTabRight
         , androidx.appcompat.widget.AppCompatTextView tvTabLeft
         , androidx.appcompat.widget.AppCompatTextView tvTitle
         , androidx.constraintlayout.widget.Guideline verticalDivider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.topView = topView;
        this.tvTabRight = tvTabRight;
        this.tvTabLeft = tvTabLeft;
        this.tvTitle = tvTitle;
        this.verticalDivider = verticalDivider;
    }

    public abstract void setViewModel(@Nullable com.dalvevel.location.ui.friend.FriendLocationViewModel viewModel);

    @NonNull
    public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FriendLocationActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated form always passes a null parent and attachToRoot false for
        // friend_location_activity.
        return (FriendLocationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_location_activity, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FriendLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root argument supplies layout parameters, and the new view is added to it only when
        // attachToRoot is true.
        return (FriendLocationActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_location_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FriendLocationActivityBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // root must be the root view of the friend_location_activity layout.
        return (FriendLocationActivityBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.friend_location_activity);
    }
}
