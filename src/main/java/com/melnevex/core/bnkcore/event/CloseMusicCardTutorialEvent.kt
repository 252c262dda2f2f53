/*
 * Empty marker class whose constructor takes no arguments and stores nothing.
 */
package com.melnevex.core.bnkcore.event

class CloseMusicCardTutorialEvent()
