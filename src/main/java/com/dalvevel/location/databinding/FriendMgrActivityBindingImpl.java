/*
 * Keeps the friend list, its loading state and an empty-state image in step with a
 * FriendMgrViewModel. The loading flag and the observed list are LiveData registered as local
 * fields 0 and 1. A change in either, a new view model or invalidateAll sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits, recomputes only what
 * they affect, and applies the adapter and both visibilities; bits 0x1 to 0x8 are inputs, and
 * higher bits only record which branch a condition took during one pass.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.liannai.zhaoren.R;
import com.dalvevel.location.data.entity.ObserverObserved;
import com.dalvevel.location.ui.mine.FriendMgrActivity;
import com.dalvevel.location.ui.mine.FriendMgrViewModel;

import java.util.List;

public class FriendMgrActivityBindingImpl extends FriendMgrActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // topView, ivBack and tvTitle get slots 3 to 5; the root, the list and the empty image
        // take slots 0 to 2 through their binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds.put(R.id.topView, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(com.github.router.R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Image in slot 2 whose visibility is set from the empty-and-not-loading result.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public FriendMgrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendMgrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: 0 for the loading LiveData and 1 for the list LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ListView) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.friendList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so every step of executeBindings runs on
                // the next pass.
                mDirtyFlags = 0x8L;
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
        if (7 == variableId) {
            setViewModel((com.dalvevel.location.ui.mine.FriendMgrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvevel.location.ui.mine.FriendMgrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; like 0x8 it is in both 0xd and 0xe, so loading, list
            // and both visibilities are all re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onListChanged((androidx.lifecycle.MutableLiveData<java.util.List<com.dalvevel.location.data.entity.ObserverObserved>>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingObj, int fieldId) {
        // Only field id 0 counts; it sets the loading bit 0x1, which is in 0xd but not 0xe, and
        // true tells the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onListChanged(androidx.lifecycle.MutableLiveData<java.util.List<com.dalvevel.location.data.entity.ObserverObserved>> ListObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in 0xe but not 0xd, so a list change re-runs the adapter and
                    // empty-image steps without recomputing the list's own visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step, so a change arriving during this
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        boolean viewModelNotLoading = false;
        boolean viewModelListEmpty = false;
        boolean viewModelListEmptyAndNotLoading = false;
        int friendListVisibility = 0;
        int emptyViewVisibility = 0;
        FriendMgrViewModel viewModel = mViewModel;
        List<ObserverObserved> viewModelList = null;
        LiveData<List<ObserverObserved>> viewModelListGet = null;
        Boolean viewModelLoadingGet = null;
        LiveData<Boolean> viewModelLoading1 = null;

        // 0xf covers all four input bits, so the list is read here even when only loading changed,
        // because the empty image depends on both.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means loading, view model or invalidate-all, so a list-only change skips this
            // read.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading1);
                if (viewModelLoading1 != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGet = viewModelLoading1.getValue();
                }
                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                // safeUnbox has turned a null value into false, so a missing loading value counts
                // as not loading and leaves the list VISIBLE.
                if (viewModelLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                // the list is hidden while loading
                friendListVisibility = viewModelLoading ? View.GONE : View.VISIBLE;
            }

            if (viewModel != null) {
                // read viewModel.getObservedList()
                viewModelListGet = viewModel.getObservedList();
            }
            updateLiveDataRegistration(1, viewModelListGet);
            if (viewModelListGet != null) {
                // read viewModel.getObservedList().getValue()
                viewModelList = viewModelListGet.getValue();
            }
            // A null list leaves viewModelListEmpty false, so the empty image stays hidden until a
            // list is posted, even an empty one.
            if (viewModelList != null) {
                // read viewModel.getObservedList().getValue().isEmpty()
                viewModelListEmpty = viewModelList.isEmpty();
            }
            if (viewModelListEmpty) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }

        // An empty list needs the loading state to decide the empty image, and the block above
        // skips reading it when only the list changed.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading1 = viewModel.getLoading();
            }
            updateLiveDataRegistration(0, viewModelLoading1);
            if (viewModelLoading1 != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingGet = viewModelLoading1.getValue();
            }
            // read safeUnbox(viewModel.loading.getValue())
            viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingGet);
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= viewModelLoading ? 0x20L : 0x10L;
            }
            viewModelNotLoading = !viewModelLoading;
        }

        // Example: empty list and loading false gives true, so the image is VISIBLE; an empty list
        // while loading, or any non-empty or null list, gives false and GONE.
        if ((dirtyFlags & 0xfL) != 0) {
            // the empty view shows only for a loaded, empty list
            viewModelListEmptyAndNotLoading = viewModelListEmpty ? viewModelNotLoading : false;
            dirtyFlags |= viewModelListEmptyAndNotLoading ? 0x80L : 0x40L;
            emptyViewVisibility = viewModelListEmptyAndNotLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for list, view-model and invalidate-all bits (0xe) and hands the list, possibly
            // null, to FriendMgrActivity.updateAdapter.
            FriendMgrActivity.updateAdapter(this.friendList, viewModelList);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.friendList.setVisibility(friendListVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on every pass because the image depends on both the list and loading.
            this.mboundView2.setVisibility(emptyViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
