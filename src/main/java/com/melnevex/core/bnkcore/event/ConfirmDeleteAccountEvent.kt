/*
 * Stateless marker with no fields and no constructor arguments.
 */
package com.melnevex.core.bnkcore.event

class ConfirmDeleteAccountEvent()
