/*
 * Turns a token lifetime in seconds into an absolute expiry time in epoch milliseconds.
 */
package com.vk.id.internal.auth;

import java.util.concurrent.TimeUnit;

public final class VKIDTokenPayloadKt {
    public static final long getToExpireTime(long expiresIn) {
        long currentTimeMillis = System.currentTimeMillis();
        // Zero or negative gives -1; for example, 3600 adds 3,600,000 ms to now.
        return expiresIn > 0 ? currentTimeMillis + TimeUnit.SECONDS.toMillis(expiresIn) : -1L;
    }
}
