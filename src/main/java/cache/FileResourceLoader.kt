package cache

import java.io.File

/**
 * A downloaded file kept on the device (the discover banners). load gives null for a file that is
 * not there; isInvalid tells a file that holds nothing.
 */
class FileResourceLoader private constructor(val file: File) {

    fun isInvalid(): Boolean = !file.isFile || file.length() == 0L

    companion object {
        fun load(file: File): FileResourceLoader? = if (file.exists()) FileResourceLoader(file) else null
    }
}
