/*
 * Shows a FriendPathViewModel's date text in the text view and sends clicks on that view back to
 * the view model. The date text is LiveData watched as local field 0. A change to it, a new view
 * model or invalidateAll each set a dirty bit and request a rebind. executeBindings takes and
 * clears those bits, writes the text on every pass, and swaps the click listener only when the
 * view model changed or everything was invalidated.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.liannai.zhaoren.R;
import com.dalvevel.location.ui.friend.FriendPathViewModel;

public class FriendPathFragmentBindingImpl extends FriendPathFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the map view needs a lookup id and takes slot 2; the root and the text view take
        // slots 0 and 1 through their binding tags.
        sViewsWithIds.put(R.id.mapView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private ClickHandler mViewModelOnDateClick;

    public FriendPathFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FriendPathFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.amap.api.maps.TextureMapView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means invalidate all, 0x2 a new view model and 0x1 a changed date text.
                mDirtyFlags = 0x4L;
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
            setViewModel((FriendPathViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FriendPathViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> TextObj, int fieldId) {
        // Only field id 0 marks the text dirty; returning true tells the base class to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelText = null;
        String viewModelTextGet = null;
        FriendPathViewModel viewModel = mViewModel;
        ClickHandler viewModelOnDateClick = null;

        // 0x7 is any bit, so the date LiveData is re-read and re-registered even when only its
        // value changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getDateText()
                viewModelText = viewModel.getDateText();
            }
            updateLiveDataRegistration(0, viewModelText);

            if (viewModelText != null) {
                // read viewModel.getDateText().getValue()
                viewModelTextGet = viewModelText.getValue();
            }

            // With no view model the listener stays null, and the step below then clears the text
            // view's click listener.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // one listener instance is reused across rebinds
                viewModelOnDateClick = ((mViewModelOnDateClick == null) ? (mViewModelOnDateClick = new ClickHandler()) : mViewModelOnDateClick).setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.textView.setOnClickListener(viewModelOnDateClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, so a null view model or a null value is also written through to
            // the text view.
            TextViewBindingAdapter.setText(this.textView, viewModelTextGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements View.OnClickListener {
        private FriendPathViewModel value;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and remove the listener.
         */
        public ClickHandler setValue(FriendPathViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
             // Forwards the clicked view to the view model stored by the last setValue.
             value.onDateClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
