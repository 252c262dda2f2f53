package gn

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Stand-in for the full-screen image viewer library the collection uses (not served by the
 * registry): a full-screen dialog that pages through the images, each drawn by the caller's
 * loader, with the caller's overlay view on top. build() shows it.
 */
class ImageViewer private constructor(private val dialog: Dialog) {

    fun dismiss() = dialog.dismiss()

    class Builder<T>(
        private val context: Context?,
        private val images: List<T>?,
        private val loader: (ImageView, T) -> Unit
    ) {
        private var startPosition = 0
        private var overlayView: View? = null
        private var onPageChange: ((Int) -> Unit)? = null

        fun setStartPosition(position: Int) = apply { startPosition = position }

        fun setOverlayView(view: View) = apply { overlayView = view }

        fun setOnPageChange(listener: (Int) -> Unit) = apply { onPageChange = listener }

        fun build(): ImageViewer {
            val context = requireNotNull(context)
            val items = images.orEmpty()
            val pager = ViewPager(context).apply { id = View.generateViewId() }
            pager.adapter = object : PagerAdapter() {
                override fun getCount() = items.size
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int): Any =
                    ImageView(context).also {
                        loader(it, items[position])
                        container.addView(it)
                    }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                    container.removeView(item as View)
            }
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    onPageChange?.invoke(position)
                }
            })
            pager.currentItem = startPosition
            val root = FrameLayout(context)
            root.addView(pager)
            overlayView?.let { root.addView(it) }
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(root)
            dialog.show()
            return ImageViewer(dialog)
        }
    }
}
