/*
 * Orders objects by a string that a StringExtractor pulls from each one. Both strings are
 * lowercased with Turkish rules and then compared by a Turkish-locale Collator. NATURAL_ORDER
 * applies this directly to strings.
 */
package com.mirovel.android.core.utilities.text;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class StringComparator<T> implements Comparator<T> {

    private static Locale locale = new Locale("TR", "tr");
    /**
     * Shared by every instance through the static field and used with its default strength.
     */
    private static Collator collator = Collator.getInstance(locale);

    public static final StringComparator<String> NATURAL_ORDER = new StringComparator<>(new StringExtractor<String>() {
        @Override
        public String getString(String instance) {
            return instance;
        }
    });

    private StringExtractor<T> extractor;

    private StringComparator(StringExtractor<T> extractor) {
        this.extractor = extractor;
    }

    public static <T> StringComparator<T> of(StringExtractor<T> extractor) {
        return new StringComparator<>(extractor);
    }

    @Override
    public int compare(T instance1, T instance2) {
        // A null extracted string becomes an empty string through toLowerTurkish, so it sorts
        // together with empty strings.
        return collator.compare(StringUtils.toLowerTurkish(extractor.getString(instance1)), StringUtils.toLowerTurkish(extractor.getString(instance2)));
    }
}
