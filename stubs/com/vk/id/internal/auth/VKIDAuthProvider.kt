// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDAuthProvider, a way to sign in (an app or the browser) that AuthProvidersChooser picks.
package com.vk.id.internal.auth

interface VKIDAuthProvider
