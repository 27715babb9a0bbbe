/*
 * Pairs a list of column details with a map from integer keys to the column chosen for each key,
 * and finds where a chosen column sits in that list.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.index.IndexedList;

public class ColumnList {

    private IndexedList<Detail> columns;
    private DefaultMap<Integer, Detail> selectedColumns;

    private ColumnList(IndexedList<Detail> columns, DefaultMap<Integer, Detail> selectedColumns) {
        this.columns = columns;
        this.selectedColumns = selectedColumns;
    }

    public static ColumnList of(IndexedList<Detail> columns, DefaultMap<Integer, Detail> selectedColumns) {
        return new ColumnList(columns, selectedColumns);
    }

    public List<Detail> getColumns() {
        return columns.getItems();
    }

    public Detail getSelectedColumn(int key) {
        return selectedColumns.get(key);
    }

    /**
     * Scans the columns in order and returns the index of the first one equal to the column
     * selected for the key. If the selection is empty or matches no column, it returns 0, the same
     * as a match at the first position. For example, with columns A, B, C and C selected, the
     * result is 2.
     */
    public int findColumnIndex(int key) {
        Detail selectedColumn = selectedColumns.get(key);
        if (!Detail.isEmpty(selectedColumn)) {
            for (int i = 0; i < columns.size(); i++) {
                Detail detail = columns.getAt(i);
                if (detail.equals(selectedColumn)) {
                    return i;
                }
            }

        }

        return 0;
    }

    @Override
    public String toString() {
        return "ColumnList{" +
                "columnList=" + columns +
                ", selectedColumnList=" + selectedColumns +
                '}';
    }
}
