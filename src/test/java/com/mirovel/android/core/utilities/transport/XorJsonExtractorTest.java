/*
 * Feeds XorJsonExtractor bytes XORed with 0x01 and checks that it returns only the outermost JSON
 * object or array. The cases include nested brackets and a non-ASCII character, with the
 * surrounding characters dropped.
 */
package com.mirovel.android.core.utilities.transport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The mobile server's XOR-0x01 answers decode to the outermost JSON they hold. */
public class XorJsonExtractorTest {
    private static byte[] xor(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] ^= 0x01;
        }
        return b;
    }

    @Test
    public void decodesObjectsAndArraysBetweenJunk() throws Exception {
        XorJsonExtractor x = new XorJsonExtractor();
        assertEquals("{\"a\":{\"b\":\"ş\"}}", x.extractJson("t", xor("\n{\"a\":{\"b\":\"ş\"}}\r\n")));
        // The inner [2] must not end the match early, and the x and y outside the array are
        // dropped.
        assertEquals("[1,[2]]", x.extractJson("t", xor("x[1,[2]]y")));
    }
}
