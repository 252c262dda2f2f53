/*
 * Holds a nullable Android Uri; it has no Gson key mapping.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.net.Uri

class GreetingDownloadFileResponse {
    var uri: Uri? = null
}
