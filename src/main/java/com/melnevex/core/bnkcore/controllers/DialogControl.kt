/*
 * Shows modal feedback for an Activity (progress, success, warning, error and two-button prompts)
 * through one reusable SweetAlertDialog. A typical flow calls showLoadingDialog first, then a
 * setLoadingDialog* method that turns that same window into a result. Both setLoadingDialogSuccess
 * overloads act only while a dialog is showing, while most other methods create and show one when
 * none is. In several methods, null or empty text keeps the existing text or falls back to a
 * string resource. Timed closing runs through a main-looper Handler, and the auto-dismiss variant
 * ties the confirm listener to the dialog's dismissal.
 */
package com.melnevex.core.bnkcore.controllers

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.Constants
import app.res.SecondaryResIds
import cn.pedant.SweetAlert.SweetAlertDialog
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener

/**
 * Holds one SweetAlertDialog at a time in iDialog. When that dialog is showing, most calls
 * change its alert type and text in place. Otherwise they build a new one and replace the
 * reference.
 */
class DialogControl(private val mActivity: Activity) {

    /**
     * Kept only for getmDialog and setmDialog; no method here shows or dismisses it.
     */
    private var mDialog: AlertDialog? = null
    private var mEditText: EditText? = null

    private var iDialog: SweetAlertDialog? = null

    fun getmDialog(): AlertDialog? {
        return mDialog
    }

    fun setmDialog(mDialog: AlertDialog) {
        this.mDialog = mDialog
    }

    /**
     * Unlike the other builders, this always makes a new dialog rather than reusing a showing one,
     * so later calls act only on the new dialog. While the activity is finishing nothing is built,
     * and the dialog held before, possibly null, is returned.
     */
    fun showAlertDialog(
        title: String?,
        message: String?,
        ok: String?,
        cancel: String?,
        type: Int,
        confirmListener: OnSweetClickListener? = null,
        cancelListener: OnSweetClickListener? = null
    ): Dialog? {
        if (!isFinishing) {
            iDialog = SweetAlertDialog(mActivity, type)
                .also {
                    // A null title becomes empty, a null message or ok falls back to a resource,
                    // and the cancel text is set only when cancel is non-empty, so cancel "" adds
                    // no cancel label.
                    it.setTitleText(title ?: "")
                    it.setContentText(message ?: mActivity.getString(SecondaryResIds.default_alert_message))
                    it.setConfirmText(ok ?: mActivity.getString(SecondaryResIds.ok))
                    if (!TextUtils.isEmpty(cancel)) {
                        it.setCancelText(cancel)
                    }
                    it.setConfirmClickListener(confirmListener)
                    it.setCancelClickListener(cancelListener)
                    it.show()
                }
        }
        return iDialog
    }

