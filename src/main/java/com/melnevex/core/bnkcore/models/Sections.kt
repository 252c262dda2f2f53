/*
 * Top-level AdsSections list shared across the process, null until assigned.
 */
package com.melnevex.core.bnkcore.models

var sections: List<AdsSections>? = null
