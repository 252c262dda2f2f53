/*
 * Holds an email and a password as read-only values fixed at construction.
 */
package com.melnevex.core.bnkcore.models

class LoginData(val email: String, val password: String)
