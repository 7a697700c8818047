// Stand-in for the VK ID sign-in SDK (com.vk.id): AccessToken, the token a sign-in returns.
package com.vk.id

class AccessToken(
    val token: String,
    val idToken: String?,
    val userID: Long,
    val expireTime: Long
)
