/*
 * Concrete binding for added_friend_item. The constructor maps the inflated views into slots,
 * keeps the root layout and the name view, and calls invalidateAll to schedule a first bind.
 * setItem records changes as bits in mDirtyFlags. executeBindings takes and clears those bits
 * under the lock, then writes item.observedUsername into the name view when the item bit or the
 * everything bit is set. No fields of the item are observed, so changing one of them alone does
 * not refresh the view.
 */
package com.dalvevel.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.liannai.zhaoren.R;
import com.dalvevel.location.data.entity.ObserverObserved;

/**
 * Binds added_friend_item to its item: the name shows item.observedUsername.
 */
public class AddedFriendItemBindingImpl extends AddedFriendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots: 0 root, 1 the name (tagged), 2 btnDelete (id only).
        sViewsWithIds.put(R.id.btnDelete, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    // dirty flags: 0x1 item, 0x2 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddedFriendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots: tagged views by their tag, and btnDelete through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private AddedFriendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: item is a plain object
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 is enough, because executeBindings tests the mask 0x3 and
                // so either bit triggers the text update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the item variable id.
        if (3 == variableId) {
            setItem((ObserverObserved) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ObserverObserved Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings takes. A change made while a
            // bind is running is therefore kept for the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits set after this point wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObserverObserved item = mItem;
        java.lang.String itemObservedUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves itemObservedUsername null, and the text is then set to null.
                if (item != null) {
                    // read item.observedUsername
                    itemObservedUsername = item.getObservedUsername();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setItem sets flag 0x1, and 0x1 & 0x3 is nonzero, so an item whose
            // observedUsername is "abc" shows abc in the name view.
            TextViewBindingAdapter.setText(this.mboundView1, itemObservedUsername);
        }
    }
}
