/*
 * Orders search items by match priority from high to low, then by group search priority from high
 * to low, then, only when both items are in BIST, by share type priority from high to low, and
 * finally by sort code in ascending order. Each item's group is looked up by its group id in the
 * PortalProperty's group list.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ShareType;

import java.util.Comparator;

public class SymbolPriorityComparator implements Comparator {

    protected PortalProperty groupProvider;

    @Override
    public int compare(Object o1, Object o2) {
        final SymbolSearchItem item1 = (SymbolSearchItem) o1;
        final SymbolSearchItem item2 = (SymbolSearchItem) o2;

        return compareItems(item1, item2);
    }

    protected SymbolPriorityComparator(PortalProperty configuration) {
        this.groupProvider = configuration;
    }

    public int compareItems(SymbolSearchItem item1, SymbolSearchItem item2) {

        // Example: item1 has priority 90 and item2 has 100, so item2 >= item1 holds and 1 is
        // returned, placing the 100 item first; equal priorities go to the group check, so the >=
        // never meets a tie.
        if (item2.getPriority() == item1.getPriority()) {
            Group group2 = groupProvider.getGroupList().getGroup(item2.getGroupId());
            Group group1 = groupProvider.getGroupList().getGroup(item1.getGroupId());
            if (group2.getSearchPriority() == group1.getSearchPriority()) {
                // Share type ranking applies only when both items are in BIST; a BIST item whose
                // group search priority ties with a non-BIST group goes straight to code order.
                if (group2.equals(Group.BIST) && group1.equals(Group.BIST)) {
                    ShareType stItem1 = ShareType.fromCode(item1.getSerialCode());
                    ShareType stItem2 = ShareType.fromCode(item2.getSerialCode());
                    if (stItem1.getPriority() == stItem2.getPriority()) {
                        return getSortCode(item1).compareTo(getSortCode(item2));
                    } else {
                        return stItem2.getPriority() >= stItem1.getPriority() ? 1 : -1;
                    }
                } else {
                    return getSortCode(item1).compareTo(getSortCode(item2));
                }
            } else {
                return group2.getSearchPriority() >= group1.getSearchPriority() ? 1 : -1;
            }
        } else {
            return item2.getPriority() >= item1.getPriority() ? 1 : -1;
        }
    }

    /**
     * This is the tie-break key at every level, and subclasses can override it to sort by
     * something other than the code.
     */
    protected String getSortCode(SymbolSearchItem item) {

        return item.getCode();


    }
}
