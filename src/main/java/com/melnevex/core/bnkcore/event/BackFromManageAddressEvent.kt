/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.melnevex.core.bnkcore.event

class BackFromManageAddressEvent()
