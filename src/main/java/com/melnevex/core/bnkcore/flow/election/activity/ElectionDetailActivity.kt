/*
 * Shows one election code set passed in by intent, loads its codes page by page into a list, and
 * lets the user pick codes to copy to the clipboard. The codes are fetched with a cursor, the id
 * of the last code received, and the next page is requested whenever the list is scrolled to its
 * end. List taps arrive as event-bus events that toggle a position and its code in two parallel
 * lists, which drive the adapter's highlighting and the copy button's label. A separate button
 * opens a preview screen for the same set.
 */
package com.melnevex.core.bnkcore.flow.election.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerToolbarBinding
import com.melnevex.core.bnkcore.event.ElectionSelectTab
import com.melnevex.core.bnkcore.event.ElectionVoteSelectedPosition
import com.melnevex.core.bnkcore.flow.election.adapter.ElectionCodesAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toDateFormatJes
import com.melnevex.core.bnkcore.utils.toNumberFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ElectionDetailActivity : BaseActivity() {
    /**
     * Parcelable read from the "codeDetail" extra in onCreate; its id, totals, claim time and copy
     * limit feed every other part of the screen.
     */
    var mCodeInfo: ElectionCodeResponseInfo? = null
    var mElectionCodeAdapter: ElectionCodesAdapter? = null
    var mCopyString: String? = null
    var loading = false
    /**
     * Guards paging: true while a request is running, and left true once the server returns an
     * empty page, so no further requests are sent.
     */
    protected var totalItemCount: Int = 0
    /**
     * Selected list positions and their codes are kept in step at matching indexes, added and
     * removed together by onSelectedCode.
     */
    var mVoteSelectedList = ArrayList<Int>()
    var mCodeSelectedList = ArrayList<String>()
    var mCodeList: ArrayList<ElectionCodeInfo>? = ArrayList()

    private lateinit var binding: RecyclerToolbarBinding
    private fun lockClick(callback: () -> Unit) {
        val handler = Handler()
        handler.postDelayed({ callback.invoke() }, 500)
    }

    /**
     * Paging cursor holding the id of the last code received; -1 asks for the first page.
     */
    var mLastestCode: Long? = -1
    /**
     * Count of codes loaded so far, used to number each new page after the previous ones.
     */
    var codeAmount: Int = 0

    fun copytoClipboard() {
        // Each selected code is followed by a newline, in the order it was selected, so two codes
        // give "A\nB\n".
        mCopyString = ""

        var posList = mCodeSelectedList.size

        for (index in 0 until posList) {
            this.mCopyString += mCodeSelectedList[index] + "\n"
        }


        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", mCopyString)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(this, "Copied !", Toast.LENGTH_LONG).show()

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun electionSendEmail(event: ElectionSelectTab) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        binding = RecyclerToolbarBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The adapter has to exist before initView attaches it to the list, and initService then
        // starts the first load.
        mCodeInfo = intent.getParcelableExtra("codeDetail")
        mElectionCodeAdapter = ElectionCodesAdapter(this@ElectionDetailActivity)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        binding.leftPanel?.setOnClickListener {
            val bounce = BounceAnimationController()
            bounce.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }

        }
        // Tapping the title clears every selection and returns the copy button to its disabled
        // default.
        binding.titleText?.setOnClickListener {
            val bounce = BounceAnimationController()
            bounce.playAnimation(it, 0.8f, 0, 250) {
                mVoteSelectedList.clear()
                mCodeSelectedList.clear()
                mElectionCodeAdapter?.updateSelectedPos(mVoteSelectedList!!)
                mElectionCodeAdapter?.notifyDataSetChanged()
                binding.actionButton?.isEnabled = false
                binding.actionButton?.setText("Copy to clipboard")
            }

        }

        binding.footer?.setText(mCodeInfo?.shopeeOrderId ?: "")
        binding.statusText?.setText(mCodeInfo?.shopeeOrderId ?: "")
        // A total of 0 or 1 is labelled with the singular "Code", and anything larger with
        // "Codes".
        if((mCodeInfo?.totalCodeAmount ?: 0L) <= 1) {
            binding.subtitleText?.setText("${mCodeInfo?.totalCodeAmount?.toLong()?.let {
                toNumberFormat(
                    it
                )
            }} Code")
        } else {
            binding.subtitleText?.setText("${mCodeInfo?.totalCodeAmount?.toLong()?.let {
                toNumberFormat(
                    it
                )
            }} Codes")
        }

        // The claim time is shown twice, once as a day and once as an hour and minute.
        binding?.infoText?.setText("${mCodeInfo?.claimedAt?.let { toDateFormatJes(it, "dd.MM.yyyy") }} | Time ${mCodeInfo?.claimedAt?.let { toDateFormatJes(
            it, "HH:mm") }}")


        // The button stays disabled until onSelectedCode records at least one selection.
        binding.actionButton?.isEnabled = false

        binding.list?.layoutManager = LinearLayoutManager(this@ElectionDetailActivity, RecyclerView.VERTICAL, false)
        binding.list?.addOnScrollListener(loadMoreListener)
        binding.list.adapter = mElectionCodeAdapter

        binding.secondaryButton?.setOnClickListener {
            // The button is disabled before the animation and re-enabled 500 ms after it ends, so
            // repeated taps cannot open several preview screens.
            it.isEnabled = false
            val bounce = BounceAnimationController()
            bounce.playAnimation(it, 1.2f, 0, 250) {
                Handler().postDelayed({
                    it.isEnabled = true
                }, 500)
                val bundle = Bundle()
                bundle.putLong("codeId",mCodeInfo?.id ?: -1)
                bundle.putString("codeClaim",mCodeInfo?.claimedAt ?: "")

                val intent = Intent(this@ElectionDetailActivity, ElectionPreviewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        binding.actionButton?.setOnClickListener {
            val bounce = BounceAnimationController()
            bounce.playAnimation(it, 1.2f, 0, 250) {
               copytoClipboard()
            }
        }
    }

    override fun initValue() {

    }

    override fun initService() {
        // The first page is requested with cursor -1.
        loadElectionCode(-1)
    }

    val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A load is triggered only when the list cannot scroll further down and no other load
            // is pending or paging has not been stopped.
            if (!recyclerView.canScrollVertically(1)) {
                if (!loading) {
                    loading = true
                    loadElectionCode(mLastestCode ?: -1)
                }
            }
        }
    }

    fun loadElectionCode(lastestCode: Long) {
        ClientService.getInstance().electionAPI.getElectionCodeById(mCodeInfo?.id ?: -1, lastestCode, object : IRequestListener<List<ElectionCodeSetByIdInfo>> {
            override fun onComplete(result: List<ElectionCodeSetByIdInfo>) {
                // Worked example: with 20 codes loaded and a page of 10, the new items get seq 21
                // to 30, codeAmount becomes 30, and the cursor becomes the last item's id.
                if (result.isNotEmpty()) {
                    // Sequence numbers continue after the codes already loaded
                    result.forEachIndexed { index, info -> info.seq = codeAmount + index + 1 }
                    mElectionCodeAdapter?.addInfo(result)
                    loading = false
                    mLastestCode = result[result.size - 1].id
                    codeAmount = codeAmount.plus(result.size)

                } else {
                    // An empty page means the end of the set, so loading stays true and the scroll
                    // listener makes no more requests.
                    loading = true
                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Clearing the flag on error lets the next scroll to the end try the same cursor
                // again.
                loading = false
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedCode(event: ElectionVoteSelectedPosition) {
        // A position that is already selected is removed first, which makes a tap act as a toggle.
        val foundItem = mVoteSelectedList.firstOrNull { it == event.mPosition }
        if (foundItem != null) mVoteSelectedList.remove(event.mPosition ?: 0)
        if (foundItem != null) mCodeSelectedList.remove(event.mCode ?: "")

        // The limit, 10 when none is given, is checked after any removal: with 10 selected,
        // tapping a selected code drops the count to 9 and continues, while tapping a new code
        // shows the alert and adds nothing.
        if (mVoteSelectedList.size.toLong() >= (mCodeInfo?.maxSelectedAmountForCopy ?: 10L)) {
            getDialogControl().showAlertDialog(
                "Oops!",
                "A maximum of ${mCodeInfo?.maxSelectedAmountForCopy ?: 10L} codes can be selected",
                "OK",
                null,
                1
            )?.setOnDismissListener {
                it.dismiss()
            }
        } else {
            if (foundItem == null) mVoteSelectedList.add(event.mPosition ?: 0)
            if (foundItem == null) mCodeSelectedList.add(event.mCode ?: "")

            // The label counts the selections: 0 disables the button, 1 shows "code" and more show
            // "codes".
            if (mVoteSelectedList.size.equals(0)) {
                binding.actionButton?.isEnabled = false
                binding.actionButton?.setText("Copy to clipboard")

            } else {
                binding.actionButton?.isEnabled = true
                if(mVoteSelectedList.size.equals(1)){
                    binding.actionButton?.setText("Copy "+"(${mVoteSelectedList.size} code)"+" to clipboard")

                } else {
                    binding.actionButton?.setText("Copy "+"(${mVoteSelectedList.size} codes)"+" to clipboard")

                }

            }
            // The adapter gets the updated positions and redraws, so the highlighting matches the
            // selection.
            mElectionCodeAdapter?.updateSelectedPos(mVoteSelectedList)
            mElectionCodeAdapter?.notifyDataSetChanged()
        }
    }

}
