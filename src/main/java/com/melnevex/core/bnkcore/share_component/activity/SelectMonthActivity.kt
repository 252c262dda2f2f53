/*
 * Shows entries from a string array resource under year headers for the previous, current and next
 * year, and returns the tapped entry to the calling activity. onCreate inflates the binding and
 * then calls initView, which builds three year models and flattens their lists into one list for
 * MonthsHeadersAdapter. A header decoration draws the year headers and is refreshed whenever the
 * adapter reports a full change. A tapped item finishes with RESULT_OK and extras for month, year
 * and position. A tap on the top panel plays a bounce and then finishes with RESULT_CANCELED.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SingleIdHolderC
import app.ui.binding.ToolbarListBinding
import com.melnevex.core.bnkcore.memberapp.flows.home.MonthsHeadersAdapter
import com.melnevex.core.bnkcore.share_component.recyclerview.DividerDecoration
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.toPX
import decoration.HeadersDecoration
import org.joda.time.DateTime

class SelectMonthActivity : BaseActivity(), MonthsHeadersAdapter.OnItemClickListener {

    private lateinit var binding: ToolbarListBinding

    companion object {
        /**
         * Shared by every instance of the activity; only values above -1 make initView restore a
         * scroll position.
         */
        var adapterPosition: Int = -1
    }

    /**
     * Builds a new list on each call, so each year model holds its own list.
     */
    private fun getDummyDataSet(): ArrayList<String> {
        val models = ArrayList<String>()
        val headers = resources.getStringArray(SingleIdHolderC.styleId)
        models.addAll(headers)
        return models
    }

    data class AdapterModel(
        var name: String,
        var list: ArrayList<String>
    )

    override fun initService() {

    }

    override fun initValue() {

    }

    override fun initView() {
        val moms = MonthsHeadersAdapter()
        moms.setOnClickListener(this)
        val years = HashMap<Int, AdapterModel>()
        val nowMillis = DateTime.now()
        val Y = nowMillis.year
        // LINE UP YEAR TO HASHMAP
        years[0] = AdapterModel((Y - 1).toString(), getDummyDataSet())
        // Keys 0, 1 and 2 hold Y - 1, Y and Y + 1, so the map's key order matches the year order
        // of the flattened list.
        years[1] = AdapterModel((Y).toString(), getDummyDataSet())
        years[2] = AdapterModel((Y + 1).toString(), getDummyDataSet())
        moms.year = years

        val items = ArrayList<String>()
        // Each year's entries are added in key order, so the first block of positions belongs to
        // the previous year and the last block to the next year.
        items.addAll(years[0]?.list ?: emptyList())
        items.addAll(years[1]?.list ?: emptyList())
        items.addAll(years[2]?.list ?: emptyList())

        val horizontalLayoutManager = LinearLayoutManager(this)
        binding.listView.layoutManager = horizontalLayoutManager
        val headersDecor = HeadersDecoration(moms)
        binding.listView.addItemDecoration(headersDecor)
        binding.listView.addItemDecoration(DividerDecoration(this))

        // Without this observer, the header decoration keeps drawing headers it computed before
        // the data changed.
        moms.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        binding.listView.adapter = moms
        moms.addAll(items)

        if (adapterPosition > -1) {
            moms.adapterPosition = adapterPosition
            // A position divisible by 12 scrolls flush to the top, for example 24 gives offset 0.
            // Position 25 is offset by 50 converted through toPX.
            horizontalLayoutManager.scrollToPositionWithOffset(
                moms.adapterPosition,
                if (adapterPosition % 12 == 0) 0 else 50.toPX(this).toInt()
            );
        }

        (binding.headerIcon.parent as View).visibility = View.GONE
        // The bounce finishes first, and only then does the callback set RESULT_CANCELED and close
        // the activity.
        binding.topPanel.setOnClickListener {
            val bounceController = BounceAnimationController()
            bounceController.playAnimation(it, 1.2f, 0, 250L) {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // Must run before initView, because initView reads the lateinit binding and would throw if
        // it were still unset.
        binding = ToolbarListBinding.inflate(layoutInflater, null, false)
        setContentView(binding.rootLayout)
        initView()
    }

    override fun onItemClicked(month: String, year: String, adapterPosition: Int) {
        // Used only in the log line below. The result carries the full year instead.
        val monthSelected = year.substring(3)
        Log.d("SUB_POS", "Month: $month \n Year: $monthSelected \n AdapterPosition: $adapterPosition")
        val resultIntent = Intent()
        resultIntent.putExtra("Month", month)
        // The year string is parsed here, so a year that is not numeric throws
        // NumberFormatException.
        resultIntent.putExtra("Year", year.toInt())
        resultIntent.putExtra("Position", adapterPosition)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

}
