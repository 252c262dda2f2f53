/*
 * Stateless marker class with an implicit no-argument constructor and no fields.
 */
package com.melnevex.core.bnkcore.event

class ChangeMapThemeEvent
