/*
 * Helpers for text views and edit fields: reading text, copying it, listening to edits, styling,
 * and showing or hiding the soft keyboard through InputMethodManager. hideKeyboard walks a view
 * tree down to every EditText, while showKeyboard focuses one field and moves the cursor to its
 * end. The functions at the end expose two extensions as plain static functions.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import app.res.ViewIds

fun TextView.content() = this.text.toString()

fun TextView.copyToClipBoard() {
    val content = text.toString()
    // Blank text copies nothing and shows no toast.
    if (content.isBlank()) return
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(content, content))
    context.showToast("Text Copied")
}

fun View.hideKeyboard() {
    if (this is ViewGroup) {
        // The range includes childCount itself. getChildAt returns null for that index, and the
        // safe call skips it.
        for (i in 0..this.childCount) this.getChildAt(i)?.hideKeyboard()
    } else if (this is EditText) {
        val inputService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Clearing focus after hiding the keyboard keeps the field from holding the cursor.
        inputService.hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}

fun EditText.onTextChanged(onTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }


        // Runs on every edit with the whole current text, not only the changed part.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged.invoke(s.toString())
        }
    })
}

fun TextView.setTextStyle(textAppearance: Int?) {
    // A null appearance leaves the current style untouched.
    textAppearance?.let { TextViewCompat.setTextAppearance(this, it) }
}

fun TextView.setUnderLine() {
    // The bitwise OR keeps the other paint flags, so calling this again changes nothing.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun EditText.showKeyboard(): InputMethodManager {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    requestFocus()
    imm.showSoftInput(this, 0)
    // Places the cursor after the last character, so typing appends to the text.
    setSelection(this.content().length)
    return imm
}

fun TextInputLayout.updateEndIconSize(size : Int) {
    val endIcon = findViewById<ImageView>(ViewIds.r30)
    // If the layout has no view with this id, nothing changes.
    endIcon?.let {
        it.scaleType = ImageView.ScaleType.FIT_CENTER

        // This cast throws ClassCastException unless the icon's parent uses FrameLayout params.
        val layoutParams = it.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = size
        layoutParams.height = size
        it.layoutParams = layoutParams
        it.requestLayout()
    }
}

// The extensions above in the static form that their callers use.
@JvmName("contentOf") fun content(textView: TextView) = textView.content()
/**
 * The extension already compiles to a static function with this same signature, so the wrapper
 * needs its own JVM name.
 */
@JvmName("copyToClipBoardOf") fun copyToClipBoard(textView: TextView) = textView.copyToClipBoard()
