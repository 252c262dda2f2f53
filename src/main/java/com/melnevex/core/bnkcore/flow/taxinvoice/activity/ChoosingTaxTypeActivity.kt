/*
 * Shows a single-choice list of tax types, posts the choice as a TaxTypeChoosingEvent on the
 * default EventBus, then closes. onCreate inflates the layout, reads the preselected position from
 * the Intent and sets the toolbar title. It then calls initView, initValue and initService, in
 * that order. Subclasses override getListItem, handleItemClick, initTitleToolbar and the init
 * hooks to reuse the same screen for other lists.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.SecondaryResIds
import app.ui.binding.ActivityChoosingTaxTypeBinding
import com.melnevex.core.bnkcore.event.TaxTypeChoosingEvent
import com.melnevex.core.bnkcore.flow.taxinvoice.adapter.TaxTypeAdapter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.orZero
import org.greenrobot.eventbus.EventBus

open class ChoosingTaxTypeActivity : BaseActivity() {


    /**
     * Built lazily on first use, so a subclass can reach it in its own initView after calling
     * super.
     */
    protected val mTaxTypeAdapter: TaxTypeAdapter by lazy {
        TaxTypeAdapter()
    }

    companion object {
        const val POSITION_SELECT = "position"
    }

    private lateinit var binding: ActivityChoosingTaxTypeBinding

    /**
     * Holds -1 only until onCreate replaces it with the Intent's position extra. That extra falls
     * back to 0 when absent, so initView then hands row 0 to the adapter as current.
     */
    private var selectPosition: Int = -1
    open fun getListItem(): List<String> {
        // Two fixed entries. Their order decides the positions that handleItemClick receives.
        return listOf("\u0e1a\u0e38\u0e04\u0e04\u0e25\u0e18\u0e23\u0e23\u0e21\u0e14\u0e32", "\u0e19\u0e34\u0e15\u0e34\u0e1a\u0e38\u0e04\u0e04\u0e25")
    }


    open fun handleItemClick(position: Int, title: String) {
        mTaxTypeAdapter.setCurrentPosition(position)
        EventBus.getDefault().post(TaxTypeChoosingEvent(title))
        finish()
    }


    open fun initTitleToolbar(title: String) {
        binding.titleText.text = title
    }

    protected override fun initView() {
        val listItem = getListItem()
        // Clicks go through the overridable handleItemClick, so a subclass can change what a
        // choice does without touching the adapter.
        mTaxTypeAdapter.setOnitemClickListener(object : OnItemClickListener<String> {
            override fun onClicked(t: String, position: Int) {
                handleItemClick(position, t)
            }
        })

        mTaxTypeAdapter.setItemList(listItem)
        mTaxTypeAdapter.setCurrentPosition(selectPosition)
        binding.listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = mTaxTypeAdapter


    }

    protected override fun initValue() {
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentTextBlackStatusBar(true)
        // binding must be assigned before initTitleToolbar and initView run below, because both
        // write through it.
        binding = ActivityChoosingTaxTypeBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        selectPosition = intent.getIntExtra(POSITION_SELECT, 0).orZero()
        val title: String = getString(SecondaryResIds.choosingTaxTypeTitle)
        initTitleToolbar(title)
        initView()
        initValue()
        initService()
        binding.avatarImage.setOnClickListener {
            finish()
        }
    }

    protected override fun initService() {
    }


}
