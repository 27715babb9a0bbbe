/*
 * JUnit rule that gives trade tests a loopback HTTP server and a configured MirovelCore. before
 * starts the server on a free port and clears the StorageManager singleton. The handler stores
 * each request's bodychecksum header and body in public fields and replies 200 with whatever
 * answer holds at that moment, so tests set answer before running a request and read body
 * afterwards. init must come before selectTrader, logIn, storeStockTypes and session, since each
 * of them reads MirovelCore.getModule(). after stops the server and nulls the module, portal and
 * taskRunner statics, so the next test starts from an uninitialised core.
 */
package com.mirovel.android.core.modulestrade;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.MirovelCoreModule;
import com.mirovel.android.core.configuration.PortalSettings;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.BuildEnvironment;
import com.mirovel.android.core.configuration.model.StringMap;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityTypeFeature;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.login.LoginResponseParser;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.utilities.storage.StorageManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Test support: a local trade server on 127.0.0.1 that records the last body and checksum and
 * answers with {@link #answer}, and MirovelCore set up with its URL (reset again afterwards).
 */
public class TradeTestCore extends ExternalResource {
    /**
     * Created anew in each before(); its port is picked by the system and read back in init.
     */
    public HttpServer server;
    /**
     * The last request body, overwritten by every request; tests pass it to xmlOf.
     */
    public String body;
    /**
     * Null when a request carried no bodychecksum header.
     */
    public String checksum;
    /**
     * The default reply is a bare SUCCESS message; tests replace it before calling run.
     */
    public String answer = "<FXTrade><MSG>SUCCESS</MSG></FXTrade>";

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 leaves the queue length to
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            checksum = ex.getRequestHeaders().getFirst("bodychecksum");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // The headers must be sent with the exact byte length before the body is written;
            // closing the stream in try-with-resources completes the exchange.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        // Clears the StorageManager singleton so stored values from an earlier test are not seen
        // by this one.
        forget(StorageManager.class, "instance");
    }

    @Override
    protected void after() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
        try {
            for (String name : new String[]{"module", "portal", "taskRunner"}) {
                forget(MirovelCore.class, name);
            }
        } catch (Exception e) {
            // after() cannot declare checked exceptions, so reflection failures are wrapped in an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a static field to null by reflection; the null target only works for static fields, and
     * a wrong name throws NoSuchFieldException.
     */
    private static void forget(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }


    /** Inits MirovelCore with the trade URL of this server and the given body secret. */
    public MirovelCoreModule init(String secret) {
        Map<BuildEnvironment, String> urls = new HashMap<>();
        // The settings URL for CUSTOM_1 points to port 1 on loopback, not to this server; only
        // tradeURL below is routed here.
        urls.put(BuildEnvironment.CUSTOM_1, "http://127.0.0.1:1/settings");
        StringMap model = StringMap.create().put("tradeURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/trade");
        PortalSettings settings = PortalSettings.builder().withEnvironment(BuildEnvironment.CUSTOM_1).withUrlMap(urls)
                .withModel(BuildEnvironment.CUSTOM_1, model).withApiKey("KEY").build();
        // MirovelCoreModule hands PortalSettings.userAgent to AppInfo.extraInfo, the body secret.
        settings.setUserAgent(secret);
        MirovelCore.init(MirovelCoreModule.create(RuntimeEnvironment.getApplication(), settings));
        LogFacade.configure(true, "test");
        return MirovelCore.getModule();
    }

    /** Stores broker BRK (extraJson: more fields, each starting with a comma) and selects it. */
    public TradeDefinition selectTrader(String extraJson) throws Exception {
        // extraJson is spliced in just before the closing brace, which is why each extra field
        // must start with a comma; ",hasChainOrder:1" gives a trailing unquoted key that org.json
        // accepts. id and desc are put afterwards and so replace any same keys from extraJson.
        JSONObject json = new JSONObject("{\"stockPortfolioColumns\":{},\"viopPortfolioColumns\":{},\"stockDailyOrders\":[],"
                + "\"viopDailyOrders\":[],\"loginFields\":[]" + extraJson + "}").put("id", "BRK").put("desc", "Broker");
        TradeDefinition trader = TradeDefinition.create(json);
        // The key is the fixed prefix followed by the trader id, so BRK is stored under
        // SP_TRADER_DEFINITION_SINGLEBRK.
        MirovelCore.getModule().getAppInfo().put(TradeDefinition.class, "SP_TRADER_DEFINITION_SINGLE" + trader.getId(), trader);
        session().setSelectedTrader(trader);
        return trader;
    }

    /** Logs user "ali" in, as TradePresenter does, with the accounts of the given SubAccounts XML. */
    public void logIn(String subAccounts) throws Exception {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("username", "ali");
        RequestParams params = RequestParams.create("BRK", "PASSWORD", fields, null);
        String answer = "<FXTrade><MSG>SUCCESS</MSG><Cookie>ck1</Cookie>" + subAccounts + "</FXTrade>";
        // Feeds a login answer straight to the parser without any HTTP call, with cookie ck1 and
        // the given SubAccounts XML, writing into the current session.
        LoginResponseParser.create(null, answer, params, session()).parse();
        session().saveLogin(params.toConfig());
    }

    /** Stores the stock order and validity types the settings name, as SettingsRequest does. */
    public void storeStockTypes() throws Exception {
        MirovelCore.getModule().getAppInfo().put(StockOrderTypeFeature.class, "SP_STOCK_ORDER_TYPES",
                StockOrderTypeFeature.createFromJSON(new JSONObject("{types:['LMT','PYS','PYSLMT','IMB','MPP','MPL']}")));
        MirovelCore.getModule().getAppInfo().put(StockValidityTypeFeature.class, "SP_STOCK_VALIDITIY_TYPES",
                StockValidityTypeFeature.createFromJSON(new JSONObject("{types:['GUN','KIE']}")));
    }

    public TradeSession session() {
        return MirovelCore.getModule().getRequestSettings();
    }

    /** The XML inside a plain /FX_Trade body. */
    public static String xmlOf(String plainBody) throws Exception {
        // Bodies must start with this literal prefix; the rest is URL-decoded, so a body ending in
        // %3CFxTrade%3E yields <FxTrade>.
        String prefix = "/FX_Trade&1234&";
        if (!plainBody.startsWith(prefix)) {
            // Failing with the whole body in the message shows what was actually sent when the
            // prefix differs.
            throw new AssertionError("not a trade body: " + plainBody);
        }
        return URLDecoder.decode(plainBody.substring(prefix.length()), "UTF-8");
    }
}
