/*
 * Fresco drawee view that remembers which drawable resource it last displayed. Both resource
 * setters record the id before delegating, and both string URI setters reset it to 0 after
 * delegating, so resourceId reflects the most recent of these calls.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class CustomSimpleDraweeView : SimpleDraweeView {

    /**
     * 0 means no resource image has been set or a URI has replaced it; only the overrides below
     * change it.
     */
    var resourceId: Int = 0
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun setActualImageResource(resourceId: Int, callerContext: Any?) {
        this.resourceId = resourceId
        super.setActualImageResource(resourceId, callerContext)
    }

    override fun setActualImageResource(resourceId: Int) {
        this.resourceId = resourceId
        super.setActualImageResource(resourceId)
    }

    override fun setImageURI(uriString: String?, callerContext: Any?) {
        super.setImageURI(uriString, callerContext)
        this.resourceId = 0
    }

    override fun setImageURI(uriString: String?) {
        super.setImageURI(uriString)
        this.resourceId = 0
    }


}
