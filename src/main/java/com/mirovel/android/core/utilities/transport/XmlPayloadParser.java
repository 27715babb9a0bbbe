/*
 * Splits a byte payload into a marked block and whatever follows it. Both marker sequences are
 * found with a Knuth-Morris-Pratt search. The first part runs from the start of the opening marker
 * to the end of the closing one; the second part starts one byte later. Both markers must be
 * present: with either one missing, an index becomes negative and the String constructor throws
 * IndexOutOfBoundsException.
 */
package com.mirovel.android.core.utilities.transport;

import java.io.UnsupportedEncodingException;

public class XmlPayloadParser {

    // Returns the <FXTrade>...</FXTrade> block and the data following it (after one separator byte).
    public String[] splitXmlParts(String tag, byte[] data) throws UnsupportedEncodingException {
        byte[] pos1 = new byte[]{0x3C, 0x46, 0x58, 0x54, 0x72, 0x61, 0x64, 0x65, 0x3E};
        byte[] pos2 = new byte[]{0x3C, 0x2F, 0x46, 0x58, 0x54, 0x72, 0x61, 0x64, 0x65, 0x3E};

        int start = indexOf(data, pos1);
        // end points just past the closing marker. Example: closing marker at 40 with length 10
        // gives end 50 and restStart 51; a 51-byte payload leaves dataLeft 0, so the second part
        // is empty.
        int end = indexOf(data, pos2) + pos2.length;

        int restStart = end + 1;
        int dataLeft = data.length - restStart;

        String xml = new String(data, start, end - start, "UTF-8");
        String json = dataLeft > 0 ? new String(data, restStart, dataLeft, "UTF-8") : "";

        return new String[]{xml, json};
    }

    // Knuth-Morris-Pratt search for the first occurrence of pattern in data.
    private int indexOf(byte[] data, byte[] pattern) {
        // When a mismatch follows j matched bytes, the search falls back to failure[j-1] instead
        // of rescanning data, so each data byte is visited once.
        int[] failure = buildFailureTable(pattern);
        int j = 0;

        for (int i = 0; i < data.length; i++) {
            while (j > 0 && pattern[j] != data[i]) j = failure[j - 1];
            if (pattern[j] == data[i]) j++;
            if (j == pattern.length) return i - pattern.length + 1;
        }

        return -1;
    }

    /**
     * failure[i] is the length of the longest proper prefix of the pattern that is also a suffix
     * of pattern[0..i]. Example: pattern a,b,a,b gives [0,0,1,2].
     */
    private int[] buildFailureTable(byte[] pattern) {
        int[] failure = new int[pattern.length];

        int j = 0;
        for (int i = 1; i < pattern.length; i++) {
            while (j > 0 && pattern[j] != pattern[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == pattern[i]) {
                j++;
            }
            failure[i] = j;
        }

        return failure;
    }

}
