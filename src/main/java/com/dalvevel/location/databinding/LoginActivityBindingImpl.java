/*
 * Ties the login screen to LoginViewModel through four observed LiveData slots (phone, code,
 * countdownText, stage) and three click callbacks. Each change ORs its bit into mDirtyFlags and
 * asks for a rebind. executeBindings then takes the bits and, mask by mask, re-registers and reads
 * only the LiveData whose own bit, the viewModel bit or the everything bit is set, then writes the
 * results to the views. Both EditTexts feed typed text back into phone and code through inverse
 * listeners, and the stage value decides which of the two rows is visible. The first pass, forced
 * by the constructor's invalidateAll, installs the watchers and click listeners.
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
import com.dalvevel.location.ui.login.LoginViewModel;

/**
 * Binds login_activity to LoginViewModel: etPhone and etCode two-way with phone and code,
 * tvSendCode's text from countdownText (default "获取验证码"), stage 0 shows llPhone and stage 1
 * llCode; taps call onSendCodeClicked, onLoginClicked and resetStage.
 */
@SuppressWarnings("unchecked")
public class LoginActivityBindingImpl extends LoginActivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    // Tagged: 0 root, 1 llPhone, 2 etPhone, 3 tvSendCode, 4 llCode, 5 etCode, 6 tvLogin,
    // 7 tvChangePhone.
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners: 1 send code, 2 login, 3 change phone
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    // Property Id Field For Each Dependency
    private static final int FIELD_PHONE = 0;
    /**
     * These slot numbers are the localFieldId values given to updateLiveDataRegistration and
     * switched on in onFieldChange. Slot n also picks dirty bit 1 << n, for example code, slot 1,
     * sets 0x2.
     */
    private static final int FIELD_CODE = 1;
    private static final int FIELD_COUNTDOWN_TEXT = 2;
    private static final int FIELD_STAGE = 3;

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires from the watcher on etPhone. A null model or a null phone LiveData means the edit
        // is not stored. A stored value comes back through onFieldChange as bit 0x1, and setText
        // then finds the same text in the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Takes the same path as the phone listener, for etCode and code. The stored value comes back
     * as bit 0x2.
     */
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCode);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelCode = viewModel.getCode();
                if (viewModelCode != null) {
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flags: 0x1 phone, 0x2 code, 0x4 countdownText, 0x8 stage, 0x10 viewModel,
    // 0x20 everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven tagged views. With no id-only views, sViewsWithIds stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: phone, code, countdownText, stage
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The view fields are set by the super constructor, so their tags can only be cleared
        // after it returns.
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.llCode.setTag(null);
        this.llPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChangePhone.setTag(null);
        this.tvLogin.setTag(null);
        this.tvSendCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener carries its source id. _internalCallbackOnClick switches on 1, 2 or 3 to
        // choose the view model method.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Sets 0x20, so the first pass reads all four LiveData and installs the watchers and click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests (0x31, 0x32, 0x34, 0x38 and 0x20),
                // so this bit alone redoes every read and every view write.
                mDirtyFlags = 0x20L;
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
        // Only variable id 7 is known. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 7 is the viewModel variable id.
        if (7 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all four read masks, so a new model re-reads and re-registers each
            // LiveData. Listeners are not installed again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of a watched LiveData marks it dirty.
        if (fieldId != 0) {
            return false;
        }
        // For example, when stage gets a new value, localFieldId 3 arrives, bit 0x8 is set, and
        // the next pass runs only the stage block and the visibility writes.
        switch (localFieldId) {
            case FIELD_PHONE: {
                synchronized(this) { mDirtyFlags |= 0x1L; }
                return true;
            }
            case FIELD_CODE: {
                synchronized(this) { mDirtyFlags |= 0x2L; }
                return true;
            }
            case FIELD_COUNTDOWN_TEXT: {
                synchronized(this) { mDirtyFlags |= 0x4L; }
                return true;
            }
            case FIELD_STAGE: {
                synchronized(this) { mDirtyFlags |= 0x8L; }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes that arrive during this pass queue a
            // new pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelCodeGetValue = null;
        // A local keeps its default when its block is skipped. Each one is written to a view only
        // under the same mask that computed it, so a default never reaches a view.
        java.lang.String viewModelCountdownTextJavaLangObjectNullGetValue = null;
        int llPhoneVisibility = 0;
        int llCodeVisibility = 0;

        // 0x3f is the union of all six bits. A pass with none of them set does no reads.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31: phone, viewModel or everything
            if ((dirtyFlags & 0x31L) != 0) {
                    MutableLiveData<java.lang.String> viewModelPhone = null;
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    // Registering null unobserves the slot, so a model whose phone LiveData is
                    // null leaves etPhone receiving null text.
                    updateLiveDataRegistration(FIELD_PHONE, viewModelPhone);
                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // 0x32: code, viewModel or everything
            if ((dirtyFlags & 0x32L) != 0) {
                    MutableLiveData<java.lang.String> viewModelCode = null;
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(FIELD_CODE, viewModelCode);
                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            // 0x34: countdownText, viewModel or everything
            if ((dirtyFlags & 0x34L) != 0) {
                    MutableLiveData<java.lang.String> viewModelCountdownText = null;
                    java.lang.String viewModelCountdownTextGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelCountdownText = viewModel.getCountdownText();
                    }
                    // For example, countdownText holding null gives the default label, and a value
                    // such as a countdown string replaces it as is.
                    updateLiveDataRegistration(FIELD_COUNTDOWN_TEXT, viewModelCountdownText);
                    if (viewModelCountdownText != null) {
                        // read viewModel.countdownText.getValue()
                        viewModelCountdownTextGetValue = viewModelCountdownText.getValue();
                    }
                    // read viewModel.countdownText.getValue() ?? "获取验证码" (before the first tick)
                    viewModelCountdownTextJavaLangObjectNullGetValue = ((viewModelCountdownTextGetValue) != (null)) ? (viewModelCountdownTextGetValue) : ("获取验证码");
            }
            // 0x38: stage, viewModel or everything
            if ((dirtyFlags & 0x38L) != 0) {
                    // For example, stage 0 shows llPhone and hides llCode, and stage 1 does the
                    // reverse. Any other value, such as 2, hides both rows.
                    MutableLiveData<java.lang.Integer> viewModelStage = null;
                    if (viewModel != null) {
                        // read viewModel.stage
                        viewModelStage = viewModel.getStage();
                    }
                    // Registration runs even with a null model, which clears any observer left on
                    // a previous model's stage.
                    updateLiveDataRegistration(FIELD_STAGE, viewModelStage);
                    // read safeUnbox(viewModel.stage.getValue()); null reads as 0
                    int viewModelStageGetValue = ViewDataBinding.safeUnbox(viewModelStage != null ? viewModelStage.getValue() : null);
                    // read viewModel.stage.getValue() == 0 ? View.VISIBLE : View.GONE
                    llPhoneVisibility = (viewModelStageGetValue == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read viewModel.stage.getValue() == 1 ? View.VISIBLE : View.GONE
                    llCodeVisibility = (viewModelStageGetValue == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // setText leaves the field alone when the text is unchanged, so typing does not loop.
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
        }
        // Watchers and click listeners are installed only on the everything pass. They read
        // mViewModel when they fire, so a new model does not need them again.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, etPhoneandroidTextAttrChanged);
            this.tvChangePhone.setOnClickListener(mCallback3);
            this.tvLogin.setOnClickListener(mCallback2);
            this.tvSendCode.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setText skips unchanged text here too, which stops typed phone digits from being
            // written back into etPhone.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both rows are set from the same stage value in one pass, so they cannot disagree
            // about the stage.
            this.llCode.setVisibility(llCodeVisibility);
            this.llPhone.setVisibility(llPhoneVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Uses the fallback computed above, so the button is never left blank when
            // countdownText is null.
            TextViewBindingAdapter.setText(this.tvSendCode, viewModelCountdownTextJavaLangObjectNullGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // nothing without a view model
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source ids follow the order the listeners were created in the constructor: 1 tvSendCode,
        // 2 tvLogin, 3 tvChangePhone. An unknown id falls through and does nothing. Each method
        // receives the tapped view.
        switch(sourceId) {
            case 1: {
                viewModel.onSendCodeClicked(callbackArg_0);
                break;
            }
            case 2: {
                viewModel.onLoginClicked(callbackArg_0);
                break;
            }
            case 3: {
                viewModel.resetStage(callbackArg_0);
                break;
            }
        }
    }
}
