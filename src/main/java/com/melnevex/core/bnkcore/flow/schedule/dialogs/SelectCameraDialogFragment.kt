/*
 * Shows a bottom-anchored dialog that lists theater cameras and reports the tapped camera to its
 * host. The camera list and the starting adapter position travel in the arguments bundle.
 * setupView hands them to the adapter once the view exists. A selection goes through
 * OnDialogListener to the parent fragment when there is one, otherwise to the activity. The host
 * is looked up again on every tap, not taken from onAttach.
 */
package com.melnevex.core.bnkcore.flow.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogSelectCameraBinding
import com.melnevex.core.bnkcore.flow.schedule.adapters.SelectCameraAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.theater.TheaterWatchCameraInfo
import com.melnevex.core.bnkcore.utils.LazyArguments

class SelectCameraDialogFragment : DialogFragment() {

    interface OnDialogListener {
        fun onCameraSelected(item: TheaterWatchCameraInfo, position: Int)
    }

    /**
     * These are bundle keys. newInstance reaches these instance properties through the receiver of
     * the freshly created fragment inside its apply block.
     */
    private val KEY_CAMERA_INFO = "key_camera"
    private val KEY_ADAPTER_POSITION = "key_adapter_position"
    /**
     * Set in onAttach when the context implements OnDialogListener, replaced on each tap by
     * getOnDialogListener, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null
    private val selectCameraAdapter by lazy { SelectCameraAdapter() }
    /**
     * Backed by the argument entries under these keys, as written by newInstance.
     */
    private val theaterLiveCameraItem: ArrayList<TheaterWatchCameraInfo> by LazyArguments(KEY_CAMERA_INFO)
    private val adapterPosition: Int by LazyArguments(KEY_ADAPTER_POSITION)
    private lateinit var binding: DialogSelectCameraBinding

    companion object {
        fun newInstance(
                theaterLiveCameraItem: ArrayList<TheaterWatchCameraInfo>,
                adapterPosition: Int
        ): SelectCameraDialogFragment {
            return SelectCameraDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_CAMERA_INFO, theaterLiveCameraItem)
                    putInt(KEY_ADAPTER_POSITION, adapterPosition)
                }
            }
        }
    }

    /**
     * Prefers the parent fragment over the activity. If the chosen host does not implement
     * OnDialogListener, the cast fails and null is returned, so callers skip the callback.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val parent = parentFragment
        return try {
            if (parent != null) parent as OnDialogListener else activity as OnDialogListener
        } catch (e: ClassCastException) {
            null
        }
    }

    private fun setupView() {
        with(binding) {
            // The binding exposes these views as nullable, so this setup is skipped for a layout
            // that lacks them.
            recyclerView?.also {
                it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(it.context)
                it.adapter = selectCameraAdapter
            }
            // Tapping this container closes the dialog without any selection callback, and only
            // when a host listener is found.
            linearLayout?.setOnClickListener {
                listener = getOnDialogListener()
                if (listener != null)
                    dismiss()
            }
        }

        selectCameraAdapter.apply {
            // Gives the adapter its list and starting position before any click can reach it.
            setInfo(theaterLiveCameraItem, adapterPosition)
            setOnItemClickListener(object : OnItemClickListener<TheaterWatchCameraInfo> {
                override fun onClicked(item: TheaterWatchCameraInfo, position: Int) {
                    // The host is resolved at click time, so a parent fragment wins over an
                    // activity captured in onAttach. With no host the tap does nothing and the
                    // dialog stays open.
                    listener = getOnDialogListener()
                    listener?.also {
                        it.onCameraSelected(item, position)
                        dismiss()
                    }
                }
            })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDialogListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectCameraBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Makes the window span the screen width, size to its content and sit at the bottom edge,
        // with its own animation.
        dialog?.also { dialog ->
            val layoutParams = dialog.window?.attributes?.also {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.BOTTOM
            }

            layoutParams?.windowAnimations = AppStyles.DIALOG_ANIMATION
            // The attributes object was edited in place; assigning it back through the window is
            // what makes the window apply the changes.
            dialog.window?.attributes = layoutParams
            dialog.window?.setBackgroundDrawableResource(ResourceIdTable.DIALOG_BACKGROUND)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * setStyle follows super.show because the dialog is only built when the queued transaction
     * runs, and setStyle must be called before that to take effect.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.SELECT_CAMERA_STYLE)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val backStackId = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, AppStyles.SELECT_CAMERA_STYLE)
        return backStackId
    }
}
