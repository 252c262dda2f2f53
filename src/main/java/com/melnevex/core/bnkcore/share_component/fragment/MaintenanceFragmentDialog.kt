/*
 * Shows a notice that cannot be cancelled, with its text taken from the "message" argument and one
 * confirm button as the only way to close it. Pressing the button notifies an
 * OnMaintenanceDialogCloseListener, taken from the parent fragment or else from the host activity,
 * and then dismisses the dialog. onStart makes the window full width, wraps its height and centres
 * it, while both show overloads apply the no-title style.
 */
package com.melnevex.core.bnkcore.share_component.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.AppStyles
import app.res.ResourceIdTable
import app.ui.binding.DialogMaintenanceBinding

class MaintenanceFragmentDialog : DialogFragment() {
  interface OnMaintenanceDialogCloseListener {
    fun onMaintenanceDialogClose()
  }

  private lateinit var binding: DialogMaintenanceBinding
  private var message: String = ""

  /**
   * When both the parent fragment and the activity implement the interface, the parent fragment is
   * used. When neither does, this returns null and the button only dismisses.
   */
  private fun getConfirmToPrivateRoomListener(): OnMaintenanceDialogCloseListener? {
    return if (parentFragment is OnMaintenanceDialogCloseListener) {
      parentFragment as OnMaintenanceDialogCloseListener
    } else if (activity is OnMaintenanceDialogCloseListener) {
      activity as OnMaintenanceDialogCloseListener
    } else {
      null
    }
  }

  private fun setupView() {
    binding.titleView?.text = message
    binding.confirmButton?.setOnClickListener {
      getConfirmToPrivateRoomListener()?.onMaintenanceDialogClose()
      // Allowing state loss lets a tap that arrives after the host has saved its state still close
      // the dialog instead of throwing.
      dismissAllowingStateLoss()
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside touches do nothing, so the listener is reached only through the
    // confirm button.
    isCancelable = false
    // If the arguments or the key are missing, the title stays an empty string.
    arguments?.let { message = it.getString("message") ?: "" }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DialogMaintenanceBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog
    if (dialog != null) {
      // Set width and height
      val params = dialog.window?.attributes
      params?.width = WindowManager.LayoutParams.MATCH_PARENT
      params?.height = WindowManager.LayoutParams.WRAP_CONTENT
      params?.gravity = Gravity.CENTER
      dialog.window?.attributes = params
      dialog.window?.setBackgroundDrawableResource(ResourceIdTable.dialogBackground)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupView()
  }

  override fun show(transaction: FragmentTransaction, tag: String?): Int {
    val value = super.show(transaction, tag)
    setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    return value
  }

  override fun show(manager: FragmentManager, tag: String?) {
    try {
      val ft = manager.beginTransaction()
      ft.add(this, tag)
      ft.commit()
      setStyle(STYLE_NO_TITLE, AppStyles.dialogStyle)
    } catch (e: IllegalStateException) {
      e.printStackTrace()
    }

  }

  companion object {
    @JvmStatic
    fun newInstance(message: String): MaintenanceFragmentDialog {
      val fragmentDialog = MaintenanceFragmentDialog()
      val args = Bundle()
      args.putString("message", message)
      fragmentDialog.arguments = args
      return fragmentDialog
    }
  }
}
