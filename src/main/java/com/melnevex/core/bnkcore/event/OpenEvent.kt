/*
 * Marker class with no fields, methods or constructor parameters at all.
 */
package com.melnevex.core.bnkcore.event

class OpenEvent
