/*
 * Shows a two-column grid of music albums and marks the ones the current user has unlocked. Each
 * onStart shows the loading view and, after 1500 ms, runs initView, initValue and initService.
 * initService loads the product album list into mAlbumList and then calls loadUserAlbum.
 * loadUserAlbum fetches the user's albums, flags the matching products as unlocked and passes the
 * list to the adapter. Cached and final responses both take this path, so the grid can be filled
 * twice. EventBus is registered in onCreate and unregistered in onDestroy, and both subscribers
 * run on the main thread.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CloseMusicCardTutorialEvent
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
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.toPX
import app.ui.binding.LoadingRecyclerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.R
import retrofit2.Response

class MusicCollectionFragment : BNKFragment() {

    /**
     * Product albums from initService; loadUserAlbum sets isUnlocked directly on these objects, so
     * the adapter sees the change through the same list.
     */
    private var mAlbumList: List<MusicAlbumInfo> = emptyList()
    /**
     * Read once when the fragment is constructed; falls back to 0L when there is no profile.
     */
    private val mUserId =
        UserManager.getInstance().getProfile()?.id ?: 0L
    private var mMusicCardAdapter: MusicCardItemAdapter? = null
    /**
     * Created in onStart to hold the delayed init and cleared in onDestroy.
     */
    private var handler: Handler? = null
    private lateinit var binding : LoadingRecyclerBinding

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }


    /**
     * Matches user albums to products by id: with products 1, 2 and 3 and user albums [2], only
     * album 2 is flagged. User ids that have no product are ignored, and flags are only ever set
     * true here. On the first onStart the adapter is still null, so this early call draws nothing.
     */
    private fun loadUserAlbum() {
        disposables.add(ClientService.instance.realUserAPI.getUserMusic(mUserId, object :
            IRequestListener<Response<List<MusicAlbumInfo>>> {
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
            }

            override fun onCachingBody(result: Response<List<MusicAlbumInfo>>) {
                hideLoading()
                val list = result.body()
                list?.forEach { info ->
                    mAlbumList.firstOrNull { it.id == info.id }?.isUnlocked = true
                }
                mMusicCardAdapter?.setInfo(mAlbumList)
            }

            override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
                hideLoading()
                val list = result.body()
                list?.forEach { info ->
                    mAlbumList.firstOrNull { it.id == info.id }?.isUnlocked = true
                }
                mMusicCardAdapter?.setInfo(mAlbumList)
            }
        }))
    }

    private fun openMusicAlbumInfo(info: MusicAlbumInfo?) {
        val intent = Intent(context, MusicCardPlayListActivity::class.java)
        intent.putExtra("musicAlbumInfo", info)
        startActivity(intent)
    }

    private fun showComingSoonDialog() {
        // A fresh instance is always built; when a dialog with the tag already exists, only this
        // instance's arguments are used.
        var fragment = ComingSoonDialog.newInstance()

        // Reuse an already added dialog, handing it the new arguments
        val previous = childFragmentManager.findFragmentByTag(ComingSoonDialog::class.java.name)
        if (previous != null) {
            previous.arguments = fragment.arguments
            fragment = previous as ComingSoonDialog
        }
        FragmentLauncher(fragment).show(childFragmentManager)
    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeTutorialMusicCardFragment(event: CloseMusicCardTutorialEvent) {
        // The tutorial step follows the tutorial-closed event only while the first-time-redeem
        // flag is set.
        if (UserManager.getInstance().isFirstTimeRedeem()) {
            showTutorialRedeem()
        }
    }

    /**
     * Replacing mAlbumList before loadUserAlbum means the unlock flags are applied to the newly
     * loaded objects. On error the loading view is hidden and the previous list is kept.
     */
    override fun initService() {
        showLoading()
        disposables.add(ClientService.instance.realPublicApi.getProductMusic(
            object : IRequestListener<Response<List<MusicAlbumInfo>>> {
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
            }

            override fun onCachingBody(result: Response<List<MusicAlbumInfo>>) {
                mAlbumList = result.body() ?: emptyList()
                loadUserAlbum()
            }

            override fun onComplete(result: Response<List<MusicAlbumInfo>>) {
                mAlbumList = result.body() ?: emptyList()
                loadUserAlbum()
            }
        }
        ))
    }

    override fun initValue() {
        mMusicCardAdapter = MusicCardItemAdapter(requireContext())
        mMusicCardAdapter?.setOnItemClickListener(object :
            OnItemClickListener<MusicAlbumInfo> {
            override fun onClicked(t: MusicAlbumInfo, position: Int) {
                // The branch depends on an exact title match; any other title opens the playlist.
                if (t.albumTitle == "Coming Soon") {
                    showComingSoonDialog()
                } else {
                    openMusicAlbumInfo(t)
                }
            }
        })

        binding.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        // Each item gets margins of 10 at the sides and 5 at top and bottom, all converted with
        // toPX. Its height is half of (parent width minus toPX(20)). For a 1080 px parent where
        // toPX(20) gives 60, the height is (1080 − 60) / 2 = 510.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Skips the layout changes once the view has been destroyed, because
                // binding-backed state may be gone.
                if (isDestroyedView) {
                    return
                }

                // Items without an itemViewLayout child, or whose params are not FrameLayout
                // params, get no changes.
                val itemView = view.findViewById<View>(R.id.itemViewLayout)
                var layoutParams = itemView?.layoutParams as? FrameLayout.LayoutParams
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    layoutParams?.leftMargin = (10).toPX(parent.context).toInt()
                    layoutParams?.rightMargin = (10).toPX(parent.context).toInt()
                    layoutParams?.topMargin = (5).toPX(parent.context).toInt()
                    layoutParams?.bottomMargin = (5).toPX(parent.context).toInt()

                    val mWidth = parent.width.toFloat() - (20).toPX(parent.context)
                    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams?.height = (mWidth / 2).toInt()
                } else {
                    layoutParams?.leftMargin = (10).toPX(parent.context).toInt()
                    layoutParams?.rightMargin = (10).toPX(parent.context).toInt()
                    layoutParams?.topMargin = (5).toPX(parent.context).toInt()
                    layoutParams?.bottomMargin = (5).toPX(parent.context).toInt()

                    val mWidth = parent.width.toFloat() - (20).toPX(parent.context)
                    layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams?.height = (mWidth / 2).toInt()
                }

                // The params are assigned back and a layout is requested so the new size and
                // margins take effect on the next pass.
                itemView?.layoutParams = layoutParams
                itemView?.requestLayout()
                itemView?.invalidate()
            }
        })
        binding.recyclerView?.adapter = mMusicCardAdapter
    }

    override fun initView() {
        if (UserManager.getInstance().isFirstTimeRedeem()) {
            showTutorialRedeem()
            FirebaseCrashlytics.getInstance().log("showTutorialRedeem")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 48 with RESULT_OK reloads the product and user album lists.
        if (resultCode == Activity.RESULT_OK && requestCode == 48) {
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingRecyclerBinding.inflate(inflater , container , false)
        // The relativeLayout part of the shared binding stays hidden here.
        binding.relativeLayout.visibility = View.GONE
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending delayed init so it cannot run after the fragment is destroyed.
        handler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemSuccess(event: OnRedeemSuccess) {
        // dismissAllowingStateLoss still closes the redeem dialog if the event arrives after state
        // has been saved.
        val fragment = childFragmentManager.findFragmentByTag(RedeemCodeGlobalRedeemDialogFragment::class.java.name)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        loadUserAlbum()

        // Clears any init posted by an earlier start, so only the latest 1500 ms callback runs.
        // The !! throws if the fragment has no context.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(context?.mainLooper!!)
        showLoading()
        handler?.postDelayed({
            // Order matters: initValue creates the adapter that initService's callbacks fill, and
            // initService's results reach it through loadUserAlbum.
            initView()
            initValue()
            initService()
        } , 1500)
    }

    override fun refresh() {
        initService()
    }

    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            // A vertical scroll offset of 0 means the list is at the top, so it reloads. Otherwise
            // it only scrolls to the top without reloading.
            val isTop = binding.recyclerView?.computeVerticalScrollOffset() == 0
            if (isTop) {
                refresh()
                return
            }

            binding.recyclerView?.scrollToPosition(0)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    private fun showTutorialRedeem() {}

    companion object {
        /**
         * Takes no arguments; all data is loaded from the services after start.
         */
        fun newInstance(): MusicCollectionFragment {
            return MusicCollectionFragment()
        }
    }
}
