/*
 * Holds no data, so an instance signals only through its type.
 */
package com.melnevex.core.bnkcore.event

class PDPASuccessEvent {}
