/*
 * Builds an indexed list of NewsType entries from an array and later patches them in place.
 * updateFromJSON finds each incoming object's entry by its id and lets that entry re-read the
 * object. toJSONArray writes the entries in list order.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class NewsTypeList extends JsonArrayPersistable {
    private IndexedList<NewsType> newsTypes = new IndexedList<>(NewsType.EMPTY);

    private NewsTypeList() {
    }

    public static NewsTypeList createFromJSON(JSONArray jsonArray) throws JSONException {
        NewsTypeList result = new NewsTypeList();
        result.fromJSONArray(jsonArray);
        return result;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Appends without clearing, so entries already held are kept.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            newsTypes.add(NewsType.createFromJSON(jsonObject));
        }
    }

    public List<NewsType> getNewsTypes() {
        return newsTypes.getItems();
    }

    /**
     * Only entries already loaded are updated; the null check skips ids the list does not hold,
     * and no new entries are added. Each element needs an id key, otherwise getString throws and
     * the elements after it are skipped, while earlier ones stay updated.
     */
    public void updateFromJSON(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String id = jsonObject.getString("id");
            NewsType newsType = newsTypes.getByIndex(id);
            if (newsType != null) {
                newsType.fromJSON(jsonObject);
            }
        }
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jArr = new JSONArray();
        for (int i = 0; i < newsTypes.size(); i++) {
            jArr.put(newsTypes.getAt(i).toJSON());
        }
        return jArr;
    }

    @Override
    public String toString() {
        return "";
    }
}
