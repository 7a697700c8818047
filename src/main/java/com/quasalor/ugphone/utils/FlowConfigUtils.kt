/*
 * Keeps a selected id for each service in local storage as a JSON list of pairs. Reads parse the
 * stored string and match the pair whose first element is the service id. Writes replace that pair
 * and store the whole list again.
 */
package com.quasalor.ugphone.utils

import kotlin.Pair

object FlowConfigUtils {

    fun getSelectedId(serviceId: String?): String{
        val list = GsonTools.fromJsonList(
            LocalDataSource.getInstance().getRatioPositionId(),
            Pair::class.java
        ) as MutableList<Pair<String, String>>? ?: return ""

        // Returns an empty string when no pair matches or nothing parses.
        return list.find {
            it.first == serviceId
        }?.second ?: ""
    }

    fun saveSelectedId(serviceId: String,selectedId: String){
        val list = GsonTools.fromJsonList(
            LocalDataSource.getInstance().getRatioPositionId(),
            Pair::class.java
        ) ?: mutableListOf()

        val index = list.indexOfFirst { it.first == serviceId }

        // Only the first matching pair is removed, and the new pair is appended, so an updated
        // service moves to the list's end.
        if (index >= 0) {
            list.removeAt(index)
        }
        list.add(Pair(serviceId, selectedId))

        LocalDataSource.getInstance().setRatioPositionId(GsonTools.toJson2(list))

    }

}
