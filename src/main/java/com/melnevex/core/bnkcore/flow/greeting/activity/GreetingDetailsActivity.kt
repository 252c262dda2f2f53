/*
 * Shows one redeemed greeting, chosen by the "redeemId" extra, and lets the user save or share the
 * member's replied file. onCreate inflates the binding, wires click handlers in initView, then
 * initService fetches the greeting info, and updateViews fills the screen from the result. Saving
 * goes through a confirm dialog, then a storage-permission check on devices below Android 10, then
 * a download. Sharing downloads a separate copy once and reuses it on later taps; that copy is
 * deleted in onDestroy. Both download file names are built from the text that updateViews put into
 * sizeText and genreText.
 */
package com.melnevex.core.bnkcore.flow.greeting.activity

import android.Manifest
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.greeting.GreetingDownloadFileResponse
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivatePermissionDialog
import com.melnevex.core.bnkcore.share_component.dialogs.ConfirmDialogFragment
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.extensions.havePermissions
import com.melnevex.core.bnkcore.utils.extensions.allPermissionsGranted
import com.melnevex.core.bnkcore.utils.extensions.shouldShowPermissionRationale
import com.melnevex.core.bnkcore.utils.extensions.showSnackBarOpenAction
import com.melnevex.core.bnkcore.utils.extensions.copyToClipBoard
import com.melnevex.core.bnkcore.utils.extensions.getDisplayName
import com.melnevex.core.bnkcore.utils.extensions.removeFile
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.extensions.gone
import databinding.GreetingDetailsBinding
import res.R

/**
 * Implements the confirm-dialog listener so the save dialog's buttons call back into this
 * activity.
 */
class GreetingDetailsActivity : BaseActivity(), ConfirmDialogFragment.OnDialogListener {
    private lateinit var binding: GreetingDetailsBinding
    /**
     * URI of the last saved file; while it still resolves to a non-blank display name, tapping
     * save only shows a toast instead of downloading again.
     */
    private var tempVideoUri: Uri? = null
    /**
     * Downloaded copy used for sharing; later share taps reuse it, and onDestroy removes it.
     */
    private var tempVideoUriForShare: Uri? = null
    private var redeemId: Long = -1

    override fun initService() {
        // Falls back to -1 only when there are no extras at all; if extras exist but lack the key,
        // Bundle.getLong returns 0.
        redeemId = intent.extras?.getLong("redeemId") ?: -1
        // The request is added to compositeDisposable; a successful result goes straight to
        // updateViews, and an error only shows a toast.
        compositeDisposable.add(ClientService.instance.ticketApi.greetingRedeemInfo(
            redeemId,
            object : IRequestListener<GreetingMyInfo> {
                override fun onComplete(result: GreetingMyInfo) {
                    updateViews(result)
                }

                override fun onError(errorInfo: ErrorInfo) {
                    showToast(errorInfo.message, this@GreetingDetailsActivity)
                }
            })
        )
    }

    override fun initValue() {}

