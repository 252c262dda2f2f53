/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.melnevex.core.bnkcore.flow.live.activities;

public abstract class LiveActivityMarkerThree {}
