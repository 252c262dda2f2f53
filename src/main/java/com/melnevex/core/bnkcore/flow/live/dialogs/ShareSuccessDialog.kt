/*
 * A share confirmation dialog that shows the icon of the network the user shared to. newInstance
 * stores a ShareMode under MODE as a Serializable, and onCreate reads it back into the lateinit
 * mode. initView then maps that mode to an icon resource; it runs from onViewCreated, after
 * onCreateView has inflated the binding.
 */
package com.melnevex.core.bnkcore.flow.live.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.res.ResourceIdTable
import app.ui.binding.DialogShareSuccessBinding
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment

class ShareSuccessDialog : BNKFragment() {
    enum class ShareMode {
        FACEBOOK,
        LINE,
        TWITTER,
        MESSENGER
    }

    private lateinit var binding: DialogShareSuccessBinding
    private lateinit var mode: ShareMode
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        val resId: Int
        // The when is used as an expression, so it must cover every ShareMode value; adding a
        // value without a branch here stops the code from compiling.
        resId = when (mode) {
            ShareMode.FACEBOOK -> ResourceIdTable.shareFacebookIcon
            ShareMode.LINE -> ResourceIdTable.shareLineIcon
            ShareMode.MESSENGER -> ResourceIdTable.shareMessengerIcon
            ShareMode.TWITTER -> ResourceIdTable.shareTwitterIcon
        }
        binding.badgeImage.setImageResource(resId)
    }

    override fun initService() {}
    override fun initValue() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the non-null cast throws
        // if MODE is missing or holds another type, so instances should be created through
        // newInstance.
        mode = requireArguments().getSerializable(MODE) as ShareMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogShareSuccessBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun setupDialog(
        dialog: Dialog,
        style: Int
    ) {
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                dialog.context,
                ResourceIdTable.dialogBackground
            )
        )
        super.setupDialog(dialog, style)
    }

    companion object {
        /**
         * The argument key shared by newInstance and onCreate.
         */
        val MODE: String = "mode"
        fun newInstance(mode: ShareMode): ShareSuccessDialog {
            val fragment = ShareSuccessDialog()
            val bundle = Bundle()
            bundle.putSerializable(MODE, mode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
