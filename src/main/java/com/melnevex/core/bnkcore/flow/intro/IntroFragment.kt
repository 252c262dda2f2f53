/*
 * Shows one intro page whose image, title and subtitle are chosen by the position that newInstance
 * stores in its arguments. The position is read in onAttach, before the view exists, and is
 * applied in initView once onViewCreated runs. Only newInstance supplies that argument.
 */
package com.melnevex.core.bnkcore.flow.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.IntroPageBinding
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import app.res.ResourceIdTable
import app.res.SecondaryResIds

class IntroFragment : BNKFragment() {

    private lateinit var binding: IntroPageBinding
    /**
     * Null when no arguments were set, which makes initView fall through to the third page's
     * content.
     */
    private var mPosition: Int? = null

    /**
     * The fragment framework keeps its arguments across recreation, so the position survives a
     * configuration change.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPosition = arguments?.getInt(ARG_POSITION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IntroPageBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun initView() {
        // Positions 0 and 1 give pages one and two; 2, any other value, or null gives page three.
        when (mPosition) {
            0 -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page1_image)
                // context is null only when the fragment is detached; orEmpty then leaves the text
                // blank.
                binding.textSubtitle.text = context?.getString(SecondaryResIds.intro_page1_subtitle).orEmpty()
                binding.textTitle.text = context?.getString(SecondaryResIds.intro_page1_title).orEmpty()
            }
            1 -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page2_image)
                binding.textSubtitle.text = context?.getString(SecondaryResIds.intro_page2_subtitle).orEmpty()
                binding.textTitle.text = context?.getString(SecondaryResIds.intro_page2_title).orEmpty()
            }
            else -> {
                binding.imageIcon.setImageResource(ResourceIdTable.intro_page3_image)
                binding.textSubtitle.text = context?.getString(SecondaryResIds.intro_page3_subtitle).orEmpty()
                binding.textTitle.text = context?.getString(SecondaryResIds.intro_page3_title).orEmpty()
            }
        }
    }

    override fun initValue() {
    }

    override fun initService() {
    }

    companion object {
        private const val ARG_POSITION = "position"
        fun newInstance(position: Int): IntroFragment {
            val intoFragment = IntroFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION, position)
            intoFragment.arguments = bundle
            return intoFragment
        }
    }
}
