/*
 * Static text helpers with Turkish-aware case handling: blank and empty checks, URL decoding that
 * yields an empty string on bad input, picking the first non-empty of two strings, folding text
 * into a lowercase ASCII key, and Turkish lowercasing. normalize and toLowerTurkish both copy the
 * input into a char array and map each char through a fixed switch, so their results do not depend
 * on the device locale. StringComparator applies toLowerTurkish before collating.
 */
package com.mirovel.android.core.utilities.text;

import java.net.URLDecoder;
import java.text.Collator;
import java.util.Locale;

public class StringUtils {
	/**
	 * Public and shared, built for the Turkish locale.
	 */
	public static final Collator collator = Collator.getInstance(new Locale("tr", "TR"));

    /**
     * String bosluga veya null olmaktan cikti mi yani kullanilmaya hazir mi kontrolunu yapar
     * @param string String kontrol edilecek
     * @return true bos veya null ise false degilse
     */

	public static boolean isBlank(String string) {
		// Whitespace-only text and the literal text null both count as blank, so "  " and "null"
		// give true while "NULL" gives false. trim strips chars up to U+0020.
		return (string == null || string.length() == 0 || string.trim().length() == 0 || string.equals("null"));
	}

    /**
     * Belirlenen URL'yi decode edip dondurur. Exception olursa bos String dondurulur.
     * @param value URL
     * @return decode edilmis URL
     */

