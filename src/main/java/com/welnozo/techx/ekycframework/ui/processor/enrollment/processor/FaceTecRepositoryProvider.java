/*
 * Supplies the FaceTec data repository that EnrollmentProcessor reads through getRepository. Each
 * invoke builds a new FaceTecDataRepository around a FaceTecAPI created from the client that
 * ApiClient.Companion.getApiClient returns. How often invoke runs depends on the j_2.a holder that
 * receives INSTANCE.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.processor;

import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI;
import com.welnozo.techx.ekycframework.data.facetec.datarepository.FaceTecDataRepository;
import com.welnozo.techx.ekycframework.domain.apihelper.ApiClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FaceTecRepositoryProvider extends Lambda<FaceTecDataRepository> implements Function0<FaceTecDataRepository> {
    public static final FaceTecRepositoryProvider INSTANCE = new FaceTecRepositoryProvider();

    FaceTecRepositoryProvider() {
        // An arity of 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    @NotNull
    public final FaceTecDataRepository invoke() {
        return new FaceTecDataRepository(
                ApiClient.Companion.getApiClient().create(FaceTecAPI.class)
        );
    }
}
