/*
 * Holds the login layout's seven views as public final fields, plus the nullable LoginViewModel
 * variable. A subclass hands the views to the constructor and stores the model through
 * setViewModel. getViewModel reads back whatever was last stored.
 */
package com.dalvevel.location.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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
    public final androidx.appcompat.widget.AppCompatTextView tvChangePhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSendCode;
    // variables
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * Several arguments share a type, such as etCode and etPhone, or llCode and llPhone. A caller
     * that swaps two of them still compiles but binds the wrong field, so the order here is the
     * only guard.
     */
    protected LoginActivityBinding(Object bindingComponent, View root, int localFieldCount
         , androidx.appcompat.widget.AppCompatEditText etCode
         , androidx.appcompat.widget.AppCompatEditText etPhone
         , android.widget.LinearLayout llCode
         , android.widget.LinearLayout llPhone
         , androidx.appcompat.widget.AppCompatTextView tvChangePhone
         , androidx.appcompat.widget.AppCompatTextView tvLogin
         , androidx.appcompat.widget.AppCompatTextView tvSendCode
        ) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.llCode = llCode;
        this.llPhone = llPhone;
        this.tvChangePhone = tvChangePhone;
        this.tvLogin = tvLogin;
        this.tvSendCode = tvSendCode;
    }

    /**
     * In LoginActivityBindingImpl this stores the model, marks it dirty and schedules a rebind, so
     * every observed LiveData is read again from the new model.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    /**
     * Returns the last model passed to setViewModel, or null before the first call; a null model
     * is stored as is.
     */
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
