/*
 * Converts records to and from JSON arrays of objects keyed event, reason and count; toJson writes
 * the shape fromJson reads, so records keep their order and values across a round trip.
 */
package ru.ok.tracer.base.drop

import org.json.JSONArray
import org.json.JSONObject

object DropRecordSerializer {

    fun fromJson(array: JSONArray): List<DropRecord> {
        return buildList {
            for (i in 0 until array.length()) {
                // getString and getInt throw JSONException when a key is missing or cannot be
                // converted, so one bad element fails the whole parse.
                array.getJSONObject(i).apply {
                    val event: String = getString("event")
                    val reason: String = getString("reason")
                    val count: Int = getInt("count")
                    add(DropRecord(event, reason, count))
                }
            }
        }
    }

    fun toJson(records: Collection<DropRecord>): JSONArray {
        val root = JSONArray()
        for (drop in records) {
            JSONObject().let { json: JSONObject ->
                json.put("event", drop.event)
                json.put("reason", drop.reason)
                json.put("count", drop.count)
                root.put(json)
            }
        }
        return root
    }

}
