/*
 * Shows a gift-sending dialog pinned to the bottom of the screen, where the user picks a gift from
 * a tabbed catalogue, sets a quantity and sends it to the target chosen by the donate type in the
 * fragment arguments. onAttach reads the arguments and initView wires the controls. initService
 * then waits for UserManager.loadUserGift and picks a catalogue loader by donate type, while
 * onStart reloads the cookie balance. Gift picks arrive as EventBus events and set productGift,
 * and the quantity lives in mDonateAmount; isCanDonate keeps the send button in step with both.
 * Sending opens DonateSummaryFragmentDialog, calls the comment gift API, or, for member live, runs
 * an init request followed by a commit request and posts success events.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.res.AppStyles
import res.BoolRes
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.TabbedScreenBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.GiftSelect
import com.melnevex.core.bnkcore.event.InventoryGiftSelect
import com.melnevex.core.bnkcore.event.SendGiftButtonEvent
import com.melnevex.core.bnkcore.event.SendGiftLiveEvent
import com.melnevex.core.bnkcore.event.SendGiftSuccessEvent
import com.melnevex.core.bnkcore.event.SpecialGiftSelect
import com.melnevex.core.bnkcore.event.TopUpCookiesDialog
import com.melnevex.core.bnkcore.event.UpdateBalance
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.addcoin.model.Gifts
import com.melnevex.core.bnkcore.flow.live.models.FloatMessageInfo
import com.melnevex.core.bnkcore.flow.live.models.GiftBody
import com.melnevex.core.bnkcore.flow.live.models.RequestGiftInfo
import com.melnevex.core.bnkcore.flow.meetyou.dialog.MeetingCoinNotEnoughDialog
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.activities.MyInventoryActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileDonateTabLayoutAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.login.fragment.BaseDialogFragment
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.CompleteDialogFragment
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.models.Category
import com.melnevex.core.bnkcore.share_component.models.ProductGift
import com.melnevex.core.bnkcore.share_component.models.Skus
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.SendGiftStringUtil
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.getColor
import com.melnevex.core.bnkcore.utils.isCanShowDialog
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import javax.net.ssl.HttpsURLConnection
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * Implements OnSentGiftListener so a DonateSummaryFragmentDialog shown in this fragment's
 * childFragmentManager can report a sent gift; the report is passed on to onDialogListener.
 */
class ProfileDonateFragment : BaseDialogFragment(), DonateSummaryFragmentDialog.OnSentGiftListener {

    /**
     * Set from the DONATE_TYPE argument and compared against DonateType values to choose the
     * catalogue loader, the header layout and the send path. Bundle.getInt returns 0 when the key
     * is absent.
     */
    private var donateType = 0
    /**
     * Read from the GIFT argument key, which none of the newInstance overloads here put, and
     * replaced by each gift-selection event.
     */
    private var gift: Gifts? = null
    /**
     * The selected SKU. The send button is enabled only while this is non-null, and its coinPrice
     * is the price of one unit, which callers multiply by mDonateAmount where a total is needed.
     */
    private var productGift: Skus? = null
    /**
     * Receiver profile from the arguments. The member, timeline, campaign, campaign-result,
     * thank-you and playback paths open the summary only when it is non-null.
     */
    private var mMemberProfile: MemberProfile? = null
    /**
     * Local copy of the spendable balance. loadBalance resets it on every onStart, and
     * onRefreshBalanceAfterSendGift lowers it after each successful send.
     */
    private var tempCookies: Long? = null
    /**
     * Created on first use by casting the host activity to BaseActivity, so that first use has to
     * happen while the fragment is attached to such an activity.
     */
    private val dialogControl by lazy { DialogControl(activity as BaseActivity) }
    /**
     * Gift quantity, starting at 0. The preset buttons, the plus and minus buttons, the typed
     * field and the selection handlers all write it, and sending needs a value above 0.
     */
    private var mDonateAmount: Int = 0
    /**
     * Last spendable balance returned by the server. updateBalance shows it, and only loadBalance
     * changes it.
     */
    private var mBalance: Long? = 0
    /**
     * Read from the DONATE_AMOUNT argument; Bundle.getInt gives 0 when the key is absent.
     */
    private var donateAmount: Int? = 0
    private var isProfile: Boolean = false
    private var isLandScape: Boolean = false
    private var memberId: Long? = 0
    private var isSpecialGift: Boolean? = null
    private var contentId: Long? = 0
    private var commentType: String? = ""
    /**
     * Captured once when the fragment is constructed, so a profile change made later is not seen
     * here. It stays null if no profile is loaded at that point.
     */
    private var userId: Long? = UserManager.instance.profile?.id
    private var categoryName: String? = ""
    /**
     * Page position of the selected gift. It stays -1 until a selection event arrives, and an
     * event with a null position sets it to 0.
     */
    private var animationPosition: Int = -1
    private lateinit var binding: TabbedScreenBinding
    private var refCode: String? = null
    private var userGiftList: List<UserGiftsInfo> = emptyList()
    /**
     * Guard for the member-live send. It is set to true before the init request and set back to
     * false on every outcome, so taps made while a send is in flight are ignored.
     */
    private var mIsSendGift: Boolean? = false
    /**
     * Result of the latest init request. It is stored before commitTransaction runs, so the commit
     * success branch reads the values for the same send.
     */
    private var giftRequestInfo: RequestGiftInfo? = null

    private fun initValue() {
        // NOOP
    }

    /**
     * True only when a positive quantity and a SKU are both set. For example, an amount of 5 with
     * productGift null gives false; a Gifts value alone does not count.
     */
    private fun checkBtnEnable(): Boolean {
        return if ((mDonateAmount > 0) && (productGift != null)) true else false
    }

    /**
     * Scans the list in order and calls back exactly once, synchronously. It reports true on the
     * first entry with a matching id and isBackpack set, and false for a null list, an empty list
     * or no match. Entries with a null id are skipped.
     */
    private fun checkIsBackpack(
            backpackList: List<com.melnevex.core.bnkcore.models.UserGiftsInfo>?,
            id: Long,
            callback: (given0: Boolean) -> Unit
    ) {
        if (backpackList != null && backpackList.isNotEmpty()) {
            for (info in backpackList) {
                if (info.id != null) {
                    // Comparing against true makes a null isBackpack count as false.
                    if (info.id == id && true == info.isBackpack) {
                        callback.invoke(true)
                        return
                    }
                }
            }

            callback.invoke(false)

        } else {
            callback.invoke(false)
        }
    }

