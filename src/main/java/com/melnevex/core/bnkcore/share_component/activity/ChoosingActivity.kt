/*
 * Shows a list of strings for the user to pick one. The title, preselected position and items are
 * read from the launching intent through the argument delegate, and ChoosingAdapter renders the
 * list. A tap returns RESULT_OK with the chosen position and text, then finishes.
 */
package com.melnevex.core.bnkcore.share_component.activity

import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityChoosingBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.adapters.ChoosingAdapter
import com.melnevex.core.bnkcore.utils.argument

class ChoosingActivity : BaseActivity() {
    private val binding by lazy { ActivityChoosingBinding.inflate(layoutInflater) }
    private val pageTitle: String by argument(KEY_PAGE_TITLE, "")
    private val selectPosition: Int by argument(POSITION_SELECT, -1)
    private val item: List<String> by argument(KEY_ITEM, emptyList())
    private val choosingAdapter by lazy { ChoosingAdapter() }

    companion object {
        const val KEY_PAGE_TITLE = "KEY_PAGE_TITLE"
        const val KEY_ITEM = "KEY_ITEM"
        const val KEY_ITEM_SELECT = "KEY_ITEM_SELECT"
        const val POSITION_SELECT = "POSITION_SELECT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The View overload in BaseActivity pads this root by the bottom system-bar inset.
        setContentView(binding.root)

        // Status Bar
        @Suppress("DEPRECATION")
        setTransparentTextBlackStatusBar(true)

        // initValue is empty, so only the view setup does work here.
        initView()
        initValue()
    }

    private fun setupToolbar() {
        binding.titleText.setText(pageTitle)
        // Tapping the content area closes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        binding.contentLayout.setOnClickListener {
            finish()
        }
    }

    private fun handleItemClick(position: Int, item: String) {
        val resultIntent = Intent().apply {
            // POSITION_SELECT serves both as the input key and as the result key.
            putExtra(POSITION_SELECT, position)
            putExtra(KEY_ITEM_SELECT, item)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun setupRecyclerView() {
        choosingAdapter.setOnItemClickListener(object : OnItemClickListener<String> {
            override fun onClicked(t: String, position: Int) {
                this@ChoosingActivity.handleItemClick(position, t)
            }
        })
        choosingAdapter.setItemList(item)
        choosingAdapter.setCurrentPosition(selectPosition)
        binding.itemList.adapter = choosingAdapter
    }

    /**
     * Use for initial component view in activity
     */
    override fun initView() {
        setupToolbar()
        setupRecyclerView()
    }

    /**
     * Use for get value from intent, savedInstanceState.
     * make sure to initial all variable after setContentView()
     */
    override fun initValue() {}

    override fun initService() {}
}
