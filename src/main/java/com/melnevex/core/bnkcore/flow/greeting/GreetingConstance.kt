/*
 * Holds two string constants shared by the greeting flow.
 */
package com.melnevex.core.bnkcore.flow.greeting

object GreetingConstance {

    const val DOWNLOAD_PATH = "Greeting You Online"
    const val GREETING = "greeting"
}
