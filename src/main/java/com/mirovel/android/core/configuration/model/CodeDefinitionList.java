/*
 * Keeps an ordered list of CodeDefinition items read from a JSON array of objects, and writes them
 * back as an array in the same order.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;
import org.json.JSONArray;
import org.json.JSONException;

public class CodeDefinitionList extends JsonArrayPersistable {

    private List<CodeDefinition> definitions = new ArrayList<>();

    private CodeDefinitionList() {
        super();
    }

    public static CodeDefinitionList parse(JSONArray jsonArray) throws JSONException {
        CodeDefinitionList codeDefinitionList = new CodeDefinitionList();
        codeDefinitionList.fromJSONArray(jsonArray);
        return codeDefinitionList;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Clearing first makes a repeated call replace the contents instead of appending to them.
        // If an element is not an object, getJSONObject throws and the items read before it stay
        // in the list.
        definitions.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            definitions.add(CodeDefinition.parse(jsonArray.getJSONObject(i)));
        }
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (CodeDefinition definition : definitions) {
            jsonArray.put(definition.toJSON());
        }

        return jsonArray;
    }
}