    /**
     * Fills every view from the fetched info; a member matched by memberId supplies the name,
     * brand and subtitle, with empty strings when no member matches.
     */
    private fun updateViews(info: GreetingMyInfo) {
        val member = UserManager.instance.memberList?.lastOrNull { it.id == info.memberId }

        binding.avatarImage.setResizeVerySmallImageURI(info.memberImageUrl)
        binding.avatarImage.setBorderColor(this, member?.brand ?: "")
        binding.genreText.text = member?.displayName ?: ""
        binding.ratingText.text = member?.subtitle ?: ""

        // The !! throws if the server sends no audio flag.
        if (info.isAudioOnly!!) {
            binding.summaryText.text = "Save voice"
            binding.likesText.text = "Share voice"
        } else {
            binding.summaryText.text = "Save video"
            binding.likesText.text = "Share video"
        }

        // The replied section shows only when a non-blank response time exists.
        binding.memberRepliedLayout.setVisible(!info.memberResponseAt.isNullOrBlank())

        binding.backgroundImage.setImageURI(info.memberVideoThumbnailUrl)
        binding.actionText.text = member?.displayName ?: ""
        binding.dateText.text = info.memberResponseDate(this)
        binding.countText.text = info.memberResponseContentLength()

        binding.backgroundImage.setOnClickListener {
            startActivity(Intent(this, GreetingWatchVideoActivity::class.java).apply {
                putExtras(bundleOf("redeemId" to (info.id ?: -1L)))
            })
        }

        // The user's own video appears only while memberResponseAt is null, that is, before the
        // member has replied.
        if (info.userVideoInfo != null && info.memberResponseAt == null) {
            binding.userVideoLayout.visible()
            info.userVideoInfo?.let { videoInfo ->
                binding.thumbnailImage.setImageURI(videoInfo.thumbnailUrl)
                binding.retryText.text = UserManager.instance.profile?.displayName ?: ""
                binding.badgeText.text = videoInfo.videoDate(this)
                binding.menuText.text = videoInfo.videoLength()
                binding.thumbnailImage.setOnClickListener {
                    startActivity(Intent(this, GreetingWatchVideoActivity::class.java).apply {
                        // This viewer is opened with the direct file URL, while the background
                        // image opens it by redeemId.
                        putExtras(bundleOf("VIDEO_URL" to videoInfo.videoFileUrl))
                    })
                }
            }
        } else
            binding.userVideoLayout.gone()

        // -1 means the greeting has no icon
        val greetingIcon = info.greetingIcon()
        // Turns the -1 marker from greetingIcon into a cleared image rather than a resource
        // lookup.
        binding.badgeImage.setImageDrawable(
            if (greetingIcon != -1) ContextCompat.getDrawable(this, greetingIcon) else null
        )
        binding.chapterText.text = info.redeemDate(this)
        binding.ticketNameText.text = info.ticketName()
        binding.linkText.text = "${info.ticketQuantity(this)}\n${info.greetingTypeName}"
        binding.sizeText.text = info.refCode ?: ""
        binding.subtitleText.text = info.sendGreetingDate(this)

        if (info.userDialogInfo != null) {
            binding.tagText.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            binding.tagText.text = info.scriptDialog(this, member?.displayName ?: "")
        } else {
            binding.tagText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.no_script_text
                )
            )
            binding.tagText.text = "No script"
        }

        binding.commentText.text = info.statusText()
        binding.commentText.setTextColor(
            ContextCompat.getColor(
                this,
                info.statusTextColor()
            )
        )
        // Status drives the step display: null counts as 0; a status of 3 marks step 2 done and
        // leaves step 3 pending; 4 or more marks both steps done.
        binding.timeText.setTextColor(
            ContextCompat.getColor(
                this,
                if ((info.status ?: 0L) > 2) android.R.color.black else R.color.status_step_pending
            )
        )
        binding.editionText.setTextColor(
            ContextCompat.getColor(
                this,
                if ((info.status ?: 0L) > 3) android.R.color.black else R.color.status_step_pending
            )
        )

        binding.bookmarkIcon.setImageResource(
            if ((info.status ?: 0L) > 2) R.drawable.ic_status_step_done
            else R.drawable.ic_status_step_2
        )
        binding.downloadIcon.setImageResource(
            if ((info.status ?: 0L) > 3) R.drawable.ic_status_step_done
            else R.drawable.ic_status_step_3
        )

        // A rejection needs status -1 and an explicit isApprove of false; if approvalInfo is null,
        // the comparison is false and the normal step views stay.
        if ((info.status ?: 0L) == -1L && info.approvalInfo?.isApprove == false) {
            binding.statusIconLayout.gone()
            binding.statusLabelLayout.gone()
            binding.statusRejectReasonLabel.visible()
            binding.statusRejectReasonLabel.text = info.approvalInfo?.rejectReason ?: ""

            binding.highlightView.apply {
                // The cast requires highlightView's parent to be a RelativeLayout; the new rule
                // moves the view below the reject reason label.
                val param = layoutParams as RelativeLayout.LayoutParams
                param.addRule(RelativeLayout.BELOW, binding.statusRejectReasonLabel.id)
                layoutParams = param
            }
        }
    }

    override fun initView() {
        // Underlines the two action texts so they read as links.
        binding.likesText.paintFlags = binding.likesText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.summaryText.paintFlags = binding.summaryText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.backButton.setOnClickListener {
            bounceAnimation.onClickButtonWithAnimation(binding.backButton) {
                finish()
            }
        }

        binding.likesText.setOnClickListener {
            // Reuses the already downloaded share copy; only when none exists does it start a
            // download.
            tempVideoUriForShare?.let { shareVideo(it) } ?: startDownloadFileForShare()
        }

        // Copies the text of sizeText, which holds the refCode after updateViews.
        binding.titleText.setOnClickListener { binding.sizeText.copyToClipBoard() }

        binding.summaryText.setOnClickListener {
            // If the saved file still has a display name, the user only gets a toast; a null or
            // blank name means the file can no longer be resolved, so the cache is cleared and the
            // dialog is shown again.
            tempVideoUri
                ?.let { it.getDisplayName(this) }
                ?.takeUnless { it.isBlank() }
                ?.let {
                    showToast("$it Saved", this)
                    return@setOnClickListener
                }

            tempVideoUri = null
            // For example, a refCode of "AB12" and the member name "Kim" give "AB12_Kim_SENT".
            val fileName = "${binding.sizeText.text}_${binding.genreText.text}_SENT"
            showSaveFileDialog(fileName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView and initService, because both touch the
        // lateinit field.
        binding = GreetingDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        initView()
        initService()
    }

    override fun onDestroy() {
        // Deletes the temporary share copy before the activity goes away; the saved file is kept.
        tempVideoUriForShare?.removeFile(this)
        super.onDestroy()
    }

    override fun onPositiveButtonClick(dialogId: Int) {
        // The dialogId is ignored because the save dialog is the only dialog using this callback.
        checkStoragePermissionThenDownloadFile()
    }

    override fun onNegativeButtonClick() {}

    private fun checkStoragePermissionThenDownloadFile() {
        // From Android 10 on, no storage permission is requested; below that, when havePermissions
        // returns false, the download starts only later, from onRequestPermissionsResult under the
        // same 10200 code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
            startDownloadFileForSaveToStorage()
        } else if (havePermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                10200
            )
        ) {
            startDownloadFileForSaveToStorage()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            10200 -> {
                when {
                    allPermissionsGranted(this, grantResults) -> {
                        // Runs the check again instead of downloading directly, so the permission
                        // state is read once more before the download.
                        checkStoragePermissionThenDownloadFile()
                    }
                    // The rationale case and the fallback show the same dialog.
                    shouldShowPermissionRationale(this, arrayOf(*permissions)) -> {
                        ActivatePermissionDialog.newInstance().show(
                            supportFragmentManager,
                            "DownloadFile"
                        )
                    }
                    else -> ActivatePermissionDialog.newInstance().show(
                        supportFragmentManager,
                        "DownloadFile"
                    )
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun startDownloadFileForSaveToStorage() {
        // The loading dialog is dismissed on both success and error.
        dialogControl.showLoadingDialog(getString(R.string.download_file_is_on_progress))
        val fileName = "${binding.sizeText.text}_${binding.genreText.text}_SENT"
        compositeDisposable.add(ClientService.instance.ticketApi.downloadMemberRepliedFile(
            this,
            redeemId,
            fileName,
            false,
            object : IRequestListener<GreetingDownloadFileResponse> {
                override fun onComplete(result: GreetingDownloadFileResponse) {
                    dialogControl.dismissDialog()
                    // A null URI dismisses the dialog but leaves tempVideoUri unchanged and shows
                    // no snackbar.
                    result.uri?.let {
                        tempVideoUri = it
                        // Falls back to the requested file name when the content resolver gives no
                        // display name.
                        val displayName = tempVideoUri?.getDisplayName(this@GreetingDetailsActivity)
                            ?: fileName
                        showSnackBarOpenAction(
                            binding.rootLayout,
                            tempVideoUri!!,
                            "$displayName Saved"
                        )
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.dismissDialog()
                    showToast(errorInfo.message, this@GreetingDetailsActivity)
                }
            }))
    }

    private fun startDownloadFileForShare() {
        dialogControl.showLoadingDialog(getString(R.string.download_file_is_on_progress))
        // The share copy's name has no "_SENT" suffix, unlike the saved file.
        val fileName = "${binding.sizeText.text}_${binding.genreText.text}"
        compositeDisposable.add(ClientService.instance.ticketApi.downloadMemberRepliedFile(
            this,
            redeemId,
            fileName,
            true,
            object : IRequestListener<GreetingDownloadFileResponse> {
                override fun onComplete(result: GreetingDownloadFileResponse) {
                    dialogControl.dismissDialog()
                    // A null URI leaves the cache empty, so the next share tap downloads again.
                    tempVideoUriForShare = result.uri
                    tempVideoUriForShare?.let { shareVideo(it) }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dialogControl.dismissDialog()
                    showToast(errorInfo.message, this@GreetingDetailsActivity)
                }
            }))
    }

    private fun shareVideo(uri: Uri) {
        Intent(Intent.ACTION_SEND).apply {
            // The MIME type comes from the content resolver, and the read grant lets the chosen
            // app open the URI.
            type = contentResolver.getType(uri)
            flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
        }.run {
            startActivity(Intent.createChooser(this, "Share"))
        }
    }

    private fun showSaveFileDialog(fileName: String) {
        val dialog = ConfirmDialogFragment.Builder().apply {
            title = "Save File"
            message = "Do you want to save file $fileName?"
            negative = "Cancel"
            positive = "Save"
        }.build()

        // Reuses a ConfirmDialogFragment already registered under its class-name tag, replacing
        // its arguments with the new ones, so only one save dialog exists.
        val findDialog = supportFragmentManager.findFragmentByTag(
            ConfirmDialogFragment::class.java.name
        )

        FragmentLauncher((findDialog?.apply {
            arguments = dialog.arguments
        } as ConfirmDialogFragment?) ?: dialog).show(supportFragmentManager)
    }

}
