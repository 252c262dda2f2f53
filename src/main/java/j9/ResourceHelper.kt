package j9

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Reads drawables from the app's resources. */
class ResourceHelper(private val resources: Resources) {

    /** The drawable of this id, or null when it can't be read. */
    fun setImage(id: Int): Drawable? = ResourcesCompat.getDrawable(resources, id, null)
}
