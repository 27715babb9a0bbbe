/*
 * Scores one symbol against a search string and optional split terms, and returns the value of a
 * SearchMatchType. The first pass checks the whole search against the search code, search display
 * code, descriptions and group name, from strongest to weakest. If terms are given, a second pass
 * checks two-term combinations; when one matches, its type replaces the first result, even if it
 * is lower. A null search, or one shorter than minChar, scores NONE (-1).
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ShareType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem.SearchMatchType;
import com.mirovel.android.core.utilities.text.StringUtils;

public class SymbolSearcher implements SearchScorer {

    @Override
    public int matchScore(String search, String[] terms, Symbol item, Group itemGroup, int minChar) {

        SearchMatchType searchMatchType = SearchMatchType.NONE;

        // Example: with minChar 2, a one-character search returns -1 before any field is read.
        if (search == null || (search.length() < minChar)) {
            return searchMatchType.getValue();
        }

        String code = item.getSearchCode();
        String desc = item.getSearchDescription();
        String group = itemGroup.getSearchName();

        String displayCode = item.getSearchDisplayCode();
        String displayDesc = item.getSearchDisplayDescription();

        // For BIST symbols the share type label is appended to the group name, so searches can
        // match that label as well.
        if (Group.BIST.equals(itemGroup)) {
            ShareType shareType = ShareType.fromCode(item.getSerialCode());
            group += shareType.getLabel();
        }

        // The chain stops at the first hit, so a code that both starts with and contains the
        // search counts as STARTS_WITH_CODE (90).
        if (isExactCodeMatch(item, search)) {
            searchMatchType = SearchMatchType.EXACT_MATCH;
        } else if (codeStartsWith(item, search)) {
            searchMatchType = SearchMatchType.STARTS_WITH_CODE;
        } else if (descriptionStartsWith(item, search)) {
            searchMatchType = SearchMatchType.STARTS_WITH_DESC;
        } else if (codeContains(item, search)) {
            searchMatchType = SearchMatchType.CONTAINS_CODE;
        } else if (descriptionContains(item, search)) {
            searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION;
        } else if ((group.contains(search))) {
            searchMatchType = SearchMatchType.CONTAINS_GROUP;
        }

        // Callers must pass at least two terms, since every helper reads terms[0] and terms[1];
        // any later terms are ignored.
        if (terms != null) {

            // Pair checks come first, with one term in the code and the other in the group, trying
            // the code before the display code.
            if (matchesCodeAndGroupPair(code, group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_AND_GROUP;
            } else if (matchesCodeAndGroupPair(displayCode, group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_AND_GROUP;
            } else if (matchesCodeAndGroupPair(code, desc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_AND_DESCRIPTION;
            } else if (matchesCodeAndGroupPair(displayCode, displayDesc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_AND_DESCRIPTION;
            } else if (containsAllTerms(desc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_BOTH;
            } else if (containsAllTerms(displayDesc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_BOTH;
            } else if (matchesCodeAndGroupPair(desc, group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_AND_GROUP;
            } else if (matchesCodeAndGroupPair(displayDesc, group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_AND_GROUP;
            } else if (containsAnyTerm(code, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_SINGLE;
            } else if (containsAnyTerm(displayCode, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_CODE_SINGLE;
            } else if (containsAllTerms(group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_GROUP_BOTH;
            } else if (containsAnyTerm(desc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_SINGLE;
            } else if (containsAnyTerm(displayDesc, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_DESCRIPTION_SINGLE;
            } else if (containsAnyTerm(group, terms)) {
                searchMatchType = SearchMatchType.CONTAINS_GROUP_SINGLE;
            }

        }

        return searchMatchType.getValue();
    }

    /**
     * True when one term is in the first string and the other is in the second, in either order;
     * e.g. code "xyz" and group "bist" match the terms "bist" and "xy" through the reversed check.
     */
    private boolean matchesCodeAndGroupPair(String code, String otherDesc, String terms[]) {

        boolean matchStatus = false;
        if (code.contains(terms[0]) && otherDesc.contains(terms[1])) {
            matchStatus = true;

        } else if (code.contains(terms[1]) && otherDesc.contains(terms[0])) {
            matchStatus = true;

        }

        return matchStatus;

    }

    /**
     * Both of the first two terms must appear, at any position.
     */
    private boolean containsAllTerms(String desc, String[] terms) {
        return desc.contains(terms[0]) && desc.contains(terms[1]);
    }

    /**
     * Either of the first two terms is enough.
     */
    private boolean containsAnyTerm(String desc, String[] terms) {
        return desc.contains(terms[0]) || desc.contains(terms[1]);
    }

    /**
     * Both the search code and the search display code are tried, and an empty one is skipped
     * rather than compared.
     */
    private boolean isExactCodeMatch(Symbol item, String lowerSearch) {
        return (StringUtils.isNotEmpty(item.getSearchCode()) && item.getSearchCode().equals(lowerSearch)) || (StringUtils.isNotEmpty(item.getSearchDisplayCode()) && item.getSearchDisplayCode().equals(lowerSearch));
    }

    private boolean codeStartsWith(Symbol item, String lowerSearch) {
        return (StringUtils.isNotEmpty(item.getSearchCode()) && item.getSearchCode().startsWith(lowerSearch)) || (StringUtils.isNotEmpty(item.getSearchDisplayCode()) && item.getSearchDisplayCode().startsWith(lowerSearch));
    }

    private boolean codeContains(Symbol item, String lowerSearch) {
        return (StringUtils.isNotEmpty(item.getSearchCode()) && item.getSearchCode().contains(lowerSearch)) || (StringUtils.isNotEmpty(item.getSearchDisplayCode()) && item.getSearchDisplayCode().contains(lowerSearch));
    }

    private boolean descriptionStartsWith(Symbol item, String lowerSearch) {
        // The search description is used without an emptiness check, while an empty display
        // description is skipped.
        return item.getSearchDescription().startsWith(lowerSearch) || (StringUtils.isNotEmpty(item.getSearchDisplayDescription()) && item.getSearchDisplayDescription().startsWith(lowerSearch));
    }

    private boolean descriptionContains(Symbol item, String lowerSearch) {
        // Same fields as descriptionStartsWith, but the search may appear anywhere.
        return item.getSearchDescription().contains(lowerSearch) || (StringUtils.isNotEmpty(item.getSearchDisplayDescription()) && item.getSearchDisplayDescription().contains(lowerSearch));
    }

}
