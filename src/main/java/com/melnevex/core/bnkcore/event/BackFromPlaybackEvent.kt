/*
 * Empty type with a no-argument constructor, so it stores no state at all.
 */
package com.melnevex.core.bnkcore.event

class BackFromPlaybackEvent()
