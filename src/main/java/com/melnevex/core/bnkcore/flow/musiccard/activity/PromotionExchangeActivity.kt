/*
 * Lets the user type a promotion code, check it with the server, preview the matching album and
 * then redeem it. Verification runs from the overlay tap, or from the follow button when the input
 * differs from the last verified code. A successful check stores the album name, album id and
 * verified code, and enables the follow button. Pressing the button again with that same text
 * calls redeemCode, whose result path depends on the isShowMusicStaff flag set during
 * verification. Server errors from either request are written to bioText.
 */
package com.melnevex.core.bnkcore.flow.musiccard.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.res.SecondaryResIds
import app.ui.binding.ProfileEditBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.RealUserAPI
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import okhttp3.ResponseBody

class PromotionExchangeActivity : BaseActivity() {
    private lateinit var binding: ProfileEditBinding
    /**
     * Starts at 0 and is replaced in onCreate by the profile id, or 0 when there is no profile, so
     * it is non-null after onCreate.
     */
    private var userId: Long? = 0L
    private var isShowMusicStaff = false
    private var mAlbumName: String? = null
    private var mAlbumId: Long? = null
    /**
     * Holds the exact input text that last passed checkVerification; the follow button compares
     * the current input against it to choose between verifying and redeeming.
     */
    private var mVerifiedCode: String? = null

