/*
 * Callbacks for a traceroute: hop text as it arrives, a final result, or an error code and
 * message.
 */
package com.ug.traceroute;

import org.jetbrains.annotations.NotNull;

public interface TraceRouteCallback {
    void onProgress(@NotNull String hopText);

    void onComplete(@NotNull TraceRouteResult result);

    void onError(int code, @NotNull String message);
}
