/*
 * Binds the friend-location screen's two tab labels and its title to a FriendLocationViewModel's
 * flagData LiveData, and wires the tab clicks back into that model. Clicking the left tab calls
 * setFlag(true), and clicking the right tab calls setFlag(false). A change to flagData, or a new
 * view model, sets dirty bits and requests a rebind. executeBindings then reads the flag once,
 * recolours both tabs and sets the title from it, so the two tab styles are always the reverse of
 * each other.
 */
package com.dalvevel.location.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.liannai.zhaoren.R;
import com.dalvevel.location.generated.callback.OnClickListener;

public class FriendLocationActivityBindingImpl extends FriendLocationActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four views are found by id: topView goes into slot 4, ivBack into 5, container into 6
        // (it becomes flContainer) and verticalDivider into 7.
        sViewsWithIds.put(R.id.topView, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(com.github.router.R.id.verticalDivider, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Both callbacks are built once in the constructor and attached only on a full invalidation.
     * Each carries a source id that _internalCallbackOnClick dispatches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // Property Id Field For Each Dependency
    private static final int FIELD_FLAG_DATA = 0;

    // dirty flags: 0x1 flagData, 0x2 viewModel, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FriendLocationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root at 0, then tvTitle at 1, tvTabLeft at 2 and
        // tvTabRight at 3 from tags, then the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private FriendLocationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of LiveData fields this binding observes, which is only the flagData
        // registration.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTabRight.setTag(null);
        this.tvTabLeft.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x4 test that attaches the listeners and the 0x7 test that
                // restyles the tabs.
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
        // Only id 7 is accepted, as the view model. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (7 == variableId) {
            setViewModel((com.dalvevel.location.ui.friend.FriendLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvevel.location.ui.friend.FriendLocationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 restyles the tabs from the new model's flag but does not attach the click
            // listeners again; they read mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FIELD_FLAG_DATA: {
                return onChangeFlagData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeFlagData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlagData, int fieldId) {
        // Only field id 0 marks a change; any other id returns false and triggers no rebind.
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
        // The flags are copied and cleared under the lock, so a flag change during this pass
        // schedules another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvevel.location.ui.friend.FriendLocationViewModel viewModel = mViewModel;
        java.lang.String viewModelFlagDataBooleanValueMyString = null;
        int tvTabRightBackgroundColor = 0;
        int tvTabRightTextColor = 0;
        int tvTabLeftBackgroundColor = 0;
        int tvTabLeftTextColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlagData = null;
                    if (viewModel != null) {
                        // read viewModel.flagData
                        viewModelFlagData = viewModel.getFlagData();
                    }
                    // This moves the observer to the current model's flagData, or drops it when
                    // there is none.
                    updateLiveDataRegistration(FIELD_FLAG_DATA, viewModelFlagData);

                    // read safeUnbox(viewModel.flagData.getValue())
                    boolean viewModelFlagDataBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagData != null ? viewModelFlagData.getValue() : null);
                // A null view model, LiveData or value unboxes to false, so the false styling and
                // the second title string apply by default.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelFlagDataBooleanValue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // Example with the flag true: the left tab gets a colorPrimary background and
                // white text, the right tab gets a white background and colorPrimary text, and the
                // title is the first string. With false, both tabs swap colours and the title is
                // the second string.
                tvTabLeftBackgroundColor = (viewModelFlagDataBooleanValue) ? (getColorFromResource(tvTabLeft, R.color.colorPrimary)) : (getColorFromResource(tvTabLeft, R.color.white));
                tvTabRightTextColor = (viewModelFlagDataBooleanValue) ? (getColorFromResource(tvTabRight, R.color.colorPrimary)) : (getColorFromResource(tvTabRight, R.color.white));
                viewModelFlagDataBooleanValueMyString = (viewModelFlagDataBooleanValue) ? (("ta的轨迹")) : (("ta的位置"));
                tvTabRightBackgroundColor = (viewModelFlagDataBooleanValue) ? (getColorFromResource(tvTabRight, R.color.white)) : (getColorFromResource(tvTabRight, R.color.colorPrimary));
                tvTabLeftTextColor = (viewModelFlagDataBooleanValue) ? (getColorFromResource(tvTabLeft, R.color.white)) : (getColorFromResource(tvTabLeft, R.color.colorPrimary));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners are set only on a full invalidation, that is the first pass or a later
            // invalidateAll; other passes keep the listeners already attached.
            this.tvTabRight.setOnClickListener(mCallback2);
            this.tvTabLeft.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each colour is turned into a drawable before being set, so the tab's previous
            // background drawable is replaced outright.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTabRight, androidx.databinding.adapters.Converters.convertColorToDrawable(tvTabRightBackgroundColor));
            this.tvTabRight.setTextColor(tvTabRightTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTabLeft, androidx.databinding.adapters.Converters.convertColorToDrawable(tvTabLeftBackgroundColor));
            this.tvTabLeft.setTextColor(tvTabLeftTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelFlagDataBooleanValueMyString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the left tab's callback and id 2 is the right tab's. With no view model,
        // a click does nothing. If setFlag changes flagData, that change returns through
        // onChangeFlagData and restyles the tabs.
        if (sourceId == 1) {
            com.dalvevel.location.ui.friend.FriendLocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFlag(true);
            }
        }
        else if (sourceId == 2) {
            com.dalvevel.location.ui.friend.FriendLocationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setFlag(false);
            }
        }
    }
}
