/*
 * Resolves a country code to a flag drawable id through one static table filled once when the
 * class loads. getResourceId normalises the code before the lookup and uses a fallback drawable
 * when nothing matches.
 */
package com.mirovel.android.core.view.flag;

import com.mirovel.android.core.view.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps a country code (as in the economic calendar feed, e.g. "TR", "US", "EU") to its flag
 * drawable. Unknown or empty codes get the neutral flag.
 */
public class CountryFlagMap {

    /**
     * Keys are stored as upper-case two-letter codes, so a lookup only hits after the code has
     * been brought into that form.
     */
    private static final Map<String, Integer> FLAGS = new HashMap<>();

    static {
        FLAGS.put("TR", R.drawable.flag_tr);
        FLAGS.put("US", R.drawable.flag_us);
        FLAGS.put("EU", R.drawable.flag_eu);
        FLAGS.put("DE", R.drawable.flag_de);
        FLAGS.put("GB", R.drawable.flag_gb);
        FLAGS.put("FR", R.drawable.flag_fr);
        FLAGS.put("IT", R.drawable.flag_it);
        FLAGS.put("ES", R.drawable.flag_es);
        FLAGS.put("CH", R.drawable.flag_ch);
        FLAGS.put("JP", R.drawable.flag_jp);
        FLAGS.put("CN", R.drawable.flag_cn);
        FLAGS.put("CA", R.drawable.flag_ca);
        FLAGS.put("AU", R.drawable.flag_au);
        FLAGS.put("NZ", R.drawable.flag_nz);
        FLAGS.put("RU", R.drawable.flag_ru);
        FLAGS.put("BR", R.drawable.flag_br);
        FLAGS.put("IN", R.drawable.flag_in);
        FLAGS.put("KR", R.drawable.flag_kr);
    }

    public static int getResourceId(String countryCode) {
        Integer resourceId = countryCode != null ? FLAGS.get(countryCode.trim().toUpperCase(Locale.ENGLISH)) : null;
        // Null, empty and unlisted codes all end here with flag_undefined.
        return resourceId != null ? resourceId : R.drawable.flag_undefined;
    }
}
