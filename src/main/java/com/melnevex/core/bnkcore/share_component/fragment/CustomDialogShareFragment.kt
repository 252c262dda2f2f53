/*
 * Presents a bottom-sheet share dialog whose buttons send a share text to Facebook, Messenger,
 * LINE or Twitter, or copy it to the clipboard. The text, an optional title, optional hashtags and
 * an image-only flag arrive through the arguments bundle set by the companion factories. Each
 * button plays a bounce animation and then checks that the target app is installed. Without the
 * image-only flag it shares the text through a text intent (a Facebook link share for Facebook);
 * with the flag it loads the share text as an image URL, writes the bitmap to storage and sends it
 * as a JPEG stream. A chooser started with request code 100 dismisses the dialog when it returns.
 */
package com.melnevex.core.bnkcore.share_component.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.event.GrantPermissionDialogEvent
import com.melnevex.core.bnkcore.interfaces.OnpermissionResultListener
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.BNK48AlertDialog
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.GlideApp
import com.melnevex.core.bnkcore.utils.PermissionManager
import com.melnevex.core.bnkcore.utils.isAppInstalled
import com.melnevex.core.bnkcore.utils.shareIntent
import com.melnevex.core.bnkcore.utils.shareIntentWithSocialMedia
import app.ui.binding.ViewScrollerBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import res.R
import com.facebook.share.widget.ShareDialog

/**
 * Used as a dialog fragment: it relies on dismiss(), dialog, setStyle and show overrides, and its
 * lifecycle runs onCreateView, then onViewCreated calling initView, initValue and initService in
 * that order.
 */
class CustomDialogShareFragment : BNKFragment() {
    /**
     * Assigned in onCreateView; every binding access in initView runs after that because
     * onViewCreated follows onCreateView.
     */
    private lateinit var binding: ViewScrollerBinding

    /**
     * Holder for the save-image callback; set in onAttach when the host context implements it,
     * reset on every save-image click, and cleared in onDetach.
     */
    private var listener: OnDialogListener? = null
    /**
     * Set in onAttach; every share button checks it for null before the install check, so no share
     * starts before attach.
     */
    private var mContext: Context? = null
    private var mCurrentPath: String? = null

    companion object {
        /**
         * Creates the dialog with no arguments bundle, so getShareText and getTitle give null and
         * isShowImageOnly gives null, which sends every platform button down the image path.
         */
        fun newInstance(): CustomDialogShareFragment {
            return CustomDialogShareFragment()
        }

        /**
         * Only this overload stores IsShowImage; in every other one the key is absent and
         * getBoolean falls back to false, selecting text sharing.
         */
        fun newInstance(
            shareText: String,
            isShowImage: Boolean
        ): CustomDialogShareFragment {
            val dialog = CustomDialogShareFragment()
            val bundle = Bundle()
            // These bundle keys must match the ones read in getShareText, getTitle, getHashTag and
            // isShowImageOnly.
            bundle.putString("ShareText", shareText)
            bundle.putBoolean("IsShowImage", isShowImage)

            dialog.arguments = bundle
            return dialog
        }

        /**
         * A null title is stored as is, and initView then hides the title label and divider.
         */
        fun newInstance(
            shareText: String,
            shareTitle: String?
        ): CustomDialogShareFragment {
            val dialog = CustomDialogShareFragment()
            val bundle = Bundle()
            bundle.putString("ShareText", shareText)
            bundle.putString("ShareTitle", shareTitle)

            dialog.arguments = bundle
            return dialog
        }

        /**
         * The hashtag list is copied into an ArrayList because the bundle only stores string
         * ArrayLists.
         */
        fun newInstance(
            shareText: String,
            shareTitle: String?,
            shareHashtag: List<String>
        ): CustomDialogShareFragment {
            val dialog = CustomDialogShareFragment()
            val bundle = Bundle()
            bundle.putString("ShareText", shareText)
            bundle.putString("ShareTitle", shareTitle)
            bundle.putStringArrayList("ShareHashtag", ArrayList(shareHashtag))

            dialog.arguments = bundle
            return dialog
        }

        fun newInstance(
            shareText: String,
            shareHashtag: List<String>
        ): CustomDialogShareFragment {
            val dialog = CustomDialogShareFragment()
            val bundle = Bundle()
            bundle.putString("ShareText", shareText)
            bundle.putStringArrayList("ShareHashtag", ArrayList(shareHashtag))

            dialog.arguments = bundle
            return dialog
        }
    }

