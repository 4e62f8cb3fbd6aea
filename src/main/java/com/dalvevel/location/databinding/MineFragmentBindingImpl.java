/*
 * Connects the mine screen's layout to a MineViewModel. It observes the model's nickname and
 * friendCount LiveData and copies their current strings into tvNickname and tvFriendCount. Changes
 * arrive through setViewModel or, when an observed LiveData emits, through onFieldChange. Both
 * paths set bits in a dirty mask and request a rebind, and executeBindings later takes and clears
 * that mask under the object's lock. Clicks on the four entries go through OnClickListener
 * instances carrying ids 1 to 4 into _internalCallbackOnClick, which dispatches on whatever model
 * is held at click time.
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

import com.dalvevel.location.generated.callback.OnClickListener;
import com.dalvevel.location.ui.mine.MineViewModel;

/**
 * Binds mine_fragment to MineViewModel: nickname and friendCount texts; the four entries call
 * openProfile, openShare, openHelp and openAbout.
 */
@SuppressWarnings("unchecked")
public class MineFragmentBindingImpl extends MineFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    // Tagged: 0 root, 1 tvNickname, 2 tvFriendCount, 3 tvProfile, 4 tvShare, 5 tvHelp, 6 tvAbout.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners: 1 profile, 2 share, 3 help, 4 about
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // Property Id Field For Each Dependency
    private static final int FIELD_NICKNAME = 0;
    /**
     * These local field ids index the LiveData registrations made in executeBindings, and
     * onFieldChange receives the same ids back.
     */
    private static final int FIELD_FRIEND_COUNT = 1;

    // dirty flags: 0x1 nickname, 0x2 friendCount, 0x4 viewModel, 0x8 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Looks up seven views, the root plus six tagged children, and hands that array to the private
     * constructor.
     */
    public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * The superclass takes the views in the order about, friendCount, help, nickname, profile,
     * share, so the array indices are picked out of order.
     */
    private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: nickname, friendCount
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to locate the views in mapBindings, so they are cleared here.
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.tvAbout.setTag(null);
        this.tvFriendCount.setTag(null);
        this.tvHelp.setTag(null);
        this.tvNickname.setTag(null);
        this.tvProfile.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Sets the everything bit, so the first executeBindings installs the click listeners and
        // binds both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here. 0x8 lies inside both 0xd and
                // 0xe, so it alone selects every branch of executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the viewModel variable id.
        if (7 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout. Returning false tells the caller it
            // was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so the new model's LiveData are re-registered and
            // both texts rebound. The listener branch, which needs 0x8, does not run again.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 7, the view model, changed, then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered LiveData emits. localFieldId identifies which one, so each cast
        // matches what executeBindings registered under that id. Unknown ids report no change.
        switch (localFieldId) {
            case FIELD_NICKNAME: {
                return onChangeNickname((MutableLiveData<java.lang.String>) object, fieldId);
            }
            case FIELD_FRIEND_COUNT: {
                return onChangeFriendCount((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeNickname(MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, marks the nickname dirty. Returning
        // true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendCount(MutableLiveData<java.lang.String> ViewModelFriendCount, int fieldId) {
        // Same rule as onChangeNickname, but it sets bit 0x2.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the mask under the lock means a change arriving
            // mid-binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps both branches on the same model even if setViewModel runs
        // in the meantime.
        MineViewModel viewModel = mViewModel;
        java.lang.String viewModelNicknameGetValue = null;
        java.lang.String viewModelFriendCountGetValue = null;

        // The text reads below run only when at least one bit of 0xf is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd: nickname, viewModel or everything
            if ((dirtyFlags & 0xdL) != 0) {
                    MutableLiveData<java.lang.String> viewModelNickname = null;
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    // Re-registering under FIELD_NICKNAME moves observation to the current model's
                    // LiveData. For example, setViewModel(null) sets 0x4, and 0x4 & 0xd is
                    // nonzero, so this line runs with null, the old LiveData stops being observed,
                    // and tvNickname is set to null.
                    updateLiveDataRegistration(FIELD_NICKNAME, viewModelNickname);
                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        viewModelNicknameGetValue = viewModelNickname.getValue();
                    }
            }
            // 0xe: friendCount, viewModel or everything
            if ((dirtyFlags & 0xeL) != 0) {
                    MutableLiveData<java.lang.String> viewModelFriendCount = null;
                    if (viewModel != null) {
                        // read viewModel.friendCount
                        viewModelFriendCount = viewModel.getFriendCount();
                    }
                    // Same re-registration for friendCount. A null model or null LiveData leaves
                    // the text value null.
                    updateLiveDataRegistration(FIELD_FRIEND_COUNT, viewModelFriendCount);
                    if (viewModelFriendCount != null) {
                        // read viewModel.friendCount.getValue()
                        viewModelFriendCountGetValue = viewModelFriendCount.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The callbacks read mViewModel at click time, so they are installed once.
            this.tvAbout.setOnClickListener(mCallback4);
            this.tvHelp.setOnClickListener(mCallback3);
            this.tvProfile.setOnClickListener(mCallback1);
            this.tvShare.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Each text is set only when its own bit group fired. A nickname-only change (0x1)
            // leaves tvFriendCount untouched, because 0x1 & 0xe is zero.
            TextViewBindingAdapter.setText(this.tvFriendCount, viewModelFriendCountGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvNickname, viewModelNicknameGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // nothing without a view model
        MineViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // An id outside 1 to 4 falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                viewModel.openProfile(callbackArg_0);
                break;
            }
            case 2: {
                viewModel.openShare(callbackArg_0);
                break;
            }
            case 3: {
                viewModel.openHelp(callbackArg_0);
                break;
            }
            case 4: {
                viewModel.openAbout(callbackArg_0);
                break;
            }
        }
    }
}
