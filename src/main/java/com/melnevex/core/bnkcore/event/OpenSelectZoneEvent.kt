/*
 * Stateless class with no fields; instances convey only their type.
 */
package com.melnevex.core.bnkcore.event

class OpenSelectZoneEvent
