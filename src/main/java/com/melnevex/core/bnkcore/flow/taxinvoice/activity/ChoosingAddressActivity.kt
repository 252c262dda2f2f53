/*
 * Reuses the tax-type picker screen to pick one address level (province, district or sub-district)
 * from entries passed in by the caller. getIntent packs the page type, entries and preselected
 * position into extras. The argument delegates read back the first two, and the inherited onCreate
 * reads the position. initView titles the toolbar by page type and loads the passed entries. A tap
 * returns the choice as an activity result rather than posting an event.
 */
package com.melnevex.core.bnkcore.flow.taxinvoice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.res.SecondaryResIds
import com.melnevex.core.bnkcore.utils.argument

class ChoosingAddressActivity : ChoosingTaxTypeActivity() {


    companion object {
        const val RESULT_SELECT = "RESULT_SELECT"
        const val KEY_PAGE_TYPE = "KEY_PAGE_TYPE"
        const val KEY_ITEM = "KEY_ITEM"
        const val TYPE_PROVINCE = 1
        const val TYPE_DISTRICT = 2
        const val TYPE_SUB_DISTRICT = 3

        /**
         * Copies items into an ArrayList, a list type a Bundle can store. With the defaults, the
         * page type is 0, which matches no title branch, and the list is empty.
         */
        fun getIntent(context: Context, pageType: Int = 0, items: List<String> = emptyList(), positionSelect: Int = 0): Intent {
            val intent = Intent(context, ChoosingAddressActivity::class.java)
            intent.putExtras(
                bundleOf(
                    KEY_PAGE_TYPE to pageType,
                    KEY_ITEM to ArrayList(items),
                    POSITION_SELECT to positionSelect
                )
            )
            return intent
        }
    }

    private val pageType by argument(KEY_PAGE_TYPE, 0)
    private val item by argument<List<String>>(KEY_ITEM, emptyList())

    /**
     * Returns an empty list so the base initView starts with no rows. The real entries are set
     * after super.initView in initView below.
     */
    override fun getListItem(): List<String> {
        return emptyList()
    }


    /**
     * The caller gets back the tapped title, this page type and the position, so one result
     * handler can tell the three address levels apart.
     */
    override fun handleItemClick(position: Int, title: String) {
        val intent = Intent().apply {
            putExtra(RESULT_SELECT, title)
            putExtra(KEY_PAGE_TYPE, pageType)
            putExtra(POSITION_SELECT, position)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        super.initView()
        val pageTitle: String = getString(SecondaryResIds.taxInvoiceTypeAddress)
        // Page type 0, or any other unlisted value, keeps the base title that onCreate already
        // set.
        when (pageType) {
            TYPE_PROVINCE -> {
                val title = getString(SecondaryResIds.provicePickerTitle)
                initTitleToolbar(pageTitle + title)
            }
            TYPE_DISTRICT -> {
                val title = getString(SecondaryResIds.districtPickerTitle)
                initTitleToolbar(pageTitle + title)
            }
            TYPE_SUB_DISTRICT -> {
                val title = getString(SecondaryResIds.subDistrictPickerTitle)
                initTitleToolbar(pageTitle + title)
            }
        }
        mTaxTypeAdapter.setItemList(item)

    }

    override fun initService() {
    }
}
