/*
 * Shows the members that one user follows: the signed-in user, or another user whose id and name
 * come from the launching intent. Each onStart runs loadMemberList, which makes sure UserManager
 * holds the full member list, fetching it when empty, and then calls loadFollowMember.
 * loadFollowMember picks the endpoint by comparing mUserId with the signed-in profile id. A
 * non-empty result fills MyFollowingMemberAdapter; an empty one swaps in placeholder text. Follow
 * and unfollow requests arrive as FollowOrUnFollowEvent over EventBus, and a successful call posts
 * UpdateOshiMember.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.SecondaryResIds
import app.ui.binding.SwipeRefreshListBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.FollowOrUnFollowEvent
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.profile.adapter.MyFollowingMemberAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.FollowMemberInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFollowingActivity : BaseActivity() {
    private lateinit var binding: SwipeRefreshListBinding
    /**
     * Set from the "userId" extra, or 0 when that extra is absent. It is compared with the
     * signed-in profile id to pick the title, the adapter type and the request endpoint.
     */
    private var mUserId: Long? = 0L
    private var mName: String? = ""
    private var myFollowingMemberAdapter: MyFollowingMemberAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwipeRefreshListBinding.inflate(layoutInflater)
        // Extras must be read before initView, because initView branches on mUserId and builds the
        // title from mName.
        mUserId = intent.getLongExtra("userId" , 0L)
        mName = intent.getStringExtra("userName")

        setContentView(binding.rootView)
        setTransparentTextBlackStatusBar(true)

        initView()
        initValue()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the list reloads each time the screen becomes visible again,
        // not only on first creation.
        initService()
    }

    override fun initValue() {
    }

    /**
     * The member directory is fetched only when UserManager has none cached; otherwise the follow
     * list is requested at once.
     */
    private fun loadMemberList() {
        var memberList: List<MemberProfile> = UserManager.getINSTANCE().memberList ?: emptyList()
        if (memberList.isEmpty()) {
            compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getAllMembers(object : IRequestListener<List<MemberProfile>> {
                    // If UserManager already has a list, that list is kept; otherwise the cached
                    // body is saved. Both paths then call loadFollowMember, so a cached body
                    // followed by onComplete calls it once for each.
                    override fun onCachingBody(result: List<MemberProfile>) {
                        if (UserManager.getInstance().memberList != null) {
                            memberList = UserManager.getInstance().memberList!!
                            loadFollowMember()
                        } else {
                            memberList = result
                            UserManager.INSTANCE.saveMemberList(memberList)
                            loadFollowMember()
                        }
                    }

                    override fun onComplete(result: List<MemberProfile>) {
                        memberList = result
                        UserManager.INSTANCE.saveMemberList(memberList)
                        loadFollowMember()
                    }

                    // On failure nothing more happens, so the follow list is not requested on this
                    // pass.
                    override fun onError(errorInfo: ErrorInfo) {}
                })
            )
        } else {
            loadFollowMember()
        }
    }

    override fun initView() {

        binding.relativeLayout.setOnClickListener {
            // finish() runs from the animation's end callback, so the screen closes only after the
            // bounce plays.
            BounceAnimationController().playAnimation(it , 1.2F , 0 , 250 ,{
                finish()
            })
        }

        // With no signed-in profile the right side is null, and a Long value such as 0 never
        // equals null, so the other-user branch is taken.
        if (mUserId == UserManager.getInstance().profile?.id){
            binding.subtitleText.text = getString(SecondaryResIds.myFollowingTitle)
            myFollowingMemberAdapter = MyFollowingMemberAdapter().apply { setType(1) }
        }else{
            // Title for another user's list: the passed name followed by the localized suffix.
            binding.subtitleText.text = "$mName ${getString(SecondaryResIds.otherFollowingTitle)}"
            myFollowingMemberAdapter = MyFollowingMemberAdapter().apply { setType(2) }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyFollowingActivity)
            adapter = myFollowingMemberAdapter
        }

        // isRefreshing is cleared right after the requests start, so the swipe spinner does not
        // wait for them; loadingLayout shows progress instead.
        binding.refreshLayout.setOnRefreshListener {
            loadMemberList()
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun initService() {
        loadMemberList()
    }

    private fun loadFollowMember() {

        // When getIS_BRAND_APP() returns true nothing is requested, and the list keeps whatever it
        // showed before.
        if (!AppInfoUtils.getInstance().getIS_BRAND_APP()) {
            binding.loadingLayout?.showLoading(true)
            // Another user's follows come from realPublicApi.getUserMemeberFollow. The signed-in
            // user's follows come from realUserAPI.getFollowMembers.
            if (mUserId != UserManager.getInstance().profile?.id) {
                compositeDisposable.add(
                    ClientService.getInstance().realPublicApi.getUserMemeberFollow(mUserId ?: 0L, object : IRequestListener<List<FollowMemberInfo>> {
                        // Cached bodies are passed to the default handling only; only onComplete
                        // fills the list.
                        override fun onCachingBody(result: List<FollowMemberInfo>) {
                            super.onCachingBody(result)
                        }

                        override fun onComplete(result: List<FollowMemberInfo>) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                            // An empty list shows the placeholder instead of an empty
                            // RecyclerView.
                            if (result.isNotEmpty()) {
                                setupFollowMember(result)
                            } else {
                                showPlaceHolder()
                            }
                        }

                        override fun onTokenExpired(message: String) {
                            super.onTokenExpired(message)
                        }

                        // Errors only hide the loader, so the list or placeholder from an earlier
                        // load stays on screen.
                        override fun onError(errorInfo: ErrorInfo) {
                            binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                        }
                    })
                )
            } else {
                compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.getFollowMembers(mUserId ?: 0L,
                        object : IRequestListener<List<FollowMemberInfo>> {
                            override fun onCachingBody(result: List<FollowMemberInfo>) {
                                super.onCachingBody(result)
                            }

                            override fun onTokenExpired(message: String) {
                                super.onTokenExpired(message)
                            }

                            override fun onError(errorInfo: ErrorInfo) {
                                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                            }

                            override fun onComplete(result: List<FollowMemberInfo>) {
                                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
                                if (result.isNotEmpty()) {
                                    setupFollowMember(result)
                                } else {
                                    showPlaceHolder()
                                }
                            }
                        })
                )
            }
        }
    }

    /**
     * Reverses showPlaceHolder's visibility swap. The !! depends on initView having created the
     * adapter before any load starts.
     */
    private fun setupFollowMember(memberList: List<FollowMemberInfo>) {
        binding.refreshLayout.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        myFollowingMemberAdapter!!.setItemList(memberList)
    }

    private fun onFollowMember(memberId: Long) {
        // Sends mUserId as the follower. UpdateOshiMember is posted on any onComplete, whatever
        // the Boolean value. Errors are shown as a long Toast with the server message.
        ClientService.getInstance().realUserAPI.putFollow(mUserId ?: 0L, memberId, object : IRequestListener<Boolean> {
            override fun onCachingBody(result: Boolean) {
                super.onCachingBody(result)
            }

            override fun onComplete(result: Boolean) {
                EventBus.getDefault().post(UpdateOshiMember())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyFollowingActivity, errorInfo.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun onUnFollowMember(memberId: Long) {
        // Mirror of onFollowMember using putUnfollow, with the same event on success and the same
        // Toast on error.
        ClientService.getInstance().realUserAPI.putUnfollow(mUserId ?: 0L, memberId, object : IRequestListener<Boolean> {
            override fun onCachingBody(result: Boolean) {
                super.onCachingBody(result)
            }

            override fun onComplete(result: Boolean) {
                EventBus.getDefault().post(UpdateOshiMember())
            }

            override fun onTokenExpired(message: String) {
                super.onTokenExpired(message)
            }

            override fun onError(errorInfo: ErrorInfo) {
                Toast.makeText(this@MyFollowingActivity, errorInfo.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * titleText serves as the empty-state label. Because the whole refreshLayout is hidden,
     * swipe-to-refresh is unavailable until a later load shows it again, for example on the next
     * onStart.
     */
    private fun showPlaceHolder(){
        binding.refreshLayout.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * Delivered on the main thread. It is only received while this instance is registered with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowOrUnFollowMember(event: FollowOrUnFollowEvent) {
        onFollowOrUnFollowMember(event.memberId, event.isFollowing)
    }

    /**
     * A null memberId is ignored. isFollowing true sends a follow request; false sends an unfollow
     * request.
     */
    private fun onFollowOrUnFollowMember(memberId: Long?, isFollowing: Boolean) {
        memberId?.let {
            if (isFollowing) onFollowMember(it) else onUnFollowMember(it)
        }
    }
}
