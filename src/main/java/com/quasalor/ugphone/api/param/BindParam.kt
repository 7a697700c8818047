package com.quasalor.ugphone.api.param

/**
 * Body of user/bindUid.
 */
class BindParam(var uid: String?)
