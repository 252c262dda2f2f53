/*
 * Asks the user to grant a permission in a fragment dialog whose title and description come from
 * its arguments. The confirm text posts a GrantPermissionDialogEvent carrying the title on the
 * default EventBus and then closes. The other text only closes, so callers learn that the user
 * accepted through the event alone.
 */
package com.melnevex.core.bnkcore.share_component.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.FourTextBinding
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class GrantPermissionFragmentDialog : BaseDialogFragment() {
    private lateinit var binding: FourTextBinding

    private var title: String? = null
    private var desc: String? = null

    companion object {
        fun newInstance( title: String, desc: String): GrantPermissionFragmentDialog {
            val dialog = GrantPermissionFragmentDialog()
            val args = Bundle()
            args.apply {
                putString("title", title)
                putString("desc", desc)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the fields are set before onViewCreated binds them; a missing key
        // leaves its field null.
        arguments?.let {
            title = it.getString("title")
            desc = it.getString("desc")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FourTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The title goes to fourthText and the description to thirdText.
        binding.fourthText.text = title
        binding.thirdText.text = desc

        binding.firstText.setOnClickListener {
            // A null title is sent as an empty string, so the event always carries a non-null
            // value.
            EventBus.getDefault().post(GrantPermissionDialogEvent(title?: ""))
            dismiss()
        }

        binding.secondText.setOnClickListener {
            dismiss()
        }
    }

    fun show(
        manager: FragmentManager,
        tag: String,
        callback: (Boolean) -> Unit
    ) {
        // Hands the manager and tag to DialogFragment's show.
        super.show(manager, tag)
    }
}
