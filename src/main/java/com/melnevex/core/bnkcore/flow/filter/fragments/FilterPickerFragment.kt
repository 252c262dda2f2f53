/*
 * Shows a frameless dialog pinned to the bottom of the screen, holding a tabbed pager of filter
 * lists, and reports the user's picks to the host. newInstance packs the arguments, onCreate reads
 * them back, and onViewCreated calls initView, which builds the pager and its listeners. Picks
 * reach the host through OnFilterPickListener, and seek bar events go to the host's
 * SeekBar.OnSeekBarChangeListener, but each only when the attached context implements it. On tab
 * 1, choosing any item but the first swaps the tab strip for a footer with a preview and a level
 * seek bar; its two labels either back out or confirm the level.
 */
package com.melnevex.core.bnkcore.flow.filter.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import app.res.AppStyles
import app.res.ColorRes
import app.ui.binding.TabPagerBinding
import com.melnevex.core.bnkcore.event.FilterSelectEvent
import com.melnevex.core.bnkcore.flow.filter.adapters.FillterListtHorizontalAdapter
import com.melnevex.core.bnkcore.flow.filter.adapters.FilterPagerAdapter
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.toPX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterPickerFragment : DialogFragment() {
    private lateinit var binding: TabPagerBinding
    /**
     * Fixed tab index from the arguments; it is reported as the first pick index when showAllTabs
     * is false.
     */
    private var tab: Int = 0
    private var pos: Int = 0
    private var showAllTabs: Boolean = false

    /**
     * Set in onAttach only if the host context implements the interface; cleared in onDetach.
     */
    private var mListener: FilterPickerFragment.OnFilterPickListener? = null
    private var seekbarListener: SeekBar.OnSeekBarChangeListener? = null

    private var mCurrentBeautyStyle: Int? = 0
    private var mCurrentFilterStyle: Int? = 0
    /**
     * The confirmed level. It starts at 5 but onCreate overwrites it from the arguments, and it
     * changes afterwards only when labelTwo is clicked.
     */
    private var mCurrentFilterLevel: Int? = 5
    private var mSampleFilterStyle: Int? = 0
    /**
     * The level being tried. It follows every seek bar change and is copied into
     * mCurrentFilterLevel only on confirm.
     */
    private var mSampleFilterLevel: Int? = 5

    fun initServie() {

    }

    fun initValue() {

    }

    fun initView() {
        // Wraps the host's seek bar listener so each progress change also updates the level being
        // tried.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekbarListener?.onProgressChanged(seekBar, progress, fromUser)
                mSampleFilterLevel = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekbarListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekbarListener?.onStopTrackingTouch(seekBar)
            }

        })

        binding.viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Leaving page 1 hides the level panel, since only tab 1 items open it.
                override fun onPageSelected(position: Int) {
                    if (position != 1) {
                        binding.infoLayout.visibility = View.GONE
                    }
                }
            }
        )
        // Passed into the pager adapter; the pages call it when a filter item is tapped.
        val onClickItemFilter =
            object : FillterListtHorizontalAdapter.OnClickItemFilterListener {
                override fun onClickItemFilter(
                    selectedTabPosition: Int,
                    position: Int,
                    filterName: String,
                    imgResFilter: Int
                ) {
                    if (selectedTabPosition == 1) {
                        if (position != 0) {
                            binding.infoLayout.visibility = View.VISIBLE
                            // Resets the bar to the confirmed level, so a tried level that was
                            // backed out is dropped. For example, confirmed 5 and tried 8 returns
                            // to 5, and the change callback sets mSampleFilterLevel back to 5.
                            binding.seekBar.progress = mCurrentFilterLevel ?: 5
                            binding.tabContainer?.visibility = View.GONE
                            binding.footer?.visibility = View.VISIBLE
                            binding.avatar.visibility = View.VISIBLE
                            binding.coverImage.visibility = View.GONE
                            binding.titleText.text = filterName
                            binding.avatar.setActualImageResource(imgResFilter)

                            // roundingParams can be null; the border is added only when it exists.
                            // It is 2 converted to pixels by toPX, and reassigning the params
                            // makes the hierarchy apply them.
                            val borderParams = binding.avatar.hierarchy.roundingParams
                            if (borderParams != null) {
                                borderParams.setBorder(this@FilterPickerFragment.getColor(
                                    ColorRes.filterBorderColor), 2.toPX(requireContext()).toFloat())
                                binding.avatar.hierarchy.roundingParams = borderParams
                            }

                            mListener?.let {
                                // The first index is the visible pager page when all tabs are
                                // shown, otherwise the fixed tab. The value true means the pick is
                                // final.
                                it.onFilterPicked(if (showAllTabs) binding.viewPager.currentItem else tab, position, true)
                            }

                            // The click listeners are set again on every pick, so they capture the
                            // latest position. Backing out restores the tab strip and reports the
                            // same pick with isDone false, leaving the confirmed level unchanged.
                            binding.labelOne?.setOnClickListener {
                                binding.tabContainer?.visibility = View.VISIBLE
                                binding.footer?.visibility = View.GONE
                                mListener?.let {
                                    it.onFilterPicked(if (showAllTabs) binding.viewPager.currentItem else tab, position, false)
                                }

                            }

                            binding.labelTwo?.setOnClickListener {
                                // Confirming keeps the tried level and posts FilterSelectEvent;
                                // mListener is not called here.
                                mCurrentFilterLevel = mSampleFilterLevel
                                binding.tabContainer?.visibility = View.VISIBLE
                                binding.footer?.visibility = View.GONE
                                EventBus.getDefault().post(FilterSelectEvent())
                            }

                        } else {
                            // The first item on tab 1 opens no panel. It is reported and the event
                            // is posted at once.
                            binding.infoLayout.visibility = View.GONE
                            mListener?.let {
                                it.onFilterPicked(if (showAllTabs) binding.viewPager.currentItem else tab, position, true)
                            }
                            EventBus.getDefault().post(FilterSelectEvent())
                        }
                    } else {
                        binding.infoLayout.visibility = View.GONE
                        mListener?.let {
                            it.onFilterPicked(if (showAllTabs) binding.viewPager.currentItem else tab, position, true)
                        }
                    }
                }
            }
        // The pager's pages depend on tab, pos and showAllTabs. The adapter uses
        // childFragmentManager, so its page fragments belong to this dialog.
        binding.viewPager.adapter =
            FilterPagerAdapter(
                childFragmentManager,
                tab,
                pos,
                showAllTabs,
                mCurrentBeautyStyle!!,
                mCurrentFilterStyle!!,
                onClickItemFilter
            )
        // The tab labels and selection follow the pager's adapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FilterPickerFragment.OnFilterPickListener)
            mListener = context
        if (context is SeekBar.OnSeekBarChangeListener) {
            seekbarListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments are set, so create this fragment through
        // newInstance. A missing key reads as 0 or false.
        tab = requireArguments().getInt(ARG_KEY_TAB)
        pos = requireArguments().getInt(ARG_KEY_POS)
        showAllTabs = requireArguments().getBoolean(ARG_KEY_SHOW_ALL)
        mCurrentBeautyStyle = requireArguments().getInt(ARG_KEY_BEAUTY_STYLE)
        mCurrentFilterStyle = requireArguments().getInt(ARG_KEY_FILTER_STYLE)
        mCurrentFilterLevel = requireArguments().getInt(ARG_KEY_FILTER_LEVEL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    /**
     * Drops the host references so nothing calls a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        seekbarListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Tells the host before the base class finishes dismissing.
        mListener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Styles the window in onStart, when the dialog exists. The transparent background lets
        // the layout's own shape show through.
        dialog?.window?.setWindowAnimations(AppStyles.dialogAnimation)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServie()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        // Full width with height wrapping the content, anchored to the bottom, applied before the
        // base setup.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.BOTTOM)
        super.setupDialog(dialog, style)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // setStyle must run before the dialog is created, so both show overloads call it ahead of
        // super.show.
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(DialogFragment.STYLE_NO_FRAME, AppStyles.dialogTheme)

        return super.show(transaction, tag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterSelect(event: FilterSelectEvent) {

    }

    interface OnFilterPickListener {
        /**
         * index1 is the tab or page and index2 the item position. isDone is false only when the
         * user backs out of the level panel.
         */
        fun onFilterPicked(index1: Int, index2: Int, isDone: Boolean)
        fun onDismiss()
    }

    companion object {
        private const val ARG_KEY_TAB = "TAB"
        private const val ARG_KEY_POS = "POS"
        private const val ARG_KEY_SHOW_ALL = "SHOW_ALL_TAB"
        private const val ARG_KEY_BEAUTY_STYLE = "BEAUTY_STYLE"
        private const val ARG_KEY_FILTER_STYLE = "FILTER_STYLE"
        private const val ARG_KEY_FILTER_LEVEL = "FILTER_LEVEL"


        /**
         * showAllTabs has a default but comes before required parameters, so a caller that skips
         * it must name the arguments after it.
         */
        fun newInstance(tab: Int, pos: Int, showAllTabs: Boolean = false,
                        beautyStyle: Int, filterStyle: Int, filterLevel:Int): FilterPickerFragment {
            val resultFragment = FilterPickerFragment()
            val bundle = Bundle().apply {
                putInt(ARG_KEY_TAB, tab)
                putInt(ARG_KEY_POS, pos)
                putBoolean(ARG_KEY_SHOW_ALL, showAllTabs)
                putInt(ARG_KEY_BEAUTY_STYLE, beautyStyle)
                putInt(ARG_KEY_FILTER_STYLE, filterStyle)
                putInt(ARG_KEY_FILTER_LEVEL, filterLevel)
            }
            resultFragment.arguments = bundle
            return resultFragment
        }
    }

}
