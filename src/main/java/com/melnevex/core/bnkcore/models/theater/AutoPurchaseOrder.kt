package com.melnevex.core.bnkcore.models.theater

/**
 * Gson model of the automatic purchase order of a theater gift; nothing sets its fields yet.
 */
class AutoPurchaseOrder
