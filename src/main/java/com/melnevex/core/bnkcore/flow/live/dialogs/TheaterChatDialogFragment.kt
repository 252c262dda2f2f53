/*
 * Shows a bottom-sheet chat input that opens prefilled with an optional message and with the
 * keyboard up, then reports the typed text when it closes. While open, it listens on the default
 * EventBus and uses TheaterChatDelayEvent to show a countdown on an action row or hide that row.
 * It registers on the bus in onViewCreated and unregisters in onDismiss. On dismiss it passes the
 * text to the parent fragment or activity, together with whether Enter caused the close.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.FrameLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnevex.core.bnkcore.event.TheaterChatDelayEvent
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.LazyArguments
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TheaterChatDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FrameLayoutBinding
    private var listener: OnDialogListener? = null
    private val KEY_MESSAGE = "key_message"
    private val message: String by LazyArguments(KEY_MESSAGE)

    /**
     * Only the Enter key sets this to true. Any other close leaves it false, so the receiver can
     * tell a send from a cancel.
     */
    private var isSendMessage = false

    interface OnDialogListener {
        fun onSendLikeButtonClick()
        fun onSendGiftButtonClick()
        fun onSendMessage(message: String, isSendMessage: Boolean)
    }

    companion object {
        fun newInstance(): TheaterChatDialogFragment {
            val fragment = TheaterChatDialogFragment()
            return fragment
        }

        fun newInstance(message: String): TheaterChatDialogFragment {
            val fragment = TheaterChatDialogFragment()
            val bundle = Bundle()
            // KEY_MESSAGE is an instance property, so the key is read from the new fragment before
            // its arguments are attached.
            bundle.putString(fragment.KEY_MESSAGE, message)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            this.listener = context
        }
    }

    /**
     * The parent fragment takes precedence over the activity. If a parent exists but does not
     * implement the interface, the cast throws and the result is null, with no fallback to the
     * activity.
     */
    private val onDialogListener: OnDialogListener?
        get() {
            val myFragment = this.parentFragment
            try {
                if (myFragment != null) {
                    return myFragment as OnDialogListener
                }
                return activity as OnDialogListener?
            } catch (e: ClassCastException) {
                return null
            }

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrameLayoutBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        binding.inputField?.setText(message)

        // Moves the cursor past the prefilled text. For example, "hi" has length 2, so the caret
        // lands after the "i".
        val length = binding.inputField?.text.toString().length
        if (length > 0) {
            binding.inputField?.setSelection(length)
        }

        binding.inputField?.showKeyboard()
        // Enter sends the typed message and closes the dialog
        binding.inputField.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    isSendMessage = true
                    this@TheaterChatDialogFragment.dismiss()
                }
                // Returning false means the key is not consumed, so the field still handles Enter
                // itself.
                return false
            }
        })

    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // A dim amount of zero leaves the screen behind the sheet undimmed.
            window?.setDimAmount(0f)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatDelay(event: TheaterChatDelayEvent) {
        Log.d("ASAS", "timer : ${event.second}")
        val second = event.second
        // A null value changes nothing. Zero or less hides the row. A value of 5 shows the row
        // with "5 seconds left".
        if (second != null) {
            val time = second.toLong()
            if (time <= 0) {
                binding.actionsLayout?.visibility = View.GONE
            } else {
                binding.actionsLayout?.visibility = View.VISIBLE
                binding.titleText?.text = "$time seconds left"
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
        // The listener is looked up again at dismiss time, using the parent-first rule above.
        listener = onDialogListener
        listener?.onSendMessage(binding.inputField.text.toString(), isSendMessage)
        KeyboardUtils.removeAllKeyboardToggleListeners()
        binding.inputField.clearFocus()
        // Keeps the soft keyboard hidden on the activity window after the sheet goes away.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        listener = null
    }
}
