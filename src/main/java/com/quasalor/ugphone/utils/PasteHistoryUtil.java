/*
 * Keeps a most-recent-first list of pasted strings, stored in LocalDataSource as one JSON array
 * string and converted with the shared Gson instance. getHistory parses that string, addHistory
 * rewrites it after each insertion, and clearHistory hands removal to LocalDataSource.
 */
package com.quasalor.ugphone.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PasteHistoryUtil {

    public static final Gson gson = new Gson();

    public static void clearHistory() {

        LocalDataSource.getInstance().clearPasteList();

    }


    public static List<String> getHistory() {

        String items = LocalDataSource.getInstance().getPasteList();
        // Gson.fromJson returns null for a null or empty string, so callers must handle a null
        // list when nothing is stored.
        List<String> histories = gson.fromJson(items, new TypeToken<ArrayList<String>>() {
        }.getType());

        return histories;
    }

    /**
     * Moves the keyword to the front of the stored history, keeping at most 10 entries.
     */
    public static void addHistory(String keyWord) {

        // keyWord must not be null; an empty keyword leaves the history unchanged.
        if (keyWord.isEmpty()) {
            return;
        }

        String items = LocalDataSource.getInstance().getPasteList();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> histories = gson.fromJson(items, type);

        if (histories != null && histories.size() > 0) {
            // Only the first equal entry is removed before the keyword is re-inserted at index 0;
            // for example, ["a","b"] plus "b" becomes ["b","a"].
            for (int i = 0; i < histories.size(); i++) {
                if (keyWord.equals(histories.get(i))) {
                    histories.remove(i);
                    break;
                }
            }
            histories.add(0, keyWord);

            // One call adds at most one entry, so dropping the last, oldest entry keeps the cap.
            // Ten stored entries plus a new keyword make eleven, trimmed back to ten, while a
            // repeated keyword leaves the size unchanged.
            if (histories.size() > 10) {
                histories.remove(histories.size() - 1);
            }

            // Builds the JSON array by hand, quoting and escaping each entry with gson.toJson.
            // Entries x and y give "[" + "\"x\"" + "," and then "\"y\"" + "]", which is ["x","y"].
            StringBuilder history = new StringBuilder();
            for(int i=0;i<histories.size();i++) {
                if(i==0) {
                    if(histories.size()==1) {
                        //只有一个元素
                        history.append("[" + gson.toJson(histories.get(i)) + "]");
                    }else{
                        history.append("[" + gson.toJson(histories.get(i)) + "," );
                    }
                }else if(i==histories.size()-1){//最后一个元素
                    history.append(gson.toJson(histories.get(i)) + "]");
                }else{
                    history.append(gson.toJson(histories.get(i)) + ",");
                }
            }
            LocalDataSource.getInstance().setPasteList(history.toString());
        } else {
            // A null or empty stored list starts a new one-element array.
            StringBuilder history = new StringBuilder();
            history.append("[" + gson.toJson(keyWord) + "]");
            LocalDataSource.getInstance().setPasteList(history.toString());
        }
    }

}
