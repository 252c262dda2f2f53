/*
 * Adds no members to ApiMainHeaders; every getAuthenticatedHeaders overload returns this type.
 */
package com.welnozo.techx.ekycframework.domain.apihelper;

public final class AuthenticatedHeaders extends ApiMainHeaders {}
