/*
 * Checks HeatmapPresenter end to end. A check-status answer first stores a heatMap delay of 15,
 * then the presenter fetches the tree from snapshot-service/heatmap. start requests the tree and
 * loadHeatmap builds the colour scale, and both report to the view through the main looper, so
 * await runs it between calls. The test then checks the delay in the query, the colour count, the
 * order of children by change, leaf detection and the colour picked for one node.
 */
package com.mirovel.android.core.modulesportal.heatmap.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequestListener;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.transport.RequestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The heat map (§7 C7): the permission's delay reaches the URL and the tree is parsed. */
@RunWith(RobolectricTestRunner.class)
public class HeatmapPresenterTest extends PortalServer {
    /**
     * Filled by the view callbacks; await polls these fields.
     */
    private List<Integer> colors;
    private HeatmapNode model;
    private FailureKind failure;

    private final HeatmapView view = new HeatmapView() {
        @Override public void clear() { }
        @Override public void showHeatmap(List<Integer> list) { colors = list; }
        @Override public void showMessage(FailureKind kind) { failure = kind; }
        @Override public void showModel(HeatmapNode node) { model = node; }
    };

    /**
     * Builds one node's JSON with the children inserted as raw text. An empty string gives an
     * empty childs array.
     */
    private static String node(String code, double change, String childs) {
        return "{\"code\":\"" + code + "\",\"calculation\":1,\"changePercentage\":" + change + ",\"last\":2.5,"
                + "\"labels\":[{\"locale\":\"tr\",\"text\":\"" + code + "\"}],\"childs\":[" + childs + "]}";
    }

    @Test
    public void permissionDelayReachesTheRequestAndTheTreeIsParsed() throws Exception {
        storeConnectionUrls();
        // Only the delay param is sent, and that is enough for the heat map query to carry it.
        coded("checkStatus.jsp", "{\"permissions\":{\"heatMap\":{\"params\":{\"delay\":\"15\"}}}}");
        CheckStatusRequest check = CheckStatusRequest.create();
        check.setListener(new CheckStatusRequestListener() {
            @Override public void onStart() { }
            @Override public void onComplete(long timeStamp) { }
            @Override public void onError(RequestResult status) { }
        });
        check.run();

        plain("snapshot-service/heatmap", node("XU100", 1.0,
                node("BANK", -4.0, node("AKB", -4.0, "")) + "," + node("IND", 2.0, "")));
        HeatmapPresenter presenter = HeatmapPresenter.create(view);
        // The tree can arrive before loadHeatmap() has had the scale build its colours.
        presenter.start();
        // Waits for either outcome, so a failure ends the wait instead of running into the
        // timeout.
        await(() -> model != null || failure != null);
        presenter.loadHeatmap();
        await(() -> colors != null);

        assertEquals("delay=15", last("snapshot-service/heatmap").query);
        assertNull(failure);
        assertEquals(11, colors.size());
        // Children come highest change first; a node without children is a leaf.
        assertEquals("IND", model.getChildren().get(0).getSymbol().getCode());
        HeatmapNode bank = model.getChildren().get(1);
        assertFalse(bank.isLeaf());
        assertTrue(bank.getChildren().get(0).isLeaf());
        // 4.0 is the magnitude of BANK's −4, which is larger than IND's 2, so the maximum is taken
        // on absolute change.
        assertEquals(4.0, model.getMaxChangePercentage(), 0);
        // IND is at half the largest sibling change: the third of five positive stops.
        assertEquals(colors.get(8).intValue(), model.getChildren().get(0).getCalculationColor());
    }
}
