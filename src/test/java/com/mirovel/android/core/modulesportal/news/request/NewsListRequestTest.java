/*
 * Runs NewsListRequest in INIT mode for 20 items about the symbol ABC. It checks both the request
 * the server saw and the parsed list. The request is a POST whose query holds only the count. Its
 * form body carries the news type's postParams, fixed field selectors and the symbol's code. The
 * two items in the answer check the header, null content, related stocks, the date, and an item
 * with no related stocks.
 */
package com.mirovel.android.core.modulesportal.news.request;

import static org.junit.Assert.assertEquals;

import com.mirovel.android.core.configuration.model.NewsType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.PortalServer;
import com.mirovel.android.core.modulesportal.news.model.NewsEntity;
import com.mirovel.android.core.modulesportal.news.model.NewsLoadMode;
import com.mirovel.android.core.modulesportal.news.model.NewsRequest;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The news list (§6 H1): a form POST to the historical server, answered by an array. */
@RunWith(RobolectricTestRunner.class)
public class NewsListRequestTest extends PortalServer {
    private List<NewsEntity> items;
    private NewsLoadMode loadedMode;

    @Test
    public void latestNewsArePostedAndParsed() throws Exception {
        storeConnectionUrls();
        plain("news-resource/news", "[{\"id\":\"n1\",\"date\":1765792800000,\"headerText\":\"Head\",\"newsContent\":null,"
                + "\"newsSource\":\"src\",\"relatedStocks\":[\"ABC\",\"DEF\"]},{\"id\":\"n2\",\"date\":1765706400000}]");
        // The symbol's code ABC is what the body sends as r. The news type's postParams entry k,
        // with the value v w, is sent first.
        NewsListRequest request = NewsListRequest.createInit(
                NewsRequest.create().setCount(20).setSymbol(Symbol.create("ABC", "1", "5", 2, "ABC", "", "ABC.E", "Abc")),
                NewsType.createFromJSON(new JSONObject("{\"id\":\"all\",\"postParams\":{\"k\":\"v w\"}}")));
        request.setCallback(new NewsListCallback() {
            @Override public void onStart(RequestTiming timing, NewsLoadMode mode) { }
            @Override public void onSuccess(RequestResult result, NewsLoadMode mode) { }
            @Override public void onItemsLoaded(RequestResult result, NewsLoadMode mode, List<NewsEntity> loaded) {
                items = loaded;
                loadedMode = mode;
            }
        });
        request.run();

        Call call = last("news-resource/news");
        assertEquals("POST", call.method);
        // The count 20 travels in the query as last; everything else is in the body.
        assertEquals("last=20", call.query);
        // The space in v w is form-encoded as +. The fi selectors follow the postParams and r
        // comes last.
        assertEquals("k=v+w&fi=d&fi=r&fi=h&fi=s&r=ABC", call.body);
        assertEquals(NewsLoadMode.INIT, loadedMode);
        assertEquals(2, items.size());
        NewsEntity first = items.get(0);
        assertEquals("Head", first.getHeader());
        // A JSON null newsContent is read as an empty string.
        assertEquals("", first.getContent());
        assertEquals("DEF", first.getRelatedStock(1));
        assertEquals(1765792800000L, DateUtils.toMillis(first.getDate()));
        // An item without relatedStocks reports a size of 0 instead of failing.
        assertEquals(0, items.get(1).getRelatedStockListSize());
    }
}
