/*
 * Colours the three tab labels from MainViewModel's tabIndex, and turns taps on them into calls to
 * setTabIndex. tabIndex is observed in slot 0. A change to it, a new view model, or invalidateAll
 * sets a dirty bit and schedules executeBindings. That pass re-reads the index and recolours all
 * three tabs together, so exactly one tab matches the index. The click listeners read mViewModel
 * only when tapped, and the constructor's invalidateAll makes the first pass install them.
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
import com.dalvevel.location.ui.main.MainViewModel;

/**
 * Binds the three tabs to MainViewModel.tabIndex: the selected tab is colorPrimary, the others
 * grey. A tap on tab i calls viewModel.setTabIndex(i) (0 friends, 1 location, 2 mine).
 */
public class MainActivityBindingImpl extends MainActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    // Slots: 0 root, 1 to 3 the tagged tabs.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners: source ids 1, 2, 3 are the tabs friends, location, mine
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // Property Id Field For Each Dependency
    private static final int FIELD_TAB_INDEX = 0;

    // dirty flags: 0x1 tabIndex, 0x2 viewModel, 0x4 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and the three tabs, which are all tagged, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewModel.tabIndex
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tabs' tags are cleared only after super has assigned their fields from the same
        // slots.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTabFriend.setTag(null);
        this.tvTabLocation.setTag(null);
        this.tvTabMine.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Sets 0x4, so the first pass installs the listeners and colours the tabs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks, 0x7 and 0x4, so this bit alone redoes the colours and
                // the listeners.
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
        // Ids other than 7 leave the binding unchanged and return false.
        boolean variableSet = true;
        // 7 is the viewModel variable id.
        if (7 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 triggers recolouring only. The listeners already read mViewModel at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, tabIndex, is ever registered, so any other id returns false.
        switch (localFieldId) {
            case FIELD_TAB_INDEX: {
                return onChangeTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTabIndex, int fieldId) {
        // fieldId 0 means the index value changed. Returning true asks the base class for a
        // rebind.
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
        // Copying and zeroing under the lock lets a tab change during this pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        int tvTabFriendTextColor = 0;
        int tvTabLocationTextColor = 0;
        int tvTabMineTextColor = 0;

        // 0x7 is tabIndex, viewModel or everything: all three colours are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.lifecycle.LiveData<java.lang.Integer> viewModelTabIndex = null;
                if (viewModel != null) {
                    // read viewModel.tabIndex
                    viewModelTabIndex = viewModel.getTabIndex();
                }
                // Registration follows the current model. With a null model the slot is unobserved
                // and the index reads as 0, so the friends tab is coloured as selected.
                updateLiveDataRegistration(FIELD_TAB_INDEX, viewModelTabIndex);

                // read safeUnbox(viewModel.tabIndex.getValue()); null reads as 0
                int viewModelTabIndexGetValue = ViewDataBinding.safeUnbox(viewModelTabIndex != null ? viewModelTabIndex.getValue() : null);

                // read viewModel.tabIndex.getValue() == i ? @color/colorPrimary : @color/tabNormal
                tvTabFriendTextColor = (viewModelTabIndexGetValue == 0) ? (getColorFromResource(tvTabFriend, R.color.colorPrimary)) : (getColorFromResource(tvTabFriend, R.color.tabNormal));
                // For example, tabIndex 1 colours location with colorPrimary, and friends and mine
                // with tabNormal. A value outside 0 to 2, such as 5, leaves all three tabs grey.
                tvTabLocationTextColor = (viewModelTabIndexGetValue == 1) ? (getColorFromResource(tvTabLocation, R.color.colorPrimary)) : (getColorFromResource(tvTabLocation, R.color.tabNormal));
                tvTabMineTextColor = (viewModelTabIndexGetValue == 2) ? (getColorFromResource(tvTabMine, R.color.colorPrimary)) : (getColorFromResource(tvTabMine, R.color.tabNormal));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The callbacks read mViewModel at click time, so they are installed once.
            this.tvTabFriend.setOnClickListener(mCallback1);
            this.tvTabLocation.setOnClickListener(mCallback2);
            this.tvTabMine.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The three colours are written together under the same mask that computed them, so a
            // skipped pass never writes the default 0.
            this.tvTabFriend.setTextColor(tvTabFriendTextColor);
            this.tvTabLocation.setTextColor(tvTabLocationTextColor);
            this.tvTabMine.setTextColor(tvTabMineTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 1, 2, 3 -> setTabIndex(0, 1, 2); nothing without a view model
        MainViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // An unknown source id falls through without changing the tab.
        switch(sourceId) {
            case 1: {
                viewModel.setTabIndex(0);
                break;
            }
            case 2: {
                viewModel.setTabIndex(1);
                break;
            }
            case 3: {
                viewModel.setTabIndex(2);
                break;
            }
        }
    }
}
