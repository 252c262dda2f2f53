/*
 * Lists the files in the notification sounds directory, sorted by name, with a count in the title,
 * and deletes one file or the whole directory after the user confirms. onCreate inflates the
 * binding and then runs initValue, which builds the list and loads it, and then initView, which
 * wires the back and delete-all taps. currentSelectedUri is shared between the two dialog paths:
 * it holds a file when a single delete is confirmed, and it is null for delete-all.
 * onPositiveButtonClick reads it and then reloads the list.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ResourceIdTable
import app.ui.binding.ActivityTestNotificationSoundBinding
import com.melnevex.core.bnkcore.flow.profile.adapter.NotificationSoundsAdapter
import com.melnevex.core.bnkcore.notification.LiveNotificationSoundUtil
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.LineSeparatorItemDecoration
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.getDisplayName
import com.melnevex.core.bnkcore.utils.extensions.getDrawableEx
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import com.melnevex.core.bnkcore.utils.extensions.removeFile

class TestNotificationSoundActivity : BaseActivity(), ConfirmDialogFragment.OnDialogListener {


    private lateinit var binding: ActivityTestNotificationSoundBinding

    private var adapter: NotificationSoundsAdapter? = null

    /**
     * Set by showConfirmDeleteFileDialog and cleared by the delete-all tap and after a single file
     * is removed. While it is null, a confirmed delete wipes the whole directory.
     */
    private var currentSelectedUri: Uri? = null

    override fun initService() {
        // nothing to do
    }

    override fun initValue() {
        // The separator is also drawn after the last row, so the list ends with a line.
        binding.list.addItemDecoration(LineSeparatorItemDecoration(getDrawableEx(ResourceIdTable.line_separator)).apply {
            addLineToBottomOrRightOfLastItem = true
        })

        adapter = NotificationSoundsAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // The adapter passes the tapped row's Uri here, and the dialog records it as the pending
        // single-file target.
        adapter?.setOnDeleteFile {
            showConfirmDeleteFileDialog(uri = it)
        }

        showSoundFiles()
    }

    override fun initView() {
        binding.container.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(viewLayout = binding.container) {
                finish()
            }
        }
        binding.subtitle.setOnClickListener {
            // Cancel leaves the field unchanged, so a Uri left over from an earlier single-file
            // dialog is cleared here. Otherwise a confirmed delete-all would remove only that one
            // file.
            currentSelectedUri = null
            val dialog = ConfirmDialogFragment.Builder().run {
                title = "Delete All File"
                message = "Do you want to delete all file?"
                negative = "Cancel"
                positive = "Delete"
                build()
            }

            // If a ConfirmDialogFragment is already registered under its class-name tag, it
            // receives the new dialog's arguments and is shown instead of the new instance.
            val dialogPrevious = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
            val finalDialog = dialogPrevious?.let {
                it.setArguments(dialog.getArguments())
                it as ConfirmDialogFragment
            } ?: dialog

            val launcher = FragmentLauncher(finalDialog)
            launcher.show(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestNotificationSoundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(isActive = true)

        // Both init methods use the lateinit binding, so they must run after it is inflated.
        // initValue attaches the adapter before showSoundFiles submits to it.
        initValue()
        initView()
    }

    private fun showSoundFiles() {
        val files: MutableList<Uri> = mutableListOf()
        val directory = LiveNotificationSoundUtil.getSoundsDirectory(this)
        // listFiles gives null when the directory is missing, which leaves an empty list and a
        // count of 0. Sorting is by file name, so "b.ogg" and "a.ogg" show as a then b.
        directory.listFiles()?.sortedBy { it.name }?.forEach {
            files.add(it.getUriProvider(this))
        }
        binding.title.text = "Sound Count: ${files.size}"
        adapter?.submitList(files)
    }

    private fun showConfirmDeleteFileDialog(uri: Uri) {
        currentSelectedUri = uri
        val dialog = ConfirmDialogFragment.Builder().run {
            title = "Delete File"
            message = "Do you want to delete file ${uri.getDisplayName(context = this@TestNotificationSoundActivity)}?"
            negative = "Cancel"
            positive = "Delete"
            build()
        }

        val dialogPrevious = supportFragmentManager.findFragmentByTag(ConfirmDialogFragment::class.java.name)
        val finalDialog = dialogPrevious?.let {
            it.setArguments(dialog.getArguments())
            it as ConfirmDialogFragment
        } ?: dialog

        val launcher = FragmentLauncher(finalDialog)
        launcher.show(supportFragmentManager)
    }

    override fun onNegativeButtonClick() {
        // do nothing
    }

    override fun onPositiveButtonClick(dialogId: Int) {
        // A non-null Uri deletes just that file. A null Uri deletes the directory together with
        // all its contents.
        currentSelectedUri?.run {
            removeFile(this@TestNotificationSoundActivity)
            currentSelectedUri = null
        } ?: run {
            LiveNotificationSoundUtil.getSoundsDirectory(this@TestNotificationSoundActivity).deleteRecursively()
        }
        // The list is reloaded after either branch, so the title count matches what is left on
        // disk.
        showSoundFiles()
    }
}
