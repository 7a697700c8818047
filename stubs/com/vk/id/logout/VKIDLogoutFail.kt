// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDLogoutFail, why a logout failed.
package com.vk.id.logout

sealed class VKIDLogoutFail(val description: String) {
    class NotAuthenticated(description: String) : VKIDLogoutFail(description)
}