    private fun checkVerification() {
        val realUserAPI: RealUserAPI = ClientService.getInstance().realUserAPI
        val accessCode = binding.searchInput?.text.toString()

        // Sends 0 as the user id when userId is null.
        realUserAPI.checkVerification(userId ?: 0L, accessCode, object : IRequestListener<List<MusicAlbumInfo>> {
            override fun onComplete(result: List<MusicAlbumInfo>) {
                KeyboardUtils.hideKeyboard(currentFocus)
                setVerificationIconVisibility(true)
                // Only the first album of the result is read, so a successful response must hold
                // at least one entry.
                mAlbumName = result[0].albumTitle
                mAlbumId = result[0].id
                // Stores the text as it was when the request was sent, not when the reply arrives.
                mVerifiedCode = accessCode
                binding.nameText.text = mAlbumName
                binding.avatarImage.setResizeImageURI(
                    result[0].artFileUrl
                )
                // Redeeming becomes possible only after this success; onError disables the button
                // again.
                binding.followButton.isEnabled = true
                // Only these four album ids lead to PromotionSuccessActivity after a redeem. Any
                // other album gets the plain success dialog instead. The flag is set anew on
                // each successful verification.
                if (result[0].id == 1L || result[0].id == 7L || result[0].id == 9L || result[0].id == 10L
                ) {
                    isShowMusicStaff = true
                } else {
                    isShowMusicStaff = false
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                KeyboardUtils.hideKeyboard(currentFocus)
                setVerificationIconVisibility(false)
                binding.followButton.isEnabled = false
                // Two known server messages are matched by exact text and replaced with localized
                // strings; any other message is shown unchanged.
                if (errorInfo.message == "This code is not valid.") {
                    binding.bioText?.text = getString(SecondaryResIds.promotionCodeNotValid)
                } else if (errorInfo.message == "This code already used.") {
                    binding.bioText?.text = getString(SecondaryResIds.promotionCodeAlreadyUsed)
                } else {
                    binding.bioText?.text = errorInfo.message
                }
            }
        })
    }

    /**
     * true hides bioText and emptyText and shows closeImage and actionsLayout; false does the
     * reverse.
     */
    private fun setVerificationIconVisibility(isVerify: Boolean) {
        if (isVerify) {
            binding.bioText?.visibility = View.GONE
            binding.closeImage?.visibility = View.VISIBLE
            binding.emptyText?.visibility = View.GONE
            binding.actionsLayout?.visibility = View.VISIBLE
        } else {
            binding.bioText?.visibility = View.VISIBLE
            binding.closeImage?.visibility = View.GONE
            binding.emptyText?.visibility = View.VISIBLE
            binding.actionsLayout?.visibility = View.GONE
        }
    }

    override fun initView() {
        // Opens WebViewActivity in shop mode with the profile id, or -1 when no profile is loaded.
        binding.bodyLayout?.setOnClickListener {
            val bundle = Bundle()
            bundle.putLong(
                WebViewActivity.USER_ID,
                UserManager.INSTANCE.profile?.id ?: -1L
            )
            bundle.putBoolean(WebViewActivity.SHOP, true)
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Plays the bounce animation, then closes with RESULT_CANCELED.
        binding.mediaLayout?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.2f, 0L, 250L) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        // Same cancel-and-close path as mediaLayout, with a smaller 1.1 bounce scale.
        binding.messageButton?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.1f, 0L, 250L) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding.followButton?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.1f, 0L, 250L) {
                val code = binding.searchInput.text.toString()
                // Example: "ABC" is verified, then the input is edited to "ABD". The texts differ,
                // so this tap re-verifies instead of redeeming. A second tap with the same text
                // then redeems.
                if (code != mVerifiedCode) {
                    checkVerification()
                    return@playAnimation
                }
                redeemCode(code)
            }
        }

        // Returns false so the touch is not consumed and the scroll view still scrolls after the
        // keyboard is hidden.
        binding.scrollView?.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(currentFocus)
            false
        }

        binding.headerLayout?.setOnClickListener {
            KeyboardUtils.hideKeyboard(currentFocus)
        }

        binding.overlayLayout?.setOnClickListener { v ->
            BounceAnimationController().playAnimation(v, 1.1f, 0L, 250L) {
                // An empty input sends no verification request.
                if (binding.searchInput?.text.isNullOrEmpty()) return@playAnimation
                checkVerification()
            }
        }
    }

    override fun initValue() {}

    override fun initService() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // The binding must be inflated before initView, because the lateinit field is read there.
        binding = ProfileEditBinding.inflate(layoutInflater)
        // userId is read here, before any listener can start a request that uses it.
        userId = UserManager.getInstance().profile?.id ?: 0L
        setContentView(binding.rootView)
        initView()
        initValue()
        initService()
    }

    fun redeemCode(redeemCode: String) {
        // Disabling blocks repeated redeems while the request is pending. onError and the
        // success-screen path enable it again; the dialog path leaves it disabled.
        binding.followButton.isEnabled = false
        val realUserAPI: RealUserAPI = ClientService.getInstance().realUserAPI
        realUserAPI.redeemCode(
            userId!!, redeemCode,
            object : IRequestListener<ResponseBody> {
                override fun onComplete(result: ResponseBody) {
                    // Uses the flag set by the latest successful checkVerification.
                    if (isShowMusicStaff) {
                        val bundle = Bundle().apply {
                            putString("albumName", mAlbumName)
                            // Passes 0 as the album id if no album was stored.
                            putLong("albumId", mAlbumId ?: 0L)
                        }
                        startActivity(
                            Intent(
                                this@PromotionExchangeActivity, PromotionSuccessActivity::class.java
                            ).apply {
                                putExtras(bundle)
                            })
                        // The flag is cleared before finishing, so a later redeem cannot reuse it.
                        binding.followButton.isEnabled = true
                        isShowMusicStaff = false
                        finish()
                    } else {
                        // In the dialog path, the activity finishes only when the dialog is
                        // dismissed.
                        dialogControl?.showAlertDialog(
                            "Redeem Success",
                            "Success",
                            "OK",
                            null,
                            2
                        )?.setOnDismissListener { dialog ->
                            dialog.dismiss()
                            finish()
                        }
                    }

                }

                // A cached body is handled the same way as a completed request.
                override fun onCachingBody(result: ResponseBody) {
                    // Follows the same branches as onComplete, so cached and fresh bodies lead to
                    // the same screen or dialog.
                    if (isShowMusicStaff) {
                        val bundle = Bundle().apply {
                            putString("albumName", mAlbumName)
                            putLong("albumId", mAlbumId ?: 0L)
                        }
                        startActivity(
                            Intent(
                                this@PromotionExchangeActivity, PromotionSuccessActivity::class.java
                            ).apply {
                                putExtras(bundle)
                            })
                        binding.followButton.isEnabled = true
                        isShowMusicStaff = false
                        finish()
                    } else {
                        dialogControl?.showAlertDialog(
                            "Redeem Success",
                            "Success",
                            "OK",
                            null,
                            2
                        )?.setOnDismissListener { dialog -> dialog.dismiss();finish() }
                    }
                }

                // Re-enables the button for a retry and shows the raw server message, without the
                // localized mapping used in checkVerification.
                override fun onError(errorInfo: ErrorInfo) {
                    binding.followButton.isEnabled = true
                    binding.bioText?.text = errorInfo.message
                    // bioText is made visible here because a successful verification had hidden
                    // it.
                    binding.bioText?.visibility = View.VISIBLE
                }
            })
    }

}
