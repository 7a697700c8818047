package com.vk.id.internal.auth;

import com.vk.id.auth.VKIDAuthParams;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * chooseBest is a Kotlin suspend function, so it may return a suspension marker instead of the
 * provider.
 */
public interface AuthProvidersChooser {
    /**
     * Chooses the best auth provider for the given params.
     *
     * @param params launch params
     */
    @Nullable
    Object chooseBest(@NotNull VKIDAuthParams params, @NotNull Continuation<? super VKIDAuthProvider> continuation);
}
