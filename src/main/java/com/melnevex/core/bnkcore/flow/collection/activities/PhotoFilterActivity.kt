/*
 * Lets the user pick a band from a three-column grid, then pick members of that band from a
 * vertical list, showing each picked member as a removable tag and finally posting the choice as a
 * FilterCompleteEvent before closing. onCreate reads the intent extras "memberList", "band" and
 * "url", builds both adapters, wires the search box and then runs initView, initValue and
 * initService in that order. initService either loads the band grid or, when a band was passed in,
 * opens the member panel directly and re-marks the previously chosen members by name. Band
 * selection, member checks and empty-search results arrive through the @Subscribe methods on the
 * main thread. Those methods and removeSelectedMember share mMemberList, mSelectedMemberList and
 * the tag views in tagsLayout.
 */
package com.melnevex.core.bnkcore.flow.collection.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.core.bnkcore.event.AddMemberFilterEvent
import com.melnevex.core.bnkcore.event.EmptyFilterEvent
import com.melnevex.core.bnkcore.event.FilterCompleteEvent
import com.melnevex.core.bnkcore.event.RemoveMemberFilterEvent
import com.melnevex.core.bnkcore.event.SelectFilterBandEvent
import com.melnevex.core.bnkcore.flow.collection.adapters.FilterBandAdapter
import com.melnevex.core.bnkcore.flow.collection.adapters.FilterMemberAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.SearchPanelBinding
import app.res.Constants
import app.res.LayoutIds
import app.res.SecondaryResIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoFilterActivity : BaseActivity() {

    /**
     * Inflated in onCreate before anything else touches it; being lateinit, any earlier access
     * throws.
     */
    private lateinit var binding: SearchPanelBinding

    /**
     * Both adapters are created in onCreate, so every call on them goes through ?.
     */
    private var mBandAdapter: FilterBandAdapter? = null
    private var mMemberListAdapter: FilterMemberAdapter? = null
    /**
     * Starts as the "memberList" extra (the earlier selection) and is later replaced by the loaded
     * members or by the adapter's updateMember list. Index 0 is special: choosing it clears every
     * other selection, and it is re-checked whenever the selection becomes empty.
     */
    private var mMemberList: List<PhotoCollectionInfo>? = null
    /**
     * Members currently shown as tags; it is replaced with a fresh list whenever the band changes
     * or the user returns to the band grid.
     */
    private var mSelectedMemberList: ArrayList<PhotoCollectionInfo>? = ArrayList()
    /**
     * A null or empty band means the band grid is shown first; otherwise initService opens that
     * band's members straight away.
     */
    private var mBand: String? = null
    private var mUrl: String? = null

    /**
     * Keeps only members whose name contains text, ignoring case, so "an" keeps "Ann" and "JANE"
     * but drops "Bo". The result replaces the adapter's list.
     */
    private fun filter(text: String) {
        val filteredList: ArrayList<PhotoCollectionInfo>? = mMemberList?.let {
            val temp = ArrayList<PhotoCollectionInfo>()
            for (member in it) {
                if (member.name!!.contains(text,
                        true)
                ) temp.add(member)
            }
            temp
        }
        mMemberListAdapter?.setItemList(filteredList!!)
    }

    /**
     * Records band and url, attaches the member adapter, and asks the server for that band's
     * members. On an error or an empty reply, it posts an empty FilterCompleteEvent with blank
     * band and url and shows an alert whose confirm button closes the activity. On success, every
     * member gets a tag view before the list is stored and shown.
     */
    private fun loadMemberByBand(band: String?, url: String?) {
        binding.loadingLayout?.showLoading(true)

        // save selected band
        this.mBand = band
        this.mUrl = url

        // The layout manager is set before the adapter so the list can lay out the first rows it
        // receives.
        binding.suggestionList?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.suggestionList?.adapter = mMemberListAdapter
        // Blank strings stand in for a null band or url, because the adapter and the request take
        // non-null values.
        mMemberListAdapter?.setBand(band ?: "", url ?: "")
        // The request is kept in compositeDisposable together with every other request this screen
        // makes.
        compositeDisposable.add(
            ClientService.getInstance().realUserAPI
                .getPhotoBandMember(band ?: "", object : IRequestListener<List<PhotoCollectionInfo>> {
                    override fun onError(errorInfo: ErrorInfo) {
                        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                        EventBus.getDefault()
                            .post(FilterCompleteEvent(emptyList(), "", ""))
                        dialogControl.showAlertDialog(
                            "Oops!",
                            errorInfo.message, getString(SecondaryResIds.dialogConfirm), null, 3,
                            {
                                it.dismissWithAnimation()
                                finish()
                            }
                        )
                    }

                    override fun onComplete(result: List<PhotoCollectionInfo>) {
                        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                        if (result.isEmpty()) {
                            EventBus.getDefault()
                                .post(FilterCompleteEvent(emptyList(), "", ""))
                            dialogControl.showAlertDialog(
                                "Oops!",
                                "Data not found.", getString(SecondaryResIds.dialogConfirm), null, 3,
                                {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        } else {
                            for (info in result) {
                                // Inflating with attachToRoot false gives the tag tagsLayout's
                                // layout params without adding it, and it is only added once the
                                // member is picked.
                                info.view = layoutInflater.inflate(
                                    LayoutIds.filterMemberTag,
                                    binding.tagsLayout,
                                    false
                                )
                                info.view!!.findViewById<TextView>(Constants.memberName).text =
                                    info.name
                            }
                            mMemberList = result
                            mMemberListAdapter?.setItemList(result)
                        }
                    }
                })
        )
    }

    /**
     * No values need preparing here, because onCreate already reads the extras and builds the
     * adapters.
     */
    override fun initValue() {

    }

    /**
     * With no band given, it fills the band grid, and an empty result shows an alert that closes
     * the screen. With a band given, it shows the member panel titled with that band, reloads the
     * grid in the background and then reloads the members.
     */
    override fun initService() {
        if (mBand.isNullOrEmpty()) {
            binding.loadingLayout?.showLoading(true)
            compositeDisposable.add(
                ClientService.getInstance().realUserAPI
                    .getPhotoBand(object : IRequestListener<List<PhotoCollectionInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                            dialogControl.showAlertDialog(
                                "Oops!",
                                errorInfo.message,
                                getString(SecondaryResIds.dialogConfirm),
                                null,
                                3,
                                {
                                    it.dismissWithAnimation()
                                    finish()
                                }
                            )
                        }

                        override fun onComplete(result: List<PhotoCollectionInfo>) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                            if (result.isEmpty()) {
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    "You have no photo for filter.",
                                    getString(SecondaryResIds.dialogConfirm),
                                    null,
                                    3,
                                    {
                                        it.dismissWithAnimation()
                                        finish()
                                    }
                                )
                            } else {
                                mBandAdapter?.setItemList(result)
                            }
                        }
                    })
            )
        } else {
            // A band came from the intent, so the grid is hidden and the member panel is shown at
            // once.
            binding.leftPanel?.gone()
            binding.rightPanel?.visible()
            binding.contentLayout?.visible()
            binding.titleText?.text = mBand
            // execute api
            binding.loadingLayout?.showLoading(true)
            // The grid is still loaded so that it is filled if the user goes back through the
            // title or the close button. A failure here only hides the loader.
            compositeDisposable.add(
                ClientService.getInstance().realUserAPI
                    .getPhotoBand(object : IRequestListener<List<PhotoCollectionInfo>> {
                        override fun onError(errorInfo: ErrorInfo) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                        }

                        override fun onComplete(result: List<PhotoCollectionInfo>) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                            if (result.isEmpty()) {
                                dialogControl.showAlertDialog(
                                    "Oops!",
                                    "You have no photo for filter.",
                                    getString(SecondaryResIds.dialogConfirm),
                                    null,
                                    3,
                                    {
                                        it.dismissWithAnimation()
                                        finish()
                                    }
                                )
                            } else {
                                mBandAdapter?.setItemList(result)
                            }
                        }
                    })
            )

            // With no earlier selection, a plain member load is enough. Otherwise the members are
            // reloaded and the earlier choices are marked again.
            if (mMemberList.isNullOrEmpty()) {
                loadMemberByBand(mBand ?: "", this.mUrl ?: "")
            } else {
                binding.loadingLayout?.showLoading(true)
                binding.suggestionList?.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                binding.suggestionList?.adapter = mMemberListAdapter
                mMemberListAdapter?.setBand(mBand ?: "", this.mUrl ?: "")
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI
                        .getPhotoBandMember(
                            mBand ?: "",
                            object : IRequestListener<List<PhotoCollectionInfo>> {
                                override fun onError(errorInfo: ErrorInfo) {
                                    binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                                    EventBus.getDefault()
                                        .post(FilterCompleteEvent(emptyList(), "", ""))
                                    dialogControl.showAlertDialog(
                                        "Oops!",
                                        errorInfo.message, getString(SecondaryResIds.dialogConfirm), null, 3,
                                        {
                                            it.dismissWithAnimation()
                                            finish()
                                        }
                                    )
                                }

                                override fun onComplete(result: List<PhotoCollectionInfo>) {
                                    binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                                    if (result.isEmpty()) {
                                        EventBus.getDefault()
                                            .post(FilterCompleteEvent(emptyList(), "", ""))
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Data not found.", getString(SecondaryResIds.dialogConfirm), null, 3,
                                            {
                                                it.dismissWithAnimation()
                                                finish()
                                            }
                                        )
                                    } else {
                                        // Each loaded member is matched by name against every
                                        // member passed in. For example, passed ["A","C"] and
                                        // loaded ["X","A","B","C"] checks A and C, adds both to
                                        // the selection and adds their tags.
                                        for (i in result.indices) {
                                            result[i].view = layoutInflater.inflate(
                                                LayoutIds.filterMemberTag,
                                                binding.tagsLayout,
                                                false
                                            )
                                            result[i].view!!.findViewById<TextView>(Constants.memberName).text =
                                                result[i].name

                                            // restore the previously selected members as tags
                                            for (j in mMemberList!!.indices) {
                                                if (result[i].name == mMemberList!![j].name) {
                                                    result[i].isChecked = true
                                                    binding.scrollContainer?.visible()
                                                    mSelectedMemberList?.add(result[i])
                                                    binding.tagsLayout?.visible()
                                                    binding.tagsLayout?.addView(result[i].view!!)
                                                    // Scrolling is posted so that it runs after the new
                                                    // tag has been laid out; otherwise the container
                                                    // would not yet know the new height.
                                                    binding.scrollContainer.post {
                                                        binding.scrollContainer.fullScroll(
                                                            View.FOCUS_DOWN
                                                        )
                                                    }
                                                }
                                            }
                                            // The position passed is i + 1, one more than the
                                            // member's index in result, and removeSelectedMember
                                            // uses it to index mMemberList.
                                            result[i].view?.setOnClickListener {
                                                removeSelectedMember(
                                                    result[i],
                                                    result[i].view!!,
                                                    i + 1
                                                )
                                            }
                                        }
                                        // After handing the marked list to the adapter,
                                        // mMemberList takes the adapter's updateMember list, which
                                        // is the list that later position lookups index.
                                        mMemberListAdapter?.setItemListAgain(result)
                                        mMemberList = mMemberListAdapter?.updateMember()
                                    }
                                }
                            })
                )
            }
        }
    }

    /**
     * Sets up the band grid and the buttons that finish or go back. emptyLayout returns the
     * current selection with its band and url, contentLayout returns an empty result, and both
     * then close the screen.
     */
    override fun initView() {

        binding.contentLayout?.gone()
        binding.resultsList?.layoutManager =
            GridLayoutManager(this, 3)
        binding.resultsList?.adapter = mBandAdapter
        binding.emptyLayout?.setOnClickListener {
            EventBus.getDefault().post(
                FilterCompleteEvent(
                    mSelectedMemberList ?: emptyList(),
                    mBand ?: "",
                    mUrl ?: ""
                )
            )
            finish()
        }
        binding.contentLayout?.setOnClickListener {
            EventBus.getDefault().post(FilterCompleteEvent(emptyList(), "", ""))
            finish()
        }
        // The title and close button go back to the band grid, dropping the selection and the band
        // so a new band can be chosen.
        binding.titleText?.setOnClickListener {
            binding.leftPanel?.visible()
            binding.rightPanel?.gone()
            binding.contentLayout?.gone()
            mSelectedMemberList = ArrayList()
            mBand = ""
        }
        binding.closeButton?.setOnClickListener {
            binding.leftPanel?.visible()
            binding.rightPanel?.gone()
            binding.contentLayout?.gone()
            mSelectedMemberList = ArrayList()
            mBand = ""
        }
        // Clearing the text fires onTextChanged with empty text, which hides this icon again.
        binding.iconImage?.setOnClickListener { binding.searchInput?.text?.clear() }
    }

    /**
     * The extras must be read before initService, which branches on mBand and mMemberList. The
     * adapters must exist before initView attaches the band adapter to the grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)


        this.mMemberList = intent.getParcelableArrayListExtra("memberList")
        this.mBand = intent.getStringExtra("band")
        this.mUrl = intent.getStringExtra("url")
        mBandAdapter = FilterBandAdapter()
        mMemberListAdapter = FilterMemberAdapter()

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Both branches pass the text to the adapter's filter; they differ only in whether the
            // clear icon is shown, which is hidden for empty text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isEmpty()) {
                    mMemberListAdapter?.filter(s.toString())
                    binding.iconImage?.gone()
                } else {
                    mMemberListAdapter?.filter(s.toString())
                    binding.iconImage?.visible()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        initView()
        initValue()
        initService()
    }

    /**
     * Choosing a band drops any earlier selection and its tags, switches to the member panel
     * titled with the band, and loads its members.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectBand(event: SelectFilterBandEvent) {
        this.mSelectedMemberList = ArrayList()
        binding.tagsLayout?.gone()
        binding.tagsLayout?.removeAllViews()
        binding.scrollContainer?.gone()
        binding.leftPanel?.gone()
        binding.rightPanel?.visible()
        binding.contentLayout?.visible()
        binding.titleText?.text = event.band
        loadMemberByBand(event.band ?: "", event.url ?: "")
    }

    /**
     * Position 0 clears the whole selection. For example, with four entries, indices 1 to 3 are
     * unchecked and refreshed and all tags are removed. Any other position unchecks entry 0, adds
     * the member, makes its tag remove it when clicked, and scrolls the tags to the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddMemberFilter(event: AddMemberFilterEvent) {
        binding.scrollContainer?.visible()
        // mMemberList is refreshed from the adapter first, so the indices used below match the
        // rows the adapter shows.
        mMemberList = mMemberListAdapter?.updateMember()
        binding.tagsLayout.visible()
        if (event.pos == 0) {
            mSelectedMemberList = ArrayList()
            binding.tagsLayout?.gone()
            binding.scrollContainer?.gone()
            for (i in 1 until mMemberList!!.size) {
                mMemberList?.get(i)?.isChecked = false
                mMemberListAdapter?.notifyItemChanged(i)
                mSelectedMemberList?.remove(mMemberList!![i])
                binding.tagsLayout?.removeAllViews()
            }
        } else {
            mMemberList?.get(0)?.isChecked = false
            mMemberListAdapter?.notifyItemChanged(0)
            event.info?.let { mSelectedMemberList?.add(it) }
            event.info?.view?.setOnClickListener {
                val info = event.info
                if (info != null) {
                    removeSelectedMember(
                        info,
                        event.info?.view!!,
                        event.pos!!
                    )
                }
            }
            binding.tagsLayout?.addView(event.info?.view!!)
            binding.scrollContainer.post {
                binding.scrollContainer.fullScroll(
                    View.FOCUS_DOWN
                )
            }
        }
    }

    /**
     * Unchecks the row at pos, drops the member and its tag, and when nothing is left, hides the
     * tag area and re-checks entry 0. As a result, either some member is selected or entry 0 is
     * checked.
     */
    fun removeSelectedMember(info: PhotoCollectionInfo, view: View, pos: Int) {
        mMemberList?.get(pos)?.isChecked = false
        mMemberListAdapter?.notifyItemChanged(pos)
        mSelectedMemberList?.remove(info)
        binding.tagsLayout?.removeView(view)
        if (mSelectedMemberList?.size == 0) {
            binding.tagsLayout?.gone()
            binding.scrollContainer?.gone()
            mMemberList?.get(0)?.isChecked = true
            mMemberListAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * Does the same cleanup as removeSelectedMember, except for unchecking a row by position,
     * because this event carries only the member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveMemberFilter(event: RemoveMemberFilterEvent) {
        mSelectedMemberList?.remove(event.info)
        binding.tagsLayout?.removeView(event.info?.view)
        if (mSelectedMemberList?.size == 0) {
            binding.tagsLayout?.gone()
            binding.scrollContainer?.gone()
            mMemberList?.get(0)?.isChecked = true
            mMemberListAdapter?.notifyItemChanged(0)
        }
    }

    /**
     * A true flag shows the footer in place of the suggestion list; false or null shows the list
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmptyFilter(event: EmptyFilterEvent) {
        if (event.isEmpty == true) {
            binding.footerLayout?.visible()
            binding.suggestionList?.gone()
        } else {
            binding.suggestionList?.visible()
            binding.footerLayout?.gone()
        }
    }
}
