/*
 * Lets the user search the symbols of one market and add them to, or remove them from, the page
 * list held by WatchlistPresenter. The constructor reads the market from the bundle, configures a
 * SymbolSearchTask session and runs a first search. Every text change runs it again, and results
 * flow through resultListener into SymbolSearchResultView. A tap on a row or its button toggles
 * the symbol. One not yet on the page is added and committed at once, while removal goes through
 * AlarmPresenter, whose callbacks show a yes/no dialog, a message, or finally remove the symbol.
 * Each committed change ends with a new search, so the rows are rebuilt.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.symbolsearch;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchMode;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.alarms.AlarmView;
import com.mirovel.android.zborsa.model.modules.alarms.AlarmPresenter;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistPresenter;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistView;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;
import cv.TouchableImageButton;

import java.util.List;

import org.parceler.Parcels;

public class SymbolSearchScreen extends BaseScreenView {

    @BindView(R.id.screenMyPageEditSymbolSearch_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenMyPageEditSymbolSearch_editText_search)
    EditText editText_search;

    @BindView(R.id.screenMyPageEditSymbolSearch_searchResultView)
    SymbolSearchResultView symbolSearchResultView;

    @BindView(R.id.screenMyPageEditSymbolSearch_imageButton_clear)
    TouchableImageButton touchableImageButton_clear;

    @BindView(R.id.screenMyPageEditSymbolSearch_stateLayout)
    StateLayout stateLayout;

    // Members
    private SearchMarket market;
    /**
     * Runs searches with the session set up in the constructor and reports every result to
     * resultListener.
     */
    private SymbolSearchTask searchManager;
    /**
     * Holds the edits to the page's symbol list; refreshSearch commits after each change, before
     * searching again.
     */
    private WatchlistPresenter repository;
    /**
     * Drives the removal of a symbol; its outcomes arrive through myPageListener.
     */
    private AlarmPresenter symbolEditor;


    public SymbolSearchScreen(ScreenProperties properties, Bundle data) {
        super(properties, data);
        setContentAndBind(R.layout.screen_mypage_edit_symbol_search);

        setupToolbar(ZBorsaToolbar);
        showBackButton();


        if (data != null) {
            // The market arrives parceled under EXTRAS_MARKET and is unwrapped with Parceler. The
            // rest of the constructor reads market, so the bundle must carry it.
            market = Parcels.unwrap(data.getParcelable("EXTRAS_MARKET"));
            ZBorsaToolbar.setTitle(market.getName());
        }

        // The listener fields are initialised right after super returns and before this body runs.
        // That means emptyCallback, resultListener, itemListener and myPageListener are already
        // set when they are passed here.
        repository = WatchlistPresenter.create(emptyCallback);

        searchManager = SymbolSearchTask.create(resultListener);
        // An empty market id skips addMarket; both branches set sort type 2 and return mode
        // RETURN_ALL.
        if ("".equals(market.getId())) {
            // all alias
            searchManager.getSession().setSortType(2).setReturnMode(SearchMode.RETURN_ALL);
        } else {
            searchManager.getSession().setSortType(2).setReturnMode(SearchMode.RETURN_ALL).addMarket(market);
        }
        // The first search uses the field's current text.
        searchManager.search(getSearchString());
        // Row and button taps from both result lists are routed to itemListener.
        symbolSearchResultView.setCallback(itemListener);

        symbolEditor = AlarmPresenter.create(myPageListener);


        stateLayout.showContent();

    }

    @OnClick(R.id.screenMyPageEditSymbolSearch_imageButton_clear)
    protected void onClickClose() {
        // Setting null text fires onTextChanged with empty text, which hides the clear button and
        // runs the search again.
        editText_search.setText(null);
    }

    @OnTextChanged(R.id.screenMyPageEditSymbolSearch_editText_search)
    protected void onTextChanged(CharSequence text) {
        if (text != null) {

            if (text.length() > 0) {
                touchableImageButton_clear.setVisibility(View.VISIBLE);
            } else {
                touchableImageButton_clear.setVisibility(View.GONE);
            }

            // Every change starts a new search; no delay or merging of keystrokes happens here.
            searchManager.search(text.toString());
        }
    }


    @OnEditorAction(R.id.screenMyPageEditSymbolSearch_editText_search)
    protected boolean onEditTextEditonAction(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                // Done is consumed after setAdjustPan is called. Any other action returns false,
                // so the default handling still runs.
                setAdjustPan();
                return true;
        }
        return false;
    }


    private SymbolSearchTask.SearchListener resultListener = new SymbolSearchTask.SearchListener() {
        @Override
        public void onResults(List<SymbolSearchItem> items, SearchResult result) {
            symbolSearchResultView.showResults(items, result);
        }

    };

    private AlarmView myPageListener = new AlarmView() {

        @Override
        public void showAlarms() {
            stateLayout.showContent();
            // Shows a yes/no dialog. Yes puts the progress overlay back and calls
            // symbolEditor.removeNext; no attaches no action here.
            dialog().alert().title(R.string.app_name)
                    .content(R.string.alarmlar_silinecektir)
                    .positive("EVET", new OnDialogButtonClick() {
                        @Override
                        public void onButtonClick(MirovelDialog dialog) {
                            // The overlay stays until the next callback of myPageListener calls
                            // showContent.
                            stateLayout.showProgressOverContent();
                            symbolEditor.removeNext();
                        }
                    }).negative("HAYIR").show();
        }

        @Override
        public void showAddForm(Symbol symbol, int alarmId) {
            stateLayout.showContent();
            // This path removes the symbol from the repository, then commits and searches again,
            // like an add does.
            repository.removeSymbol(symbol);
            refreshSearch();
        }

        @Override
        public void showMessage(String message) {
            stateLayout.showContent();
            // showContent comes first, so a pending progress overlay never covers the dialog.
            showMessageDialog(message);
        }
    };

    private SearchResultListener itemListener = new SearchResultListener() {
        @Override
        public void onRowClick(SymbolSearchItem item) {
            // Row and button taps share one behaviour.
            toggleSymbol(item);
        }

        @Override
        public void onAddRemoveClick(SymbolSearchItem item) {
            toggleSymbol(item);
        }
    };

    private WatchlistView emptyCallback = new WatchlistView() {
        @Override
        public void onDataLoaded() {
            // EMPTY METHOD BODY !!!
        }
    };


    private String getSearchString() {
        // Falls back to an empty string when the field returns no text object.
        return editText_search.getText() != null ? editText_search.getText().toString() : "";
    }

    /**
     * Symbols already on the page are not removed directly. symbolEditor.select starts the removal
     * behind a progress overlay, and myPageListener finishes it. New symbols are added and
     * committed at once.
     */
    private void toggleSymbol(SymbolSearchItem item) {

        if (item.isInMyPage()) {
            //Remove Operation
            stateLayout.showProgressOverContent();
            symbolEditor.select(item);
        } else {

            repository.addSymbol(item);
            refreshSearch();
        }
    }

    /**
     * Commits the pending change and then repeats the current query, so the list is rebuilt
     * through resultListener.
     */
    private void refreshSearch() {
        repository.commit();
        searchManager.search(getSearchString());
    }
}
