/*
 * Shows a two-column grid of music album cards, marks the ones the user owns, and opens an album
 * playlist screen or a coming-soon dialog when a card is tapped. Data flows in two steps:
 * initService loads the public album catalogue into mAlbumList, then loadUserAlbum loads the
 * user's albums, flags the matching catalogue entries and passes the whole list to the adapter.
 * onStart drives setup by showing the loader and, 1.5 seconds later, running initView, initValue
 * and initService in that order. EventBus subscriptions let other screens close the redeem dialog
 * or show the redeem tutorial again.
 */
package com.melnevex.core.bnkcore.flow.notification.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CloseMusicCardTutorialEvent
import com.melnevex.core.bnkcore.event.FragmentCallbackEvent
import com.melnevex.core.bnkcore.event.OnRedeemSuccess
import com.melnevex.core.bnkcore.flow.musiccard.activity.MusicCardPlayListActivity
import com.melnevex.core.bnkcore.flow.musiccard.fragment.ComingSoonDialog
import com.melnevex.core.bnkcore.flow.redeemmusiccard.adapter.MusicCardItemAdapter
import com.melnevex.core.bnkcore.flow.ticket.dialogs.RedeemCodeGlobalRedeemDialogFragment
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.musicalbum.MusicAlbumInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.FragmentMusicCardBinding
import go.Tutorial
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import retrofit2.Response

class MusicCardFragment : BNKFragment() {

    /**
     * Created once in onCreateView; every method that touches views reads it, so none of them may
     * run before onCreateView.
     */
    private lateinit var binding: FragmentMusicCardBinding
    var mRootView: View? = null
    private var mMusicCardAdapter: MusicCardItemAdapter? = null
    /**
     * loadUserAlbum sets isUnlocked directly on these objects, so the adapter receives the changed
     * list.
     */
    private var mAlbumList: List<MusicAlbumInfo> = emptyList()
    /**
     * Read once when the fragment is constructed; with no profile it is 0, and that id is sent to
     * getUserMusic.
     */
    private val mUserId: Long = UserManager.getInstance().profile?.id ?: 0
    /**
     * Created in onStart to delay setup; onDestroy removes anything still queued on it.
     */
    private var handler: Handler? = null

    companion object {
        fun newInstance(): MusicCardFragment {
            return MusicCardFragment()
        }
    }

    private fun hideLoading() {
        binding.loadingView?.hideLoadingAfterAnimationEnd()
    }

