/*
 * Extends the symbol result adapter with sections keyed by the first character of each item's
 * code, for a sticky-header list with fast scrolling. setItems replaces the items and then
 * rebuilds two parallel arrays: where each run of equal first characters starts, and that
 * character. Header views, header ids and the SectionIndexer methods all read from these arrays.
 * Items are therefore expected to arrive already grouped by first character; a character that
 * comes back after a different one starts a new section.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SymbolSearchHeaderAdapter extends SymbolSearchAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Kept separately because the superclass inflater is private.
     */
    private LayoutInflater inflater;
    /**
     * Start position of each section, in ascending order, with index i matching sectionLetters[i].
     * Null until setItems first runs.
     */
    private int[] sectionPositions;
    private Character[] sectionLetters;

    public SymbolSearchHeaderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    protected class SearchHeaderViewHolder {

        @BindView(R.id.rowSymbolSearchHeader_textView_header)
        TextView textView_header;

        protected SearchHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        SearchHeaderViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_symbol_search_header, parent, false);
            holder = new SearchHeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHeaderViewHolder) convertView.getTag();
        }

        // The header text is the code's first character, so every code must be non-empty or
        // charAt(0) throws.
        holder.textView_header.setText(String.valueOf(getItem(position).getCode().charAt(0)));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to its numeric value, so rows whose codes start with the same character
        // share one header.
        return getItem(position).getCode().charAt(0);
    }

    @Override
    public void setItems(List<SymbolSearchItem> items) {
        super.setItems(items);
        // Positions must be computed before letters, because computeSectionLetters reads
        // sectionPositions.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();

    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public int getPositionForSection(int i) {

//        This method returns the first position in which the given
//        item starts. In other words, if our list is [TEST1, TEST2, TINA]
//        and item is T, then this method returns 0.

        if (sectionPositions == null || sectionPositions.length == 0)
            return 0;

        // An out-of-range section index is clamped to the first or last section instead of
        // throwing.
        if (i >= sectionPositions.length)
            i = sectionPositions.length - 1;
        else if (i < 0)
            i = 0;

        return sectionPositions[i];
    }

    @Override
    public int getSectionForPosition(int position) {

//        This method returns the section that corresponds to the
//        position index. In other words, if item at 'position' index
//        starts with 'T', then this method returns position of 'T'
//        in sectionLetters array.

        if (sectionPositions == null || sectionPositions.length == 0)
            return 0;

        // Finds the first section that starts after position and returns the one before it. For
        // starts [0, 2, 5], position 3 stops at i=2 and returns 1. Position 7 passes every start
        // and returns 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }

        return sectionPositions.length - 1;
    }


    private int[] computeSectionPositions() {

        List<Integer> sectionPositions = new ArrayList<>();
        // Walks the items once and records index i whenever its first character differs from that
        // of the current section. For codes [AB, AC, BX, CY, CZ] the result is [0, 2, 3].
        char prevLetter = getItem(0).getCode().charAt(0);
        sectionPositions.add(0); // first section starts at the first item

        for (int i = 1; i < getCount(); i++) {
            if (getItem(i).getCode().charAt(0) != prevLetter) {
                prevLetter = getItem(i).getCode().charAt(0);
                sectionPositions.add(i);
            }
        }

        int[] positionsArray = new int[sectionPositions.size()];
        for (int i = 0; i < sectionPositions.size(); i++) {
            positionsArray[i] = sectionPositions.get(i);
        }

        return positionsArray;
    }

    private Character[] computeSectionLetters() {
        Character[] letters = new Character[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            // Each letter comes from the first item of its section, so letters[i] names the
            // section starting at sectionPositions[i].
            letters[i] = getItem(sectionPositions[i]).getCode().charAt(0);
        }

        return letters;
    }

}