    /**
     * Only changes a dialog that is already showing; if none is, the call does nothing and
     * confirmListener is never attached. An empty or null message keeps the content text from the
     * loading state.
     */
    fun setLoadingDialogSuccess(message: String?, confirmListener: OnSweetClickListener?) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
            if (!TextUtils.isEmpty(message)) {
                iDialog!!.setContentText(message)
            }
            iDialog!!.setConfirmText(mActivity.getString(SecondaryResIds.success_confirm))
            iDialog!!.setCancelText(null)
            iDialog!!.showCancelButton(false)
            iDialog!!.setConfirmClickListener(confirmListener)
        }
    }

    /**
     * Same as the overload above, but the confirm label comes from the caller instead of
     * success_confirm.
     */
    fun setLoadingDialogSuccess(message: String?, confirmText: String, confirmListener: OnSweetClickListener?) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
            if (!TextUtils.isEmpty(message)) {
                iDialog!!.setContentText(message)
            }
            iDialog!!.setConfirmText(confirmText)
            iDialog!!.setCancelText(null)
            iDialog!!.showCancelButton(false)
            iDialog!!.setConfirmClickListener(confirmListener)
        }
    }

    /**
     * Public entry that supplies the ok resource as the confirm label.
     */
    fun setLoadingDialogSuccessNew(title: String?, message: String?, confirmListener: OnSweetClickListener?) {
        setLoadingDialogSuccessNew(
            title,
            message,
            mActivity.getString(SecondaryResIds.ok),
            confirmListener
        )
    }

    /**
     * Unlike setLoadingDialogSuccess, this builds a fresh success dialog when none is showing. The
     * title is set even when null, while the content is replaced only when message is non-empty.
     */
    private fun setLoadingDialogSuccessNew(title: String?, message: String?, confirmLabel: String, confirmListener: OnSweetClickListener?) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
        } else {
            iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
        }
        if (!TextUtils.isEmpty(message)) {
            iDialog!!.setContentText(message)
        }
        iDialog!!.setTitleText(title)
        iDialog!!.setConfirmText(confirmLabel)
        iDialog!!.showCancelButton(false)
        iDialog!!.setConfirmClickListener(confirmListener)
        // The window manager throws BadTokenException when the activity's window can no longer
        // host a dialog; the exception is dropped, leaving iDialog set but not showing.
        if (iDialog != null && !iDialog!!.isShowing) {
            try {
                iDialog!!.show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    /**
     * Both branches end with the same listener wiring and a delayed dismissal. For example,
     * durationMillis 1500 on a showing progress dialog turns it to success at once and closes it
     * about 1.5 s later, which runs confirmListener through the dismiss listener.
     */
    fun setLoadingDialogSuccessAutoDismiss(message: String?, durationMillis: Long, confirmListener: OnSweetClickListener?) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
            if (!TextUtils.isEmpty(message)) {
                iDialog!!.setContentText(message)
            }
            iDialog!!.setConfirmText(mActivity.getString(SecondaryResIds.auto_dismiss_confirm))
            iDialog!!.setCancelText(null)
            iDialog!!.showCancelButton(false)
            // The dismiss listener also calls confirmListener, with this dialog. The listener
            // therefore runs when the timed dismissal closes the dialog, or once from the confirm
            // button, which clears the dismiss listener first.
            setAutoDismissListeners(confirmListener)
            dismissDialogDelay(durationMillis)
        } else {
            iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)

            if (!TextUtils.isEmpty(message)) {
                iDialog!!.setContentText(message)
            }
            // The new dialog gets an empty title, whereas the branch above keeps whatever title
            // the loading state had.
            iDialog!!.setTitleText("")
            iDialog!!.setConfirmText(mActivity.getString(SecondaryResIds.auto_dismiss_confirm))
            iDialog!!.setCancelText(null)
            iDialog!!.showCancelButton(false)
            setAutoDismissListeners(confirmListener)
            iDialog!!.show()
            dismissDialogDelay(durationMillis)
        }
    }

    /**
     * Requires iDialog to be non-null. With a null confirmListener, the confirm button gets no
     * listener and the dismiss listener still clears itself but calls nothing. Any dismissal
     * triggers it, including dismissDialog or a cancel when the dialog is cancelable. Clearing the
     * listener before the call keeps it to one run.
     */
    private fun setAutoDismissListeners(confirmListener: OnSweetClickListener?) {
        val dialog = iDialog!!
        dialog.setConfirmClickListener(confirmListener?.let { l ->
            OnSweetClickListener { d -> d.setOnDismissListener(null); l.onClick(d) }
        })
        dialog.setOnDismissListener { _ -> dialog.setOnDismissListener(null); confirmListener?.onClick(dialog) }
    }

    /**
     * Defaults to a cancelable dialog.
     */
    fun showLoadingDialog(message: String?) {
        showLoadingDialog(message, true)
    }

    fun showLoadingDialog(message: String?, cancelAble: Boolean) {
        if (!isFinishing) {
            if (iDialog != null && iDialog!!.isShowing) {
                iDialog!!.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
            } else {
                iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE)
            }
            // Bar color, title and cleared content are applied on reuse too, so content from an
            // earlier state doesn't linger. A null message shows the loading resource as the
            // title.
            iDialog?.progressHelper?.setBarColor(ContextCompat.getColor(mActivity, ColorRes.progress_bar))
            iDialog?.setTitleText(message ?: mActivity.getString(SecondaryResIds.loading))
            iDialog?.setContentText(null)
            // Passing false stops the back key from closing the progress dialog.
            iDialog?.setCancelable(cancelAble)

            iDialog?.showCancelButton(false)
            if (iDialog != null && !iDialog!!.isShowing) {
                iDialog!!.show()
            }
        }
    }

    /**
     * Supplies the ok and cancel resources as button labels.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        confirmListener: OnSweetClickListener?,
        cancelListener: OnSweetClickListener?
    ) {
        showConfirmDialog(title, message, mActivity.getString(SecondaryResIds.ok), mActivity.getString(SecondaryResIds.cancel),
            confirmListener, cancelListener)
    }

    fun showConfirmDialog(
        title: String?,
        message: String?,
        okText: String,
        cancelText: String,
        confirmListener: OnSweetClickListener?,
        cancelListener: OnSweetClickListener?
    ) {
        if (!isFinishing) {
            if (iDialog != null && iDialog!!.isShowing) {
                iDialog!!.changeAlertType(SweetAlertDialog.NORMAL_TYPE)
            } else {
                iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
            }
            // A null title becomes empty; message is set as given, null included.
            iDialog?.setTitleText(title ?: "")
            iDialog?.setContentText(message)
            iDialog?.setConfirmText(okText)
            iDialog?.setCancelText(cancelText)
            iDialog?.setConfirmClickListener(confirmListener)
            iDialog?.setCancelClickListener(cancelListener)
            // The show listener is attached only when a new dialog is about to be shown, so a
            // reused, already showing dialog keeps its current text layout.
            if (iDialog != null && !iDialog!!.isShowing) {
                // Center the dialog text and let it span the full width once shown
                iDialog?.setOnShowListener { _ ->
                    val tv = iDialog?.findViewById<TextView>(Constants.dialog_text)
                    if (tv != null) {
                        tv.gravity = Gravity.CENTER
                        val pixel = tv.textSize
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel)
                        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        tv.requestLayout()
                        tv.invalidate()
                    }
                }

                iDialog?.show()
            }
        }
    }

    /**
     * Public overload that uses the ok resource as the confirm label.
     */
    fun setLoadingDialogFailed(message: String?, listener: OnSweetClickListener?) {
        setLoadingDialogFailed(message, mActivity.getString(SecondaryResIds.ok), listener)
    }

    /**
     * Shows WARNING_TYPE with the fixed title Oops!. An empty message keeps the previous content,
     * so a loading dialog that had no content still has none.
     */
    private fun setLoadingDialogFailed(message: String?, confirmLabel: String, listener: OnSweetClickListener?) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.WARNING_TYPE)
        } else {
            iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
        }
        if (!TextUtils.isEmpty(message)) {
            iDialog!!.setContentText(message)
        }
        iDialog!!.setTitleText("Oops!")
        iDialog!!.setConfirmText(confirmLabel)
        iDialog!!.showCancelButton(false)
        iDialog!!.setConfirmClickListener(listener)
        if (iDialog != null && !iDialog!!.isShowing) {
            try {
                iDialog!!.show()
            } catch (e: WindowManager.BadTokenException) {
            }
        }
    }

    /**
     * Error variant where title and message are each replaced only when non-empty, so passing null
     * for both on a reused dialog keeps its current texts. Because confirmText has a default and
     * comes before listener, a call that leaves it out must name listener.
     */
    fun setLoadingDialogFailedWithMessage(
        title: String?,
        message: String?,
        confirmText: String = mActivity.getString(SecondaryResIds.ok),
        listener: OnSweetClickListener?
    ) {
        if (iDialog != null && iDialog!!.isShowing) {
            iDialog!!.changeAlertType(SweetAlertDialog.ERROR_TYPE)
        } else {
            iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
        }
        if (!TextUtils.isEmpty(title)) {
            iDialog!!.setTitleText(title)
        }
        if (!TextUtils.isEmpty(message)) {
            iDialog!!.setContentText(message)
        }
        iDialog!!.setConfirmText(confirmText)
        iDialog!!.showCancelButton(false)
        iDialog!!.setConfirmClickListener(listener)

        if (iDialog != null && !iDialog!!.isShowing) {
            iDialog!!.show()
        }
    }

    /**
     * True for any showing held dialog, whatever its alert type, not just a progress one.
     */
    fun isShowLoadingDialog(): Boolean {
        return iDialog != null && iDialog!!.isShowing
    }

    /**
     * Sets content on the held dialog even when it isn't showing, and does nothing when no dialog
     * has been built.
     */
    fun setLoadingText(text: String) {
        iDialog?.setContentText(text)
    }

    /**
     * Like setLoadingDialogSuccessNew, but skipped while finishing. The content is always set, and
     * the text centering is applied when a new dialog is shown.
     */
    fun showCompleteDialog(title: String, message: String, confirmListener: OnSweetClickListener?) {
        if (!isFinishing) {
            if (iDialog != null && iDialog!!.isShowing) {
                iDialog!!.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
            } else {
                iDialog = SweetAlertDialog(mActivity, SweetAlertDialog.SUCCESS_TYPE)
            }
            iDialog!!.setTitleText(title)
            iDialog!!.setContentText(message)
            iDialog!!.setConfirmText(mActivity.getString(SecondaryResIds.ok))
            iDialog!!.showCancelButton(false)
            iDialog!!.setConfirmClickListener(confirmListener)
            if (iDialog != null && !iDialog!!.isShowing) {
                // Center the dialog text and let it span the full width once shown
                iDialog?.setOnShowListener { _ ->
                    val tv = iDialog?.findViewById<TextView>(Constants.dialog_text)
                    if (tv != null) {
                        tv.gravity = Gravity.CENTER
                        val pixel = tv.textSize
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel)
                        tv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT)
                        tv.requestLayout()
                        tv.invalidate()
                    }
                }

                iDialog?.show()
            }
        }
    }

    /**
     * Leaves things as they are when the activity is finishing or the held dialog is already
     * hidden.
     */
    fun dismissDialog() {
        if (!isFinishing) {
            if (iDialog != null && iDialog!!.isShowing) {
                iDialog!!.dismiss()
            }
        }
    }

    fun dismissDialogDelay(time: Long) {
        // The delay is posted to the main looper, so the dismissal runs on the UI thread whatever
        // thread calls this. The runnable dismisses the dialog held when this was called, so a
        // dialog created during the wait is left alone.
        val dialog = iDialog
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Checking isShowing again skips a dialog already closed during the wait. With
                // time 0 the dismissal still waits for the next pass of the looper.
                if (dialog != null && dialog.isShowing) {
                    dialog.dismissWithAnimation()
                }
            },
            time
        )
    }

    /**
     * showAlertDialog, showLoadingDialog, both showConfirmDialog overloads, showCompleteDialog and
     * dismissDialog do nothing while this is true.
     */
    val isFinishing: Boolean
        get() = mActivity.isFinishing

    private val textSize: Float
        get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            14f,
            mActivity.resources.displayMetrics
        )

    /** A confirm or cancel listener whose click closes the dialog through onCancel. */
    interface CancelDialogInterface : OnSweetClickListener {
        fun onCancel(dialog: SweetAlertDialog)
        // onClick forwards straight to onCancel, so an implementation supplies only onCancel and
        // can be passed wherever an OnSweetClickListener is taken.
        override fun onClick(sweetAlertDialog: SweetAlertDialog) = onCancel(sweetAlertDialog)
    }

    /** The confirm listener of a success dialog, handed the dialog to dismiss. */
    interface SuccessDialogInterface : OnSweetClickListener {
        fun onDismissDialog(dialog: SweetAlertDialog)
        /**
         * onClick forwards straight to onDismissDialog with the clicked dialog.
         */
        override fun onClick(sweetAlertDialog: SweetAlertDialog) = onDismissDialog(sweetAlertDialog)
    }

    /** The confirm listener of a failure dialog, handed the dialog to dismiss. */
    interface ProceedDialogInterface : OnSweetClickListener {
        fun onDismiss(dialog: SweetAlertDialog)
        /**
         * onClick forwards straight to onDismiss with the clicked dialog.
         */
        override fun onClick(sweetAlertDialog: SweetAlertDialog) = onDismiss(sweetAlertDialog)
    }
}