	public static String decodeUrl(String value) {
		// Blank input, including the literal null, gives an empty string without decoding.
		if (StringUtils.isBlank(value))
			return "";

		try {
			// Turns '+' into a space and %XX escapes into UTF-8 bytes. A malformed escape such as
			// %G1 throws IllegalArgumentException, which is caught and turned into an empty
			// string.
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

    /**
     * Iki String'den bos veya null olmayan ilkini dondurur.
     *
     * @param first ilk aday
     * @param second ikinci aday
     * @return isNotEmpty kontrolunde basarili olan ilk parametre. Hic basarili degilse bos String
     */
    public static String firstNonEmpty(String first, String second) {
        // The check is isNotEmpty, not isBlank, so a first argument of " " or "null" is returned
        // as it is.
        if (isNotEmpty(first)) return first;
        if (isNotEmpty(second)) return second;

        return "";
    }

    /**
     * Unlike isBlank, whitespace and the literal null count as content here.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Maps letters, Turkish ones included, to unaccented lowercase ASCII, keeps digits and
     * underscores, and drops every other char, spaces and punctuation among them. Null or empty
     * input gives an empty string.
     */
    public static String normalize(String input) {
        if (input == null || input.length() == 0) return "";

        char inputArray[] = input.toCharArray();

        // Counts the chars that are marked for removal, which fixes the output length.
        int j = 0;
        for(int i = 0; i < inputArray.length; ++i) {
            char c = inputArray[i];

            // For example, "Çiçek Şeyda_1!" becomes "cicekseyda_1": Ç and ç map to c, Ş to s, and
            // the space and ! are marked and dropped.
            switch (c) {
                case '0':
                    inputArray[i] = '0';
                    break;
                case '1':
                    inputArray[i] = '1';
                    break;
                case '2':
                    inputArray[i] = '2';
                    break;
                case '3':
                    inputArray[i] = '3';
                    break;
                case '4':
                    inputArray[i] = '4';
                    break;
                case '5':
                    inputArray[i] = '5';
                    break;
                case '6':
                    inputArray[i] = '6';
                    break;
                case '7':
                    inputArray[i] = '7';
                    break;
                case '8':
                    inputArray[i] = '8';
                    break;
                case '9':
                    inputArray[i] = '9';
                    break;
                case 'a':
                case 'A':
                    inputArray[i] = 'a';
                    break;
                case 'b':
                case 'B':
                    inputArray[i] = 'b';
                    break;
                case 'c':
                case 'C':
                    inputArray[i] = 'c';
                    break;
                case 'd':
                case 'D':
                    inputArray[i] = 'd';
                    break;
                case 'e':
                case 'E':
                    inputArray[i] = 'e';
                    break;
                case 'f':
                case 'F':
                    inputArray[i] = 'f';
                    break;
                case 'g':
                case 'G':
                    inputArray[i] = 'g';
                    break;
                case 'h':
                case 'H':
                    inputArray[i] = 'h';
                    break;
                case 'i':
                case 'I':
                case '\u0130':
                case '\u0131':
                    inputArray[i] = 'i';
                    break;
                case 'j':
                case 'J':
                    inputArray[i] = 'j';
                    break;
                case 'k':
                case 'K':
                    inputArray[i] = 'k';
                    break;
                case 'l':
                case 'L':
                    inputArray[i] = 'l';
                    break;
                case 'm':
                case 'M':
                    inputArray[i] = 'm';
                    break;
                case 'n':
                case 'N':
                    inputArray[i] = 'n';
                    break;
                case 'o':
                case 'O':
                    inputArray[i] = 'o';
                    break;
                case 'p':
                case 'P':
                    inputArray[i] = 'p';
                    break;
                case 'q':
                case 'Q':
                    inputArray[i] = 'q';
                    break;
                case 'R':
                case 'r':
                    inputArray[i] = 'r';
                    break;
                case 's':
                case 'S':
                case '\u015f':
                case '\u015e':
                    inputArray[i] = 's';
                    break;
                case 't':
                case 'T':
                    inputArray[i] = 't';
                    break;
                case 'u':
                case 'U':
                case '\u00fc':
                case '\u00dc':
                    inputArray[i] = 'u';
                    break;
                case 'v':
                case 'V':
                    inputArray[i] = 'v';
                    break;
                case 'w':
                case 'W':
                    inputArray[i] = 'w';
                    break;
                case 'x':
                case 'X':
                    inputArray[i] = 'x';
                    break;
                case 'y':
                case 'Y':
                    inputArray[i] = 'y';
                    break;
                case 'z':
                case 'Z':
                    inputArray[i] = 'z';
                    break;
                case '\u00c7':
                case '\u00e7':
                    inputArray[i] = 'c';
                    break;
                case '\u011e':
                case '\u011f':
                    inputArray[i] = 'g';
                    break;
                case '\u00d6':
                case '\u00f6':
                    inputArray[i] = 'o';
                    break;
                case '_':
                    inputArray[i] = '_';
                    break;
                // Any char without a case is marked with a space. No case ever writes a space, so
                // a space in the array always means removal.
                default:
                    inputArray[i] = ' ';
                    ++j;
            }
        }

        // Sized from the marked count, so the copy loop fills it exactly.
        char output[] = new char[inputArray.length - j];

        int n = 0;
        // The n bound stops the copy once every kept char has been placed.
        for(int i = 0; i < inputArray.length && n < output.length; ++i) {
            if(inputArray[i] != ' ')
                output[n++] = inputArray[i];
        }

        return new String(output);
    }

    /**
     * Lowercases char by char using Turkish rules instead of the device locale: "ISTANBUL" gives
     * "ıstanbul" and "İzmir" gives "izmir". Null or empty input gives an empty string.
     */
    public static String toLowerTurkish(String input){
        if (input == null || input.length() == 0) return "";

        char inputArray[] = input.toCharArray();

        for (int i = 0; i < inputArray.length; ++i){
            char c = inputArray[i];
            c = toLowerChar(c);
            inputArray[i] = c;
        }

        return new String(inputArray);
    }

    /**
     * Handles the uppercase letters listed below. Every other char, lowercase letters included,
     * comes back unchanged.
     */
    private static char toLowerChar(char c){
        switch (c){
            case 'A':
                return 'a';
            case 'B':
                return 'b';
            case 'C':
                return 'c';
            case 'D':
                return 'd';
            case 'E':
                return 'e';
            case 'F':
                return 'f';
            case 'G':
                return 'g';
            case 'H':
                return 'h';
            case 'I':
                return '\u0131';
            case 'J':
                return 'j';
            case 'K':
                return 'k';
            case 'L':
                return 'l';
            case 'M':
                return 'm';
            case 'N':
                return 'n';
            case 'O':
                return 'o';
            case 'P':
                return 'p';
            case 'R':
                return 'r';
            case 'S':
                return 's';
            case 'T':
                return 't';
            case 'U':
                return 'u';
            case 'V':
                return 'v';
            case 'W':
                return 'w';
            case 'X':
                return 'x';
            case 'Y':
                return 'y';
            case 'Z':
                return 'z';
            case '\u00c7':
                return '\u00e7';
            case '\u011e':
                return '\u011f';
            case '\u0130':
                return 'i';
            case '\u00d6':
                return '\u00f6';
            case '\u00dc':
                return '\u00fc';
            case '\u015e':
                return '\u015f';
            default:
                return c;
        }
    }

}
