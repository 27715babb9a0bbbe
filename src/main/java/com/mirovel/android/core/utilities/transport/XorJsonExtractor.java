/*
 * Decodes a payload and cuts out its JSON text in a single pass. The caller's array is changed in
 * place, so the raw bytes are gone afterwards.
 */
package com.mirovel.android.core.utilities.transport;

import java.io.UnsupportedEncodingException;

public class XorJsonExtractor {

    // Decodes the data in place (XOR 1) and returns the outermost JSON object or array it contains.
    public String extractJson(String tag, byte[] data) throws UnsupportedEncodingException {
        int curlyStartIndex = -1;
        int curlyEndIndex = -1;
        // Starts at a value matching neither opener, so closers seen before the first opener are
        // ignored.
        int lastCurlyChar = 0x30;

        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0x01;

            // Only the first opener of either kind fixes the start, and its kind decides which
            // closer is tracked.
            if (curlyStartIndex == -1 && data[i] == 0x7B) {
                curlyStartIndex = i;
                lastCurlyChar = 0x7B;
            }
            if (curlyStartIndex == -1 && data[i] == 0x5B) {
                curlyStartIndex = i;
                lastCurlyChar = 0x5B;
            }

            // i is always greater than curlyEndIndex here, so the end moves to the last matching
            // closer in the whole payload. Example: an opener at 2 and closers at 5 and 9 give the
            // span 2..9, which keeps nested values whole.
            if (i > curlyEndIndex && lastCurlyChar == 0x7B && data[i] == 0x7D) {
                curlyEndIndex = i;
            }

            if (i > curlyEndIndex && lastCurlyChar == 0x5B && data[i] == 0x5D) {
                curlyEndIndex = i;
            }
        }

        // With no opener, the start index stays -1 and this constructor throws.
        return new String(data, curlyStartIndex,
                (curlyEndIndex - curlyStartIndex + 1), "UTF-8");
    }

}
