/*
 * Empty class with an explicit empty constructor and no fields.
 */
package com.melnevex.core.bnkcore.event

class ChangedKami()
