/*
 * An empty marker class whose type alone is the signal; it carries no data.
 */
package com.melnevex.core.bnkcore.event

class RefreshLiveListEvent
