// Stand-in for an outside full-screen image viewer library (the registry does not serve it): a
// full-screen dialog that pages through the images, each drawn into an ImageView by the caller's
// loader, with the caller's overlay view on top.
package imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import listener.OnDismissListener
import listener.OnImageChangeListener

class ImageViewer<T> private constructor(private val dialog: Dialog) {

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    class Builder<T>(
        private val context: Context?,
        private val images: List<T>,
        private val loader: (ImageView, T) -> Unit,
    ) {
        private var startPosition = 0
        private var dismissListener: OnDismissListener? = null
        private var changeListener: OnImageChangeListener? = null
        private var overlay: View? = null

        fun setStartPosition(position: Int) = apply { startPosition = position }
        fun setOnDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }
        fun setImageChangeListener(listener: OnImageChangeListener) = apply { changeListener = listener }
        fun setOnPageChange(listener: (Int) -> Unit) = apply { changeListener = OnImageChangeListener(listener) }
        fun setOverlayView(view: View?) = apply { overlay = view }

        fun build(): ImageViewer<T> {
            val context = requireNotNull(context) { "no context to show the images in" }
            val pager = ViewPager(context)
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = images.size
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    ImageView(container.context).also {
                        container.addView(it)
                        loader(it, images[position])
                    }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                    container.removeView(item as View)
            }
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    changeListener?.onImageChange(position)
                }
            })
            pager.currentItem = startPosition
            val root = FrameLayout(context)
            root.addView(pager)
            overlay?.let { (it.parent as? ViewGroup)?.removeView(it); root.addView(it) }
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(root)
            dialog.setOnDismissListener { dismissListener?.onDismiss() }
            return ImageViewer(dialog)
        }

        fun show(): ImageViewer<T> = build().also { it.show() }
    }
}
