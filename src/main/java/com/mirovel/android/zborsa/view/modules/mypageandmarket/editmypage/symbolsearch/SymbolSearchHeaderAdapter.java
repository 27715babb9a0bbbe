/*
 * Extends the plain search adapter with sticky headers and fast-scroll sections, grouping items by
 * the first character of their code. replaceItems refreshes the items and then rebuilds two
 * parallel arrays: the start position of each run of equal first characters, and that character.
 * getHeaderId and getHeaderView derive the same character from any item, so neighbouring items
 * that share it share a header. The SectionIndexer methods map between section indexes and
 * positions through the arrays. Grouping needs items with equal first characters to be adjacent; a
 * character that reappears later starts a new section.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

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

/**
 * Specialization of {@link android.widget.ArrayAdapter} that handles sectioning
 */

public class SymbolSearchHeaderAdapter extends SymbolSearchAdapter implements SectionIndexer, StickyListHeadersAdapter {


    /**
     * Kept separately because the superclass inflater is private.
     */
    private LayoutInflater inflater;
    // The list of positions that the sections begin at
    private int[] sectionPositions;
    // the list of section letters
    private Character[] sectionLetters;


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        SearchHeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_symbol_search_header, parent, false);
            holder = new SearchHeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHeaderViewHolder) convertView.getTag();
        }
        holder.textView_header.setText(String.valueOf(getItem(position).getCode().charAt(0)));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so every code starting with 'A' gets the same id, and 'B' gets
        // a different one.
        return getItem(position).getCode().charAt(0);
    }

    public SymbolSearchHeaderAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);

    }

    @Override
    public void replaceItems(List<SymbolSearchItem> items) {
        super.replaceItems(items);
        // The order matters: computeSectionLetters reads sectionPositions, so the positions must
        // be computed first.
        sectionPositions = computeSectionPositions();
        sectionLetters = computeSectionLetters();
    }

    @Override
    public Object[] getSections() {
        return sectionLetters;
    }

    @Override
    public int getPositionForSection(int section) {
        // Before the first replaceItems the arrays are null, and both index lookups answer 0.
        if (sectionPositions == null || sectionPositions.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped. With starts [0, 3, 7], section 5 returns 7 and
        // section -1 returns 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {

        if (sectionPositions == null || sectionPositions.length == 0) {
            return 0;
        }
        // Finds the first section that starts after position and returns the one before it. With
        // starts [0, 3, 7], position 4 stops at index 2 and gives section 1, while position 9
        // passes every start and gets the last section, 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    private int[] computeSectionPositions() {
        int thisLetter;
        List<Integer> positions = new ArrayList<>();
        thisLetter = getItem(0).getCode().charAt(0);
        positions.add(0);
        // Records each index whose first character differs from the current run's. For example,
        // codes A1, A2, B1, A3 give starts [0, 2, 3] and letters A, B, A.
        for (int i = 1; i < getCount(); i++) {
            if (getItem(i).getCode().charAt(0) != thisLetter) {
                thisLetter = getItem(i).getCode().charAt(0);
                positions.add(i);
            }
        }
        int[] itemPositions = new int[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            itemPositions[i] = positions.get(i);
        }
        return itemPositions;
    }

    private Character[] computeSectionLetters() {
        // One letter per section, taken from the item at that section's start, so both arrays
        // always have equal length.
        Character[] letters = new Character[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            letters[i] = getItem(sectionPositions[i]).getCode().charAt(0);
        }
        return letters;
    }

    protected class SearchHeaderViewHolder  {

        @BindView(R.id.rowSymbolSearchHeader_textView_header)
        TextView textView_header;


        protected SearchHeaderViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

}
