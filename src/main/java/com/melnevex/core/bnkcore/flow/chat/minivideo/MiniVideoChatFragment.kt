/*
 * Shows the comments of one mini video in a frameless dialog pinned to the bottom of the screen,
 * with a text box for posting a new comment. newInstance stores the video id in the arguments, and
 * onViewCreated builds the model from those arguments and then the presenter. The presenter's
 * constructor calls back into this fragment to set up the list, so the binding must already exist
 * from onCreateView by then. A count listener given through setListener reaches the presenter only
 * in onViewCreated, and on detach the presenter reports the final count before the listener is
 * cleared.
 */
package com.melnevex.core.bnkcore.flow.chat.minivideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.AppStyles
import app.res.SecondaryResIds
import app.ui.binding.SearchListBinding
import com.melnevex.core.bnkcore.flow.live.controller.ChatController

class MiniVideoChatFragment : DialogFragment(), MiniVideoChatView {

    private lateinit var presenter: MiniVideoChatPresenter
    private lateinit var model: MiniVideoChatModel
    private lateinit var binding: SearchListBinding

    /**
     * Holds the listener until the presenter exists; it is handed over only in onViewCreated, so
     * it must be set before the view is created.
     */
    private var mListener: OnUpdateMessageCountListener? = null

    companion object {

        /**
         * The id is stored under MiniVideoChatModel.ID, the key the model reads it back with.
         */
        fun newInstance(videoId: Long): MiniVideoChatFragment =
            MiniVideoChatFragment().apply {
                val args = Bundle().apply { putLong(MiniVideoChatModel.ID, videoId) }
                arguments = args
            }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The message box sends its text with the keyboard's action and is cleared for the next one.
        binding.editSearch.setOnEditorActionListener { box, _, _ ->
            presenter.onSendMessageClick(box.text.toString())
            box.text = ""
            // Returning true tells the platform the editor action has been handled.
            true
        }
    }

    override fun hideNoCommentText() {
        binding.subtitleView.visibility = View.GONE
    }

    override fun showNoCommentText() {
        binding.subtitleView.visibility = View.VISIBLE
    }

    override fun updateMessageCount(messageCount: Int) {
        // Builds the title from the count and a label, for example 5 and the label give "5 "
        // followed by the label text.
        binding.titleView.text = "$messageCount ${getString(SecondaryResIds.message_count_label)}"
    }

    override fun initChatAdapter(adapter: MinivideoChatAdapter) {
        binding.recyclerView.adapter = adapter
    }

    /**
     * The controller works on the same recycler view and adapter that initChatAdapter attached.
     */
    override fun getChatController(chatAdapter: MinivideoChatAdapter): ChatController<MinivideoChatAdapter.ChatViewHolder> =
        ChatController(
            requireContext(),
            binding.recyclerView,
            chatAdapter
        )


    override fun setChatItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        binding.recyclerView.addItemDecoration(itemDecoration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The style has to be set before super.show creates the dialog, or the frame would still
        // be drawn.
        setStyle(STYLE_NO_FRAME, AppStyles.dialog_style)
        return super.show(transaction, tag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model must be created first because the presenter reads it while it is being
        // constructed.
        model = MiniVideoChatModel(arguments)
        presenter = MiniVideoChatPresenter(requireActivity(), model, this)
        presenter.setListener(mListener)
    }

    override fun onStart() {
        super.onStart()
        // Window height is 80% of the screen height, for example 2000 px gives 1600. The 0.0
        // fallback applies only when there is no dialog, and then the window calls below are
        // skipped as well.
        val params = dialog?.context?.resources?.displayMetrics?.run {
            (this.heightPixels * 0.8)
        } ?: 0.0
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, params.toInt())
        // A transparent background and bottom gravity make the window show as a sheet at the
        // bottom, and a touch outside it closes it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Same style step as the transaction overload, so both ways of showing give the same
        // frameless dialog.
        setStyle(STYLE_NO_FRAME, AppStyles.dialog_style)
        super.show(manager, tag)
    }

    fun setListener(listener: OnUpdateMessageCountListener): MiniVideoChatFragment {
        this.mListener = listener
        return this
    }

    interface OnUpdateMessageCountListener {
        fun onUpdateMessageCount(count: Long)
    }

    override fun onDetach() {
        super.onDetach()
        // The final count is reported first, and then the listener is dropped so that later calls
        // cannot reach it.
        presenter.onDismiss()
        presenter.setListener(null)
    }
}
