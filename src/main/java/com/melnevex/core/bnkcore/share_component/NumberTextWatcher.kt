/*
 * Text watcher that keeps a numeric EditText at or below both maxValue and maxBalance. It does
 * this by restoring the text from before the edit whenever either limit is exceeded.
 */
package com.melnevex.core.bnkcore.share_component

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.melnevex.core.bnkcore.utils.extensions.toDoubleOrZero

open class NumberTextWatcher(
    var maxValue: Double,
    var maxBalance: Double,
    private val edtText: EditText
) : TextWatcher {
    private var beforeText = ""
    constructor(maxValue: Int, maxBalance: Int, edtText: EditText) : this(
        maxValue.toDouble(),
        maxBalance.toDouble(),
        edtText
    )

    /**
     * Null limits become 0, so any positive entry is then rolled back.
     */
    constructor(maxValue: Long?, maxBalance: Long?, edtText: EditText) : this(
        (maxValue ?: 0L).toDouble(),
        (maxBalance ?: 0L).toDouble(),
        edtText
    )

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        this.beforeText = s.toString()
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val string = s.toString()
        // Blank text is let through, so the field can be cleared.
        if(string.isBlank()) return
        if (string.toDoubleOrZero() > maxValue || string.toDoubleOrZero() > maxBalance) {
            // The watcher detaches while it restores the old text and puts the cursor at its end,
            // because otherwise setText would call onTextChanged on this same watcher again.
            edtText.removeTextChangedListener(this)
            edtText.setText(beforeText)
            edtText.setSelection(beforeText.length)
            edtText.addTextChangedListener(this)
        }
    }
}
