package com.mirovel.android.core.configuration.trademodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.json.JsonArrayConvertible;

/**
 * Login tiplerinin listesini tutan sinif
 */
public class LoginTypeList extends ArrayList<LoginType> implements JsonArrayConvertible {

    /**
     * {@link LoginTypeList} json formatindan olusturur
     * @param jsonArray {@link JSONArray} login tiplerinin listesi json array formatinda
     * @return login tiplerinin tutuldugu liste
     * @throws JSONException
     */
    public static LoginTypeList create(JSONArray jsonArray) throws JSONException {
        LoginTypeList list = new LoginTypeList();
        list.fromJSONArray(jsonArray);
        return list;
    }


    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Appends to whatever the list already holds, so a second call duplicates entries.
        // jsonArray must be non-null, because length() is called on it.
        for (int i = 0; i < jsonArray.length(); i++) {
            this.add(LoginType.create(jsonArray.getJSONObject(i)));
        }
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray array = new JSONArray();
        for(int i=0; i<size(); i++){
            array.put(get(i).toJSON());
        }
        return array;
    }
}
