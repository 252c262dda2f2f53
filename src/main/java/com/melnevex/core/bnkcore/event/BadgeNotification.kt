/*
 * Holds a URL string and a Boolean flag, both public, reassignable and set at construction.
 */
package com.melnevex.core.bnkcore.event

class BadgeNotification(var isFromUrl: Boolean, var url: String)
