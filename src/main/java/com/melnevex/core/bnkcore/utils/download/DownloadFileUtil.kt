/*
 * Downloads a url over HTTP and writes the body either to a file or to a MediaStore Downloads
 * entry, and returns the destination Uri wrapped in a Result. downloadFile first splits a name and
 * an extension out of the given fileName or the url. It then runs the request on one lazily built
 * OkHttpClient that the companion object shares. A Content-Type header, when present, replaces the
 * extension; without one, a mime type is looked up from the extension. copyTo then streams the
 * body to the chosen destination, every exception becomes a failed Result, and the response is
 * closed in a finally block.
 */
package com.melnevex.core.bnkcore.utils.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.melnevex.core.bnkcore.utils.extensions.getUriProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException

class DownloadFileUtil {

    /**
     * Reads into a buffer until read returns -1, writes each chunk and passes the running total to
     * onCopy. With the 8192-byte default buffer, 20000 bytes take three writes and report 8192,
     * 16384 and 20000. Neither stream is closed here; the caller owns both.
     */
    @Throws(IOException::class)
    private fun copyTo(input: InputStream, out: OutputStream, onCopy: ((Long) -> Unit)? = null): Long {
        var bytesCopied: Long = 0
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var bytes = input.read(buffer)
        while (bytes >= 0) {
            out.write(buffer, 0, bytes)
            bytesCopied += bytes
            onCopy?.invoke(bytesCopied)
            bytes = input.read(buffer)
        }
        return bytesCopied
    }

    /**
     * Makes any missing directories and ignores the result of mkdirs. It returns only a File path
     * and does not create the file itself.
     */
    private fun createOutputFile(path: String, fileName: String): File {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File("$dir/$fileName")
    }

    /**
     * get fileExtension from mimeType
     * @param mimeType structure -> image/jpeg,video/mp4 and etc...
     * @return the part after "/" when splitting mimeType gives exactly two parts, else null
     * */
    private fun getFileExtensionFromMimeType(mimeType: String): String? {
        val mimeTypeSplit = "/"
        return if (mimeType.contains(mimeTypeSplit)) {
            // "image/jpeg" gives "jpeg"; "a/b/c" splits into three parts and gives null.
            val splits = mimeType.split(mimeTypeSplit)
            if (splits.size == 2) splits[1] else null
        } else null
    }

    /**
     * get fileName,fileExtensionName from fileName or url
     * uses fileName when it is not null or blank, else the last path segment of url
     * @param url url of the file
     * @param fileName fileName can null
     * @return array size 2
     * arrayOf(name, extension); extension is "" when there is no "."
     * name is "" when neither fileName nor the last path segment of url gives one
     * */
    private fun getFileNameAndExtensionNameFromUrlOrFileName(url: String, fileName: String?): Array<String> {
        // Starts from fileName, so a non-blank name without a dot is kept whole with an empty
        // extension.
        var newFileName: String = fileName ?: ""
        var newFileExtensionName: String = ""

        if (fileName == null || fileName.isBlank()) {
            val lastPathSegment: String? = Uri.parse(url).lastPathSegment
            if (lastPathSegment != null && lastPathSegment.isNotBlank()) {
                if (lastPathSegment.contains(".")) {
                    // fileName includes ".", mean has fileExtensionName -> "name.png" eg.
                    val splits = lastPathSegment.split(".")
                    if (splits.isNotEmpty()) {
                        // Only the first and last parts are kept: "archive.tar.gz" gives name
                        // "archive" and extension "gz".
                        val name = splits[0]
                        val extension = splits[splits.lastIndex]
                        newFileName = name
                        // "photo." ends in an empty last part, so the extension stays "".
                        if (extension.isNotBlank()) {
                            newFileExtensionName = extension
                        }
                    } else {
                        newFileName = ""
                    }
                } else {
                    newFileName = lastPathSegment
                }
            } else {
                newFileName = ""
            }
        } else {
            if (fileName.contains(".")) {
                // fileName includes ".", mean has fileExtensionName -> "name.png" eg.
                val splits = fileName.split(".")
                if (splits.isNotEmpty()) {
                    val name = splits[0]
                    val extension = splits[splits.lastIndex]
                    newFileName = name
                    if (extension.isNotBlank()) {
                        newFileExtensionName = extension
                    }
                } else {
                    newFileName = ""
                }
            }
        }

        return arrayOf(newFileName, newFileExtensionName)
    }

    /**
     * get mimeType from Extension(fileExtensionName)
     * @param extension fileExtensionName eg (.png -> png ,.jpg -> jpg,.jpeg -> jpeg)
     * @return "" when extension is null or blank, else the mimeType from [MimeTypeMap] or ""
     * */
    private fun getMimeTypeFromExtension(extension: String?): String {
        // A blank extension returns "" without asking MimeTypeMap.
        if (extension == null || extension.isBlank()) return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }

