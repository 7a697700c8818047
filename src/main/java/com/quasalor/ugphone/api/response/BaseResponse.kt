package com.quasalor.ugphone.api.response

/**
 * The envelope of every backend answer: {code, msg, data}. code is a ResponseCode value
 * (200 on success); data is the typed payload, null when the server sent none.
 */
open class BaseResponse<out T>() {
    var code: Int? = null
    var msg: String? = null
    var data: @UnsafeVariance T? = null

    /**
     * Builds an answer with a code only; msg and data stay null.
     */
    constructor(code: Int?) : this() {
        this.code = code
    }

    override fun toString(): String = "BaseResponse(code=$code, msg=$msg, data=$data)"
}
