/*
 * After the inherited handling of the response has run, also reads its "portfoyViopBoards" array
 * and stores it under the storage key "SP_PORTFOLIO_EXCLUDED_BOARDS".
 */
package com.mirovel.android.zborsa.model.modules.settings;

import com.mirovel.android.zborsa.model.modules.entry.JsonStringList;
import com.mirovel.android.core.modulesportal.definitions.ConfigurationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioBoardsRequest extends ConfigurationManager {

    @Override
    protected void savePortfolioLicenseGroups(JSONObject response) throws JSONException {
        // If that array key is absent, getJSONArray throws JSONException, and it does so after the
        // inherited step has already completed.
        super.savePortfolioLicenseGroups(response);
        JsonStringList portfolioViopBoards = JsonStringList.fromJson(response.getJSONArray("portfoyViopBoards"));
        getStorageApi().put(JsonStringList.class, "SP_PORTFOLIO_EXCLUDED_BOARDS", portfolioViopBoards);
    }
}
