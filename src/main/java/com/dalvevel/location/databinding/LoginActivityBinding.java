package com.dalvevel.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.liannai.zhaoren.R;
import com.dalvevel.location.ui.login.LoginViewModel;

/**
 * Base binding for login_activity: phone entry (llPhone: etPhone, tvSendCode), code entry
 * (llCode: etCode, tvLogin, tvChangePhone) and a LoginViewModel variable.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPhone;
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.LinearLayout llPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAppName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvChangePhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSendCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubtitle;
    // variables
    @Bindable
    protected LoginViewModel mViewModel;

    protected LoginActivityBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatEditText etCode
         , androidx.appcompat.widget.AppCompatEditText etPhone
         , android.widget.LinearLayout llCode
         , android.widget.LinearLayout llPhone
         , androidx.appcompat.widget.AppCompatTextView tvAppName
         , androidx.appcompat.widget.AppCompatTextView tvChangePhone
         , androidx.appcompat.widget.AppCompatTextView tvLogin
         , androidx.appcompat.widget.AppCompatTextView tvSendCode
         , androidx.appcompat.widget.AppCompatTextView tvSubtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.tvAppName = tvAppName;
        this.tvChangePhone = tvChangePhone;
        this.tvLogin = tvLogin;
        this.tvSendCode = tvSendCode;
        this.tvSubtitle = tvSubtitle;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }
    public static LoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginActivityBinding) bind(component, view, R.layout.login_activity);
    }
}
