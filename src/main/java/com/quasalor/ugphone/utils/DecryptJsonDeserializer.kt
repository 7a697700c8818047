/*
 * Gson deserializer that builds a BaseResponse by copying code and msg, then deserializing data
 * into the response's first generic type argument. When code is NEED_AES_256_CBC or
 * NEED_AES_256_GCM, data is read as a string and passed with Constant.A1 to AESDecryption.a or b.
 * The returned text is parsed as JSON and then deserialized. Afterwards code is rewritten to S_OK,
 * so callers treat the response like a plain success. Other codes deserialize data as it stands.
 */
package com.quasalor.ugphone.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.quasalor.ugphone.Constant
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 根据 code 判断 data 是否为加密字符串，需要时先解密再反序列化
 */
class DecryptJsonDeserializer : JsonDeserializer<BaseResponse<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BaseResponse<*> {
        // asJsonObject throws if the root is not a JSON object, so an array or primitive fails the
        // whole parse.
        val root = json.asJsonObject

        // Built by hand rather than through context, so only code, msg and data are filled and
        // other JSON fields are ignored.
        val baseResponse = BaseResponse<Any?>()

        // 反序列化 code 字段
        val code =
            if (root.has("code") && !root["code"].isJsonNull) root["code"].asInt else null
        // A missing or JSON-null code stays null here and falls to the else branch below.
        baseResponse.code=code

        // 反序列化 msg 字段
        if (root.has("msg") && !root["msg"].isJsonNull) {
            baseResponse.msg=(root["msg"].asString)
        }

        // 处理 data 字段
        val dataElement = root["data"]
        // Missing or JSON-null data leaves data null and also leaves code unchanged, even for the
        // encrypted codes.
        if (dataElement != null && !dataElement.isJsonNull) {
            // For BaseResponse<AdRes> the target is AdRes; a raw BaseResponse falls back to Any,
            // which Gson fills with maps, lists and primitives.
            val dataType = if (typeOfT is ParameterizedType) {
                typeOfT.actualTypeArguments[0]
            } else {
                Any::class.java
            }

            val decodeData = when (code) {
                ResponseCode.NEED_AES_256_CBC.code -> {
                    val encrypted = dataElement.asString
                    val decrypted = AESDecryption.a(encrypted, Constant.A1)
                    LogUtil.error("test","NEED_AES_256_CBC decryptedJson length=${decrypted?.length}")
                    // A null or blank result raises JsonParseException, so the whole response
                    // fails rather than carrying empty data.
                    if (decrypted.isNullOrBlank()) {
                        throw JsonParseException("AES CBC 解密结果为空")
                    }
                    // The text is parsed into a JSON tree first so it can go through the same
                    // context.deserialize path as plain data.
                    context.deserialize<Any?>(JsonParser.parseString(decrypted), dataType)
                }

                // Same steps as the CBC branch, but using AESDecryption.b.
                ResponseCode.NEED_AES_256_GCM.code -> {
                    val encrypted =dataElement.asString
                    val decrypted = AESDecryption.b(encrypted, Constant.A1)
                    LogUtil.error("test","NEED_AES_256_GCM decryptedJson length=${decrypted?.length}")

                    if (decrypted.isNullOrBlank()) {
                        throw JsonParseException("AES GCM 解密结果为空")
                    }
                    context.deserialize<Any?>(JsonParser.parseString(decrypted), dataType)
                }

                ResponseCode.S_OK.code -> {
                    // 正常解析 data
                    context.deserialize<Any?>(dataElement, dataType)
                }

                else -> {
                    // 非需要加密的情况，直接解析原始 data
                    context.deserialize<Any?>(dataElement, dataType)
                }
            }

            baseResponse.data=(decodeData)
            // 解密成功后 code 改为 S_OK
            if (code == ResponseCode.NEED_AES_256_CBC.code) {
                // Reached only after data deserialized, since a blank result threw earlier, so an
                // encrypted code with valid data ends as S_OK.
                baseResponse.code=(ResponseCode.S_OK.code)
            }else if (code == ResponseCode.NEED_AES_256_GCM.code) {
                baseResponse.code=(ResponseCode.S_OK.code)
            }
        }

        return baseResponse
    }
}
