/*
 * Holds a list of derivative products loaded from a flat JSON object that maps product code to
 * product name. Loading builds each product through DerivativeProduct.create, so every type is
 * inferred from the name. Writing produces the same code-to-name object without the type, which is
 * therefore re-inferred on the next load.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class DerivativeProductList extends JsonObjectPersistable {

    private List<DerivativeProduct> products;

    protected DerivativeProductList() {
        products = new ArrayList<>();
    }

    public static DerivativeProductList createFromJSON(JSONObject json) throws JSONException {
        DerivativeProductList list = new DerivativeProductList();
        list.fromJSON(json);
        return list;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Products are appended in the order the JSONObject yields its keys. org.json does not
        // promise that order, so list order can differ from the source text.
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String name = json.getString(key);
            products.add(DerivativeProduct.create(key, name));
        }
    }

    public List<DerivativeProduct> getProducts() {
        return products;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        for (int i = 0; i < products.size(); i++) {
            // Codes become object keys, so if two products share a code, the later one's name
            // overwrites the earlier in the output.
            result.put(products.get(i).

                    getCode(), products.get(i).

                    getName());
        }
        return result;
    }
}
