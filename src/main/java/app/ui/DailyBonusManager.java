/*
 * Stores each saved date map as one JSON object in a "dates" array inside a private
 * SharedPreferences file. saveDate reads the whole array, appends to it and writes it back, and
 * loadDates turns the array back into maps of strings. Both go through readDates, which falls back
 * to an empty array.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps the dates on which a daily bonus was collected, one map of date parts per entry, as a
 * JSON array in its own SharedPreferences file, so a later launch finds them again.
 */
public class DailyBonusManager {
    public SharedPreferences store;

    public DailyBonusManager(Context context) {
        store = context.getSharedPreferences("DailyBonusDates", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two saves on the same instance cannot both read the old array and lose
     * one of the entries.
     */
    public synchronized void saveDate(HashMap<String, String> date) {
        JSONArray dates = readDates();
        dates.put(new JSONObject(date));
        store.edit().putString("dates", dates.toString()).commit();
    }

    public ArrayList<HashMap<String, String>> loadDates() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        JSONArray dates = readDates();
        for (int i = 0; i < dates.length(); i++) {
            JSONObject entry = dates.optJSONObject(i);
            HashMap<String, String> date = new HashMap<>();
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
                String key = keys.next();
                date.put(key, entry.optString(key));
            }
            list.add(date);
        }
        return list;
    }

    private JSONArray readDates() {
        try {
            return new JSONArray(store.getString("dates", "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }
}
