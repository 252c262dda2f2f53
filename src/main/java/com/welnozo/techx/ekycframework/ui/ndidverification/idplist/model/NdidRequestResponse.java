/*
 * An immutable Gson-mapped response with a code, a description and optional request data, exposed
 * only through getters.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model;

import com.google.gson.annotations.SerializedName;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestData;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NdidRequestResponse {

	@SerializedName("code")
	@NotNull
	private final String code;

	@SerializedName("description")
	@NotNull
	private final String description;

	@SerializedName("data")
	@Nullable
	private final NdidRequestData data;

	/**
	 * Rejects a null code or description at construction. Data alone may be null, and getData then
	 * returns null.
	 */
	public NdidRequestResponse(@NotNull String code, @NotNull String description, @Nullable NdidRequestData data) {
		Intrinsics.checkNotNullParameter(code, "code");
		Intrinsics.checkNotNullParameter(description, "description");
		this.code = code;
		this.description = description;
		this.data = data;
	}

	public final @NotNull String getCode() {
		return this.code;
	}

	public final @NotNull String getDescription() {
		return this.description;
	}

	public final @Nullable NdidRequestData getData() {
		return this.data;
	}
}
