/*
 * A chat input panel that inflates its layout into itself, caches the bound child views in fields
 * and hands them out through getters, so callers attach their own listeners and text. It adds no
 * behaviour of its own. Every constructor runs initView, so the fields are filled before any
 * getter can be reached.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatInputBinding

class LobbyChatView : ConstraintLayout {
    private var mContext: Context? = null
    private var editTextChat: AppCompatEditText? = null
    private var recyclerViewChat: RecyclerView? = null
    private var btnSendChat: RelativeLayout? = null
    private var btnLobbyGift: AppCompatImageView? = null
    private var lobbyDelayTimeTop: RelativeLayout? = null
    private var lobbyDelayTime: LinearLayout? = null
    private var lobbyDelayTimeTextTop: AppCompatTextView? = null
    private var lobbyDelayTimeText: AppCompatTextView? = null
    private var lastChatButton: AppCompatButton? = null
    private var statusTextChatLobby: AppCompatTextView? = null
    private var statusImageChatLobby: AppCompatImageView? = null
    private lateinit var binding: ChatInputBinding

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        initView()
    }

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        // ConstraintLayout 1.1 takes no style resource; defStyleAttr alone styles the view.
        mContext = context
        initView()
    }

    /**
     * Field names differ from the binding names, and each getter returns its field. So
     * getButtonSendChat returns panelMiddle, a RelativeLayout rather than a button.
     * getButtonSendGift returns imageIcon, getLobbyDelayTimeTop returns panelExtra, and
     * getLobbyDelayTime returns linearFooter.
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated views as children of this ConstraintLayout, so no
        // later addView is needed.
        binding = ChatInputBinding.inflate(inflater, this, true)
        editTextChat = binding.inputField
        recyclerViewChat = binding.recyclerList
        btnSendChat = binding.panelMiddle
        btnLobbyGift = binding.imageIcon
        lobbyDelayTimeTop = binding.panelExtra
        lobbyDelayTime = binding.linearFooter
        lobbyDelayTimeTextTop = binding.labelSecondary
        lobbyDelayTimeText = binding.labelPrimary
        lastChatButton = binding.buttonPrimary
        statusTextChatLobby = binding.textCaption
        statusImageChatLobby = binding.imageBadge
    }

    fun getButtonSendChat(): RelativeLayout? {
        return btnSendChat
    }

    fun getButtonSendGift(): AppCompatImageView? {
        return btnLobbyGift
    }

    fun getEditTextChat(): AppCompatEditText? {
        return editTextChat
    }

    /**
     * Backed by binding.buttonPrimary.
     */
    fun getLastChatButton(): AppCompatButton? {
        return lastChatButton
    }

    fun getLobbyDelayTime(): LinearLayout? {
        return lobbyDelayTime
    }

    /**
     * Backed by binding.labelPrimary, while getLobbyDelayTimeTextTop returns labelSecondary.
     */
    fun getLobbyDelayTimeText(): AppCompatTextView? {
        return lobbyDelayTimeText
    }

    fun getLobbyDelayTimeTextTop(): AppCompatTextView? {
        return lobbyDelayTimeTextTop
    }

    fun getLobbyDelayTimeTop(): RelativeLayout? {
        return lobbyDelayTimeTop
    }

    /**
     * Backed by binding.recyclerList; callers supply the adapter and layout manager.
     */
    fun getRecyclerViewChat(): RecyclerView? {
        return recyclerViewChat
    }

    /**
     * The two status getters return binding.imageBadge and binding.textCaption.
     */
    fun getStatusImageChatLobby(): AppCompatImageView? {
        return statusImageChatLobby
    }

    fun getStatusTextChatLobby(): AppCompatTextView? {
        return statusTextChatLobby
    }

}