    //region click action
    private val onFacebookListener = View.OnClickListener {
        // The share runs in onAnimationEnd, so it starts only after the bounce animation on the
        // tapped view has finished.
        val bounceAnimationController = BounceAnimationController()
        bounceAnimationController.playAnimation(
            it,
            1.2f,
            0,
            250,
            onAnimationEnd = {
                shareReferralCodeToFacebook()
            }
        )
    }

    /**
     * Same bounce-then-act pattern as the Facebook button, ending in the Messenger share.
     */
    private val onMessengerListener = View.OnClickListener {
        val bounceAnimationController = BounceAnimationController()
        bounceAnimationController.playAnimation(
            it,
            1.2f,
            0,
            250,
            onAnimationEnd = {
                shareReferralCodeToMessenger()
            }

        )
    }

    /**
     * Same bounce-then-act pattern, ending in the LINE share.
     */
    private val onLineListener = View.OnClickListener {
        val bounceAnimationController = BounceAnimationController()
        bounceAnimationController.playAnimation(
            it,
            1.2f,
            0,
            250,
            onAnimationEnd = {
                shareReferralCodeToLine()

            }
        )
    }

    /**
     * Same bounce-then-act pattern, ending in the Twitter share.
     */
    private val onTwitterListener = View.OnClickListener {
        val bounceAnimationController = BounceAnimationController()
        bounceAnimationController.playAnimation(
            it,
            1.2f,
            0,
            250,
            onAnimationEnd = {
                shareReferralCodeToTwitter()

            }
        )
    }

    /**
     * Bounce-then-act pattern that copies the share text to the clipboard instead of opening
     * another app.
     */
    private val onOtherListener = View.OnClickListener {
        val bounceAnimationController = BounceAnimationController()
        bounceAnimationController.playAnimation(
            it,
            1.2f,
            0,
            250,
            onAnimationEnd = {
                copyUrl()

            }
        )
    }

    /**
     * The host is looked up again on every click through getOnDialogListener, so a parent fragment
     * takes precedence over whatever onAttach stored.
     */
    private val onSaveImageListener = View.OnClickListener {
        listener = getOnDialogListener()
        if (listener != null) {
            listener?.onSaveImageButtonClick()
        }
    }
    //endregion

    private var INSTAGRAM_PACKAGE = "com.instagram.android"
    /**
     * Package ids used for the install checks and set as the explicit package on share intents;
     * the when blocks in shareIntentWithPic compare against these values at run time.
     */
    internal var FACEBOOK_PACKAGE = "com.facebook.katana"
    internal var MESSENGER_PACKAGE = "com.facebook.orca"
    internal var LINE_PACKAGE = "jp.naver.line.android"
    private var GMAIL_PACKAGE = "com.google.android.gm"
    internal var TWITTER_PACKAGE = "com.twitter.android"

