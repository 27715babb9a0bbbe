package com.mirovel.android.core.configuration.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The VIOP contract list's underlying-security order. */
public class TradeContractTest {

    @Test
    public void contractsMadeFromSymbolsSortByTheirUnderlying() throws Exception {
        List<TradeContract> contracts = new ArrayList<>();
        contracts.add(TradeContract.createFromSymbol(Symbol.createFromJSON(new JSONObject("{\"cod\":\"A1\",\"usc\":\"XYZ\"}"))));
        contracts.add(TradeContract.createFromSymbol(Symbol.createFromJSON(new JSONObject("{\"cod\":\"B1\",\"usc\":\"GARAN\"}"))));
        Collections.sort(contracts, TradeContract.USC_COMPARATOR);
        // GARAN has a priority and XYZ none, so B1 comes first although A1 is first by code
        assertEquals("B1", contracts.get(0).getCode());
    }
}
