/*
 * Declares the row binding for the friend_item layout. It holds the avatar image view and two
 * bindable values, a text string and an ObserverObserved entry, and leaves their setters to a
 * subclass. The static inflate and bind methods all end in ViewDataBinding calls for that layout,
 * and the shorter forms fill in the default binding component.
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
import com.dalvevel.location.data.entity.ObserverObserved;

@SuppressWarnings("unchecked")
public abstract class FriendItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mText;
    @Bindable
    protected ObserverObserved mObserved;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivHead;

    /**
     * mText Getter. May return null.
     * @return mText
     */
    @Nullable
    public String getText() {
        return mText;
    }
    /**
     * mObserved Getter. May return null.
     * @return mObserved
     */
    @Nullable
    public ObserverObserved getObserved() {
        return mObserved;
    }

    /**
     * localFieldCount tells the base class how many observable fields the subclass may register.
     */
    protected FriendItemBinding(Object bindingComponent, View root,int localFieldCount
         , androidx.appcompat.widget.AppCompatImageView ivHead
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind; null is allowed.
     */
    public abstract void setText(@Nullable String text);
    public abstract void setObserved(@Nullable ObserverObserved observed);

    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and without attaching, so the caller must add the returned
        // root view to a view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FriendItemBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned root is attached to root only when attachToRoot is true; otherwise root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast assumes that inflating friend_item yields this binding type.
        return (FriendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_item, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FriendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FriendItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.friend_item, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static FriendItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // This binds views already inflated from friend_item, so root must be the root view of
        // that layout.
        return (FriendItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.friend_item);
    }
}
