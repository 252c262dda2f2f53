/*
 * Shows a confirmation dialog in one of three modes: rejecting a member as oshi, removing a
 * member, or replacing a member with a new one. The companion's newInstance overloads store their
 * arguments in shared static fields, and onViewCreated reads those fields to choose a setup path.
 * A factory therefore has to run before the dialog's view is created, and a later factory call
 * changes what any later-created dialog shows. In every mode the primary button plays a bounce,
 * posts an event on the default EventBus and dismisses, while the secondary button only dismisses
 * after the bounce.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.ui.binding.ActionCardBinding
import com.melnevex.core.bnkcore.R
import com.melnevex.core.bnkcore.event.KamiOshiEvent
import com.melnevex.core.bnkcore.event.OshiEvent
import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.formatString
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.greenrobot.eventbus.EventBus

class KamiCancelAlertFragmentDialog : DialogFragment(), View.OnClickListener {

    private var mDonateAmount: Int? = null
    /**
     * Assigned in onCreateView and read by every setup method; reading it before onCreateView
     * throws because it is lateinit.
     */
    private lateinit var binding: ActionCardBinding

    private var isNotProfile: Boolean = false

    private var mGift: Gifts? = null
    private var mMemberProfile: MemberProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ActionCardBinding.inflate(inflater, container, false)

        return binding.rootView
    }

    // setup android UI
    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Set in onStart, once the dialog exists, so the window is as wide as its parent, as
            // tall as its content, and centred.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(R.drawable.bnk48_ic_dialog_bg)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isCancelOshi wins over isChooseNewKami: the three-argument factory can set it without
        // clearing isChooseNewKami, while the other two factories reset it to false.
        if (isCancelOshi)
            setupOshiDialogInfo()
        else
            setupKamiOshiDialogInfo()
    }

    /**
     * Has two branches: a replace layout that shows both members' images, or a remove layout with
     * only the current member. Both show the same day-count title.
     */
    private fun setupKamiOshiDialogInfo() {

        //set header background color depend on brand id
        if (isChooseNewKami) {

            context?.let {
                // Runs only while the fragment has a context. mMemberId is set only by the
                // seven-argument factory, so after the four-argument factory it keeps the last
                // stored id, or 0L. Either `!!` throws if the id or the looked-up profile is null.
                val memberProfile = mMemberId!!.getMemberProfile()

                // Only the exact brand "CGM48" picks the CGM drawables; any other brand gets the
                // red ones.
                if (memberProfile!!.brand == "CGM48") {
                    binding.headerLayout?.setBackgroundResource(R.drawable.bnk48_bg_box_cgm)
                    binding.rightLayout?.setBackgroundResource(R.drawable.bnk48_bg_shape_cgm_reject_right)
                } else {
                    binding.headerLayout?.setBackgroundResource(R.drawable.bnk48_bg_box_red)
                    binding.rightLayout?.setBackgroundResource(R.drawable.bnk48_bg_shape_reject_right)
                }
            }

            binding.iconImage.visibility = View.VISIBLE
            binding.bottomOverlay.visibility = View.VISIBLE

            binding.photoImage.setResizeImageURI(Companion.memberImage)
            binding.thumbnailImage.setResizeImageURI(Companion.newMemberImage)

            // A null, empty or blank date hides the left layout instead of showing a day count.
            if (!oshiDate.isNullOrBlank()) {
                // The `?: ""` fallback is never reached, since the blank check above already
                // passed. A count of 2 or more uses bnk48_portal_for; 1, 0 or a negative count
                // uses the one-day string. The `!!` throws if toNumberFormat returns null.
                val onDay = DateTimeDuration.onOshiDay(oshiDate ?: "")
                if (onDay > 1)
                    binding.titleText?.text = memberName + "\n" + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_for).formatString(onDay.toNumberFormat()!!)
                else
                    binding.titleText?.text = memberName + "\n" + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_for_oneday).formatString(onDay.toNumberFormat()!!)
            } else {
                binding.leftLayout?.visibility = View.GONE
            }

            // Puts the current name and the new member's name into the confirm-replace template,
            // in that order.
            binding.messageText?.text = String.format(getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_cgm48_confirm_replace_oshi_title), memberName, newMemberName)
            binding.subtitleText.text = newMemberName + "\n" + getString(com.melnevex.core.bnkcore.R.string.bnk48_flash_aksara_alert)

            binding.secondaryButton?.setOnClickListener { view ->
                val animation = BounceAnimationController()
                animation.playAnimation(view, 1.2f, 0, 250) {
                    dismiss()
                }
            }

            // close dialog and post the result event
            binding.primaryButton?.setOnClickListener { view ->
                val animation = BounceAnimationController()
                animation.playAnimation(view, 1.2f, 0, 250) {
                    // Posts false in replace mode and true in remove mode, so subscribers tell the
                    // two apart by this flag. The post runs before dismiss, inside the animation
                    // callback.
                    EventBus.getDefault().post(KamiOshiEvent(false))
                    dismiss()
                }
            }

        } else {

            // hide the views used only when choosing a new kami
            binding.iconImage.visibility = View.GONE
            // Kotlin string concatenation turns a null memberName into the text "null" in this
            // message.
            binding.bottomOverlay.visibility = View.GONE
            binding.messageText?.text = getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_are_you_sure_you_want_to_remove) + " " + memberName + " " + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_from_my_oshi)
            binding.photoImage?.let {
                it.setResizeImageURI(Companion.memberImage)
            }

            if (!oshiDate.isNullOrBlank()) {
                val onDay = DateTimeDuration.onOshiDay(oshiDate ?: "")
                if (onDay > 1) {
                    binding.titleText?.text = memberName + "\n" + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_for).formatString(onDay.toNumberFormat()!!)
                } else {
                    binding.titleText?.text = memberName + "\n" + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_for_oneday).formatString(onDay.toNumberFormat()!!)
                }
            } else {
                binding.leftLayout?.visibility = View.GONE
            }

            // close dialog
            binding.secondaryButton.setOnClickListener { view ->
                val animation = BounceAnimationController()
                animation.playAnimation(view, 1.2f, 0, 250) {
                    dismiss()
                }
            }

            // close dialog and post the result event
            binding.primaryButton.setOnClickListener { view ->
                val animation = BounceAnimationController()
                animation.playAnimation(view, 1.2f, 0, 250) {
                    EventBus.getDefault().post(KamiOshiEvent(true))
                    dismiss()
                }
            }

        }

    }

    /**
     * Rejection mode never shows a day count, so the left layout is always hidden. Only memberName
     * and memberImage are read here.
     */
    private fun setupOshiDialogInfo() {

        binding.photoImage.setResizeImageURI(memberImage)
        binding.leftLayout?.visibility = View.GONE
        binding.messageText?.text = getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_are_you_sure_you_want_to_reject) + " " + memberName + " " + getString(com.melnevex.core.bnkcore.R.string.bnk48_portal_as_my_oshi)

        // close dialog
        binding.secondaryButton?.setOnClickListener { view ->
            val animation = BounceAnimationController()
            animation.playAnimation(view, 1.2f, 0, 250) {
                dismiss()
            }
        }

        // close dialog and post the result event
        binding.primaryButton?.setOnClickListener { view ->
            val animation = BounceAnimationController()
            animation.playAnimation(view, 1.2f, 0, 250) {
                // Posts an OshiEvent rather than a KamiOshiEvent, so subscribers to the remove and
                // replace results do not receive it.
                EventBus.getDefault().post(OshiEvent(true))
                dismiss()
            }
        }

    }

    /**
     * The buttons get their own lambda listeners in the setup methods, so this interface callback
     * does nothing.
     */
    override fun onClick(view: View?) {
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits the transaction without running it at once. The dialog is created
        // later, so the style set on the next line still comes before dialog creation.
        super.show(manager, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.melnevex.core.bnkcore.R.style.FullScreenDialogStyle)

    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns the commit id from the superclass after the same style is applied.
        val show = super.show(transaction, tag)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.melnevex.core.bnkcore.R.style.FullScreenDialogStyle)
        return show
    }

    companion object {

        /**
         * These fields live in the companion, so every instance shares them and they last until
         * the next factory call. They are not saved in arguments, so a fragment recreated after
         * process death sees these initial values.
         */
        private var isChooseNewKami: Boolean = false
        private var isCancelOshi: Boolean = false
        private var memberName: String? = ""
        private var memberImage: String? = ""
        private var oshiDate: String? = ""

        private var newMemberName: String? = ""
        private var newMemberImage: String? = ""
        private var mMemberId: Long? = 0L


        fun newInstance(
            memberName: String?,
            memberImage: String?,
            oshiDate: String?,
            isChooseNewKami: Boolean
        ): KamiCancelAlertFragmentDialog {
            Companion.memberName = memberName
            Companion.memberImage = memberImage
            Companion.oshiDate = oshiDate
            Companion.isChooseNewKami = isChooseNewKami
            // Clears rejection mode but leaves newMemberName, newMemberImage and mMemberId as a
            // previous seven-argument call left them.
            isCancelOshi = false
            return KamiCancelAlertFragmentDialog()
        }

        fun newInstance(
            memberName: String?,
            memberImage: String?,
            newMemberName: String?,
            newMemberImage: String?,
            oshiDate: String?,
            memberId: Long?,
            isChooseNewKami: Boolean
        ): KamiCancelAlertFragmentDialog {
            Companion.memberName = memberName
            Companion.memberImage = memberImage
            Companion.newMemberName = newMemberName
            Companion.newMemberImage = newMemberImage
            Companion.oshiDate = oshiDate
            Companion.isChooseNewKami = isChooseNewKami
            isCancelOshi = false
            // The only place mMemberId is set; setupKamiOshiDialogInfo needs it non-null when
            // isChooseNewKami is true.
            mMemberId = memberId
            return KamiCancelAlertFragmentDialog()
        }

        /**
         * Changes only the name, image and mode flag. If isCancelOshi is false, the dialog takes
         * the setupKamiOshiDialogInfo path using whatever isChooseNewKami and oshiDate earlier
         * calls left.
         */
        fun newInstance(
            memberName: String?,
            memberImage: String?,
            isCancelOshi: Boolean
        ): KamiCancelAlertFragmentDialog {
            Companion.memberName = memberName
            Companion.memberImage = memberImage
            Companion.isCancelOshi = isCancelOshi
            return KamiCancelAlertFragmentDialog()
        }
    }
}
