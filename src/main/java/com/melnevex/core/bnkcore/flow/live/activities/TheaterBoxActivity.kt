/*
 * Shows the user's theater box as a paged grid, three columns on tablets and two otherwise. Pages
 * come from onLoadTheaterBox through the CallServiceSilence built in initView, and setupTheaterBox
 * either replaces or appends the adapter's items depending on the load mode. onCreate must run
 * initView before loading can work, because initService does nothing while callServiceSilence is
 * null; loads then start from onStart and from pull-to-refresh. An empty or failed first page
 * hides the grid behind a placeholder row. Tapping an item either opens the subscription playback
 * flow or the à la carte screen, depending on whether the item is purchased.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityTheaterBoxBinding
import app.res.PairIdHolderC
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.live.adapters.TheaterBoxAdapter
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.theater.TheaterBoxInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ShowInformationDialog
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable

class TheaterBoxActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityTheaterBoxBinding
    /**
     * Read once, on first use; if there is no profile, every API call sends -1 as the user id.
     */
    private val userId: Long? by lazy { UserManager.INSTANCE.getProfile()?.id }
    private var theaterBoxAdapter: TheaterBoxAdapter? = null
    private var callServiceSilence: CallServiceSilence? = null
    private var isTablet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTheaterBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        // This must run before initView, which uses the flag to pick the column count and to
        // decide whether to add the tablet decoration.
        isTablet = resources.getBoolean(PairIdHolderC.colorIdB)
        initView()
    }

    override fun initService() {
        callServiceSilence?.load()
    }

    override fun initView() {
        binding.headerLayout?.setOnClickListener(this)
        binding.footerLayout?.setOnClickListener(this)
        binding.topRow?.setOnClickListener(this)
        // The spinner is cleared as soon as the reload starts, not when the page arrives.
        binding.refreshLayout?.setOnRefreshListener {
            initService()
            binding.refreshLayout?.isRefreshing = false
        }

        // Each tap on a grid item is routed through onPurchaseTheaterBox.
        theaterBoxAdapter = TheaterBoxAdapter { onPurchaseTheaterBox(it) }

        binding.recyclerView?.let {
            it.layoutManager = GridLayoutManager(it.context, if (isTablet) 3 else 2)
            it.adapter = theaterBoxAdapter
            if (isTablet) {
                // Margins for the three-column tablet grid, by column
                it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        // The base call leaves outRect at zero, so spacing comes only from the
                        // margins set below.
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        val item = view.layoutParams as GridLayoutManager.LayoutParams
                        // The column comes from the adapter position modulo 3. For example,
                        // position 7 gives 1, the middle column, with 5dp on both sides, and
                        // position 5 gives 2, the right column, with 5dp on the left and 10dp on
                        // the right.
                        val span = position % 3
                        when (span) {
                            0 -> {
                                item.leftMargin = 10.toPX(parent.context).toInt()
                                item.rightMargin = 5.toPX(parent.context).toInt()
                                item.topMargin = 5.toPX(parent.context).toInt()
                                item.bottomMargin = 5.toPX(parent.context).toInt()
                            }
                            1 -> {
                                item.leftMargin = 5.toPX(parent.context).toInt()
                                item.rightMargin = 5.toPX(parent.context).toInt()
                                item.topMargin = 5.toPX(parent.context).toInt()
                                item.bottomMargin = 5.toPX(parent.context).toInt()
                            }
                            else -> {
                                item.leftMargin = 5.toPX(parent.context).toInt()
                                item.rightMargin = 10.toPX(parent.context).toInt()
                                item.topMargin = 5.toPX(parent.context).toInt()
                                item.bottomMargin = 5.toPX(parent.context).toInt()
                            }
                        }
                        // The edited params are assigned back and a layout is requested so the new
                        // margins take effect.
                        view.layoutParams = item
                        view.requestLayout()
                        view.invalidate()
                    }
                })
            }
        }

        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is reset to 20 on every call, and the ?: 20 fallbacks keep that
                // size when there is no controller.
                loadMoreController?.maxLength = 20
                // The controller's maxLength and start become the take and skip of the request.
                return onLoadTheaterBox(
                    loadMoreController?.maxLength ?: 20,
                    loadMoreController?.start ?: 0
                ) { isSuccessful: Boolean, theaterBoxList: List<TheaterBoxInfo> ->
                    if (isSuccessful) {
                        val total = theaterBoxList.size
                        // A page shorter than the page size means the list has ended. For example,
                        // asking for 20 and getting 13 calls onLoadFinished(true). Empty or failed
                        // pages arrive with isSuccessful false, so this branch never sees them.
                        onLoadFinished(total < (loadMoreController?.maxLength ?: 20))
                        // Load-more pages are appended to the adapter's items, while any other
                        // mode replaces them.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupTheaterBox(ArrayList(theaterBoxList), true)
                        } else {
                            setupTheaterBox(ArrayList(theaterBoxList), false)
                        }
                    }
                }
            }

            // These three overrides only delegate to the base behaviour.
            override fun showLoading() {
                super.showLoading()
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }
        }
        // Hands the grid to callServiceSilence for load-more handling.
        callServiceSilence?.setSupportLoadMore(binding.recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Every time the activity starts it reloads, including when the user comes back from a
        // playback screen.
        initService()
    }

    override fun initValue() = Unit

    override fun onClick(view: View?) {
        when (view) {
            binding.headerLayout -> finish()
            binding.footerLayout -> showTheaterBoxHint()
        }
    }

    /**
     * The route depends on isPurchased: only true takes the network path, while false or null
     * opens the à la carte screen directly.
     */
    private fun onPurchaseTheaterBox(theaterBoxInfo: TheaterBoxInfo) {
        if (theaterBoxInfo.isPurchased == true) {
            // The request's Disposable is added to compositeDisposable, so its lifetime is tied to
            // that container.
            compositeDisposable.add(
                ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(
                    userId ?: -1,
                    theaterBoxInfo.contentId ?: -1,
                    object : IRequestListener<SignedVideoContent> {

                        // Errors do not open the playback screen. Code 402 offers a subscription
                        // instead, and any other code shows the server message.
                        override fun onError(errorInfo: ErrorInfo) {
                            // 402: the content needs a subscription first
                            if (errorInfo.code == 402) {
                                var theaterLaunch = SubscribeDialogFragment.Companion.newInstance(
                                    theaterBoxInfo.contentId ?: -1, "theater"
                                )
                                // If a dialog already exists under the class-name tag, that
                                // instance is reused and given the new arguments, so the new
                                // instance is not shown alongside it.
                                supportFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                                    ?.let {
                                        it.arguments = theaterLaunch.arguments
                                        theaterLaunch = it as SubscribeDialogFragment
                                    }
                                FragmentLauncher(theaterLaunch).show(supportFragmentManager)
                            } else {
                                // The failure dialog closes itself from its own callback.
                                dialogControl.setLoadingDialogFailed(errorInfo.message) { it.dismissWithAnimation() }
                            }
                        }

                        // The playback screen gets the content id, the type "theater", and the
                        // signed response's request id, URL, watermark config and last play
                        // position, all under fixed keys.
                        override fun onComplete(result: SignedVideoContent) {
                            val intent = Intent(
                                this@TheaterBoxActivity,
                                ScheduleTheaterPlaybackActivity::class.java
                            )
                            val bundle = Bundle()
                            bundle.putLong(
                                ScheduleTheaterPlaybackActivity.KEY_THEATER_ID,
                                theaterBoxInfo.contentId ?: -1
                            )
                            bundle.putString(
                                ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE,
                                "theater"
                            )
                            bundle.putString("userAgent", result.requestId)
                            bundle.putString("url", result.resourceUrl)
                            bundle.putParcelable("watermarkinfo", result.watermarkConfig)
                            bundle.putParcelable("latestseconds", result.latestPlayInfo)

                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    })
            )
        } else {
            // No request is made on this path; the content id and type are passed under literal
            // keys.
            val theaterLaunch = Bundle()
            theaterLaunch.putLong(
                "key_event_theater_id",
                theaterBoxInfo.contentId ?: -1
            )
            theaterLaunch.putString("key_content_type", "theater")
            val intent = Intent(this, TheaterPlaybackAlacarteActivity::class.java)
            intent.putExtras(theaterLaunch)
            startActivity(intent)
        }
    }

    /**
     * take is the page size and skip is the offset. The callback gets true only for a non-empty
     * page, and gets false with an empty list otherwise.
     */
    private fun onLoadTheaterBox(
        take: Int,
        skip: Int,
        callback: (Boolean, List<TheaterBoxInfo>) -> Unit
    ): Disposable {
        return ClientService.getInstance().realUserAPI.getTheaterBox(userId ?: -1, take, skip,
            object : IRequestListener<List<TheaterBoxInfo>> {
                override fun onComplete(result: List<TheaterBoxInfo>) {
                    // An empty page is handled like an error. On the first page the placeholder
                    // replaces the grid, and failure is reported, so the adapter's items are left
                    // as they were.
                    if (result.isNotEmpty()) {
                        hideTheaterBoxPlaceHolder()
                        callback.invoke(true, result)
                    } else {
                        // skip == 0 marks the first page, so the placeholder appears only when
                        // there is nothing to show at all, and a later empty page leaves the grid
                        // in place.
                        if (skip == 0) showTheaterBoxPlaceHolder()
                        callback.invoke(false, emptyList())
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    // Errors follow the same first-page rule: a failure while loading more keeps
                    // the items already shown.
                    if (skip == 0) showTheaterBoxPlaceHolder()
                    callback.invoke(false, emptyList())
                }
            })
    }

    /**
     * A copy of the list is handed to the adapter, so later changes to the caller's list do not
     * reach it.
     */
    private fun setupTheaterBox(theaterBoxList: List<TheaterBoxInfo>, isLoadMore: Boolean) {
        if (isLoadMore) theaterBoxAdapter?.addItemList(ArrayList(theaterBoxList))
        else theaterBoxAdapter?.setItemList(ArrayList(theaterBoxList))
    }
    private fun hideTheaterBoxPlaceHolder() {
        // hideTheaterBoxPlaceHolder and showTheaterBoxPlaceHolder always set opposite
        // visibilities, so exactly one of bottomRow and recyclerView is shown.
        binding.bottomRow?.visibility = View.GONE
        binding.recyclerView?.visibility = View.VISIBLE
    }

    private fun showTheaterBoxPlaceHolder() {
        binding.bottomRow?.visibility = View.VISIBLE
        binding.recyclerView?.visibility = View.GONE
    }

    /**
     * This uses the same reuse-by-tag pattern as the subscribe dialog, so repeated taps on the
     * footer do not stack hint dialogs.
     */
    private fun showTheaterBoxHint() {
        var showTheaterHint = ShowInformationDialog.Companion.newInstance(
            ResourceIdTable.theaterBoxHintImage,
            getString(SecondaryResIds.theaterBoxHintMessage)
        )
        supportFragmentManager.findFragmentByTag(ShowInformationDialog::class.java.name)?.let {
            it.arguments = showTheaterHint.arguments
            showTheaterHint = it as ShowInformationDialog
        }
        FragmentLauncher(showTheaterHint).show(supportFragmentManager)
    }
}
