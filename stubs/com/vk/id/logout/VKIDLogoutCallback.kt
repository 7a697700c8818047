// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDLogoutCallback, the result of logout.
package com.vk.id.logout

interface VKIDLogoutCallback {
    fun onSuccess()

    fun onFail(fail: VKIDLogoutFail)
}