    /**
     * Second step of a member-live send: it confirms the transaction that requestGiftInnit opened
     * for this user. On success it logs an analytics event and may show a free-gift toast; the
     * callback then receives (true, null). On error it receives (false, errorInfo).
     */
    private fun commitTransaction(
            transactionId: Long,
            callback: (success: Boolean, error: ErrorInfo?) -> Unit
    ) {
        ClientService.instance.streamingApi.floatAndGiftCommit(
                userId!!,
                transactionId,
                object : IRequestListener<FloatMessageInfo> {
                    // The error branches are chosen by the code. Codes from 400 to 499 show a
                    // dialog from this method, and so do codes outside that range other than 0.
                    override fun onError(errorInfo: ErrorInfo) {
                        // A code of 0 ends here with no dialog of its own, and the callback still
                        // reports it as a failure.
                        if (errorInfo.code == 0) {
                            callback.invoke(false, errorInfo)
                            return
                        } else if (errorInfo.code >= HttpsURLConnection.HTTP_BAD_REQUEST && errorInfo.code < HttpsURLConnection.HTTP_INTERNAL_ERROR) {
                            // Within 400 to 499, only 402 opens the top-up prompt; every other
                            // client error shows the server's own message.
                            if (errorInfo.code == 402) {
                                openConfirmDialog(
                                        "Top Up Cookies",
                                        "You don't have enough cookies.\nPlease top up.",
                                        "Cancel", "Top Up"
                                )
                            } else {
                                showDialogError(errorInfo.message)
                            }
                        } else {
                            // Covers every non-zero code outside 400 to 499, for example 500 or
                            // 302, with the generic error text.
                            showDialogError(getString(SecondaryResIds.genericErrorMessage))
                        }
                        // Runs after the dialog for every non-zero code, so the failure alert that
                        // onSendGift shows appears on top of the dialog opened here.
                        callback.invoke(false, errorInfo)
                    }

                    override fun onComplete(result: FloatMessageInfo) {
                        // Analytics payload for the sent gift. Quantity and member id are sent as
                        // doubles, and a missing profile gives id 0.0 and an empty name.
                        val bundle = Bundle()
                        bundle.putString("sku", productGift?.id.toString())
                        bundle.putString("cookies_amount", "${productGift?.coinPrice} cookies")
                        bundle.putDouble("quantity", mDonateAmount.toDouble())
                        bundle.putString("gift_name", productGift?.name)
                        bundle.putDouble("member_id", mMemberProfile?.id?.toDouble() ?: 0.0)
                        bundle.putString("member_name", mMemberProfile?.displayName ?: "")
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("sent_gift_live", bundle)
                        // Looks up the committed result id among UserManager's gift list. The
                        // toast is considered only when no backpack entry matches.
                        checkIsBackpack(
                                UserManager.INSTANCE.userGiftList,
                                result.id
                        ) { given0 ->
                            if (!given0) {
                                // giftRequestInfo comes from the init step of this same send. A
                                // required payment of 0 or less, for example 0, means nothing was
                                // charged, so the free-gift toast is shown.
                                if (giftRequestInfo?.totalRequirePaymentCoin!! <= 0) {
                                    Toast.makeText(
                                            context,
                                            "You've sent a free gift! \nSee your quota in the Inventory.",
                                            Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }
                        // Success is reported after the toast decision, whatever the backpack
                        // check found.
                        callback.invoke(true, null)
                    }
                }
        )
    }

    /**
     * Codes for the amount presets, not quantities: setAmountDonateButtonClick maps ONE, TEN,
     * FIFTY and HUNDRED to 1, 10, 50 and 100. For example, TEN is 2 and sets the amount to 10,
     * while CUSTOM only moves the highlight.
     */
    companion object {
        val ONE = 1
        val TEN = 2
        val FIFTY = 3
        val HUNDRED = 4
        val CUSTOM = 5

        /**
         * Each overload puts DONATE_TYPE plus a subset of the other keys. onAttach reads every
         * key, so a key that is left out becomes 0 for longs and null for parcelables and strings.
         */
        fun newInstance(donateType: Int): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Adds the receiver profile, which the member and profile-based summary paths require.
         */
        fun newInstance(donateType: Int, memberProfile: MemberProfile): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Copies the list into an ArrayList because Bundle.putParcelableArrayList takes that type.
         */
        fun newInstance(
                donateType: Int,
                memberProfile: MemberProfile,
                userGiftList: List<UserGiftsInfo>
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            bundle.putParcelableArrayList(
                    SendGiftStringUtil.USER_GIFT,
                    ArrayList(userGiftList)
            )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Carries a content id as well as the profile, for paths that pass contentId on to the
         * summary dialog.
         */
        fun newInstance(
                donateType: Int,
                contentId: Long,
                memberProfile: MemberProfile,
                userGiftList: List<UserGiftsInfo>
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, contentId)
            bundle.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            bundle.putParcelableArrayList(
                    SendGiftStringUtil.USER_GIFT,
                    ArrayList(userGiftList)
            )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No profile is stored, so mMemberProfile stays null. Paths that require a profile will
         * not open the summary from an instance built this way.
         */
        fun newInstance(donateType: Int, contentId: Long): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, contentId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores a member id instead of a profile, so mMemberProfile stays null here too.
         */
        fun newInstance(
                donateType: Int,
                contentId: Long,
                memberId: Long,
                userGiftList: List<UserGiftsInfo>
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, contentId)
            bundle.putLong(SendGiftStringUtil.MEMBER_ID, memberId)
            bundle.putParcelableArrayList(
                    SendGiftStringUtil.USER_GIFT,
                    ArrayList(userGiftList)
            )
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null profile is written as null and read back as null in onAttach.
         */
        fun newInstance(
                donateType: Int,
                contentId: Long,
                memberProfile: MemberProfile?
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, contentId)
            bundle.putParcelable(SendGiftStringUtil.MEMBER_PROFILE, memberProfile)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The video id is stored under the CONTENT_ID key, so it arrives as contentId.
         */
        fun newInstance(donateType: Int, videoId: Long, memberId: Long): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, videoId)
            bundle.putLong(SendGiftStringUtil.MEMBER_ID, memberId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The comment type is later sent in the SendGiftButtonEvent posted after a successful
         * comment gift.
         */
        fun newInstance(
                donateType: Int,
                contentId: Long,
                commentType: String
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putLong(SendGiftStringUtil.CONTENT_ID, contentId)
            bundle.putString(SendGiftStringUtil.COMMENT_TYPE, commentType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A meeting donation opens the summary only when refCode is non-null, so meeting instances
         * need this overload.
         */
        fun newInstance(
                donateType: Int,
                refCode: String
        ): ProfileDonateFragment {
            val fragment = ProfileDonateFragment()
            val bundle = Bundle()
            bundle.putInt(SendGiftStringUtil.DONATE_TYPE, donateType)
            bundle.putString(SendGiftStringUtil.REF_CODE, refCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passes the event on to the parent fragment or the host activity. If neither can take it,
     * nothing happens.
     */
    override fun onSentGiftListener() {
        onDialogListener?.onSentGiftListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Runs before onCreate and onCreateView, so every field initView reads, such as donateType, is
     * set before the view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Landscape is detected from a boolean resource, which can vary by configuration
        // qualifier.
        isLandScape = resources.getBoolean(BoolRes.isLandScape)
        val arguments = this.arguments
        if (arguments != null) {
            donateType = arguments.getInt(SendGiftStringUtil.DONATE_TYPE)
            gift = arguments.getParcelable(SendGiftStringUtil.GIFT)
            mMemberProfile = arguments.getParcelable(SendGiftStringUtil.MEMBER_PROFILE)
            donateAmount = arguments.getInt(SendGiftStringUtil.DONATE_AMOUNT)
            isProfile = arguments.getBoolean(SendGiftStringUtil.IS_PROFILE)
            memberId = arguments.getLong(SendGiftStringUtil.MEMBER_ID)
            contentId = arguments.getLong(SendGiftStringUtil.CONTENT_ID)
            commentType = arguments.getString(SendGiftStringUtil.COMMENT_TYPE)
            refCode = arguments.getString(SendGiftStringUtil.REF_CODE)
        }
    }

    /**
     * Debounce flag shared by every lockClick call.
     */
    private var isLoading = false

    /**
     * Runs the callback only when no other lockClick ran in the last 500 ms. For example, taps at
     * 0 ms and 300 ms run once, and a tap at 600 ms runs again. The Handler is bound to the
     * calling thread's looper, which is the main thread for click listeners.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = TabbedScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView wires the controls before initService starts the asynchronous catalogue load, so
     * listeners are in place when the pages start posting selection events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()


    }

    /**
     * The catalogue loader is chosen only after loadUserGift calls back. Eight donate types share
     * loadGift, the comment and meeting types get their own loaders, and every other type, member
     * live and campaign included, falls through to loadGiftForLive.
     */
    private fun initService() {
        UserManager.instance.loadUserGift { list ->
            list.forEach {
                // Sets the isBackpack flag, which checkIsBackpack tests, on every entry of the
                // returned list.
                it.isBackpack = true
            }

            if (DonateType.MEMBER.donateType == donateType ||
                            DonateType.MINI_VIDEO.donateType == donateType ||
                            DonateType.LIVE_PLAYBACK.donateType == donateType ||
                            DonateType.THEATER_LIVE.donateType == donateType ||
                            DonateType.DIGITAL_STUDIO.donateType == donateType ||
                            DonateType.TIMELINE.donateType == donateType ||
                            DonateType.CAMPAIGN_RESULT.donateType == donateType ||
                            DonateType.THANK_YOU.donateType == donateType) {
                loadGift()
            } else if (DonateType.COMMENT_TYPE.donateType == donateType) {
                // Comment gifts hide the amount switcher, so the preset and custom quantity
                // controls cannot be reached for them.
                binding?.contentSwitcher?.visibility = View.GONE
                loadGiftForComment()
            } else if (DonateType.MEETING_LOBBY.donateType == donateType) {
                loadGiftForMeetingLobby()
            } else if (DonateType.MEETING_THANK_YOU.donateType == donateType) {
                loadGiftForMeetingThankyou()
            } else {
                loadGiftForLive()
            }
        }
    }

    /**
     * Window layout is reapplied on every start: full width, content height, bottom gravity and a
     * transparent background. The balance also reloads each time, for example after returning from
     * NewAddCoinActivity.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setWindowAnimations(AppStyles.dialogWindowAnimation)
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        loadBalance()
    }

    private fun initView() {
        // Brand apps hide the top-up button with inVisible rather than gone, so its space is kept,
        // and they remove the tab bar and its separator.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            binding?.bottomLayout?.inVisible()
            binding?.tabLayout?.gone()
            binding?.separatorTwo?.gone()
        } else {
            binding?.bottomLayout?.visible()
            binding?.tabLayout?.visible()
            binding?.separatorTwo?.visible()

        }

        // The meeting lobby hides the empty-state text and disables the top-up area.
        if (DonateType.MEETING_LOBBY.donateType == donateType) {
            binding?.emptyText?.gone()
            binding?.bottomLayout?.isEnabled = false
        }
        // mDonateAmount is still 0 here, so the field starts as x0.
        showDonateAmount()

        // Landscape forces the gift pager to 100 dp converted to pixels; at a density of 2.0 that
        // is 200 px.
        if (isLandScape) {
            val params = binding.contentPager.layoutParams
            val tempHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0f, resources.displayMetrics).toInt()
            params.height = tempHeight
        }

        // Opens the cookie purchase screen once the bounce finishes; onStart reloads the balance
        // on return.
        binding?.bottomLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                activity?.apply {
                    startActivity(Intent(this, NewAddCoinActivity::class.java))
                }
            }
        }

        // Only MEMBER shows the receiver header. The avatar image is visible only when graduatedAt
        // is non-null.
        if (donateType == DonateType.MEMBER.donateType) {
            binding?.tipText?.text = mMemberProfile?.displayName
            binding?.bannerImage?.setResizeImageURI(mMemberProfile?.profileImageUrl)
            if (mMemberProfile?.graduatedAt == null) {
                binding?.avatarImage?.visibility = View.GONE
            } else {
                binding?.avatarImage?.visibility = View.VISIBLE
            }
            mMemberProfile?.id?.let {
                binding?.bannerImage?.setBorderColor(requireContext(), it)
            }

            // Wrapped in lockClick so a quick double tap opens one profile screen. A missing
            // profile passes -1 as memberId.
            binding?.bannerImage?.setOnClickListener {
                lockClick {
                    activity?.apply {
                        val bundle = Bundle()
                        bundle.putLong("memberId", mMemberProfile?.id?.toLong() ?: -1)

                        val intent = Intent(this, MemberProfileActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
        } else {
            // For member live outside brand apps, the header opens the inventory screen after a
            // bounce animation.
            if (donateType == DonateType.MEMBER_LIVE.donateType) {
                if (AppInfoUtils.instance.IS_BRAND_APP) {
                    binding.headerLayout.gone()
                } else {
                    binding.headerLayout.visible()
                    binding.headerLayout.setOnClickListener {
                        BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                            startActivity(Intent(context, MyInventoryActivity::class.java))
                        }
                    }
                }
            }
            // Every type other than MEMBER hides the banner, the tip text and the first separator,
            // and drops the panel's top margin to 0.
            binding?.bannerImage?.visibility = View.GONE
            binding?.tipText?.visibility = View.GONE
            binding?.separatorOne?.visibility = View.GONE
            (binding?.panelLayout?.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
        }

        // The four preset buttons pass codes, not quantities, to setAmountDonateButtonClick.
        binding?.dateText?.setOnClickListener {
            setAmountDonateButtonClick(
                    ProfileDonateFragment.ONE
            )
        }
        binding?.infoText?.setOnClickListener {
            setAmountDonateButtonClick(
                    ProfileDonateFragment.TEN
            )
        }
        binding?.countText?.setOnClickListener {
            setAmountDonateButtonClick(
                    ProfileDonateFragment.FIFTY
            )
        }
        binding?.likesText?.setOnClickListener {
            setAmountDonateButtonClick(
                    ProfileDonateFragment.HUNDRED
            )
        }
        // The send action runs after the bounce animation finishes, through onSendGift.
        binding?.actionButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                onSendGift()
            }
        }
        binding?.contentPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // NOOP
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                // NOOP
            }

            override fun onPageSelected(position: Int) {
                // NOOP
            }
        })

        // Keeps mDonateAmount in step with the typed custom amount.
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            // Each keystroke parses the text and then writes it back in the canonical form.
            override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
            ) {
                // Reformat the typed amount as "x<number>" without re-triggering this watcher
                binding?.searchInput?.removeTextChangedListener(this)

                // Strips the "x" prefix and the thousands commas before parsing, so "x1,250"
                // becomes 1250. Anything left that is not a plain Int, such as a value above
                // 2,147,483,647, keeps the previous amount.
                mDonateAmount = if (p0.toString() != "" && p0.toString() != "x") {
                    var tempText = p0.toString()
                    tempText = tempText.replace(",", "")
                    tempText = tempText.replace("x", "")
                    tempText.toIntOrNull() ?: mDonateAmount

                } else {
                    // An empty field or a bare x resets the amount to 0; the rewrite below then
                    // sets the text again from that 0.
                    binding?.searchInput?.setText("x0")
                    0
                }

                // Rebuilds the text from the parsed number, so the field always shows
                // mDonateAmount rather than the raw keystrokes.
                binding?.searchInput?.setText("x" + mDonateAmount.toNumberFormat())
                // Moves the cursor to the end so further digits are added after the last one.
                binding?.searchInput?.setSelection(binding.searchInput.length())
                // Only the enabled state is recomputed here; the quantity rule comes from
                // checkBtnEnable.
                binding?.actionButton?.isEnabled = checkBtnEnable()
                // Reattached only after both setText calls above, so those programmatic edits do
                // not call back into this watcher.
                binding?.searchInput?.addTextChangedListener(this)
            }
        })
        // subtitleText and badgeText both toggle between the preset panel and the custom amount
        // panel.
        binding?.subtitleText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                viewSwitcher()
            }
        }
        binding?.badgeText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                viewSwitcher()
            }
        }
        // The minus buttons lower the amount by 10 or 100 and never go below 1.
        binding?.commentsText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                onDonateMinus(10)
            }
        }
        binding?.sharesText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                onDonateMinus(100)
            }
        }
        // The plus buttons add 10 or 100, but an amount of exactly 1 is replaced rather than added
        // to.
        binding?.timeText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                onDonatePlus(10)
            }
        }
        binding?.statusText?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                onDonatePlus(100)
            }
        }
    }

    /**
     * Highlights CUSTOM first. If the custom panel is showing, it switches back to the presets and
     * re-highlights the preset that matches the amount. For example, 50 re-highlights FIFTY, while
     * 37 keeps CUSTOM highlighted. Otherwise it switches to the custom panel and fills the field.
     */
    private fun viewSwitcher() {
        setAmountDonateButtonClick(ProfileDonateFragment.CUSTOM)
        if (binding?.contentSwitcher?.currentView != binding?.filterLayout) {
            binding?.contentSwitcher?.showPrevious()
            when (mDonateAmount) {
                1 -> setAmountDonateButtonClick(ProfileDonateFragment.ONE)
                10 -> setAmountDonateButtonClick(ProfileDonateFragment.TEN)
                50 -> setAmountDonateButtonClick(ProfileDonateFragment.FIFTY)
                100 -> setAmountDonateButtonClick(ProfileDonateFragment.HUNDRED)
            }
        } else {
            if (binding?.contentSwitcher?.currentView != binding?.footerLayout) {
                binding?.contentSwitcher?.showNext()
                // setText fires the watcher, which parses the text again and reformats it.
                binding?.searchInput?.setText("x" + mDonateAmount.toNumberFormat())
                isCanDonate()
            }
        }
    }

    /**
     * The dim is set to 0 before super.setupDialog runs, so the content behind the dialog is not
     * darkened.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.window?.setDimAmount(0f)
        super.setupDialog(dialog, style)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Resolved on each access. If there is a parent fragment, it is cast and the activity is not
     * tried; otherwise the host activity is used. A failed cast is sent to Crashlytics and yields
     * null.
     */
    private val onDialogListener: DonateSummaryFragmentDialog.OnSentGiftListener?
        get() {
            parentFragment?.let {
                return try {
                    parentFragment as DonateSummaryFragmentDialog.OnSentGiftListener
                } catch (e: ClassCastException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            } ?: run {
                return try {
                    activity as DonateSummaryFragmentDialog.OnSentGiftListener?
                } catch (e: ClassCastException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }
            }
        }

    /**
     * Not called in brand apps, so the pager gets no adapter there for these types. The cached
     * body and the network result each rebuild the adapter, the later one replacing the earlier.
     * Errors leave the pager as it was.
     */
    private fun loadGift() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            disposables.addAll(ClientService.instance.realPublicApi.getProductGift(object :
                    IRequestListener<Response<ProductGift>> {
                override fun onCachingBody(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItem(result.body())
                    }
                }

                override fun onComplete(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItem(result.body())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        }
    }

    /**
     * Same two-stage load as loadGift, but without the extra Backpack tab.
     */
    private fun loadGiftForComment() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            disposables.addAll(ClientService.instance.realPublicApi.getProductGift(object :
                    IRequestListener<Response<ProductGift>> {
                override fun onCachingBody(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForComment(result.body())
                    }
                }

                override fun onComplete(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForComment(result.body())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        }
    }

    /**
     * Stores the selection from a catalogue page. With no quantity yet it selects preset ONE,
     * which sets the amount to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: GiftSelect) {
        gift = event.mGift
        productGift = event.productGiftItem
        isSpecialGift = event.isSpecialGift
        categoryName = event.categoryName
        animationPosition = event.position?.toInt() ?: 0

        if (mDonateAmount <= 0) {
            setAmountDonateButtonClick(ProfileDonateFragment.ONE)
            mDonateAmount = 1
        }

        // This may enable the button for a Gifts value alone, but isCanDonate below recomputes the
        // state from checkBtnEnable, so the final state needs productGift and a positive amount.
        if ((gift != null) || ((productGift != null) && (mDonateAmount > 0))) {
            binding?.actionButton?.isEnabled = true
        }
        isCanDonate()
    }

    /**
     * Lowers tempCookies by the event's total only when tempCookies is at least the current SKU's
     * unit price. For example, a balance of 500, a unit price of 20 and a total of 200 give 300,
     * which is also written to UserManager and the label. This fragment receives its own live-send
     * events as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBalanceAfterSendGift(event: SendGiftSuccessEvent) {

        if (tempCookies != null && tempCookies!! >= 0 && tempCookies!! >= productGift?.coinPrice!!) {
            tempCookies = (tempCookies ?: 0L) - event.coinPrice
            UserManager.INSTANCE.balanceCookies = tempCookies ?: 0

            binding.captionText.text = tempCookies?.toNumberFormat()
        }

    }

    /**
     * A SendGiftButtonEvent, which the comment gift path posts on success, disables sending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftPageChange(event: SendGiftButtonEvent) {
        binding?.actionButton?.isEnabled = false
    }

    /**
     * Shows mBalance, which ignores the local deductions kept in tempCookies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBalance(event: UpdateBalance) {
        binding.captionText.text = mBalance?.toNumberFormat()
    }

    /**
     * Same handling as the GiftSelect handler, for gifts picked from the inventory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: InventoryGiftSelect) {
        gift = event.mGift
        productGift = event.productGiftItem
        isSpecialGift = event.isSpecialGift
        categoryName = event.categoryName
        animationPosition = event.position?.toInt() ?: 0

        if (mDonateAmount <= 0) {
            setAmountDonateButtonClick(ProfileDonateFragment.ONE)
            mDonateAmount = 1
        }

        if ((gift != null) || ((productGift != null) && (mDonateAmount > 0))) {
            binding?.actionButton?.isEnabled = true
        }

        isCanDonate()
    }

    /**
     * Same handling for special gifts; this event exposes its fields through getter methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(event: SpecialGiftSelect) {
        gift = event.mGift
        productGift = event.getProductGiftItem()
        isSpecialGift = event.isSpecialGift()
        categoryName = event.getCategoryName()
        animationPosition = event.getPosition()?.toInt() ?: 0

        if (mDonateAmount <= 0) {
            setAmountDonateButtonClick(ProfileDonateFragment.ONE)
            mDonateAmount = 1
        }

        if ((gift != null) || ((productGift != null) && (mDonateAmount > 0))) {
            binding?.actionButton?.isEnabled = true
        }

        isCanDonate()
    }

    /**
     * Pairs with the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Unlike the other loaders, brand apps still get a catalogue here: setupPurchaseGift(null)
     * builds it from the user's own gifts.
     */
    private fun loadGiftForLive() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            disposables.add(ClientService.instance.realPublicApi.getProductGift(object :
                    IRequestListener<Response<ProductGift>> {
                override fun onCachingBody(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupPurchaseGift(result.body())
                    }
                }

                override fun onComplete(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupPurchaseGift(result.body())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        } else {
            setupPurchaseGift(null)
        }
    }

    /**
     * Appends an empty Backpack category after the server categories. If categories is null, the
     * plus call keeps it null and no tab is added. Up to three neighbouring pages are kept alive.
     */
    private fun setupGiftItem(productGift: ProductGift?) {
        productGift?.let {
            var list = emptyList<Category>()
            val category = Category()
            category.name = "Backpack"
            category.skus = emptyList<Skus>()


            list = list + category


            val categoryList = productGift.categories
            productGift.categories = categoryList?.plus(list)

            binding?.contentPager?.adapter = ProfileDonateTabLayoutAdapter(
                    this@ProfileDonateFragment.childFragmentManager,
                    productGift,
                    false
            )
            binding?.contentPager?.offscreenPageLimit = 3
            binding?.tabLayout?.setupWithViewPager(binding?.contentPager)
            binding?.tabLayout?.wrapTabIndicatorToTitle(40, 40)
        }
    }

    /**
     * Uses the server catalogue unchanged, with no Backpack tab.
     */
    private fun setupGiftItemForComment(productGift: ProductGift?) {
        productGift?.let {

            binding?.contentPager?.adapter = ProfileDonateTabLayoutAdapter(
                    this@ProfileDonateFragment.childFragmentManager,
                    productGift,
                    false
            )
            binding?.contentPager?.offscreenPageLimit = 3
            binding?.tabLayout?.setupWithViewPager(binding?.contentPager)
            binding?.tabLayout?.wrapTabIndicatorToTitle(40, 40)
        }
    }

    /**
     * Parses the field the same way as the watcher but with toInt, which throws
     * NumberFormatException on text such as an empty string.
     */
    private fun getDonateAmount(): Int {
        var donateText = binding?.searchInput?.text.toString()
        donateText = donateText.replace(",", "")
        donateText = donateText.replace("x", "")
        return donateText.toInt()
    }

    /**
     * For the preset codes it sets the amount and highlights exactly one of the five buttons.
     * CUSTOM highlights subtitleText and keeps the current amount. An unknown code changes
     * nothing, but the button state is still refreshed.
     */
    private fun setAmountDonateButtonClick(type: Int) {
        if (type == ProfileDonateFragment.ONE) {
            mDonateAmount = 1
            binding?.dateText?.setBackgroundResource(ResourceIdTable.amountSelectedBackground)
            binding?.infoText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.countText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.likesText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.subtitleText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
        } else if (type == ProfileDonateFragment.TEN) {
            mDonateAmount = 10
            binding?.dateText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.infoText?.setBackgroundResource(ResourceIdTable.amountSelectedBackground)
            binding?.countText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.likesText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.subtitleText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
        } else if (type == ProfileDonateFragment.FIFTY) {
            mDonateAmount = 50
            binding?.dateText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.infoText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.countText?.setBackgroundResource(ResourceIdTable.amountSelectedBackground)
            binding?.likesText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.subtitleText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
        } else if (type == ProfileDonateFragment.HUNDRED) {
            mDonateAmount = 100
            binding?.dateText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.infoText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.countText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.likesText?.setBackgroundResource(ResourceIdTable.amountSelectedBackground)
            binding?.subtitleText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
        } else if (type == ProfileDonateFragment.CUSTOM) {
            binding?.dateText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.infoText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.countText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.likesText?.setBackgroundResource(ResourceIdTable.amountNormalBackground)
            binding?.subtitleText?.setBackgroundResource(ResourceIdTable.amountSelectedBackground)
        }
        isCanDonate()
    }

    /**
     * Sets both the enabled state and the text colour from checkBtnEnable, so the two stay in
     * step.
     */
    private fun isCanDonate() {
        binding?.actionButton?.isEnabled = checkBtnEnable()
        if (checkBtnEnable()) {
            binding?.actionButton?.setTextColor(
                    ColorRes.enabledTextColor.getColor(
                            requireContext()
                    )
            )
        } else {
            binding?.actionButton?.setTextColor(
                    ColorRes.disabledTextColor.getColor(
                            requireContext()
                    )
            )
        }
    }

    /**
     * Writes the plain number; the watcher then replaces it with the formatted text.
     */
    private fun showDonateAmount() {
        binding?.searchInput?.setText("x" + mDonateAmount)
    }

    /**
     * Example: 1 plus 10 gives 10, 10 plus 10 gives 20, and 0 plus 100 gives 100.
     */
    private fun onDonatePlus(donatePlus: Int) {
        if (mDonateAmount == 1) {
            mDonateAmount = donatePlus
        } else {
            mDonateAmount += donatePlus
        }
        showDonateAmount()
        isCanDonate()
    }

    /**
     * Floors at 1: 50 minus 100 gives 1, and so does 0 minus 10.
     */
    private fun onDonateMinus(donateMinus: Int) {
        mDonateAmount -= donateMinus
        if (mDonateAmount <= 0) {
            mDonateAmount = 1
        }
        showDonateAmount()
        isCanDonate()
    }

    /**
     * Dispatches on donateType. Member live sends directly through the init and commit requests,
     * comment gifts call their API, and the other listed types open a confirmation summary. Types
     * not listed do nothing.
     */
    private fun onSendGift() {
        if (donateType == DonateType.CAMPAIGN.donateType) {
            donateInCampaign()
        } else if (donateType == DonateType.MEMBER_LIVE.donateType) {
            // Ignored while a previous member-live send is still running.
            if (mIsSendGift == false) {
                mIsSendGift = true
                requestGiftInnit { success, transactionId, info ->
                    if (success) {
                        // A null transaction id is sent as 0.
                        commitTransaction(transactionId ?: 0L) { success1, error ->
                            if (success1) {
                                mIsSendGift = false
                                // The label shows tempCookies before the deduction. The
                                // SendGiftSuccessEvent posted next on the main thread reaches
                                // onRefreshBalanceAfterSendGift, which subtracts the total and
                                // updates the label.
                                if (tempCookies != null && tempCookies!! >= productGift?.coinPrice!!) {
                                    binding.captionText.text = tempCookies?.toNumberFormat()
                                }

                                // coinPrice in these events is the total: a unit price of 20
                                // times an amount of 10 gives 200.
                                EventBus.getDefault().post(
                                        SendGiftSuccessEvent(
                                                productGift?.id ?: -1,
                                                (productGift?.coinPrice
                                                        ?: 0L) * mDonateAmount.toLong(),
                                                mDonateAmount.toLong(),
                                                productGift?.animationFileUrl,
                                                tempCookies
                                        )
                                )

                                // Carries the same total as the success event: unit price times
                                // amount.
                                EventBus.getDefault()
                                        .post(SendGiftLiveEvent((productGift?.coinPrice ?: 0) * mDonateAmount.toLong()))

                            } else {
                                // Commit failed. The guard is cleared so the user can try again,
                                // and the error message is shown.
                                mIsSendGift = false
                                dialogControl.showAlertDialog(
                                        "Oops!",
                                        error?.message,
                                        getString(SecondaryResIds.dialogActionText),
                                        null,
                                        3,
                                        { dialog: SweetAlertDialog -> dialog.dismissWithAnimation() }
                                )
                            }

                        }
                    } else {
                        // The init step failed, so no commit is attempted.
                        mIsSendGift = false
                        dialogControl.showAlertDialog(
                                "Oops!",
                                info?.message,
                                getString(SecondaryResIds.dialogActionText),
                                null,
                                3,
                                { dialog: SweetAlertDialog -> dialog.dismissWithAnimation() }
                        )
                    }
                }

            }

        } else if (donateType == DonateType.MEMBER.donateType) {
            donateInMemberProfile()
        } else if (donateType == DonateType.TIMELINE.donateType) {
            donateInTimeline()
        } else if (donateType == DonateType.CAMPAIGN_RESULT.donateType) {
            donateInCampaignResult()
        } else if (donateType == DonateType.THANK_YOU.donateType) {
            donateInThankYouTimeline()
        } else if (donateType == DonateType.MINI_VIDEO.donateType) {
            donateInMiniVideo()
        } else if (donateType == DonateType.LIVE_PLAYBACK.donateType) {
            donateLivePlayback()
        } else if (donateType == DonateType.THEATER_LIVE.donateType) {
            donateInTheaterLive()
        } else if (donateType == DonateType.DIGITAL_STUDIO.donateType) {
            donateInDigitalStudioLive()
        } else if (donateType == DonateType.COMMENT_TYPE.donateType) {
            donateInComment()
        } else if (donateType == DonateType.MEETING_LOBBY.donateType) {
            donateInMeeting()
        } else if (donateType == DonateType.MEETING_THANK_YOU.donateType) {
            donateInMeeting()
        }


    }

    /**
     * Shows the summary in childFragmentManager, so this fragment is its parent and receives
     * onSentGiftListener. A SKU and a receiver profile are both required.
     */
    private fun donateInMemberProfile() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.MEMBER.donateType,
                        productGift!!,
                        mDonateAmount,
                        mMemberProfile!!, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * contentId comes from getLong and is 0 rather than null when absent, so the -1 fallback
     * applies only if the field was set to null.
     */
    private fun donateInTimeline() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.TIMELINE.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Same conditions as the timeline path, with the campaign-result type.
     */
    private fun donateInCampaignResult() {
        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.CAMPAIGN_RESULT.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(childFragmentManager, "DonateSummaryFragmentDialog")
            }
        }
    }

    /**
     * Same conditions as the timeline path, with the thank-you type.
     */
    private fun donateInThankYouTimeline() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.THANK_YOU.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Same conditions as the timeline path, for live playback.
     */
    private fun donateLivePlayback() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.LIVE_PLAYBACK.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Needs only a SKU; the profile is passed even when it is null.
     */
    private fun donateInTheaterLive() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.THEATER_LIVE.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Needs only a SKU, like the theater path.
     */
    private fun donateInDigitalStudioLive() {
        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.DIGITAL_STUDIO.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }



    /**
     * Checks the summary tag but calls the comment gift API directly, without showing a summary.
     */
    private fun donateInComment() {
        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null) {
                onSendGiftToComment(productGift!!)
            }
        }
    }

    /**
     * On success it dismisses this dialog, sets the shared comment flag, shows the completion
     * dialog and disables sending through SendGiftButtonEvent. Every error, whatever its code,
     * clears the flag, posts TopUpCookiesDialog and opens the top-up prompt.
     */
    private fun onSendGiftToComment(productGift: Skus) {
        disposables.add(ClientService.instance.realUserAPI.sendGiftComment(userId!!, contentId!!, productGift, mDonateAmount.toLong(),
                object : IRequestListener<ResponseBody> {
                    override fun onComplete(result: ResponseBody) {
                        dismiss()
                        UserManager.INSTANCE.sendGiftToComment = true
                        showCompleteDonateDialog(true, getString(SecondaryResIds.donateSuccessMessage))
                        // The coinPrice sent here is the unit price, not multiplied by the amount.
                        EventBus.getDefault().post(SendGiftButtonEvent(productGift.coinPrice, true, commentType
                                ?: "", contentId ?: -1))
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        UserManager.INSTANCE.sendGiftToComment = false
                        EventBus.getDefault().post(TopUpCookiesDialog())
                        openConfirmDialog(
                                "Top Up Cookies",
                                "You don't have enough cookies.\nPlease top up.",
                                "Cancel", "Top Up"
                        )
                    }
                }))
    }


    /**
     * Only the lobby checks the balance first. For example, a balance of 150 with a price of 20
     * and an amount of 10 is below 200, so the not-enough dialog opens. Thank-you skips the check.
     * The summary opens only when refCode is non-null.
     */
    private fun donateInMeeting() {

        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null) {
                if (UserManager.INSTANCE.balanceCookies < productGift?.coinPrice!! * mDonateAmount && donateType == DonateType.MEETING_LOBBY.donateType

                ) {

                    var dialog = MeetingCoinNotEnoughDialog.newInstance()
                    // An instance already registered under the class-name tag is reused, with the
                    // new arguments copied into it.
                    val fragment = childFragmentManager.findFragmentByTag(MeetingCoinNotEnoughDialog::class.java.name)
                    if (fragment != null) {
                        fragment.arguments = dialog.arguments
                        dialog = fragment as MeetingCoinNotEnoughDialog
                    }
                    FragmentLauncher(dialog).show(childFragmentManager)
                } else {
                    refCode?.let {
                        val dialog = DonateSummaryFragmentDialog.newInstance(
                                donateType,
                                it,
                                productGift!!,
                                mDonateAmount, categoryName, animationPosition
                        )
                        dialog.show(
                                childFragmentManager,
                                "DonateSummaryFragmentDialog"
                        )
                    }
                }
            }
        }
    }

    /**
     * Campaign summaries need a SKU and a profile, like the timeline path.
     */
    private fun donateInCampaign() {
        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null && mMemberProfile != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.CAMPAIGN.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Needs only a SKU; the profile may be null.
     */
    private fun donateInMiniVideo() {
        if (isCanShowDialog("DonateSummaryFragmentDialog")) {
            if (productGift != null) {
                val dialog = DonateSummaryFragmentDialog.newInstance(
                        DonateType.MINI_VIDEO.donateType,
                        productGift!!,
                        mDonateAmount,
                        contentId ?: -1,
                        mMemberProfile, categoryName, animationPosition
                )
                dialog.show(
                        childFragmentManager, "DonateSummaryFragmentDialog"
                )
            }
        }
    }

    /**
     * Builds the top-up prompt. If one is already in parentFragmentManager under the class-name
     * tag, that one is reused with the new arguments.
     */
    private fun openConfirmDialog(
            titleDialog: String,
            messageDialog: String,
            negativeButton: String,
            positiveButton: String
    ) {
        var fragment = TopUpDialogFragment.Builder().apply {
            title = titleDialog
            message = messageDialog
            negative = negativeButton
            positive = positiveButton
        }.build()

        val existing = parentFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)
        if (existing != null) {
            existing.arguments = fragment.arguments
            fragment = existing as TopUpDialogFragment
        }
        FragmentLauncher(fragment).show(parentFragmentManager)
    }

    /**
     * Does nothing when detached, because context is null then. Otherwise it casts the context to
     * Activity for DialogControl.
     */
    private fun showDialogError(errorMessage: String?) {
        context?.apply {
            DialogControl(this as Activity).showAlertDialog(
                    "Oops!", errorMessage,
                    getString(SecondaryResIds.dialogActionText), null, 3,
                    { dialog: SweetAlertDialog -> dialog.dismissWithAnimation() })
        }

    }

    /**
     * Same two-stage load, with the meeting lobby setup.
     */
    private fun loadGiftForMeetingLobby() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            disposables.addAll(ClientService.instance.realPublicApi.getProductGift(object :
                    IRequestListener<Response<ProductGift>> {
                override fun onCachingBody(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForMeetingLobby(result.body())
                    }
                }

                override fun onComplete(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForMeetingLobby(result.body())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            }))
        }
    }

    /**
     * The thank-you meeting reuses the comment setup, so it has no Backpack tab.
     */
    private fun loadGiftForMeetingThankyou() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            disposables.addAll(ClientService.instance.realPublicApi.getProductGift(object :
                    IRequestListener<Response<ProductGift>> {
                override fun onCachingBody(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForComment(result.body())
                    }
                }

                override fun onComplete(result: Response<ProductGift>) {
                    if (result.isSuccessful) {
                        setupGiftItemForComment(result.body())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {

                }
            }))
        }
    }

    /**
     * Same as the comment setup: the server categories unchanged and three pages kept alive.
     */
    private fun setupGiftItemForMeetingLobby(productGift: ProductGift?) {
        productGift?.let {
            binding?.contentPager?.adapter = ProfileDonateTabLayoutAdapter(
                    this@ProfileDonateFragment.childFragmentManager,
                    productGift,
                    false
            )
            binding?.contentPager?.offscreenPageLimit = 3
            binding?.tabLayout?.setupWithViewPager(binding?.contentPager)
            binding?.tabLayout?.wrapTabIndicatorToTitle(40, 40)
        }
    }

    /**
     * In brand apps the passed catalogue is ignored and a single Backpack tab is built from
     * UserManager's gift list. Otherwise an empty Backpack tab is appended to the server
     * categories. A null catalogue outside brand apps leaves the adapter unchanged, and only one
     * neighbouring page is kept alive here.
     */
    private fun setupPurchaseGift(productGift: ProductGift?) {
        var list = emptyList<Category>()
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            val category = Category()
            category.name = "Backpack"
            category.skus = emptyList<Skus>()

            val skusList = ArrayList<Skus>()
            UserManager.instance.userGiftList?.forEach {
                val skus = Skus()
                skus.id = it.id
                skus.animationFileUrl = it.animationFileUrl
                // A null coinPrice stays null after the conversion.
                skus.coinPrice = it.coinPrice?.toLong()
                skus.iconImageUrl = it.iconImageUrl
                skus.name = it.name
                skus.quantity = it.quantity
                skus.isSpecial = it.isSpecial
                skusList.add(skus)
            }

            category.skus = skusList
            list = list + category

            val productGiftVisitor = ProductGift()
            productGiftVisitor.categories = list


            binding?.contentPager?.adapter = ProfileDonateTabLayoutAdapter(
                    this@ProfileDonateFragment.childFragmentManager,
                    productGiftVisitor,
                    false
            )
        } else {

            productGift?.let {
                val category = Category()
                category.name = "Backpack"
                category.skus = emptyList<Skus>()

                list = list + category
                val categories = productGift.categories
                productGift.categories = categories?.plus(list)

                binding?.contentPager?.adapter = ProfileDonateTabLayoutAdapter(
                        this@ProfileDonateFragment.childFragmentManager,
                        productGift,
                        false
                )
            }

        }

        binding?.contentPager?.offscreenPageLimit = 1
        binding?.tabLayout?.setupWithViewPager(binding?.contentPager)
        binding?.tabLayout?.wrapTabIndicatorToTitle(40, 40)
    }

    /**
     * First step of a member-live send: it sends the SKU id, the quantity and the unit price,
     * using 0 for any missing id. The result is stored in giftRequestInfo before the callback, so
     * commitTransaction can read it.
     */
    private fun requestGiftInnit(callback: (success: Boolean, transactionId: Long?, info: ErrorInfo?) -> Unit) {
        disposables.add(
                ClientService.instance.streamingApi.giftInit(
                        userId ?: 0,
                        contentId ?: 0,
                        GiftBody().apply {
                            this.giftSkuId = (productGift?.id ?: 0)
                            this.quantity = mDonateAmount.toLong()
                            this.pricePerUnit = productGift?.coinPrice ?: 0L
                        },
                        object : IRequestListener<RequestGiftInfo> {
                            override fun onError(errorInfo: ErrorInfo) {
                                callback.invoke(false, null, errorInfo)
                            }

                            override fun onComplete(result: RequestGiftInfo) {
                                giftRequestInfo = result
                                callback.invoke(true, result.transactionId, null)
                            }

                        }
                )
        )
    }

    /**
     * Uses the activity's fragment manager because the comment path calls this right after
     * dismissing this fragment. An instance already shown under the class-name tag is reused with
     * the new arguments.
     */
    private fun showCompleteDonateDialog(isSuccess: Boolean, message: String) {
        activity?.apply {
            var dialog = CompleteDialogFragment.newInstance(isSuccess, message)
            val fragment = supportFragmentManager.findFragmentByTag(CompleteDialogFragment::class.java.name)
            if (fragment != null) {
                fragment.arguments = dialog.arguments
                dialog = fragment as CompleteDialogFragment
            }
            FragmentLauncher(dialog).show(supportFragmentManager)
        }

    }

    /**
     * Runs only for authorized users outside brand apps; a missing profile id is sent as 0. Either
     * error alert dismisses this dialog when its button is pressed. A 500 shows fixed text, and
     * other codes show the server message.
     */
    private fun loadBalance() {
        if (!AppInfoUtils.instance.IS_BRAND_APP) {
            if (UserManager.instance.isAuthorized) {
                disposables.add(ClientService.instance.userBalanceAPI.getUserBalance(
                        AppInfoUtils.instance.APP_CODE, UserManager.instance.profile?.id?.toInt()
                        ?: 0,
                        object : IRequestListener<CoreBalance> {
                            override fun onError(errorInfo: ErrorInfo) {
                                if (errorInfo.code == 500) {

                                    dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Cannot process your request. Please try again.",
                                            getString(SecondaryResIds.dialogActionText),
                                            null,
                                            3,
                                            { dialog: SweetAlertDialog ->
                                                dialog.dismissWithAnimation()
                                                this@ProfileDonateFragment.dismiss()
                                            })

                                } else {

                                    dialogControl.showAlertDialog(
                                            "Oops!",
                                            errorInfo.message,
                                            getString(SecondaryResIds.dialogActionText),
                                            null,
                                            3,
                                            { dialog: SweetAlertDialog ->
                                                dialog.dismissWithAnimation()
                                                this@ProfileDonateFragment.dismiss()
                                            })
                                }
                            }

                            override fun onComplete(result: CoreBalance) {

                                // A null spendable balance is stored as 0 in UserManager, but
                                // mBalance keeps the null.
                                UserManager.instance.balanceCookies =
                                        result.data.spendableBalance ?: 0
                                mBalance = result.data.spendableBalance
                                binding?.captionText?.text = mBalance?.toNumberFormat()
                                // Resets the local copy to the server value, discarding deductions
                                // made since the last load.
                                tempCookies = mBalance
                                FirebaseAnalytics.getInstance(requireContext()).setUserProperty(
                                        "my_cookies",
                                        UserManager.INSTANCE.balanceCookies.toString()
                                )
                            }
                        })
                )
            }
        }
    }
}
