package com.melnevex.core.bnkcore.models.taxinvoice

/**
 * Gson model of a purchase's tax invoice; nothing reads its fields yet.
 */
class FullTaxInvoiceInfo
