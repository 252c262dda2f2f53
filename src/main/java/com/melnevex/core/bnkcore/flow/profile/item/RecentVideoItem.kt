package com.melnevex.core.bnkcore.flow.profile.item

/**
 * A row of a member's recent videos; the row binds none of its fields.
 */
class RecentVideoItem
