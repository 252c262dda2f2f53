/*
 * Declares a final class with no members, so it maps nothing.
 */
package com.welnozo.techx.ekycframework.domain.ndid.mapper;

public final class NdidMapper {

}
