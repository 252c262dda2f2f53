/*
 * Shows one schedule event's title and lets the user vote for it. onCreate inflates the layout,
 * then initView wires the card and button clicks, and initService loads the event for the shared
 * scheduleId into detailInfo. The vote button runs onSeeEvent, which reads detailInfo, so it only
 * sends a real member id once that load has returned. Tapping the card body closes the screen.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.binding.ScrollToolbarBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ParticipantMemberItem
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.VoteSenbatsuResponseInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class SenbatsuVoteDetailActivity : BaseActivity(),
    OnClickListener<ParticipantMemberItem>, View.OnClickListener {

    /**
     * Set in onCreate before initView and initService, which both use it; any earlier access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollToolbarBinding
    /**
     * Null until the event detail callback arrives; a vote sent before then uses -1 as the member
     * id.
     */
    private var detailInfo: ScheduleEvent? = null

    /** The event's id, set by the senbatsu page before it starts this screen. */
    companion object {
        /**
         * Shared by every instance and starts at 0; only initService reads it, so it must hold the
         * right id before onCreate runs.
         */
        var scheduleId: Int = 0
    }

    /**
     * Votes for the event's member with the vote code that the election screen copied to the
     * clipboard; the server's refusal is shown as it comes.
     * This activity is not finished, so Back returns here from VoteSuccessfulActivity.
     */
    private fun onSeeEvent() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Takes the first non-blank line of the clip, trimmed: a clip of "\n  AB12 \nxyz" gives
        // "AB12". With no clip, no text or only blank lines, the vote goes out with an empty code.
        val voteCode = clipboard.primaryClip?.getItemAt(0)?.text?.lines()?.firstOrNull { it.isNotBlank() }?.trim() ?: ""
        // The user id falls back to -1 with no profile; only the first entry of memberIdList is
        // voted for.
        ClientService.instance.realUserAPI.voteSenbatsu(
            UserManager.instance.profile?.id ?: -1,
            detailInfo?.memberIdList?.firstOrNull()?.toLong() ?: -1,
            voteCode,
            object : IRequestListener<VoteSenbatsuResponseInfo> {
                override fun onComplete(result: VoteSenbatsuResponseInfo) {
                    startActivity(Intent(this@SenbatsuVoteDetailActivity, VoteSuccessfulActivity::class.java))
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // The alert only dismisses itself on OK; the user stays on this screen and can
                    // vote again.
                    dialogControl.showAlertDialog("Oops!", errorInfo.message, "OK", null, 3, { it.dismissWithAnimation() })
                }
            })
    }

    override fun initView() {
        binding.buttonCta.text = "โหวต"
        binding.cardBody.setOnClickListener(this)
        binding.buttonCta.setOnClickListener(this)
    }

    override fun initService() {
        // Only the event argument is used; it replaces detailInfo and its title fills contentText.
        ScheduleEventManager.getInstance().handshakes.onLoadEventHandshakeDetail(scheduleId.toLong()) { _, event ->
            detailInfo = event
            binding.contentText.text = event.title
        }
    }

    override fun initValue() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
       // initView runs before initService so the button and listeners are in place before the
       // event detail arrives.
       initView()
        initValue()
        initService()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the binding's views; a click on any other
        // view does nothing.
        when (v) {
            binding.cardBody -> {
                finish()
            }

            binding.buttonCta -> {
                onSeeEvent()
            }
        }
    }

    override fun onClick(t: ParticipantMemberItem) {
        Toast.makeText(this, t.displayName, Toast.LENGTH_SHORT).show()
    }
}
