/*
 * Runs a CalendarRequest against the test server for a one-day range. It checks both the query
 * sent and the parsed result. The answer has two top-level rows and one child whose parentID
 * equals the first row's groupId. The test expects the child to sit under that row, the row's time
 * to come from tsiInt, the country to resolve to its constant, and the period names to be
 * collected.
 */
package com.mirovel.android.core.modulesportal.calendar.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarData;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarFilter;
import com.mirovel.android.core.modulesportal.calendar.model.Country;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.FailureKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The economic calendar (§7 C1): rows of a date range, children under their group's row. */
@RunWith(RobolectricTestRunner.class)
public class CalendarRequestTest extends PortalServer {
    private static final long DAY = 1797282000000L; // 2026-12-15 00:00 at GMT+3
    private CalendarData data;
    private FailureKind error;

    @Test
    public void rowsOfTheRangeAreGroupedUnderTheirParent() throws Exception {
        storeConnectionUrls();
        // Both top rows have parentID 0, and the child's parentID 5 is the first row's groupId.
        // tsiInt 1030 is read as 10:30, which is 630 minutes after DAY, and it replaces the 05:00
        // carried in date.
        plain("historical-service/calendar", "["
                + "{\"cid\":1,\"parentID\":0,\"groupId\":5,\"date\":" + (DAY + 5 * 3600000L) + ",\"tsiInt\":1030,"
                + "\"country\":\"Türkiye\",\"countryCode\":\"TR\",\"period\":\"Kasım\",\"event\":\"GDP\"},"
                + "{\"cid\":2,\"parentID\":5,\"groupId\":6,\"country\":\"Türkiye\",\"countryCode\":\"TR\",\"event\":\"GDP yearly\"},"
                + "{\"cid\":3,\"parentID\":0,\"groupId\":7,\"country\":\"ABD\",\"countryCode\":\"US\",\"period\":\"Ekim\"}]");
        // The end of the range is exactly 86400000 ms (one day) after the start.
        CalendarFilter filter = CalendarFilter.create().setRange(DateUtils.fromMillis(DAY), DateUtils.fromMillis(DAY + 86400000L));
        CalendarRequest request = CalendarRequest.create();
        request.setProperties(filter);
        request.setCallback(new CalendarRequestCallback() {
            @Override public void onStart(CalendarFilter properties) { }
            @Override public void onSuccess(CalendarFilter properties, CalendarData result) { data = result; }
            @Override public void onError(CalendarFilter properties, FailureKind kind) { error = kind; }
        });
        request.run();

        // The range is sent as epoch milliseconds in from and to, and nothing else is in the
        // query.
        assertEquals("from=" + DateUtils.toMillis(filter.getStartDate()) + "&to=" + DateUtils.toMillis(filter.getEndDate()),
                last("historical-service/calendar").query);
        assertNull(error);
        List<CalendarEntity> rows = data.filter(filter);
        // Only the two parentID 0 rows are listed. The child is reached through its parent's child
        // list.
        assertEquals(2, rows.size());
        CalendarEntity gdp = rows.get(1);
        assertEquals("GDP", gdp.getEvent());
        assertEquals("GDP yearly", gdp.getChildList().get(0).getEvent());
        // tsiInt (hhmm) sets the time on the row's day.
        assertEquals(DAY + 630 * 60000L, DateUtils.toMillis(gdp.getDate()));
        assertSame(Country.TR, gdp.getCountry());
        // Only the two top rows carry a period. The names are expected as Ekim then Kasım, not in
        // the order the rows carry them.
        assertEquals(Arrays.asList("Ekim", "Kasım"), data.getPeriodNames());
    }
}
