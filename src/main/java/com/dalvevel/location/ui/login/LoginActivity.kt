/*
 * Runs the two-step phone-login screen by binding LoginViewModel and reacting to its LiveData:
 * loading shows or hides a dialog, stage moves focus between the phone and code fields, and
 * finishEvent opens the main screen and closes this one. A back press at stage 1 returns to stage
 * 0 instead of leaving. A back press at any other stage marks the activity as exiting, so
 * onDestroy then stops LocationService, shuts the application down and ends the process.
 */
package com.dalvevel.location.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import com.liannai.zhaoren.R
import com.dalvevel.location.MyApplication
import com.dalvevel.location.databinding.LoginActivityBinding
import com.dalvevel.location.entity.EventObserver
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.BaseBindingActivity
import com.dalvevel.location.ui.dialog.LoadingDialog

class LoginActivity : BaseBindingActivity<LoginViewModel, LoginActivityBinding>() {

    /**
     * Set only by a back press that leaves the screen, so the teardown in onDestroy is skipped
     * when the activity finishes after a successful login.
     */
    private var exiting = false
    private val loadDialog by lazy { LoadingDialog(this) }

    override fun getLayoutId(): Int = R.layout.login_activity
    override fun getViewModelClass() = LoginViewModel::class.java

    override fun onBackPressed() {
        if (viewModel.stage.value != 1) {
            exiting = true
            super.onBackPressed()
        } else {
            // Setting stage to 0 also fires the stage observer below, which clears the code and
            // refocuses the phone field.
            viewModel.stage.value = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.etPhone.filters = arrayOf(InputFilter.LengthFilter(11))
        binding.etCode.filters = arrayOf(InputFilter.LengthFilter(6))

        viewModel.loading.observe(this, {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        })

        viewModel.finishEvent.observe(this, EventObserver {
            ForcedOffline.openMain(this)
            finish()
        })

        viewModel.stage.observe(this, { stage ->
            binding.etPhone.postDelayed({
                if (stage == 1) {
                    binding.etCode.isFocusable = true
                    binding.etCode.isFocusableInTouchMode = true
                    binding.etCode.requestFocus()
                } else {
                    // Any stage other than 1 empties the code field, including the initial 0
                    // delivered when observation starts.
                    viewModel.code.value = ""
                    binding.etPhone.isFocusable = true
                    binding.etPhone.isFocusableInTouchMode = true
                    binding.etPhone.requestFocus()
                }
            }, 300)
        })

        MyApplication.getInstance().startup()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (exiting) {
            stopService(Intent(this, LocationService::class.java))
            MyApplication.getInstance().shutdown()
            // Runs after the service is stopped and the application shut down, and only on a user
            // exit.
            System.exit(0)
        }
    }

}
