// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDAuthParams, what a sign-in asks for.
package com.vk.id.auth

class VKIDAuthParams private constructor(val scopes: Set<String>) {
    class Builder {
        var scopes: Set<String> = emptySet()

        fun build(): VKIDAuthParams = VKIDAuthParams(scopes)
    }
}
