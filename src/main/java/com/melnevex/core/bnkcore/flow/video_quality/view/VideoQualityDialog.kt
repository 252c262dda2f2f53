/*
 * Shows a frameless dialog that lists the video qualities of the first track group and reports the
 * user's pick to a host listener. newInstance packs the starting state into fragment arguments,
 * which onViewCreated wraps in a VideoQualityModel and hands to a VideoQualityPresenter along with
 * this view and the listener. Lifecycle order matters: onAttach finds the listener, onViewCreated
 * builds the presenter, and onStart gives the presenter the platform dialog. A row click in the
 * adapter goes to presenter.setVideoQuality. The adapter is lateinit, so the selection methods
 * assume setupAdapter has already built it.
 */
package com.melnevex.core.bnkcore.flow.video_quality.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroupArray
import com.melnevex.core.bnkcore.flow.video_quality.adapters.VideoQualityAdapter
import com.melnevex.core.bnkcore.flow.video_quality.model.VideoQualityModel
import com.melnevex.core.bnkcore.flow.video_quality.presenter.VideoQualityPresenter
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import app.res.AppStyles
import app.ui.binding.ListBinding

class VideoQualityDialog : DialogFragment(), VideoQualityView {

    interface OnVideoQualitySelectionListener {
        fun onSelectedQuality(quality: Format, position: Int)
    }

    private lateinit var adapter: VideoQualityAdapter

    private lateinit var presenter: VideoQualityPresenter

    private lateinit var binding: ListBinding

    private lateinit var model: VideoQualityModel

    private var isAuto: Boolean? = true

    /**
     * Set in onAttach and cleared in onDetach; the presenter receives whatever value it holds when
     * onViewCreated runs.
     */
    private var listener: OnVideoQualitySelectionListener? = null

    companion object {
        @JvmStatic
        fun newInstance(currentQuality: Format, availableBitrate: TrackGroupArray, isAuto: Boolean, maxHeight: Int, maxWidth: Int): VideoQualityDialog {
            val info = VideoQualityDialog()
            val bundle = Bundle()
            bundle.putParcelable("current_quality", currentQuality)
            bundle.putParcelable("support_quality", availableBitrate)
            bundle.putBoolean("isAuto", isAuto)
            bundle.putInt("maxWidth", maxWidth)
            bundle.putInt("maxHeight", maxHeight)
            info.arguments = bundle
            return info
        }
    }

    /**
     * Returns the list to the auto state with no explicit Format, then redraws every row; it
     * throws UninitializedPropertyAccessException if setupAdapter has not yet built the adapter.
     */
    override fun clearSelected() {
        adapter.current = null
        adapter.isAuto = true
        adapter.notifyDataSetChanged()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(context)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment. If neither implements the
        // interface, attaching fails, so every host must provide it.
        listener = if (context is OnVideoQualitySelectionListener) {
            context
        } else if (parentFragment is OnVideoQualitySelectionListener) {
            parentFragment as OnVideoQualitySelectionListener?
        } else {
            throw RuntimeException(
                    "$context must implement OnVideoQualitySelectionListener")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSelectedVideoQuality(quality: Format?, isAuto: Boolean) {
        adapter.current = quality
        adapter.isAuto = isAuto
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so the presenter already exists, and by this point the
        // framework has created the Dialog.
        presenter.setupDialog(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty bundle instead of failing here.
        val args = arguments ?: Bundle()

        model = VideoQualityModel(args)

        presenter = VideoQualityPresenter(context, model, this, listener)
    }

    /**
     * Only the first TrackGroup is used. An empty array leaves the adapter unset and the list
     * empty, and later selection calls would then throw. For example, isAuto=true marks the auto
     * row with a null current Format, while isAuto=false marks currentQuality.
     */
    override fun setupAdapter(avaiableQuality: TrackGroupArray, currentQuality: Format, isAuto: Boolean, maxWidth: Int, maxHeight: Int) {
        if (avaiableQuality.length != 0) {
            val group = avaiableQuality.get(0)
            adapter = VideoQualityAdapter(requireContext(), group, maxWidth, maxHeight)
            adapter.mListener = object : OnItemClickListener<Format> {
                override fun onClicked(t: Format, position: Int) {
                    presenter.setVideoQuality(t, position)
                }
            }
            if (isAuto) {
                onSelectedVideoQuality(null, true)
            } else {
                onSelectedVideoQuality(currentQuality, false)
            }
            // The adapter is attached after its selection state is set, so the first bind already
            // shows the right row as checked.
            binding.list.adapter = adapter
        }
    }


    /**
     * The style must be set before super.show creates the dialog; both show overloads do this so
     * it holds whichever one is called.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
        return super.show(transaction, tag)
    }
}
