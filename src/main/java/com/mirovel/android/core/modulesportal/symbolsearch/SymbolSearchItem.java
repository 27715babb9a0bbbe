/*
 * Extends Symbol with search-result state: a group name, a selection flag, the isInMyPage flag,
 * and a match priority that holds SearchMatchType values. The @Parcel annotation pairs it with
 * SymbolSearchItem$$Parcelable, which reads and writes these protected fields directly and builds
 * instances through the no-argument constructor.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Symbol;

import org.parceler.Parcel;

@Parcel
public class SymbolSearchItem extends Symbol {


    // Kinds of search match, each with its priority value
    public enum SearchMatchType {
        /**
         * Higher values sort first in SymbolPriorityComparator, so an exact code match at 100
         * ranks ahead of a code prefix match at 90.
         */
        EXACT_MATCH(100),
        STARTS_WITH_CODE(90),
        STARTS_WITH_DESC(80),
        STARTS_WITH_GROUP(79),
        CONTAINS_CODE_AND_GROUP(78),
        CONTAINS_CODE_AND_DESCRIPTION(75),
        CONTAINS_CODE(70),
        CONTAINS_DESCRIPTION(60),
        CONTAINS_DESCRIPTION_BOTH(50),
        CONTAINS_DESCRIPTION_AND_GROUP(45),
        CONTAINS_CODE_SINGLE(40),
        CONTAINS_GROUP(39),
        CONTAINS_GROUP_BOTH(38),
        CONTAINS_GROUP_SINGLE(35),
        CONTAINS_DESCRIPTION_SINGLE(30),
        /**
         * SymbolSearcher returns NONE, -1, when nothing matches, and a new item starts with NONE
         * as its priority.
         */
        LIST_ONLY(0), NONE(-1);


        /**
         * The score stored as an item's priority and compared numerically.
         */
        private int value;

        SearchMatchType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Shared empty item built from Symbol.EMPTY, keeping the default search fields.
     */
    public static final SymbolSearchItem EMPTY = new SymbolSearchItem(Symbol.EMPTY);

    protected String groupName = "";
    protected boolean isSelected = false;
    protected boolean isInMyPage = false;
    /**
     * Stays -1 unless a priority is given through create or the five-argument constructor.
     */
    protected int priority = SearchMatchType.NONE.getValue();


    /**
     * Used by the parcel reader, which fills every field afterwards.
     */
    protected SymbolSearchItem() {

    }

    protected SymbolSearchItem(Symbol symbol) {
        super(symbol);
    }

    protected SymbolSearchItem(Symbol symbol, String groupName, boolean isInMyPage, boolean isSelected, int priority) {
        super(symbol);
        this.groupName = groupName;
        this.isSelected = isSelected;
        this.isInMyPage = isInMyPage;
        this.priority = priority;
    }

    /**
     * Public entry point, because all the constructors are protected.
     */
    public static SymbolSearchItem create(Symbol symbol, String groupName, boolean isInMyPage, boolean isSelected, int priority) {
        return new SymbolSearchItem(symbol, groupName, isInMyPage, isSelected, priority);
    }

    public int getPriority() {
        return priority;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setInMyPage(boolean inMyPage) {
        isInMyPage = inMyPage;
    }

    public boolean isInMyPage() {
        return isInMyPage;
    }

    @Override
    public String toString() {
        return super.toString();
    }

}
