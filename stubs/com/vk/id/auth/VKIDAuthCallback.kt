// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDAuthCallback, the result of authorize.
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)

    fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {}

    fun onFail(fail: VKIDAuthFail)
}
