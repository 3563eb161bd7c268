package com.netease.eplay.response;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

public class NumericKeyMapResponse extends ServerMessage {
    public static final int TYPE = 47;
    public SparseArray values;

    public NumericKeyMapResponse(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            SparseArray array = new SparseArray();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Only all-digit keys are used. The empty string also passes this check, but
                // parseInt rejects it below.
                if (TextUtils.isDigitsOnly(key)) {
                    String value = jsonObject.getString(key);
                    // Keys whose value is an empty string are left out of the map.
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Keys are decimal, so "010" becomes key 10.
                            int numericKey = Integer.parseInt(key);
                            array.put(numericKey, value);
                        } catch (NumberFormatException e) {
                            // keys that do not fit an int are skipped
                        }
                    }
                }
            }
            values = array;
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    @Override
    public int getType() {
        return TYPE;
    }
}
