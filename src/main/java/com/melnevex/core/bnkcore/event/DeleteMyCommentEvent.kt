/*
 * Holds no fields, so only its type carries meaning to a receiver.
 */
package com.melnevex.core.bnkcore.event

class DeleteMyCommentEvent
