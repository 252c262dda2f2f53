/*
 * Inflates the chat layout straight into this LinearLayout and keeps a reference to each child
 * view it needs in a private field, so other classes can reach those views without touching the
 * binding. Every constructor stores the context and then calls initView, which fills all the
 * fields once; no shown code reassigns them later. The only logic here is the brand-app check at
 * the end of initView, which hides the switch area and pads the gift icon. Callers read the views
 * through the getX methods or through the matching Kotlin properties at the end of the class.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ChatViewBinding

import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class ChatView : LinearLayout {

    /**
     * Set in initView, which every constructor calls, so it is ready before any getter can run.
     */
    private lateinit var binding: ChatViewBinding
    private var mContext: Context? = null

    /**
     * The field names follow the chat screen while the binding names do not, so check initView for
     * the real source, e.g. this one holds binding.recyclerView while mChatRecyclerView holds
     * binding.topScrollView.
     */
    private var mBalloonRecyclerView: RecyclerView? = null
    private var mButtonInventory: LinearLayout? = null
    private var mLastChatButton: Button? = null
    private var mLastChatButtonMember: Button? = null
    private var mLiveChatLeft: LinearLayout? = null
    private var mLiveChatLeftUp: LinearLayout? = null
    private var mLiveEditText: EditText? = null
    private var mLiveChatText: TextView? = null
    private var mLiveChatTextUp: TextView? = null
    private var mLiveChatSend: ImageView? = null
    private var mLiveChatTextSend: TextView? = null
    private var mChatRecyclerView: RecyclerView? = null
    private var mChatRecyclerViewLayout: LinearLayout? = null
    private var mChatRecyclerViewMember: RecyclerView? = null
    private var mChatRecyclerViewMemberLayout: LinearLayout? = null

    /**
     * Like, share and gift come from iconTwo, iconThree and iconOne in that order, so the numbers
     * do not match the field order.
     */
    private var mLiveLikeButton: ImageView? = null
    private var mLiveShareButton: ImageView? = null
    private var mLiveGiftButton: ImageView? = null

    /**
     * mSwitchBalloon is sortLayout, whose visibility initView sets from the brand-app flag; the On
     * and Off rows are its footers.
     */
    private var mSwitchBalloon: RelativeLayout? = null
    private var mSwitchBalloonOff: LinearLayout? = null
    private var mSwitchBalloonOn: LinearLayout? = null
    private var mChatBox: RelativeLayout? = null
    private var mPlaceholderChatNormal: ImageView? = null

    /**
     * These hold the avatar, badge and name parts of the binding; mSwapChatMember is a Fresco
     * SimpleDraweeView, so callers load images into it through Fresco.
     */
    private var mSwapchatLayout: RelativeLayout? = null
    private var mSwapChatMember: SimpleDraweeView? = null
    private var mSwapChatUser: RelativeLayout? = null
    private var mSwapChatNoti: RelativeLayout? = null
    private var mSwapChatNotiText: TextView? = null

    /**
     * Each constructor runs the matching LinearLayout constructor first, so context is set before
     * initView inflates with it.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initView()
    }

    /**
     * This constructor calls the four-argument LinearLayout constructor, which only exists from
     * API 21.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context
        initView()
    }

    private fun initView() {
        // Inflating with this as parent and attachToRoot true adds the layout's views as children
        // of this view; the inflater uses View.getContext, not mContext.
        binding = ChatViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Binding names map to chat fields here, e.g. topScrollView feeds getRecyclerView while
        // recyclerView feeds getBalloonRecyclerView.
        mChatRecyclerViewLayout = binding.sectionOne
        mChatRecyclerView = binding.topScrollView
        mChatRecyclerViewMemberLayout = binding.sectionTwo
        mChatRecyclerViewMember = binding.bottomScrollView
        mBalloonRecyclerView = binding.recyclerView
        mButtonInventory = binding.listContainer
        mLiveEditText = binding.searchInput
        mLastChatButton = binding.primaryButton
        mLastChatButtonMember = binding.secondaryButton
        mLiveChatLeft = binding.rowOne
        mLiveChatLeftUp = binding.rowTwo
        mLiveChatText = binding.statusLabel
        mLiveChatTextUp = binding.statusValue
        mLiveChatSend = binding.actionIcon
        mLiveChatTextSend = binding.actionLabel
        mLiveLikeButton = binding.iconTwo
        mLiveShareButton = binding.iconThree
        mLiveGiftButton = binding.iconOne
        mSwitchBalloon = binding.sortLayout
        mSwitchBalloonOff = binding.footerOne
        mSwitchBalloonOn = binding.footerTwo
        mChatBox = binding.filterLayout
        mPlaceholderChatNormal = binding.searchIcon
        mSwapchatLayout = binding.avatarLayout
        mSwapChatMember = binding.avatarImage
        mSwapChatUser = binding.badgeLayout
        mSwapChatNoti = binding.nameLayout
        mSwapChatNotiText = binding.nameText
        // The flag is read once, at construction, so a later change to it does not update views
        // that already exist.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            // In brand apps the switch area is hidden and the gift icon gets a 4-pixel padding on
            // each side; setPadding takes raw pixels, not dp.
            binding.sortLayout?.gone()
            binding.iconOne?.setPadding(4, 4, 4, 4)
        } else {
            // Made visible explicitly so the non-brand case does not depend on the layout's
            // default visibility.
            binding.sortLayout?.visible()
        }
    }

    /**
     * Each getter returns the reference cached in initView rather than looking the view up again,
     * so it returns the same object on every call.
     */
    fun getGiftButton(): ImageView? {
        return mLiveGiftButton
    }

    fun getShareButton(): ImageView? {
        return mLiveShareButton
    }

    fun getLikeButton(): ImageView? {
        return mLiveLikeButton
    }

    fun getSendTextButton(): TextView? {
        return mLiveChatTextSend
    }

    fun getSendButton(): ImageView? {
        return mLiveChatSend
    }

    fun getLiveChatTextUp(): TextView? {
        return mLiveChatTextUp
    }

    fun getLiveChatText(): TextView? {
        return mLiveChatText
    }

    fun getLiveChatLeftUp(): LinearLayout? {
        return mLiveChatLeftUp
    }

    fun getLiveChatLeft(): LinearLayout? {
        return mLiveChatLeft
    }

    fun getLiveEditText(): EditText? {
        return mLiveEditText
    }

    fun getLastChatButton(): Button? {
        return mLastChatButton
    }

    fun getLastChatButtonMember(): Button? {
        return mLastChatButtonMember
    }

    fun getButtonInventory(): LinearLayout? {
        return mButtonInventory
    }

    fun getRecyclerViewLayout(): LinearLayout? {
        return mChatRecyclerViewLayout
    }

    fun getRecyclerView(): RecyclerView? {
        return mChatRecyclerView
    }

    fun getMemberRecyclerViewLayout(): LinearLayout? {
        return mChatRecyclerViewMemberLayout
    }

    fun getMemberRecyclerView(): RecyclerView? {
        return mChatRecyclerViewMember
    }

    /**
     * The balloon list is binding.recyclerView; do not confuse it with getRecyclerView, which
     * returns topScrollView.
     */
    fun getBalloonRecyclerView(): RecyclerView? {
        return mBalloonRecyclerView
    }


    /**
     * In a brand app this returns a view already set to gone, so callers that show or hide it
     * override the choice made in initView.
     */
    fun getSwitchBalloon(): RelativeLayout? {
        return mSwitchBalloon
    }

    fun getSwitchBalloonOn(): LinearLayout? {
        return mSwitchBalloonOn
    }

    fun getSwitchBalloonOff(): LinearLayout? {
        return mSwitchBalloonOff
    }

    fun getChatBox(): RelativeLayout? {
        return mChatBox
    }

    fun getPlaceholderChatNormal(): ImageView? {
        return mPlaceholderChatNormal
    }

    fun getSwapChatLayout(): RelativeLayout? {
        return mSwapchatLayout
    }


    /**
     * Typed as SimpleDraweeView, so callers can set an image URI on it directly.
     */
    fun getSwapChatMember(): SimpleDraweeView? {
        return mSwapChatMember
    }

    fun getSwapChatUser(): RelativeLayout? {
        return mSwapChatUser
    }

    fun getSwapChatNoti(): RelativeLayout? {
        return mSwapChatNoti
    }

    fun getSwapChatNotiText(): TextView? {
        return mSwapChatNotiText
    }

    // The getters above in the property form that the Kotlin callers use.
    val balloonRecyclerView: RecyclerView? @JvmName("balloonRecyclerViewValue") get() = getBalloonRecyclerView()
    val buttonInventory: LinearLayout? @JvmName("buttonInventoryValue") get() = getButtonInventory()
    val chatBox: RelativeLayout? @JvmName("chatBoxValue") get() = getChatBox()
    val giftButton: ImageView? @JvmName("giftButtonValue") get() = getGiftButton()
    val lastChatButton: Button? @JvmName("lastChatButtonValue") get() = getLastChatButton()
    val lastChatButtonMember: Button? @JvmName("lastChatButtonMemberValue") get() = getLastChatButtonMember()
    val likeButton: ImageView? @JvmName("likeButtonValue") get() = getLikeButton()
    val liveChatLeft: LinearLayout? @JvmName("liveChatLeftValue") get() = getLiveChatLeft()
    val liveChatLeftUp: LinearLayout? @JvmName("liveChatLeftUpValue") get() = getLiveChatLeftUp()
    val liveChatText: TextView? @JvmName("liveChatTextValue") get() = getLiveChatText()
    val liveChatTextUp: TextView? @JvmName("liveChatTextUpValue") get() = getLiveChatTextUp()
    val liveEditText: EditText? @JvmName("liveEditTextValue") get() = getLiveEditText()
    val memberRecyclerView: RecyclerView? @JvmName("memberRecyclerViewValue") get() = getMemberRecyclerView()
    val memberRecyclerViewLayout: LinearLayout? @JvmName("memberRecyclerViewLayoutValue") get() = getMemberRecyclerViewLayout()
    /**
     * recyclerView is the top chat list, topScrollView, and not the balloon list exposed as
     * balloonRecyclerView.
     */
    val recyclerView: RecyclerView? @JvmName("recyclerViewValue") get() = getRecyclerView()
    val recyclerViewLayout: LinearLayout? @JvmName("recyclerViewLayoutValue") get() = getRecyclerViewLayout()
    val sendButton: ImageView? @JvmName("sendButtonValue") get() = getSendButton()
    val shareButton: ImageView? @JvmName("shareButtonValue") get() = getShareButton()
    val swapChatLayout: RelativeLayout? @JvmName("swapChatLayoutValue") get() = getSwapChatLayout()
    val swapChatMember: SimpleDraweeView? @JvmName("swapChatMemberValue") get() = getSwapChatMember()
    val swapChatNoti: RelativeLayout? @JvmName("swapChatNotiValue") get() = getSwapChatNoti()
    val swapChatUser: RelativeLayout? @JvmName("swapChatUserValue") get() = getSwapChatUser()
    val switchBalloon: RelativeLayout? @JvmName("switchBalloonValue") get() = getSwitchBalloon()
    val switchBalloonOff: LinearLayout? @JvmName("switchBalloonOffValue") get() = getSwitchBalloonOff()
    val switchBalloonOn: LinearLayout? @JvmName("switchBalloonOnValue") get() = getSwitchBalloonOn()
}
