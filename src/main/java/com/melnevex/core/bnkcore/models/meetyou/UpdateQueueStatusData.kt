package com.melnevex.core.bnkcore.models.meetyou

/**
 * The queue counts of one UpdateQueueStatus message, handed to the meeting screens.
 */
data class UpdateQueueStatusData(
    val memberId: Long,
    val startAt: String,
    val endAt: String,
    val totalQueue: Long,
    val remainingQueue: Long,
    val queueInWaitingRoom: Long,
    val queueInPrivateRoom: Long,
    val totalFinishedQueue: Long,
    val totalProblem: Long,
    val totalSOS: Long,
)
