/*
 * Carries the details of a failed download: the url, the file name that was tried, a numeric code
 * such as an HTTP status, and an optional notification sound.
 */
package com.melnevex.core.bnkcore.utils.download

import com.melnevex.core.bnkcore.notification.NotificationSound

class DownloadFileException : RuntimeException {
    var url: String = ""
    var fileName: String = ""
    var code: Int = 0
    var sound: NotificationSound? = null

    constructor(message: String? = null) : super(message) {}

    constructor(url: String, fileName: String, code: Int, message: String?, sound: NotificationSound? = null) : this(message) {
        this.url = url
        this.fileName = fileName
        this.code = code
        this.sound = sound
    }
}
