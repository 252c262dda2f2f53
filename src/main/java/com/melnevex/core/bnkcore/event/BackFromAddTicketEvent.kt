/*
 * Holds no data, so an instance means something only through its type.
 */
package com.melnevex.core.bnkcore.event

class BackFromAddTicketEvent()