    // Marks the albums the user already owns as unlocked
    private fun loadUserAlbum() {
        // Matching is by album id with firstOrNull, so a user album that is not in mAlbumList is
        // skipped. If the catalogue holds duplicate ids, only the first entry is flagged. If
        // mAlbumList is still empty, as on the early call from onStart, nothing is flagged and the
        // adapter gets an empty list.
        disposables.add(ClientService.getInstance().realUserAPI.getUserMusic(mUserId, object : IRequestListener<Response<List<MusicAlbumInfo>>> {
            override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
                hideLoading()
                result.body()?.forEach { albumInfo ->
                    val info = mAlbumList.firstOrNull { it.id == albumInfo.id }
                    info?.isUnlocked = true
                }
                mMusicCardAdapter?.setInfo(mAlbumList)
            }

            // Handled the same way as onComplete, so a cached response also fills the grid. When
            // both responses arrive, the flags are set again on the same objects and the adapter
            // is updated twice.
            override fun onCachingBody(result: Response<List<MusicAlbumInfo>>) {
                hideLoading()
                result.body()?.forEach { albumInfo ->
                    val info = mAlbumList.firstOrNull { it.id == albumInfo.id }
                    info?.isUnlocked = true
                }
                mMusicCardAdapter?.setInfo(mAlbumList)
            }

            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
            }
        }))
    }

    /**
     * The whole album object is passed as an extra under the "musicAlbumInfo" key, so the playlist
     * activity has to read it back under that key.
     */
    private fun openMusicAlbumInfo(musicAlbumInfo: MusicAlbumInfo) {
        val intent = Intent(context, MusicCardPlayListActivity::class.java)
        intent.putExtra("musicAlbumInfo", musicAlbumInfo)
        startActivity(intent)
    }

    override fun initService() {
        showLoading()
        // The loader stays visible after this request completes; it is hidden only when
        // loadUserAlbum finishes or when this request fails.
        disposables.add(ClientService.getInstance().realPublicApi.getProductMusic(object : IRequestListener<Response<List<MusicAlbumInfo>>> {
            override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
                // A missing body becomes an empty list, which still goes through loadUserAlbum and
                // is passed to the adapter.
                mAlbumList = result.body() ?: emptyList()
                loadUserAlbum()
            }

            override fun onCachingBody(result: Response<List<MusicAlbumInfo>>) {
                mAlbumList = result.body() ?: emptyList()
                loadUserAlbum()
            }

            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
            }
        }))
    }

    /**
     * requireContext throws if the fragment is detached when the delayed setup runs.
     */
    override fun initValue() {
        requireContext().let {
            mMusicCardAdapter = MusicCardItemAdapter(it)
            mMusicCardAdapter?.setOnItemClickListener(object : OnItemClickListener<MusicAlbumInfo> {
                override fun onClicked(t: MusicAlbumInfo, position: Int) {

                    // The choice depends only on this exact title text; every other album opens
                    // its playlist.
                    if (t.albumTitle == "Coming Soon") {
                        showComingSoonDialog()

                    } else {
                        openMusicAlbumInfo(t)

                    }

                }
            })

            binding.headerLayout?.setOnClickListener {
                BounceAnimationController()
                        .playAnimation(it, 1.2f, 0, 250) {
                            var redeemDialog = RedeemCodeGlobalRedeemDialogFragment.newInstance()
                            // A redeem dialog already attached to childFragmentManager under this
                            // class-name tag is reused and given the new instance's arguments.
                            // onRedeemSuccess looks it up under the same tag.
                            val fragment = childFragmentManager.findFragmentByTag(RedeemCodeGlobalRedeemDialogFragment::class.java.name)
                            if (fragment != null) {
                                fragment.arguments = redeemDialog.arguments
                                redeemDialog = fragment as RedeemCodeGlobalRedeemDialogFragment
                            }
                            FragmentLauncher(redeemDialog).show(childFragmentManager)
                        }
            }

            binding.recyclerView?.layoutManager = GridLayoutManager(context, 2)
            // The decoration adds no offset, so outRect keeps its default; it is used only to size
            // each card's cover when offsets are computed.
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (!isDestroyedView) {
                        val albumCover = view.findViewById<View>(R.id.album_cover_image_view)
                        val album_cover_layoutParams = albumCover?.layoutParams as FrameLayout.LayoutParams?

                        val mod = parent.getChildAdapterPosition(view) % 2
                        // The cover height is half of the width left after subtracting 20
                        // converted by toPX. For example, if toPX turns 20 into 60 on a 1080-pixel
                        // list, 1020 remains and each cover is 510 tall.
                        val availableWidth = parent.width.toFloat() - 20.toPX(parent.context)
                        if (mod == 1) {
                            album_cover_layoutParams?.leftMargin = 10.toPX(parent.context).toInt()
                            album_cover_layoutParams?.rightMargin = 10.toPX(parent.context).toInt()
                            album_cover_layoutParams?.topMargin = 5.toPX(parent.context).toInt()
                            album_cover_layoutParams?.bottomMargin = 5.toPX(parent.context).toInt()
                            album_cover_layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                            album_cover_layoutParams?.height = (availableWidth / 2).toInt()
                        } else {
                            album_cover_layoutParams?.leftMargin = 10.toPX(parent.context).toInt()
                            album_cover_layoutParams?.rightMargin = 10.toPX(parent.context).toInt()
                            album_cover_layoutParams?.topMargin = 5.toPX(parent.context).toInt()
                            album_cover_layoutParams?.bottomMargin = 5.toPX(parent.context).toInt()
                            album_cover_layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                            album_cover_layoutParams?.height = (availableWidth / 2).toInt()
                        }
                        albumCover?.layoutParams = album_cover_layoutParams
                        albumCover?.requestLayout()
                        albumCover?.invalidate()
                    }
                }
            })
            binding.recyclerView?.adapter = mMusicCardAdapter
        }
    }

    override fun initView() {
        binding.footerLayout?.setOnClickListener {
            BounceAnimationController()
                    .playAnimation(it, 1.2f, 0, 250) {
                        EventBus.getDefault().post(FragmentCallbackEvent())
                    }
        }
        if (UserManager.getInstance().isFirstTimeRedeem()) {
            showTutorialRedeem()
            FirebaseCrashlytics.getInstance().log("showTutorialRedeem")
        }
    }

    /**
     * Points the tutorial at the header, the same view that opens the redeem dialog, and updates
     * UserManager when the tutorial is dismissed.
     */
    private fun showTutorialRedeem() {
        Tutorial.Builder(context)
                .target(binding.headerLayout)
                .layout(R.layout.user_money_banner_tutorial)
                .gravity(Gravity.BOTTOM)
                .dismissOnTouch(true)
                .backgroundColor(ContextCompat.getColor(requireContext(), R.color.tutorial_background_color))
                .cancelable(false)
                .padding(0)
                .radius(0f)
                .focusable(true)
                .outsideTouchable(true)
                .clickToDismiss(true)
                .onDismiss { UserManager.getInstance().setIsFirstTimeRedeem(true) }
                .build()
                .show()
    }

    /**
     * Lets another screen request the redeem tutorial again, under the same first-time condition
     * that initView checks.
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeTutorialMusicCardFragment(event: CloseMusicCardTutorialEvent) {
        if (UserManager.getInstance().isFirstTimeRedeem()) {
            showTutorialRedeem()
        }
    }

    override fun refresh() {
        initService()
    }

    /**
     * When the list is scrolled down, the first call only returns it to the top; a call made at
     * offset 0 reloads the data.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            if (binding.recyclerView?.computeVerticalScrollOffset() == 0) {
                refresh()
            } else {
                binding.recyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // refresh reruns initService, which reloads both the catalogue and the user's albums.
        if (resultCode == Activity.RESULT_OK && requestCode == 48) {
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy, so both subscriber methods stay active for the fragment's
        // whole life, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating only once keeps the same binding and views when the view is recreated, so
        // listeners set earlier stay attached.
        if (mRootView == null) {
            binding = FragmentMusicCardBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delayed setup if the fragment is destroyed within 1.5 seconds of onStart.
        handler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemSuccess(event: OnRedeemSuccess) {
        val fragment = childFragmentManager.findFragmentByTag(RedeemCodeGlobalRedeemDialogFragment::class.java.name)
        if (fragment is DialogFragment) {
            // dismissAllowingStateLoss closes the dialog even if the fragment's state was already
            // saved when the event arrives.
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs before the catalogue request below, so it works on whatever mAlbumList holds from
        // an earlier load.
        loadUserAlbum()

        // The main looper makes the delayed setup run on the UI thread; the !! throws if the
        // fragment has no context.
        handler = Handler(context?.mainLooper!!)
        showLoading()
        // initValue must create the adapter before initService delivers data to it. This block
        // runs on every onStart, so the whole setup repeats each time the fragment starts again.
        handler?.postDelayed({
            initView()
            initValue()
            initService()
        }, 1500)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    /**
     * Uses the same reuse-by-tag approach as the redeem dialog, keyed on the ComingSoonDialog
     * class name.
     */
    private fun showComingSoonDialog() {
        var comingsoonDialog = ComingSoonDialog.newInstance()
        val fragment = childFragmentManager.findFragmentByTag(ComingSoonDialog::class.java.name)
        if (fragment != null) {
            fragment.arguments = comingsoonDialog.arguments
            comingsoonDialog = fragment as ComingSoonDialog
        }
        FragmentLauncher(comingsoonDialog).show(childFragmentManager)
    }

    private fun showLoading() {
        binding.loadingView?.showLoading(true)
    }
}
