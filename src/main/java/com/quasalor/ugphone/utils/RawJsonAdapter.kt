/*
 * Gson adapter that treats a String field as raw JSON: serialize parses the text into a
 * JsonElement so it is embedded as structure rather than a quoted string, and deserialize turns
 * any element back into its JSON text.
 */
package com.quasalor.ugphone.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RawJsonAdapter : JsonSerializer<String>, JsonDeserializer<String> {
    override fun serialize(
        json: String?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Text that is not valid JSON makes JsonParser throw.
        return JsonParser.parseString(json)
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): String {
        // 从JSON转为字符串时，返回原始JSON文本
        return json.toString()
    }
}
