/*
 * Keeps the phone field of location_fragment in step with the view model's phone LiveData, and
 * sends taps on the locate button to the view model. Every change sets a bit in mDirtyFlags and
 * asks for a rebind: a new view model, a new phone value, or invalidateAll. executeBindings later
 * copies and clears those bits under the lock, and pushes only what they cover onto the views.
 * Edits in the field travel the other way, through the inverse listener into phone.setValue, and
 * come back as a field change. The constructor's invalidateAll makes the first pass install the
 * text watcher and the click listener, which no other path does.
 */
package com.dalvevel.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.liannai.zhaoren.R;
import com.dalvevel.location.generated.callback.OnClickListener;
import com.dalvevel.location.ui.location.LocationViewModel;

/**
 * Binds location_fragment to LocationViewModel: the phone field two-way with viewModel.phone,
 * and tvSecond (the locate button) calls viewModel.locate(view). tvThird (my track), ivLeft,
 * ivRight and the map get their behaviour in LocationFragment.
 */
@SuppressWarnings("unchecked")
public class LocationFragmentBindingImpl extends LocationFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Ids listed here let mapBindings fill slots 3 to 8 with views that have an id but no binding
     * tag. The super constructor picks them up by slot number, so a changed slot here must be
     * changed there too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Tagged: 0 root, 1 the phone field, 2 tvSecond. Id-only views follow in 3 to 8.
        sViewsWithIds.put(R.id.ivLeft, 3);
        sViewsWithIds.put(R.id.ivRight, 4);
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.tvFirst, 7);
        sViewsWithIds.put(R.id.tvThird, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    // listeners: 1 locate
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // Property Id Field For Each Dependency
    private static final int FIELD_PHONE = 0;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the watcher installed in executeBindings sees an edit. With no view model, or
        // a null phone LiveData, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            LocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flags: 0x1 phone, 0x2 viewModel, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LocationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root, the two tagged views and the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private LocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewModel.phone
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.amap.api.maps.TextureMapView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The tags were only needed for mapBindings to locate these views, so they are cleared
        // once the views are held in fields.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSecond.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets the everything bit, so the first executeBindings reads the phone and installs the
        // watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is inside every mask executeBindings tests, so
                // any older bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because mDirtyFlags
            // starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids this layout does not declare return false, so callers can tell the variable was
        // ignored.
        boolean variableSet = true;
        // 7 is the viewModel variable id.
        if (7 == variableId) {
            setViewModel((LocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationViewModel viewModel) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the viewModel property changed. The rebind that
        // follows runs the 0x2 path, which re-reads phone from the new model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Only slot 0 (phone) is
        // registered, so any other id returns false and schedules nothing.
        switch (localFieldId) {
            case FIELD_PHONE: {
                return onChangePhone((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangePhone(MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Returning true tells the base class that a
        // rebind is needed.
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
        // The flags are copied and zeroed in one locked step. A change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneGetValue = null;

        // 0x7: phone, viewModel or everything
        if ((dirtyFlags & 0x7L) != 0) {
                MutableLiveData<java.lang.String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                // Registering again on each pass moves the observer to the phone LiveData of a
                // newly set model. When the model is null the slot is unobserved and the field
                // receives null text.
                updateLiveDataRegistration(FIELD_PHONE, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // setText leaves the field alone when the text is unchanged, so typing does not loop;
            // a cleared phone ("" after a sent request) empties the field.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneGetValue);
        }
        // Only the everything bit installs the watcher and the click listener. A new model (0x2)
        // does not need them again, because both read mViewModel when they fire.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            this.tvSecond.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 1: the locate button; nothing without a view model
        LocationViewModel viewModel = mViewModel;
        // sourceId is not checked, because mCallback1 (source 1) is the only listener this class
        // creates. The tapped view is passed straight to locate.
        if (viewModel != null) {
            viewModel.locate(callbackArg_0);
        }
    }
}
