/*
 * A placeholder view for an empty chat list. Every one of its four constructors stores the context
 * and inflates the same layout resource, attached as this view's child. No styling attributes are
 * read.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds

class ChatEmptyView : LinearLayout {
    private var mContext: Context? = null
    private var mChatRecyclerView: RecyclerView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        mContext = context
        initView()
    }

    /**
     * The layout comes from the system `LayoutInflater` service and is attached to this view right
     * away, so its content shows as soon as the view is built.
     */
    private fun initView() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutIds.chatEmptyView, this, true)
    }

}
