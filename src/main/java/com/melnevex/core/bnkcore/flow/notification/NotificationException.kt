/*
 * Defines an exception for notification errors that carries only a message.
 */
package com.melnevex.core.bnkcore.flow.notification

class NotificationException(message: String) : Exception(message)
