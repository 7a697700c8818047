/*
 * An immutable wrapper around a RedeemStr that may be null; only the constructor sets the value.
 */
package com.quasalor.ugphone.api.response;

import org.jetbrains.annotations.Nullable;

public final class RedeemCodeRes {

    @Nullable
    private final RedeemStr str;

    public RedeemCodeRes(@Nullable RedeemStr str) {
        this.str = str;
    }

    @Nullable
    public final RedeemStr getStr() {
        return this.str;
    }

}
