package com.melnevex.core.bnkcore.flow.collection.fragments

/**
 * Declares an empty class with no members, constructor parameters or supertype.
 */
class CollectionTransferHistoryFragment
