/*
 * Carries a member id as a non-null, mutable Long property.
 */
package com.melnevex.core.bnkcore.event

class OpenMemberProfileById(var memberId: Long)
