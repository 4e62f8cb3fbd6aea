/*
 * Binds the friend list screen's views to a FriendViewModel. setViewModel, or a change in the
 * model's loading or observed-list LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. The loading value swaps the list for the progress bar, the list value feeds
 * FriendFragment.updateAdapter and shows the empty image when the list has no items, and the back
 * image forwards clicks to the view model. The constructor must run invalidateAll so that the
 * first pass applies every binding.
 */
package com.dalvevel.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.liannai.zhaoren.R;
import com.dalvevel.location.data.entity.ObserverObserved;
import com.dalvevel.location.ui.friend.FriendFragment;
import com.dalvevel.location.ui.friend.FriendViewModel;

import java.util.List;

@SuppressWarnings("unchecked")
public class FriendFragmentBindingImpl extends FriendFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topView, 5);
        sViewsWithIds.put(com.github.router.R.id.tvTitle, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView ivEmpty;
    // variables
    private ViewModelClickListener clickListener;

    // Property Id Field For Each Dependency
    private static final int FIELD_LOADING = 0;
    private static final int FIELD_LIST = 1;

    // dirty flags: 0x1 loading, 0x2 list, 0x4 viewModel, 0x8 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FriendFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: the tagged views go in slots 0 to 4 and the two
        // id-mapped views in slots 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private FriendFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding can observe, matching FIELD_LOADING
        // and FIELD_LIST.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clearing the tags removes the binding markers from the tagged views once they have been
        // collected.
        this.ivBack.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.ivEmpty = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.ivEmpty.setTag(null);
        setRootTag(root);
        // This marks everything dirty and schedules the first executeBindings, so the views start
        // from the view model's state rather than the layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is replaced rather than ORed in. 0x8 alone makes every mask test in
                // executeBindings pass, because 0xc, 0xd and 0xe each contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and it is taken as the view model. A value of another
        // type throws ClassCastException in the cast. Any other id returns false, so the caller
        // knows the value was not consumed.
        if (7 == variableId) {
            setViewModel((com.dalvevel.location.ui.friend.FriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvevel.location.ui.friend.FriendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 makes executeBindings re-read loading, the list and the click listener, because
            // a new model may hold different LiveData objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is called when an observed LiveData changes. The local field id picks which dirty
        // bit to set, and an unknown id returns false so no rebind follows.
        switch (localFieldId) {
            case FIELD_LOADING: {
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            case FIELD_LIST: {
                return onChangeList((androidx.lifecycle.MutableLiveData<java.util.List<com.dalvevel.location.data.entity.ObserverObserved>>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 counts as a change, because the LiveData is observed as a whole. Any
        // other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeList(androidx.lifecycle.MutableLiveData<java.util.List<com.dalvevel.location.data.entity.ObserverObserved>> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendViewModel viewModel = this.mViewModel;
        int viewModelLoadingGetValueViewVISIBLEViewGONE = 0;
        int viewModelLoadingGetValueViewGONEViewVISIBLE = 0;
        int viewModelListGetValueViewVISIBLEViewGONE = 0;
        List<ObserverObserved> viewModelListGetValue = null;
        ViewModelClickListener viewModelClickListener = null;

        // Example: a loading change sets only 0x1. 0x1 & 0xd is nonzero, so the visibilities
        // update. 0x1 & 0xc and 0x1 & 0xe are both zero, so the listener and the adapter are left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    LiveData<Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering again on each pass moves the observer to whichever LiveData the
                    // current view model returns, or drops it when that is null.
                    updateLiveDataRegistration(FIELD_LOADING, viewModelLoading);

                    // read viewModel.loading.getValue()
                    boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                // A missing view model, LiveData or value unboxes to false, which shows the list
                // and hides the progress bar; true does the opposite.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.loading.getValue() ? View.GONE : View.VISIBLE
                    viewModelLoadingGetValueViewGONEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingGetValueViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With no view model, no listener is built, so viewModelClickListener stays null and
            // the back image's listener is cleared below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    if (clickListener == null) {
                        clickListener = new ViewModelClickListener();
                    }
                    // setValue returns the same instance for a non-null model, so one listener
                    // object is kept across passes.
                    viewModelClickListener = clickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    LiveData<List<ObserverObserved>> viewModelList = null;
                    if (viewModel != null) {
                        // read viewModel.observedList
                        viewModelList = viewModel.getObservedList();
                    }
                    updateLiveDataRegistration(FIELD_LIST, viewModelList);

                    // viewModelListGetValue stays null when either the view model or its LiveData
                    // is missing, and that null still reaches FriendFragment.updateAdapter.
                    if (viewModelList != null) {
                        // read viewModel.observedList.getValue()
                        viewModelListGetValue = viewModelList.getValue();
                    }

                    // A null list counts as not empty, so the empty image is hidden; only a
                    // non-null list with no items shows it.
                    boolean viewModelListGetValueIsEmpty = false;
                    if (viewModelListGetValue != null) {
                        // read viewModel.observedList.getValue().isEmpty()
                        viewModelListGetValueIsEmpty = viewModelListGetValue.isEmpty();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelListGetValueIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.observedList.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelListGetValueViewVISIBLEViewGONE = ((viewModelListGetValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs on a full invalidation or a new view model. Passing null removes any
            // earlier listener.
            this.ivBack.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.listView.setVisibility(viewModelLoadingGetValueViewGONEViewVISIBLE);
            this.progressBar.setVisibility(viewModelLoadingGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Only passes triggered by a list change, a new view model or a full invalidation
            // reach the adapter, so a loading change alone does not refill the list.
            FriendFragment.updateAdapter(this.listView, viewModelListGetValue);
            this.ivEmpty.setVisibility(viewModelListGetValueViewVISIBLEViewGONE);
        }
    }

    // forwards clicks to the bound view model
    public static class ViewModelClickListener implements View.OnClickListener {
        private FriendViewModel value;

        /**
         * For a null model this returns null, so the caller installs no listener rather than one
         * that would call through a null field.
         */
        public ViewModelClickListener setValue(FriendViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // This is reachable only while the listener is installed, and setValue allows that
            // only with a non-null model.
            this.value.openSettings(view);
        }
    }
}
