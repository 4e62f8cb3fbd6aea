/*
 * Shows a modal confirm dialog with a title, a message and up to two buttons, configured through
 * chained setters that each return the dialog. The init block finds the views, hides the title and
 * both buttons, and sets the dialog width to 90% of the screen. Calling setTitle,
 * setNegativeButton or setPositiveButton makes that view visible. One shared click handler runs
 * the listener of whichever button was tapped and then dismisses the dialog.
 */
package com.dalvevel.location.ui.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.github.commons.util.UiUtils
import com.github.widget.dialog.BaseDialog
import com.liannai.zhaoren.R

/**
 * 确认框
 */
class ConfirmDialog(activity: Activity) :
    BaseDialog<ConfirmDialog>(activity, R.layout.my_alert_dialog) {
    /**
     * Looked up once in init. Hidden until setPositiveButton is called.
     */
    private val positiveButton: TextView
    private val negativeButton: TextView
    /**
     * Nullable, so a button can be shown with no callback and still close the dialog.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    private val titleView: TextView
    private val contentView: TextView

    fun setTitle(content: CharSequence?): ConfirmDialog {
        // Null or empty text hides the title row entirely, so no blank gap is left above the
        // content.
        titleView.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        titleView.text = content
        return this
    }

    fun setContent(content: CharSequence?): ConfirmDialog {
        contentView.text = content
        return this
    }

    /**
     * The listener is only stored here. The shared handler from init reads it at click time, so
     * calling this again replaces the callback.
     */
    fun setNegativeButton(text: CharSequence?, l: View.OnClickListener?): ConfirmDialog {
        negativeButton.text = text
        negativeListener = l
        negativeButton.visibility = View.VISIBLE
        return this
    }

    fun setPositiveButton(text: CharSequence?, l: View.OnClickListener?): ConfirmDialog {
        positiveButton.text = text
        positiveListener = l
        positiveButton.visibility = View.VISIBLE
        // The start margin depends on whether the negative button is visible now, so
        // setNegativeButton must be called first. With no negative button the margin is 13dp; with
        // one it is 10dp.
        val layoutParams = positiveButton.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.marginStart =
            UiUtils.dp2px(if (negativeButton.visibility == View.VISIBLE) 10f else 13f)
        return this
    }

    init {
        positiveButton = view.findViewById(R.id.tvPositive)
        negativeButton = view.findViewById(R.id.tvNegative)
        titleView = view.findViewById(R.id.tvTitle)
        contentView = view.findViewById(R.id.tvContent)
        negativeButton.visibility = View.GONE
        positiveButton.visibility = View.GONE
        titleView.visibility = View.GONE
        // Width is 90% of the screen, e.g. a 1080px display gives 972px. Height wraps the content.
        setSize((UiUtils.getDisplayScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                // Buttons are matched by reference rather than by id. The dialog is then dismissed
                // in every case, even when no listener was set.
                if (negativeButton === v) {
                    negativeListener?.onClick(v)
                } else if (positiveButton === v) {
                    positiveListener?.onClick(v)
                }
                this@ConfirmDialog.dismiss()
            }
        }
        negativeButton.setOnClickListener(clickListener)
        positiveButton.setOnClickListener(clickListener)
    }
}
