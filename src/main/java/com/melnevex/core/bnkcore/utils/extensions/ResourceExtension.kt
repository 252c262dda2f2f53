/*
 * Resolves Android resources (colors, dimensions, drawables, fonts, integers, strings and string
 * arrays) from whatever the caller holds: a Fragment, a View, a RecyclerView.ViewHolder or a
 * Context. Each extension takes a Context or Resources from its receiver and passes the id to
 * ContextCompat, ResourcesCompat or Resources. The result therefore follows that receiver's theme
 * and configuration. Fragment variants depend on an attached fragment, and ViewHolder variants go
 * through itemView. The functions at the end expose some of these extensions as plain static
 * functions.
 */
package com.melnevex.core.bnkcore.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * requireContext() throws IllegalStateException when the fragment is not attached to a context.
 */
fun Fragment.getColor(colorId: Int): Int {
    return ContextCompat.getColor(requireContext(), colorId)
}

fun RecyclerView.ViewHolder.getColor(id: Int): Int {
    return ContextCompat.getColor(itemView.context, id)
}

fun View.getColor(colorId: Int): Int {
    return ContextCompat.getColor(context, colorId)
}

/**
 * Named with Ex because Context already has a member getColor(int), and a member always wins over
 * an extension with the same signature.
 */
fun Context.getColorEx(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun View.getDimension(dimenId: Int): Float {
    return resources.getDimension(dimenId)
}

/**
 * Unlike the View and ViewHolder versions, this truncates the pixel value toward zero, so 10.5 px
 * becomes 10. Fragment.resources also needs an attached fragment.
 */
fun Fragment.getDimension(dimenId: Int): Int {
    return resources.getDimension(dimenId).toInt()
}

fun Context.getDimension(dimenId: Int): Int {
    return resources.getDimension(dimenId).toInt()
}

fun RecyclerView.ViewHolder.getDimension(id: Int): Float {
    return itemView.resources.getDimension(id)
}

fun RecyclerView.ViewHolder.getDrawable(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(itemView.context, drawableId)
}

fun View.getDrawable(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(context, drawableId)
}

fun Fragment.getDrawable(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(requireContext(), drawableId)
}

/**
 * Named with Ex for the same reason as getColorEx: Context has its own getDrawable(int) member.
 */
fun Context.getDrawableEx(drawableId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableId)
}

fun View.getFont(fontId: Int): Typeface? {
    return ResourcesCompat.getFont(context, fontId)
}

fun Fragment.getFont(fontId: Int): Typeface? {
    return ResourcesCompat.getFont(requireContext(), fontId)
}

fun Context.getFont(fontId: Int): Typeface? {
    return ResourcesCompat.getFont(this, fontId)
}

fun View.getInteger(intId: Int): Int {
    return resources.getInteger(intId)
}

fun Context.getInteger(intId: Int): Int {
    return resources.getInteger(intId)
}

fun Fragment.getInteger(intId: Int): Int {
    return resources.getInteger(intId)
}

fun View.getString(stringId: Int): String {
    return resources.getString(stringId)
}

fun RecyclerView.ViewHolder.getString(stringId: Int): String {
    return itemView.resources.getString(stringId)
}

fun View.getStringArray(id: Int): Array<String> {
    return resources.getStringArray(id)
}

fun Context.getStringArray(id: Int): Array<String> {
    return resources.getStringArray(id)
}

/**
 * The value comes straight from Resources, so it is not null in practice despite the nullable
 * return type.
 */
fun Fragment.getStringArray(id: Int): Array<String>? {
    return resources.getStringArray(id)
}

/**
 * Unlike Fragment.requireContext, this cannot throw, because itemView always has a context.
 */
fun RecyclerView.ViewHolder.requireContext(): Context {
    return itemView.context
}

// The extensions above in the static form that their callers use.
@JvmName("getColorExOf") fun getColorEx(context: Context, colorId: Int) = context.getColorEx(colorId)
@JvmName("getDrawableExOf") fun getDrawableEx(context: Context, drawableId: Int) = context.getDrawableEx(drawableId)
/**
 * The extension Fragment.getColor already compiles to a static getColor(Fragment, int), so this
 * wrapper needs its own JVM name to avoid a clashing signature.
 */
@JvmName("getColorOf") fun getColor(fragment: Fragment, colorId: Int) = fragment.getColor(colorId)
