/*
 * Builds a ColumnList for one named list from an indexed instrument collection. After Builder
 * construction and setCallback, run() picks the instruments to include and assigns them to
 * positions. It then lets the saved column selection for listName override positions, and finally
 * hands the list and the position map to the callback. The lists given to the Builder are kept by
 * reference, so changes to them before run() affect the result.
 */
package com.mirovel.android.core.modulesportal.definitions;

import com.mirovel.android.core.configuration.AppPreferences;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.ColumnSelection;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.index.IndexedList;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class InstrumentListLoader implements Runnable{

    //region ResultCallback Interface
    public interface ResultCallback {
        /**
         * Receives the finished ColumnList; run() has no visible effect when no callback is set.
         */
        void onLoaded(ColumnList columnList);
    }
    //endregion

    private AppPreferences configuration;
    private IndexedList<Detail> instruments;
    private String listName;

    private List<String> codes;
    private List<String> keys;
    private List<String> altCodes;
    private List<String> altKeys;

    /**
     * Not set by the Builder: call setCallback before run(), or the computed result is discarded.
     */
    private ResultCallback callback;

    private InstrumentListLoader(Builder builder) {
        this.configuration = builder.configuration;
        this.instruments = builder.instruments;
        this.listName = builder.listName;
        this.codes = builder.codes;
        this.keys = builder.keys;
        this.altCodes = builder.altCodes;
        this.altKeys = builder.altKeys;
    }


    public static Builder create(AppPreferences configuration, IndexedList<Detail> instruments) {
        return new Builder(configuration, instruments);
    }

    public static class Builder {

        private AppPreferences configuration;
        private IndexedList<Detail> instruments;
        private String listName;

        private List<String> codes;
        private List<String> keys;
        private List<String> altCodes;
        private List<String> altKeys;

        private Builder(AppPreferences configuration, IndexedList<Detail> instruments) {
            this.configuration = configuration;
            this.instruments = instruments;
        }

        public Builder setListName(String ll) {
            this.listName = ll;
            return this;
        }

        public Builder keys(List<String> keys) {
            this.keys = keys;
            return this;
        }

        public Builder codes(List<String> codes) {
            this.codes = codes;
            return this;
        }

        public Builder altKeys(List<String> keys) {
            this.altKeys = keys;
            return this;
        }

        public Builder altCodes(List<String> codes) {
            this.altCodes = codes;
            return this;
        }

        public InstrumentListLoader build() {
            return new InstrumentListLoader(this);
        }

    }

    @Override
    public void run() {
        IndexedList<Detail> tempList = new IndexedList<>(Detail.EMPTY);
        DefaultMap<Integer, Detail> map = new DefaultMap<>(Detail.EMPTY);

        // Inclusion rule: keys wins when non-empty, otherwise altKeys, otherwise every instrument.
        // Keys with no match are skipped, so ["A","Q","B"] with no Q yields [A,B] in key order.
        if(keys != null && keys.size() > 0){

            for (int index = 0; index < keys.size(); index++) {
                Detail instrument = instruments.getByIndex(keys.get(index));
                if (!Detail.isEmpty(instrument)) {
                    tempList.add(instrument);
                }
            }

        }else if(altKeys != null && altKeys.size() > 0){

            for (int index = 0; index < altKeys.size(); index++) {
                Detail instrument = instruments.getByIndex(altKeys.get(index));
                if (!Detail.isEmpty(instrument)) {
                    tempList.add(instrument);
                }
            }

        }else {

            tempList.addAll(instruments.getItems());
        }

        // Default layout: position i holds the i-th included instrument, for example {0:A, 1:B}.
        for (int index = 0; index < tempList.size(); index++) {
            map.put(index, tempList.getAt(index));


        }

        // Codes reassign positions by their own index, looking up only among the included
        // instruments. With tempList [A,B,C] and codes ["C","X"], position 0 becomes C and
        // position 1 keeps B, giving {0:C,1:B,2:C}, so one instrument can sit at two positions.
        if(codes != null && codes.size() > 0){

            for (int index = 0; index < codes.size(); index++) {
                Detail instrument = tempList.getByIndex(codes.get(index));
                if (!Detail.isEmpty(instrument)) {
                    map.put(index, instrument);
                }
            }

        }else if(altCodes != null && altCodes.size() > 0){

            for (int index = 0; index < altCodes.size(); index++) {
                Detail instrument = tempList.getByIndex(altCodes.get(index));
                if (!Detail.isEmpty(instrument)) {
                    map.put(index, instrument);
                }
            }
        }

        //selected columns
        ColumnSelection columnSelection = this.configuration.getSelectedColumnMap().getScreen(listName);
        if (!ColumnSelection.isEmpty(columnSelection)) {
            if (columnSelection.getColumnCount() > 0) {
                Set<Map.Entry<Integer, String>> selectedColumns = columnSelection.getSelectedColumns().entrySet();
                for (Map.Entry<Integer, String> entry : selectedColumns) {
                    Detail instrument = tempList.getByIndex(entry.getValue());
                    if (!Detail.isEmpty(instrument)) {
                        map.put(entry.getKey(), instrument);
                    }
                }
            }
        }


        if(callback != null) {
            // The callback receives both the included list and the position map, which are built
            // from the same instruments.
            callback.onLoaded(ColumnList.of(tempList, map));
        }

    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * This setter and setInstruments let one loader be run again for a different list or
     * collection.
     */
    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setInstruments(IndexedList<Detail> instruments) {
        this.instruments = instruments;
    }
}
