package com.mirovel.android.core.utilities.index;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The technical analysis keeps its indicators and lines in OrderedMaps keyed by code. */
public class OrderedMapTest {

    @Test
    public void puttingAKeyAgainReplacesItsValueInPlace() {
        OrderedMap<String, Integer> map = new OrderedMap<>();
        map.put("EMA", 1);
        map.put("RSI", 2);
        map.put("EMA", 3);
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(3), map.valueAt(0));
        assertEquals("RSI", map.nextKey("EMA"));
        assertEquals("RSI", map.lastKey());
    }
}
