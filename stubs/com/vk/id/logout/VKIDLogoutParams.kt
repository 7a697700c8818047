// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDLogoutParams, the options of a logout.
package com.vk.id.logout

class VKIDLogoutParams private constructor() {
    class Builder {
        fun build(): VKIDLogoutParams = VKIDLogoutParams()
    }
}
