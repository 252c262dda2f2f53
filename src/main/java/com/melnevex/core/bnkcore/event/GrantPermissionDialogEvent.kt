/*
 * Carries one permission string in a mutable nullable field.
 */
package com.melnevex.core.bnkcore.event

class GrantPermissionDialogEvent(permission: String) {
    var permission: String? = permission
}
