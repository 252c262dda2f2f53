package com.melnevex.core.bnkcore.flow.addcoin.model

import com.melnevex.core.bnkcore.models.UserTransactionInfo

/**
 * One entry of the user's coin transactions, as the transactions endpoint returns it: the same
 * record as [UserTransactionInfo].
 */
typealias TransactionHistory = UserTransactionInfo
