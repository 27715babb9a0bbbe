/*
 * Checks DateTime day arithmetic across a leap-year February end, adding a month under the two
 * overflow modes, hashing of equal values, and that NewsEntity takes its date when it is created.
 */
package com.mirovel.android.core.utilities.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.modulesportal.news.model.NewsEntity;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** DateTime's arithmetic, carried out by date4j. */
public class DateTimeTest {
    @Test
    public void addsAndComparesDays() {
        DateTime feb = new DateTime(2024, 2, 28, 10, 0, 0, 0);
        // 2024 is a leap year, so two days after the 28th pass the 29th and land on the 1st of
        // March.
        DateTime next = feb.plusDays(2);
        assertEquals(Integer.valueOf(3), next.getMonth());
        assertEquals(Integer.valueOf(1), next.getDayOfMonth());
        // compareDate gives the day distance, here 2.
        assertEquals(2, feb.compareDate(next));
        assertTrue(next.isAfter(feb));
        assertEquals(feb.getMonth(), next.minusDays(2).getMonth());
    }

    @Test
    public void overflowModeDecidesTheEndOfAShortMonth() {
        DateTime jan31 = new DateTime(2025, 1, 31, 0, 0, 0, 0);
        // Adding one month to the 31st of January: LastDay clamps the day to the 28th, because
        // February 2025 has 28 days.
        DateTime last = jan31.withOverflow(0, 1, 0, 0, 0, 0, 0, DateTime.OverflowMode.LastDay);
        assertEquals(Integer.valueOf(28), last.getDayOfMonth());
        // Spillover instead carries the 3 surplus days past the 28th into March.
        DateTime spill = jan31.withOverflow(0, 1, 0, 0, 0, 0, 0, DateTime.OverflowMode.Spillover);
        assertEquals(Integer.valueOf(3), spill.getMonth());
    }

    @Test
    public void equalDatesHashAlikeAndANewEntityIsDatedWhenMade() throws Exception {
        Set<DateTime> set = new HashSet<>();
        set.add(new DateTime(2025, 6, 2, 9, 30, 0, 0));
        set.add(new DateTime(2025, 6, 2, 9, 30, 0, 0));
        assertEquals(1, set.size());

        DateTime first = NewsEntity.createWithId("1").getDate();
        // The pause ensures the second entity's creation time is strictly later.
        Thread.sleep(20);
        assertTrue(NewsEntity.createWithId("2").getDate().isAfter(first));
    }
}
