/*
 * Turns a failed network call's throwable into a user message after printing its stack trace. An
 * HttpException is classified by its status-code text: "504" gives "Timeout", "401" gives the
 * token message, and anything else gives "Unable to process", including "null" when there is no
 * response. Other throwables fall into the else branch.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.http2.ConnectionShutdownException;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

public final class GetErrorMessageFromExceptionUseCase {

    @NotNull
    public static final GetErrorMessageFromExceptionUseCase INSTANCE = new GetErrorMessageFromExceptionUseCase();

    private GetErrorMessageFromExceptionUseCase() {
    }

    @NotNull
    public final String execute(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        throwable.printStackTrace();

        String message;
        if (throwable instanceof HttpException) {
            // The instanceof check above is required because getStatusCode casts to HttpException
            // without checking.
            String statusCode = EkycFormatterUtil.INSTANCE.getStatusCode(throwable);
            switch (statusCode) {
                case "504":
                    message = "Timeout";
                    break;
                case "401":
                    message = "Invalid token or token expired";
                    break;
                default:
                    message = "Unable to process";
                    break;
            }
        } else {
            // Throwables of type ConnectionShutdownException are reported as a connection error.
            if (throwable instanceof ConnectionShutdownException) {
                message = "Connection error";
            } else {
                message = "Unable to process";
            }
        }

        return message;
    }
}
