package com.dalvevel.location.ui.dialog

import android.app.Activity

import com.github.widget.dialog.BaseDialog
import com.liannai.zhaoren.R

/**
 * 加载中对话框（布局里只有一个进度条）
 */
class LoadingDialog(activity: Activity) :
    BaseDialog<LoadingDialog>(activity, R.layout.loading_dialog)
