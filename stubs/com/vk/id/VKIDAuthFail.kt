// Stand-in for the VK ID sign-in SDK (com.vk.id): VKIDAuthFail, why a sign-in failed.
package com.vk.id

sealed class VKIDAuthFail(val description: String) {
    class FailedApiCall(description: String, val throwable: Throwable?) : VKIDAuthFail(description)
}
