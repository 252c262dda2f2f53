/*
 * Drops the alpha pair from a "#AARRGGBB" color string. Any other input, including null or a
 * string Color cannot parse, is returned unchanged.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IgnoreOpacityUseCase {

    @NotNull
    public static final IgnoreOpacityUseCase INSTANCE = new IgnoreOpacityUseCase();

    private IgnoreOpacityUseCase() {
    }

    @Nullable
    public final String execute(@Nullable String color) {
        try {
            // An unparseable color throws here and skips the alpha removal through the empty
            // catch. For example, "#80FF0000" parses, has length 9, and substring(3) drops '#' and
            // "80" to give "#FF0000". "#FF0000" has length 7 and is returned as is.
            Color.parseColor(color);
            // drop the alpha part of a #AARRGGBB color
            if (color != null) {
                if ((color.length() == 9)) {
                    String hexNo = color.substring(3);
                    color = Intrinsics.stringPlus("#", hexNo);
                }
            }
        } catch (Exception e) {
        }

        return color;
    }

}
