/*
 * Mutable holder that pairs a participant's cover image string with a name.
 */
package com.melnevex.core.bnkcore.flow.schedule.items

class ParticipantItem(var imageCover: String, var name: String)
