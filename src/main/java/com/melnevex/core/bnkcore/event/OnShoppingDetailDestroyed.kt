/*
 * Class with no state; an instance carries nothing but its type.
 */
package com.melnevex.core.bnkcore.event

class OnShoppingDetailDestroyed
