package com.mirovel.android.core.modulesportal.symboldepth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;
import com.mirovel.android.core.modulesportal.symboldepth.model.DepthTier;
import com.mirovel.android.core.modulesportal.symboldepth.request.LevelRequest;
import com.mirovel.android.core.utilities.request.FailureKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The depth answer (§5 M10) through the controller's level request; a 304 keeps the levels; a new symbol drops them. */
@RunWith(RobolectricTestRunner.class)
public class SymbolDepthControllerTest extends PortalServer {
    private static final String STAMP = "Tue, 15 Dec 2026 12:00:00 GMT";
    private volatile FailureKind kind;
    private volatile DepthSnapshot snapshot;

    @Test
    public void levelsAreParsedAndKeptOnNotModified() throws Exception {
        storeConnectionUrls();
        SymbolDepthController controller = SymbolDepthController.create(
                Symbol.create("ABC", "1", "5", 2, "ABC", "", "ABC.E", "Abc"), DepthTier.DUZEY_1, new SymbolDepthListener() {
                    @Override public void onUpdate(FailureKind k, DepthSnapshot s) { kind = k; snapshot = s; }
                    @Override public void onRefresh() { }
                });
        // The controller repeats this request every second; here it runs once at a time.
        Field field = SymbolDepthController.class.getDeclaredField("levelRequest");
        field.setAccessible(true);
        LevelRequest request = (LevelRequest) field.get(controller);

        // Field names are blank in the source, so the one "" value fills every field.
        coded("depth/ABC.E", "{\"1\":{\"\":\"7\"},\"2\":{\"\":\"3\"}}", "Last-Modified", STAMP);
        request.run();
        await(() -> snapshot != null);
        assertTrue(last("depth/ABC.E").query.startsWith("level=1&apicode=KEY"));
        assertEquals(FailureKind.SUCCESS, kind);
        assertEquals(2, snapshot.getLevels().size());
        assertEquals("3", snapshot.getLevels().get(1).getAmountBuy());

        snapshot = null;
        Thread.sleep(600); // updates reach the listener at most every 500 ms
        status("depth/ABC.E", 304);
        request.run();
        await(() -> snapshot != null);
        assertEquals(STAMP, last("depth/ABC.E").headers.getFirst("If-Modified-Since"));
        assertEquals(FailureKind.SUCCESS, kind);
        assertEquals(2, snapshot.getLevels().size());

        // A new symbol with one level shows that level alone, none left from the old symbol.
        snapshot = null;
        controller.setSymbol(Symbol.create("XYZ", "2", "5", 2, "XYZ", "", "XYZ.E", "Xyz"));
        coded("depth/XYZ.E", "{\"1\":{\"\":\"4\"}}", "Last-Modified", STAMP);
        request.clearCancelled(); // setSymbol stopped it; start() would schedule it again
        request.run();
        await(() -> snapshot != null);
        assertEquals(1, snapshot.getLevels().size());
        assertEquals("4", snapshot.getLevels().get(0).getAmountBuy());
    }
}
