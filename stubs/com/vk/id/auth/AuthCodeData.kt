// Stand-in for the VK ID sign-in SDK (com.vk.id): AuthCodeData, the authorization code of a code-flow sign-in.
package com.vk.id.auth

class AuthCodeData(val code: String)
