/*
 * Shows the signed-in user's photo collection as a paged three-column grid, filtered by band,
 * member names, photo type and sort order. The filter, type and sort choices arrive as EventBus
 * events. Each handler updates the fragment's fields and calls initService, which restarts the
 * CallServiceSilence load from those fields. A successful page either replaces or extends the
 * adapter's items, and an empty or failed first page swaps the grid for the header placeholder. A
 * SelectNFCPhotoEvent opens a full-screen viewer whose overlay buttons lead to photo info or
 * transfer.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.event.FilterCompleteEvent
import com.melnevex.core.bnkcore.event.FinishTransferPhotoEvent
import com.melnevex.core.bnkcore.event.PhototypeSelectEvent
import com.melnevex.core.bnkcore.event.SelectNFCPhotoEvent
import com.melnevex.core.bnkcore.event.SortingTypeSelectEvent
import com.melnevex.core.bnkcore.flow.collection.activities.MyCollectionHistoryActivity
import com.melnevex.core.bnkcore.flow.collection.activities.PhotoFilterActivity
import com.melnevex.core.bnkcore.flow.collection.activities.PhotoInfoActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoActivity
import com.melnevex.core.bnkcore.flow.collection.activities.TransferPhotoProcessActivity
import com.melnevex.core.bnkcore.flow.collection.adapters.PhotoCollectionAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionListInfo
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.toPX
import imageviewer.ImageViewer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIdTable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.binding.FragmentPhotoCollectionBinding

class PhotoCollectionFragment : BNKFragment() {

    private var _binding: FragmentPhotoCollectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the request callbacks check
     * _binding first for that reason.
     */
    private val binding get() = _binding!!

    /**
     * Sent as the band argument of getPhotoList and handed to the filter screen; it stays null
     * until the first FilterCompleteEvent.
     */
    var band: String? = null
    /**
     * Reset to false by each initService and set to true after the first successful page, so only
     * a failed or empty first page shows the placeholder.
     */
    var isLoadMore: Boolean = false
    /**
     * Index into phototypeList (0 to 2); the string at this index is what the server receives.
     */
    var phototypePos: Int = 0
    /**
     * Index into sortingList (0 to 3); onPhotoTypeSelect limits it to 0 or 1 when the type is All.
     */
    var sortingPos: Int = 0

    /**
     * Created lazily on first use and held by the fragment, so the same adapter is reattached when
     * the view is recreated.
     */
    private val photoCollectionAdapter: PhotoCollectionAdapter by lazy {
        PhotoCollectionAdapter()
    }

    /**
     * Members chosen on the filter screen, sent back to it for preselection; their names are
     * joined into memberString.
     */
    private var members: List<PhotoCollectionInfo> = emptyList()
    private var url: String? = null
    /**
     * Stays null until setupCallServiceGetPhotoList runs, and while it is null initService does
     * nothing.
     */
    private var callServiceSilenceAllPhoto: CallServiceSilence? = null
    private var initAmount: Int = 0
    /**
     * The strings sent as the sorting argument, indexed by sortingPos.
     */
    var sortingList = listOf("newest", "oldest", "asc", "desc")
    /**
     * Viewer page currently shown; the info and transfer buttons read models at this index.
     */
    private var mCurrentPosition: Int = 0
    var phototypeList = listOf("All", "Single", "Group")
    /**
     * List from the latest SelectNFCPhotoEvent, used only for the total in the "x of N" counter.
     */
    private var mPhotoList: List<PhotoInfo>? = null
    /**
     * Comma-joined member names; an empty string means no member filter.
     */
    var memberString: String = ""
    /**
     * Counter TextView of the viewer overlay that is currently open; it is replaced every time the
     * viewer opens.
     */
    private var imageCount: TextView? = null
    private val mListIndicator = ArrayList<ImageView>()
    var mRootView: View? = null


    override fun initValue() {

    }

    companion object {
        fun newInstance(): PhotoCollectionFragment {
            return PhotoCollectionFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before initView so that no event is missed; onDestroyView undoes
        // it.
        EventBus.getDefault().register(this)
        initView()
        // Loads the first page once initView has built callServiceSilenceAllPhoto.
        initService()
    }

    override fun initView() {
        // Resets the sort to Newest on every view creation while keeping phototypePos. On the
        // first creation callServiceSilenceAllPhoto is still null here, so the initService inside
        // setSorting makes no request.
        setSorting(0)
        binding.badge?.setOnClickListener {
            val intent = Intent(context, MyCollectionHistoryActivity::class.java)
            startActivity(intent)
        }
        binding.actions?.setOnClickListener {
            // Opens the type picker at the current index; the show callback is empty, and the
            // choice is applied in onPhotoTypeSelect when a PhototypeSelectEvent arrives.
            PhotoTypeFragment(
                requireActivity(),
                phototypePos,
                phototypeList
            ).show {
            }
        }
        binding.bottomBar?.setOnClickListener {
            // Passes phototypePos as well so the sort picker knows which type is active; a
            // SortingTypeSelectEvent comes back to onSortingSelect.
            PhotoSortingFragment(
                requireActivity(),
                sortingPos,
                sortingList,
                phototypePos
            ).show {
            }
        }
        // Members, band and url are forwarded only when at least one member is selected; a
        // band-only filter opens the screen with an empty bundle.
        binding.image?.setOnClickListener {
            if (members.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putParcelableArrayList("memberList", ArrayList(members))
                bundle.putString("band", band)
                bundle.putString("url", url)

                val intent = Intent(context, PhotoFilterActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            } else {
                val bundle = Bundle()
                val intent = Intent(context, PhotoFilterActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Must run before onViewCreated's initService, which calls load on the object built here.
        setupCallServiceGetPhotoList()
        binding.list?.layoutManager = GridLayoutManager(context, 3)
        binding.list?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Three columns: the outer columns get the wider margin on the screen edge
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter index of this cell; NO_POSITION (-1) gives -1 % 3 = -1 in Kotlin and
                // falls into the else branch.
                val position = parent.getChildAdapterPosition(view)
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                // The column is position % 3: position 4 gives 1, the middle column. The left
                // column gets a 16dp left margin, the right column a 16dp right margin, and inner
                // edges get 8dp.
                when (position % 3) {
                    0 -> {
                        lp.leftMargin = 16.toPX(parent.context).toInt()
                        lp.rightMargin = 8.toPX(parent.context).toInt()
                        lp.topMargin = 5.toPX(parent.context).toInt()
                        lp.bottomMargin = 5.toPX(parent.context).toInt()
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Cell height is a third of the parent width less 20dp, times 1.55. At
                        // 1080px wide and 20dp = 60px, that is (1080 - 60) / 3 = 340, and 340 ×
                        // 1.55 = 527px.
                        lp.height =
                            (((parent.width.toFloat() - 20.toPX(parent.context)) / 3) * 1.55).toInt()
                    }
                    1 -> {
                        lp.leftMargin = 8.toPX(parent.context).toInt()
                        lp.rightMargin = 8.toPX(parent.context).toInt()
                        lp.topMargin = 5.toPX(parent.context).toInt()
                        lp.bottomMargin = 5.toPX(parent.context).toInt()
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height =
                            (((parent.width.toFloat() - 20.toPX(parent.context)) / 3) * 1.55).toInt()
                    }
                    else -> {
                        lp.leftMargin = 8.toPX(parent.context).toInt()
                        lp.rightMargin = 16.toPX(parent.context).toInt()
                        lp.topMargin = 5.toPX(parent.context).toInt()
                        lp.bottomMargin = 5.toPX(parent.context).toInt()
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        lp.height =
                            (((parent.width.toFloat() - 20.toPX(parent.context)) / 3) * 1.55).toInt()
                    }
                }
                // The margins are written into the child's layout params on each offset pass, then
                // a layout and redraw are requested so they take effect.
                view.layoutParams = lp
                view.requestLayout()
                view.invalidate()
            }
        })
        binding.list?.adapter = photoCollectionAdapter

        // Pull-to-refresh reloads from the first page; the spinner is stopped in onError or
        // onComplete.
        binding.refreshLayout?.setOnRefreshListener {
            initService()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

        _binding = null
    }

    /**
     * When the grid is scrolled, the first call scrolls to the top and a second call refreshes.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            if (binding.list?.computeVerticalScrollOffset() != 0)
                binding.list?.scrollToPosition(0)
            else
                refresh()
        }
    }

    /**
     * Clearing isLoadMore first makes an empty or failed result of this load show the placeholder.
     */
    override fun initService() {
        isLoadMore = false
        callServiceSilenceAllPhoto?.load()
    }

    override fun refresh() {
        initService()
    }

    private fun setupCallServiceGetPhotoList() {
        callServiceSilenceAllPhoto = object : CallServiceSilence() {
            override fun showLoading() {
                super.showLoading()
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            // The request is built from the current fields each time it runs, so event handlers
            // only need to update fields and then call initService.
            override fun callService(): Disposable {
                // The page size is fixed at 20, with 20 also as the fallback when no
                // loadMoreController exists.
                loadMoreController?.maxLength = 20
                return loadPhotoList(
                    band,
                    memberString,
                    sortingList[sortingPos],
                    phototypeList[phototypePos],
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 20
                ) { success, list ->
                    if (success) {
                        // A page shorter than the page size ends paging; 13 items against 20
                        // passes true. A failed or empty page passes true as well.
                        onLoadFinished(list.size < (loadMoreController?.maxLength ?: 20))
                        // Load-more results are appended; in any other mode they replace the
                        // current items.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            setupPhotoList(ArrayList(list), true)
                        } else {
                            setupPhotoList(ArrayList(list), false)
                        }
                        // After any successful page, later empty or failed pages no longer hide
                        // the grid until initService resets this flag.
                        isLoadMore = true
                    } else {
                        onLoadFinished(true)
                    }
                }
            }
        }

        // Gives the loader the grid to watch for load-more scrolling.
        callServiceSilenceAllPhoto?.setSupportLoadMore(binding.list)
    }

    fun loadPhotoList(
        band: String?,
        member: String?,
        sorting: String?,
        phototype: String?,
        skip: Int,
        take: Int,
        callback: (Boolean, List<PhotoInfo>) -> Unit
    ): Disposable {
        // Null sorting or phototype are sent as empty strings; skip and take are the page start
        // and size.
        return ClientService.getInstance().realUserAPI.getPhotoList(
            band,
            member,
            sorting ?: "",
            phototype ?: "",
            skip,
            take, object : IRequestListener<PhotoCollectionListInfo> {
                override fun onError(errorInfo: ErrorInfo) {
                    // The view may be gone by the time the response arrives; in that case nothing
                    // is touched and the callback is not invoked.
                    if (_binding == null) return
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    if (!isLoadMore) {
                        showPlaceholder()
                    }
                }

                // The placeholder is hidden before the photos are checked and shown again below if
                // a first page comes back empty.
                override fun onComplete(result: PhotoCollectionListInfo) {
                    if (_binding == null) return
                    hidePlaceHolder()
                    // Plural only above 1, so 0 or 1 gives "photo"; a null total throws here.
                    if (result.total!! > 1) {
                        binding.subtitle?.text = "${result.total} photos"
                    } else {
                        binding.subtitle?.text = "${result.total} photo"
                    }
                    binding.refreshLayout?.isRefreshing = false

                    if (result.photo!!.isNotEmpty()) {
                        callback.invoke(true, result.photo!!)
                    } else {
                        // An empty page is passed to the callback as a failure, which ends paging
                        // through onLoadFinished(true).
                        callback.invoke(false, emptyList())
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }
            }).also { disposables.add(it) }
    }

    /**
     * The list and the header placeholder are always toggled in opposite directions;
     * showPlaceholder does the reverse.
     */
    private fun hidePlaceHolder() {
        binding.list?.visibility = View.VISIBLE
        binding.header?.visibility = View.GONE
    }

    /**
     * The isLoadMore parameter shadows the field: true appends via addItemList, false replaces via
     * setItemList.
     */
    fun setupPhotoList(photoList: ArrayList<PhotoInfo>, isLoadMore: Boolean) {
        binding.list?.visibility = View.VISIBLE
        if (isLoadMore) {
            photoCollectionAdapter.addItemList(photoList)

        } else {
            photoCollectionAdapter.setItemList(photoList)
        }
    }

    private fun showPlaceholder() {
        binding.list?.visibility = View.GONE
        binding.header?.visibility = View.VISIBLE
    }

    /**
     * The label depends on phototypePos. For All only positions 0 and 1 set text, so any other
     * position leaves the label unchanged. For example, phototypePos 2 with pos 3 shows "Title
     * Name Z-A" and sends "desc" with "Group".
     */
    fun setSorting(pos: Int) {

        sortingPos = pos
        if (phototypePos == 0) {
            when (pos) {
                0 -> {
                    binding.status?.text = "Newest"
                }
                1 -> {
                    binding.status?.text = "Oldest"
                }
            }
        } else if (phototypePos == 1) {
            when (pos) {
                0 -> {
                    binding.status?.text = "Newest"
                }
                1 -> {
                    binding.status?.text = "Oldest"
                }
                2 -> {
                    binding.status?.text = "Member name A-Z"
                }
                else -> {
                    binding.status?.text = "Member Name Z-A"
                }
            }
        } else {
            when (pos) {
                0 -> {
                    binding.status?.text = "Newest"
                }
                1 -> {
                    binding.status?.text = "Oldest"
                }
                2 -> {
                    binding.status?.text = "Title name A-Z"
                }
                else -> {
                    binding.status?.text = "Title Name Z-A"
                }
            }
        }
        // Every sort change reloads from the first page.
        initService()
    }

    private fun openImageView(models: List<PhotoInfo>, position: Int) {
        // Because observeOn comes before map, the URL mapping and toList run on the main thread.
        // Null URLs stay in the list so its indices match models.
        Observable.fromIterable(models)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.imageFileUrl }
            .toList()
            .subscribe({ photoList: MutableList<String?>? ->
                val overlayView = View.inflate(context, LayoutIds.photoViewerOverlay, null)
                // Rebinding imageCount to the new overlay makes switchSelect update the counter of
                // the viewer being opened.
                imageCount = overlayView.findViewById(ResourceIdTable.imageCountText)

                val nextButton = overlayView.findViewById<RelativeLayout>(ResourceIdTable.closeLayout)
                val ticketButton = overlayView.findViewById<RelativeLayout>(ResourceIdTable.transferLayout)
                val infoButton = overlayView.findViewById<RelativeLayout>(ResourceIdTable.infoLayout)

                ticketButton.visibility = View.VISIBLE
                infoButton.visibility = View.VISIBLE
                nextButton.visibility = View.VISIBLE

                mCurrentPosition = position
                // Sets the counter text before the viewer appears, for example "3 of 5" for
                // position 2.
                switchSelect(position)
                GenericDraweeHierarchyBuilder(resources).setPlaceholderImage(DrawableIds.viewerImage)

                // Each page loads its URL with Glide, but only while the fragment still has a
                // context.
                val imageViewer = ImageViewer.Builder(context, photoList.orEmpty()) { imv: ImageView, url: String? ->
                    if (context != null) {
                        Glide.with(context!!)
                            .load(url)
                            .into(imv)
                    }
                }
                    .setStartPosition(position)
                    .setOverlayView(overlayView)
                    .setOnPageChange {
                        // Page changes keep mCurrentPosition in step, so the buttons act on the
                        // photo being shown.
                        switchSelect(it)
                    }
                    .show()

                infoButton.setOnClickListener {
                    imageViewer.dismiss()
                    val bundle = Bundle()
                    // The viewer is dismissed first, then the model at the current page is opened
                    // on the info screen.
                    bundle.putParcelable("photoInfo", models[mCurrentPosition])
                    val intent = Intent(context, PhotoInfoActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                ticketButton.setOnClickListener {
                    imageViewer.dismiss()
                    val bundle = Bundle()
                    bundle.putLong(
                        TransferPhotoActivity.KEY_TICKET_ID,
                        models[mCurrentPosition].id ?: 0L
                    )
                    bundle.putLong(TransferPhotoProcessActivity.KEY_TICKET_AMOUNT, 1)
                    val intent = Intent(context, TransferPhotoActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                nextButton.setOnClickListener {
                    imageViewer.dismiss()
                }
            }) { throwable: Throwable? ->
                Log.e("PhotoCollectionFragment", "Failed to open image viewer", throwable)
            }
    }

    private fun switchSelect(position: Int) {
        mCurrentPosition = position
        // Position is zero-based, so position 0 of a 5-item list shows "1 of 5".
        imageCount?.text = (position + 1).toString() + " of " + mPhotoList?.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Reuses the binding if one still exists; otherwise it inflates without attaching, because
        // the fragment manager adds the root view.
        return if (_binding != null) {
            binding.root
        } else {
            _binding = FragmentPhotoCollectionBinding.inflate(inflater, container, false)
            binding.root
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoSelect(event: FinishTransferPhotoEvent) {
        // After a transfer finishes, the first page is reloaded so the collection reflects the
        // change.
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoSelect(event: SelectNFCPhotoEvent) {
        // mPhotoList is stored even when the event carries no list; the viewer opens only when
        // both list and position are present.
        mPhotoList = event.mInfo
        if (event.mInfo != null && event.mPos != null) {
            openImageView(event.mInfo!!, event.mPos!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoTypeSelect(event: PhototypeSelectEvent) {
        // A null position throws here.
        phototypePos = event.mPosition!!
        if (phototypePos == 0) {
            binding.count?.text = "All"
            // All offers only newest and oldest, so a sort index above 1 is reset. For example,
            // Single with sort 3 becomes 0 when switching to All.
            if (sortingPos > 1) {
                sortingPos = 0
            }
        } else if (phototypePos == 1) {
            binding.count?.text = "Single"
        } else {
            binding.count?.text = "Group"
        }
        // Refreshes the sort label for the new type and reloads.
        setSorting(sortingPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSortingSelect(event: SortingTypeSelectEvent) {
        if (event.mPosition != null) {
            setSorting(event.mPosition!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterSelect(event: FilterCompleteEvent) {
        // Empty members together with an empty band clear every filter; a null member list throws
        // here.
        if (event.member!!.isEmpty() && event.band == "") {
            memberString = ""
            members = emptyList()
            band = ""
            url = ""
            binding.label?.gone()
        } else {
            // Cleared before the names are rebuilt so they don't accumulate across filter events.
            memberString = ""
            members = event.member ?: emptyList()
            band = event.band
            url = event.url
            val sizePhotoFilter: Int = members.size
            binding.label?.visible()
            // A band-only filter counts as "1 Filter"; otherwise the count is the number of
            // members, for example "3 Filters".
            if (members.isEmpty()) {
                binding.label?.text = "1 Filter"
            } else {
                if (sizePhotoFilter > 1) {
                    binding.label?.text = "$sizePhotoFilter Filters"
                } else {
                    binding.label?.text = "$sizePhotoFilter Filter"
                }
            }
            if (!members.isEmpty()) {
                // Names are joined with commas and none trails: ["A", "B"] gives "A,B".
                for (i in 0 until members.size) {
                    memberString += members[i].name
                    if (i != members.lastIndex) {
                        memberString += ","
                    }
                }
            }
        }
        // Reloads from the first page with the new band and members.
        initService()
    }
}
