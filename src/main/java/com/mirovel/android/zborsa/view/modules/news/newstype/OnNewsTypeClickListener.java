/*
 * Callback that receives the NewsType of a tapped row in the news type list.
 */
package com.mirovel.android.zborsa.view.modules.news.newstype;

import com.mirovel.android.core.configuration.model.NewsType;

public interface OnNewsTypeClickListener {

    void onNewsTypeClick(NewsType newsType);

}
