package com.melnevex.core.bnkcore.share_component.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity

/**
 * Asks the user to top up cookies when a gift costs more than they hold. The positive button opens
 * the top-up screen; the negative button only closes the dialog. Built through [Builder], whose
 * options travel in the arguments so that a dialog already shown can take new ones.
 */
class TopUpDialogFragment : DialogFragment() {

    class Builder {
        var title: String? = null
        var message: String? = null
        var negative: String? = null
        var positive: String? = null

        @JvmName("withTitle") fun setTitle(title: String?) = apply { this.title = title }
        @JvmName("withMessage") fun setMessage(message: String?) = apply { this.message = message }
        @JvmName("withNegative") fun setNegative(negative: String?) = apply { this.negative = negative }
        @JvmName("withPositive") fun setPositive(positive: String?) = apply { this.positive = positive }

        fun build(): TopUpDialogFragment = TopUpDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
                putString(KEY_NEGATIVE, negative)
                putString(KEY_POSITIVE, positive)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_MESSAGE))
        args.getString(KEY_NEGATIVE)?.let { builder.setNegativeButton(it) { _, _ -> dismissAllowingStateLoss() } }
        args.getString(KEY_POSITIVE)?.let {
            builder.setPositiveButton(it) { _, _ ->
                startActivity(Intent(requireContext(), NewAddCoinActivity::class.java))
                dismissAllowingStateLoss()
            }
        }
        return builder.create()
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_NEGATIVE = "key_negative"
        private const val KEY_POSITIVE = "key_positive"
    }
}
