/*
 * Has no state; receivers react only to the type being delivered.
 */
package com.melnevex.core.bnkcore.event

class EkycTheaterFinishedResult
