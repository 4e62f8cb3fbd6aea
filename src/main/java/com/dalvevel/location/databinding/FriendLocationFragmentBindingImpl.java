/*
 * Connects a layout with a ConstraintLayout root and a TextureMapView to a
 * FriendLocationFragViewModel. The constructor gathers the views through mapBindings, passes the
 * map view up and marks everything dirty. No expression reads the view model, so executeBindings
 * only clears the dirty flags and never touches a view.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liannai.zhaoren.R;

public class FriendLocationFragmentBindingImpl extends FriendLocationFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The map view takes slot 1 of the two-slot array that mapBindings fills; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.mapView, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FriendLocationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FriendLocationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are passed because no LiveData is observed here, so onFieldChange never
        // has anything to react to.
        super(bindingComponent, root, 0
            , (com.amap.api.maps.TextureMapView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted, and the value is cast to the view model type; any other id
        // returns false so the caller knows nothing was set.
        if (7 == variableId) {
            setViewModel((com.dalvevel.location.ui.friend.FriendLocationFragViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvevel.location.ui.friend.FriendLocationFragViewModel ViewModel) {
        // Storing the view model sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
