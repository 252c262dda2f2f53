/*
 * Carries one Boolean flag that stays read-only once the instance is built.
 */
package com.melnevex.core.bnkcore.event

class TheaterSubscribePackageEvent(val isAutoTheaterLive: Boolean)