    /**
     * Writes the image straight away on API 29 and above, where saveBitmap goes through
     * MediaStore. Below that it needs both storage permissions first, because the file is written
     * under external storage.
     */
    private fun checkGrantPermission(packageName: String) {
        if (Build.VERSION.SDK_INT >= 29) {
            shareIntentWithPic(packageName)
        } else {
            if (PermissionManager.getInstance().isHavePermission(
                    requireActivity(),
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            ) {
                shareIntentWithPic(packageName)
            } else {
                // The result listener is registered before requestPermission so the callback is in
                // place when the result arrives.
                PermissionManager.getInstance().setPermissionResultListener(object :
                    OnpermissionResultListener {
                    override fun onResult(permission: List<String>, grandted: List<Boolean>) {

                        // Keeps only the true entries; if every permission was granted, the
                        // filtered size equals the full size. Example: [true, false] filters to
                        // one entry against two, so the deny event is posted.
                        val isAccessGranded = grandted.filter {
                            it

                        }

                        if (isAccessGranded.size == grandted.size) {
                            shareIntentWithPic(packageName)
                        }else{
                            // Denial is reported through EventBus rather than handled here; a
                            // GrantPermissionDialogEvent with "deny" is posted for a subscriber
                            // elsewhere.
                            EventBus.getDefault().post(GrantPermissionDialogEvent("deny"))
                        }

                    }

                })
                PermissionManager.getInstance().requestPermission(
                    requireActivity(),
                    arrayOf(
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }


    }

    /**
     * Copies the raw share text, with no title or hashtags added, and confirms with a long toast.
     */
    private fun copyUrl() {
        val clipboard: ClipboardManager =
            baseActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null share text becomes the literal "null" through the string template.
        val clip = ClipData.newPlainText("Your OTP", "${getShareText()}")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            baseActivity(),
            getString(R.string.url_copied),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Builds the hashtag string from the ShareHashtag argument. A null or empty list gives the
     * default hashtag resource. Otherwise each entry becomes "#entry " and an empty entry inserts
     * the default resource instead. Example: ["a", "b"] gives "#a #b " with a trailing space.
     */
    private fun getHashTag(): String?{
        val mShareHashTag = arguments?.getStringArrayList("ShareHashtag")
        return if (mShareHashTag.isNullOrEmpty()){
            getString(R.string.sharecontent_hashtag)
        }else {
            val shareHashTag = StringBuilder()
            for (it in mShareHashTag) {
                // An empty entry appends the default hashtag with no trailing space, so it runs
                // straight into the next "#" item.
                if (it == ""){
                    shareHashTag.append(getString(R.string.sharecontent_hashtag))
                }else{
                    shareHashTag.append("#$it ")
                }
            }
            shareHashTag.toString()
        }
    }

    /**
     * Looks up the host for the save-image callback. A parent fragment, if one exists, must
     * implement OnDialogListener; if it does not, the cast throws and the result is null, with no
     * fallback to the activity.
     */
    private fun getOnDialogListener(): OnDialogListener? {
        val fragmentParent = this.parentFragment
        return try {
            fragmentParent?.let {
                it as OnDialogListener
            } ?: run {
                // Reached only when there is no parent fragment; a null activity casts to null
                // without throwing.
                activity as OnDialogListener?
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Used as a URL for the Facebook link share and for the image download, as plain text for the
     * other share intents, and as the clipboard content.
     */
    fun getShareText(): String? {
        return arguments?.getString("ShareText")
    }

    private fun getTitle(): String? {
        return arguments?.getString("ShareTitle", null)
    }

    /**
     * Reports true only when getPackageInfo returns without throwing. A missing package or a
     * runtime failure is recorded in Crashlytics and gives false, and a null activity also gives
     * false.
     */
    private fun isAppInstalled(uri: String): Boolean {
        var pm: PackageManager? = null
        var app_installed = false
        try {
            pm = activity?.packageManager
            if (pm != null) {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                app_installed = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: java.lang.RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return app_installed
    }

    /**
     * Returns null when there are no arguments, and the share methods compare it with false, so
     * null follows the image path.
     */
    private fun isShowImageOnly(): Boolean? {
        return arguments?.getBoolean("IsShowImage", false)
    }

    /**
     * Does nothing when the Facebook SDK reports that it cannot show a link-content dialog. The
     * share text is parsed as the content URL and getHashTag supplies the hashtag.
     */
    private fun shareContentToFacebook() {
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(getShareText()))
                .setShareHashtag(
                    ShareHashtag.Builder()
                        .setHashtag(getHashTag() ?: getString(R.string.sharecontent_hashtag))
                        .build()
                )
                .build()
            ShareDialog.show(
                activity,
                content
            )
        }
    }

    /**
     * Text-only share with the share text and a fixed title; used as the fallback when an image
     * Uri is null.
     */
    private fun shareIntent(application: String) {

        shareIntentWithSocialMedia(requireActivity(), "${getShareText()}", "Send Invitation To", application)
    }

    /**
     * Skips the work if the fragment has no activity or the activity is finishing. The load is
     * posted to the main looper, and Glide downloads the share text as a bitmap. The bitmap is
     * then stored, through MediaStore on API 29 and above or in a fixed file below that, and the
     * resulting Uri goes to the matching make*Share method.
     */
    private fun shareIntentWithPic(packageName: String) {
        if (activity!= null){
            if (!requireActivity().isFinishing) {
                Handler(Looper.getMainLooper()).post {

                    // Kept because `this` inside the CustomTarget object refers to the target
                    // rather than the fragment.
                    val fragment = this
                    GlideApp
                            .with(requireContext())
                            .asBitmap()
                            .load(getShareText())
                            .into(object : CustomTarget<Bitmap>() {
                                // Nothing holds the bitmap after onResourceReady, so there is
                                // nothing to release when the load is cleared.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                ) {
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        // The MediaStore display name is the last path segment of
                                        // the share text URL. For example, a URL ending in
                                        // /photos/cat.jpg is saved as cat.jpg.
                                        val fileName =
                                                Uri.parse(getShareText()).pathSegments.lastOrNull() as String

                                        val uri = try {
                                            fragment.saveBitmap(
                                                    fragment.activity!!,
                                                    resource,
                                                    Bitmap.CompressFormat.JPEG,
                                                    "image/jpeg",
                                                    fileName
                                            )
                                        } catch (e: IOException) {
                                            // A failed save stops here and nothing is shared; only
                                            // IOException is caught, so other failures from
                                            // saveBitmap propagate.
                                            Log.e("ddd", "${e.message}")
                                            return
                                        }

                                        // A package matching none of the four constants saves the
                                        // image but shares nothing.
                                        when (packageName) {
                                            FACEBOOK_PACKAGE -> makeFacebookShare(uri, getShareText() ?: "")
                                            MESSENGER_PACKAGE -> makeMessengerShare(uri, getShareText() ?: "")
                                            LINE_PACKAGE -> makeLineShare(uri, getShareText() ?: "")
                                            TWITTER_PACKAGE -> makeTwitterShare(uri, getShareText() ?: "")
                                        }
                                    } else {

                                        // App-specific external Pictures directory, turned into a
                                        // path string by the template.
                                        val document_path: String = "${this@CustomDialogShareFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}"

                                        val dir = File(document_path)

                                        //Create the pictures folder in the external files directory if it doesn't exist
                                        if (!dir.exists()) {
                                            dir.mkdirs()
                                        }

                                        //create image file in the pictures folder.
                                        val file = File("$dir/" + "DemoImage.jpg")

                                        //Make sure the parent folder exists
                                        if (!file.parentFile!!.exists()) file.parentFile!!.mkdirs()


                                        // Every share overwrites the same file name, so an earlier
                                        // image is deleted before the new one is written.
                                        try {
                                            if (file.exists()) {
                                                file.delete()
                                            }
                                            file.createNewFile()
                                            val stream = FileOutputStream(file)
                                            // Quality 100 is the maximum for JPEG compression; the
                                            // stream is flushed and closed before the file Uri is
                                            // handed out.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                            stream.flush()
                                            stream.close()

                                            when (packageName) {
                                                TWITTER_PACKAGE -> {
                                                    val uri = Uri.fromFile(file)
                                                    makeTwitterShare(uri, getShareText() ?: "")
                                                }
                                                FACEBOOK_PACKAGE -> {
                                                    val uri = Uri.fromFile(file)
                                                    makeFacebookShare(uri, getShareText() ?: "")
                                                }
                                                MESSENGER_PACKAGE -> {
                                                    val uri = Uri.fromFile(file)
                                                    makeMessengerShare(uri, getShareText() ?: "")
                                                }
                                                LINE_PACKAGE -> {
                                                    val uri = Uri.fromFile(file)
                                                    makeLineShare(uri, getShareText() ?: "")
                                                }
                                            }

                                        } catch (e: Exception) {
                                            Log.e("ddd", "${e.message}")
                                        }
                                    }
                                }
                            })
                }
            }
        }

    }

    /**
     * Sends the caption, a newline and the share text as the message, and also passes the caption
     * as the third argument. Example: caption "#a " and text T give "#a \nT".
     */
    private fun shareIntent(application: String, caption: String) {
        shareIntentWithSocialMedia(
                requireActivity(),
                "$caption\n${getShareText()}",
                caption,
                application
        )
    }

    /**
     * Calls the imported three-argument shareIntent utility, not the member overloads, because its
     * first argument is an activity.
     */
    private fun shareReferralCode() {
        shareIntent(requireActivity(), "${getShareText()}", "Send Invitation To")
    }

    /**
     * Uses the imported isAppInstalled(context, package) utility, not the one-argument private
     * method. Without the image flag it shares a Facebook link; otherwise it goes through the
     * permission check to the image share.
     */
    private fun shareReferralCodeToFacebook() {
        if (mContext != null && isAppInstalled(mContext!!, FACEBOOK_PACKAGE)) {
            // Only an explicit false selects text sharing; null from a missing arguments bundle
            // goes to the image branch.
            if (isShowImageOnly() == false) {
                shareContentToFacebook()
            } else {
                checkGrantPermission(FACEBOOK_PACKAGE)
            }
        } else {
            // Also shown when mContext is still null.
            showAlertDialogAppNotInstalled()
        }

    }

    /**
     * Text-only share guarded by the same install check as the other buttons.
     */
    private fun shareReferralCodeToGmail() {
        if (mContext != null && isAppInstalled(mContext!!, GMAIL_PACKAGE)) {
            shareIntent(GMAIL_PACKAGE)
        } else {
            showAlertDialogAppNotInstalled()
        }
    }

    private fun shareReferralCodeToInstagram() {
        if (mContext != null && isAppInstalled(mContext!!, INSTAGRAM_PACKAGE)) {
            shareIntent(INSTAGRAM_PACKAGE)
        } else {
            showAlertDialogAppNotInstalled()
        }
    }

    /**
     * Text sharing passes the hashtag string as the caption, so the message is the hashtags, a
     * newline and the share text.
     */
    private fun shareReferralCodeToLine() {
        if (mContext != null && isAppInstalled(mContext!!, LINE_PACKAGE)) {
            if (isShowImageOnly() == false) {
                shareIntent(LINE_PACKAGE, getHashTag() ?: getString(R.string.sharecontent_hashtag))
            } else {
                checkGrantPermission(LINE_PACKAGE)
            }
        } else {
            showAlertDialogAppNotInstalled()
        }
    }

    private fun shareReferralCodeToMessenger() {
        if (mContext != null && isAppInstalled(mContext!!, MESSENGER_PACKAGE)) {
            if (isShowImageOnly() == false) {
                shareIntent(MESSENGER_PACKAGE, getHashTag() ?: getString(R.string.sharecontent_hashtag))
            } else {
                checkGrantPermission(MESSENGER_PACKAGE)
            }
        } else {
            showAlertDialogAppNotInstalled()
        }
    }

    private fun shareReferralCodeToTwitter() {
        if (mContext != null && isAppInstalled(mContext!!, TWITTER_PACKAGE)) {
            if (isShowImageOnly() == false) {
                shareIntent(TWITTER_PACKAGE, getHashTag() ?: getString(R.string.sharecontent_hashtag))
            } else {
                checkGrantPermission(TWITTER_PACKAGE)
            }
        } else {
            showAlertDialogAppNotInstalled()
        }
    }

    /**
     * Needs the context to be a BaseActivity, since the cast is unchecked; the dialog shows a
     * fixed message with one button and an empty click handler.
     */
    private fun showAlertDialogAppNotInstalled() {
        if (context != null) {
            BNK48AlertDialog(context as BaseActivity)
                .show(
                    null,
                    "คุณยังไม่ได้ติดตั้งแอปพลิเคชั่นนี้",
                    "ตกลง"
                ) {

                }
        }
    }


    /**
     * Wires each view to a listener: firstImage to Facebook, thirdImage to Messenger, secondImage
     * to LINE, actionIcon to Twitter and fourthImage to copy.
     */
    override fun initView() {
        binding.firstImage?.setOnClickListener(onFacebookListener)
        binding.thirdImage?.setOnClickListener(onMessengerListener)
        binding.secondImage?.setOnClickListener(onLineListener)
        binding.actionIcon?.setOnClickListener(onTwitterListener)
        binding.fourthImage?.setOnClickListener(onOtherListener)

        // The save-image overlay gets its listener but is hidden here, so it cannot be tapped
        // until something makes it visible.
        binding.overlayLayout?.setOnClickListener(onSaveImageListener)
        binding.overlayLayout?.visibility = View.GONE

        // The title label and divider are shown only when a ShareTitle argument exists; otherwise
        // both are removed from the layout.
        if (getTitle() != null) {
            binding.labelText?.text = getTitle()
        } else {
            binding.labelText?.visibility = View.GONE
            binding.divider?.visibility = View.GONE
        }

    }

    override fun initValue() {
    }

    override fun initService() {
    }

    /**
     * Returns the enabled flag, so an installed but disabled app gives false; a missing package
     * gives false. A null packageName throws from the non-null assertion before the lookup.
     */
    fun isPackageInstalled(packageName: String?, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getApplicationInfo(packageName!!, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * With a Uri, opens a chooser limited to the Facebook app carrying the image as a JPEG stream.
     * With null it falls back to a text share. The shareText parameter is not read.
     */
    fun makeFacebookShare(imagePath: Uri?, shareText: String) {
        if (imagePath!= null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                `package` = FACEBOOK_PACKAGE
                putExtra(Intent.EXTRA_STREAM, imagePath)
                type = "image/jpeg"

            }
            // Request code 100 is the one onActivityResult checks to dismiss the dialog after the
            // chooser returns.
            startActivityForResult(Intent.createChooser(shareIntent, null), 100)
        } else {
            shareIntent(FACEBOOK_PACKAGE)
        }
    }

    /**
     * Same pattern as makeFacebookShare for LINE, with "send" as the chooser title.
     */
    fun makeLineShare(imagePath: Uri?, shareText: String) {
        if (imagePath!= null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                `package` = LINE_PACKAGE
                putExtra(Intent.EXTRA_STREAM, imagePath)
                type = "image/jpeg"
            }
            startActivityForResult(Intent.createChooser(shareIntent, "send"), 100)
        } else {
            shareIntent(LINE_PACKAGE)
        }
    }

    /**
     * Same pattern for Messenger, with "send" as the chooser title.
     */
    fun makeMessengerShare(imagePath: Uri?, shareText: String) {
        if (imagePath!= null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                `package` = MESSENGER_PACKAGE
                putExtra(Intent.EXTRA_STREAM, imagePath)
                type = "image/jpeg"
            }
            startActivityForResult(Intent.createChooser(shareIntent, "send"), 100)
        } else {
            shareIntent(MESSENGER_PACKAGE)
        }
    }

    /**
     * Below API 29 (Q) it always sends text, even when shareIntentWithPic has just written an
     * image file.
     */
    fun makeTwitterShare(imagePath: Uri?, shareText: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (imagePath!= null) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    `package` = TWITTER_PACKAGE
                    putExtra(Intent.EXTRA_STREAM, imagePath)
                    type = "image/jpeg"
                }
                startActivityForResult(Intent.createChooser(shareIntent, null), 100)
            } else {
                shareIntent(TWITTER_PACKAGE)
            }
        } else {
            shareIntent(TWITTER_PACKAGE)
        }
    }

    /**
     * Implemented by the parent fragment or host activity to handle the save-image tap.
     */
    interface OnDialogListener {
        fun onSaveImageButtonClick()
    }

    /**
     * Closes the dialog when any share chooser started with request code 100 returns, whatever the
     * result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context

        // Picks up the listener only when the attaching context implements OnDialogListener;
        // otherwise the field keeps its value.
        if (context is OnDialogListener) listener = context as OnDialogListener?

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * Inflates without attaching to the container; the dialog fragment adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ViewScrollerBinding.inflate(inflater, container, false)

        return binding.rootView
    }

    /**
     * Drops the reference to the host so it is not kept after detach.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Window settings are applied in onStart, once the dialog and its window exist: full width,
     * content height, pinned to the bottom, with the share animation style and rounded background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.attributes?.windowAnimations = R.style.ShareBottomAnimation
            dialog.window?.setBackgroundDrawableResource(R.drawable.sharecontent_dialog_rounded)
        }
    }

    /**
     * Calls initView, initValue and initService after the view exists, so initView can use the
     * binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    /**
     * Inserts a MediaStore image row under Pictures and writes the compressed bitmap into it. Any
     * failure after the insert deletes that row and rethrows. RELATIVE_PATH requires API 29, which
     * matches the only call site.
     */
    @Throws(IOException::class)
    fun saveBitmap(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, mimeType: String, displayName: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        var uri: Uri? = null

        // runCatching catches every Throwable, so non-IO errors also trigger the cleanup before
        // being rethrown.
        return runCatching {
            val resolver = context.contentResolver
            // A null insert result is turned into an IOException so the caller's IOException
            // handler catches it.
            val insertedUri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
            ) ?: throw IOException("Failed to create new MediaStore record.")
            uri = insertedUri

            resolver.openOutputStream(insertedUri)?.use {
                // Quality 95; a false result from compress is treated as a failed write.
                if (!bitmap.compress(format, 95, it))
                    throw IOException("Failed to save bitmap.")
            } ?: throw IOException("Failed to open output stream.")

            // The Uri is returned only after the stream is closed by use, so the data is complete
            // before the Uri is shared.
            insertedUri
        }.getOrElse { e ->

            uri?.let { orphanUri ->
                // Don't leave an orphan entry in the MediaStore
                context.contentResolver.delete(orphanUri, null, null)
            }

            // Rethrows the original exception after the cleanup, so callers see the real cause.
            throw e
        }
    }

    /**
     * The style is set right after show, which commits the transaction; it is meant to apply when
     * the dialog is built.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        setStyle(STYLE_NO_TITLE, R.style.AppDialog)
    }

    /**
     * Returns the value from super.show, which is the back stack identifier, not a dialog.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val dialog = super.show(transaction, tag)
        setStyle(STYLE_NO_TITLE, R.style.AppDialog)
        return dialog
    }
}