    fun downloadFile(
            context: Context,
            url: String,
            fileName: String? = null,
            directory: File? = null,
            child: String? = null,
            progressUpdate: ((Long) -> Unit)? = null,
    ): Result<Uri> {
        // Index 0 holds the name and index 1 the extension, which may be "".
        val fileNameAndExtensionNameFromUrlOrFileName = getFileNameAndExtensionNameFromUrlOrFileName(url, fileName)

        var newFileName = fileNameAndExtensionNameFromUrlOrFileName[0]
        var newFileExtensionName = fileNameAndExtensionNameFromUrlOrFileName[1]

        var response: Response? = null
        try {
            val request: Request = Request.Builder()
                    .url(url)
                    .build()
            response = getOkHttpClient().newCall(request).execute()

            // A status outside 200..299 or a missing body fails with the status code and message.
            // With an empty extension the reported name ends in a dot, as in "report.".
            if (!response.isSuccessful || response.body == null) {
                return Result.failure(DownloadFileException(url, "$newFileName.$newFileExtensionName", response.code, response.message))
            }

            // Read before the destination is chosen, because both the file name and the MediaStore
            // MIME_TYPE depend on it.
            var mimeType = response.header("Content-Type") ?: ""
            if (mimeType.isNotBlank()) {
                // take the extension from the Content-Type subtype -> image/jpeg,video/mp4 and etc...
                newFileExtensionName = mimeType.toMediaType().subtype
            } else {
                // there is no Content-Type -> derive the mimeType from the extension of fileName or url
                mimeType = getMimeTypeFromExtension(newFileExtensionName)
            }

            var uri: Uri? = null
            var values: ContentValues? = null

            // The child becomes a subfolder, so directory "/data/x" with child "a" writes into
            // "/data/x/a".
            if (directory != null) {
                // directory is Not null -> use this directory for file
                val children = if (child == null || child.isBlank()) {
                    ""
                } else {
                    "/$child"
                }
                val outputFile = createOutputFile("${directory}$children", "$newFileName.$newFileExtensionName")
                uri = outputFile.getUriProvider(context)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val relativeLocation = StringBuilder()
                    // The relative path lies under the public Downloads directory in a fixed
                    // subfolder, with child appended when it is given.
                    relativeLocation.append("${Environment.DIRECTORY_DOWNLOADS}/iAM48")
                    if (child != null && child.isNotBlank()) {
                        relativeLocation.append("/$child")
                    }

                    // values is set only on this path. Later it marks the Uri as a MediaStore
                    // entry, both for deletion on error and for clearing IS_PENDING.
                    values = ContentValues().apply {
                        put(MediaStore.Downloads.DISPLAY_NAME, newFileName)
                        put(MediaStore.Downloads.MIME_TYPE, mimeType)
                        put(MediaStore.Downloads.RELATIVE_PATH, relativeLocation.toString())
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Keeps the entry hidden from other apps until it is cleared after the
                            // copy.
                            put(MediaStore.Downloads.IS_PENDING, true)
                        }
                    }

                    // insert can return null, which the check below turns into a failure.
                    uri = context.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
                } else {
                    val relativeLocation = StringBuilder()
                    // Below Q, the file is written straight into the public Downloads path as a
                    // File.
                    relativeLocation.append("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/iAM48")
                    if (child != null && child.isNotBlank()) {
                        relativeLocation.append("/$child")
                    }
                    val outputFile = createOutputFile(relativeLocation.toString(), "$newFileName.$newFileExtensionName")
                    uri = outputFile.getUriProvider(context)
                }
            }

            // The failure carries the HTTP status even though the request itself succeeded.
            if (uri == null) {
                return Result.failure(DownloadFileException(url, "$newFileName.$newFileExtensionName", response.code, "Can't download file (uri null)"))
            }
            try {
                // use closes both the input and the output stream, even when the copy throws.
                response.body?.byteStream()?.use { input ->
                    context.contentResolver.openOutputStream(uri)?.use { output ->
                        // copy to file
                        copyTo(
                                input = input,
                                out = output,
                        )
                    }
                }
            } catch (ex: Throwable) {
                // remove the MediaStore entry so no partial file is left behind
                if (values != null) {
                    // Only MediaStore entries are deleted; a file written through a directory path
                    // is left as it is.
                    context.contentResolver.delete(uri, null, null)
                }
                // The outer catch turns this rethrown exception into a failed Result.
                throw ex
            }
            // Clearing IS_PENDING publishes the finished entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && values != null) {
                values.put(MediaStore.Downloads.IS_PENDING, false)
                context.contentResolver.update(uri, values, null, null)
            }
            // return the destination uri
            return Result.success(uri)
        } catch (ex: IOException) {
            // All three catches return the exception as a failure, so callers never see a thrown
            // error.
            return Result.failure(ex)
        } catch (ex: HttpException) {
            return Result.failure(ex)
        } catch (ex: Throwable) {
            return Result.failure(ex)
        } finally {
            // Runs on every return, including the early failures, so the connection is released.
            response?.close()
        }
    }

    companion object {

        /**
         * Shared by all instances; it stays null until the first download and again after
         * clearClient.
         */
        private var okHttpClient: OkHttpClient? = null

        /**
         * The 10-second read timeout applies to each read, not to the whole download.
         */
        private fun getOkHttpClient(): OkHttpClient {
            if (okHttpClient == null) {
                okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build()
            }
            return okHttpClient!!
        }

        @Throws(IOException::class)
        fun clearClient(){
            if (okHttpClient != null){
                okHttpClient?.cache?.delete()
                okHttpClient= null
            }
        }

        /**
         * getDir already creates the private directory when it is missing, so mkdirs only runs if
         * it is still absent.
         */
        fun getChampOfTheWeekIconDirectory(context: Context): File {
            val directory = context.getDir("ChampOfTheWeekIcons", Context.MODE_PRIVATE)
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return directory
        }
    }
}
