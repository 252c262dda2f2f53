/*
 * Shows the detail of one schedule event, where the kind of event is picked by static flags on the
 * companion that are set before the screen starts. onCreate inflates the layout and runs initView,
 * initValue and initService in that order. initView creates the participant adapter, and
 * initService calls the loader for the first true flag. Each loader hands its event to
 * setupEventDetail, which stores it, fills the adapter with matching members and sets the button
 * text. Tapping the card closes the screen, and the button opens the member list sheet.
 */
package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.res.SecondaryResIds
import app.ui.binding.ScrollToolbarBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.schedule.adapters.ParticipantAdapter
import com.melnevex.core.bnkcore.flow.schedule.fragments.TwoShotMemberListFragment
import com.melnevex.core.bnkcore.flow.schedule.managers.ScheduleEventManager
import com.melnevex.core.bnkcore.flow.schedule.models.ParticipantMemberItem
import com.melnevex.core.bnkcore.flow.schedule.models.ScheduleEvent
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import org.greenrobot.eventbus.EventBus

class TwoShotDetailActivity : BaseActivity(), OnClickListener<ParticipantMemberItem>,
    View.OnClickListener {

    private lateinit var binding: ScrollToolbarBinding
    private var participantAdapter: ParticipantAdapter? = null

    private var detailInfo: ScheduleEvent? = null

    companion object {
        /**
         * These flags are static, so they keep their values across every instance and launch.
         * Callers set them before starting the screen. The order theater, studio, handshake
         * decides which flag wins when more than one is true.
         */
        var scheduleId: Int = 0
        var isScheduleTheater: Boolean = false
        var isScheduleStudio: Boolean = false
        var isScheduleHandshake: Boolean = false
    }

    private fun goToBuyTicketScreen() {
        startActivity(Intent(this, BuyTicketActivity::class.java))
    }

    /**
     * The loaded event goes in as a parcelable under INFO, and the target's static flags are set
     * before it starts. If no detail has loaded yet, detailInfo is still null.
     */
    private fun goToScheduleLiveScreen(isTheaterLive: Boolean, isStudioLive: Boolean) {
        this.let {
            val intent = Intent(this, ScheduleTheaterAndStudioLiveActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(ScheduleTheaterAndStudioLiveActivity.INFO, detailInfo)
            intent.putExtras(bundle)
            ScheduleTheaterAndStudioLiveActivity.isScheduleTheater = isTheaterLive
            ScheduleTheaterAndStudioLiveActivity.isScheduleStudio = isStudioLive
            startActivity(intent)
        }
    }

    private fun loadHandShakeDetail() {
        // The handshake loader takes the id as a Long, while the studio and theater loaders take
        // the Int directly.
        ScheduleEventManager.getInstance().handshakes.onLoadEventHandshakeDetail(
            scheduleId.toLong()
        ) { isSuccess, handshakeDetail ->
            if (isSuccess) {
                setupEventDetail(handshakeDetail)
            } else {
                // On failure a generic toast is shown and detailInfo stays unset.
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
            }

        }
    }

    private fun loadStudioDetail() {
        ScheduleEventManager.getInstance().studiosManager.onLoadEventStudioDetail(
            scheduleId
        ) { isSuccess, studioDetail ->
            if (isSuccess) {
                setupEventDetail(studioDetail)
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
            }

        }
    }

    private fun loadTheaterDetail() {
        ScheduleEventManager.getInstance().theatersManager.onLoadEventTheaterDetail(
            scheduleId
        ) { isSuccess, theaterDetail ->
            if (isSuccess) {
                setupEventDetail(theaterDetail)
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show()
            }

        }
    }

    private fun onSeeEvent() {
        TwoShotMemberListFragment.newInstance().show(supportFragmentManager, "TwoShotMemberListFragment")
    }

    private fun setupButtonSubmit() {
        // The branches are checked in order, so theater wins over studio and studio over
        // handshake. If no flag is set, the button keeps the text from the layout.
        when {
            isScheduleTheater -> {
                binding.buttonCta.text = getString(SecondaryResIds.theater_button_text)
            }
            isScheduleStudio -> {
                binding.buttonCta.text = getString(SecondaryResIds.studio_button_text)
            }
            isScheduleHandshake -> {
                binding.buttonCta.text = getString(SecondaryResIds.handshake_button_text)
            }
        }
    }

    /**
     * The parameter is named theaterDetail but also receives studio and handshake events. Both
     * hashTags and memberIdList are asserted non-null, so a null list throws.
     */
    private fun setupEventDetail(theaterDetail: ScheduleEvent) {
        detailInfo = theaterDetail

        theaterDetail.let {
            for (str in it.hashTags!!) {
            }
        }

        if (theaterDetail.memberIdList!!.isNotEmpty()) {
            // Members are matched by converting each member's id to Int. For example, with
            // memberIdList [3, 7], a member with id 3 is kept and one with id 5 is dropped.
            val filteredMember =
                UserManager.INSTANCE.getMemberList()
                    ?.filter { t -> theaterDetail.memberIdList?.contains(t.id?.toInt()) == true }

                // A null member list or no matches clears the adapter. If memberIdList is empty,
                // the adapter is not touched at all.
                if (filteredMember != null && filteredMember.isNotEmpty()) {
                    participantAdapter!!.setItemList(filteredMember)
                } else {
                    participantAdapter!!.setItemList(emptyList())
                }
        }

        setupButtonSubmit()
    }

    override fun initView() {
        // The adapter must exist before any loader callback runs, because setupEventDetail
        // dereferences it with !!. onCreate guarantees this by calling initView before
        // initService.
        participantAdapter = ParticipantAdapter()

        binding.cardBody.setOnClickListener(this)
        binding.buttonCta.setOnClickListener(this)
    }

    override fun initService() {
        when {
            isScheduleTheater -> {
                loadTheaterDetail()
            }
            isScheduleStudio -> {
                loadStudioDetail()
            }
            isScheduleHandshake -> {
                loadHandShakeDetail()
            }
        }
    }

    override fun initValue() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this);
    }

    override fun onClick(v: View?) {
        // The branch is chosen by comparing the clicked view against the bound views.
        when (v) {
            binding.cardBody -> {
                finish()
            }

            binding.buttonCta -> {
                onSeeEvent()
            }
        }
    }

    /**
     * Tapping a participant shows that participant's display name.
     */
    override fun onClick(item: ParticipantMemberItem) {
        Toast.makeText(this, item.displayName, Toast.LENGTH_SHORT).show()
    }

}
