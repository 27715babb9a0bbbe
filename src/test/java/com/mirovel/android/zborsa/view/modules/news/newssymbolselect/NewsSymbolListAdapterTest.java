package com.mirovel.android.zborsa.view.modules.news.newssymbolselect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The symbol list before any symbols are given. */
public class NewsSymbolListAdapterTest {
    @Test
    public void aNewAdapterHasNoRows() {
        assertEquals(0, new NewsSymbolListAdapter().getItemCount());
    }
}
