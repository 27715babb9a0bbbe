/*
 * A dialog screen where the user searches symbols, filters them by market and toggles symbols into
 * a selection that is handed back when the dialog is dismissed. A SymbolSearchTask feeds market
 * lists to the spinner and result lists to the result view. Text edits and spinner selections
 * re-run the search with the current text. The selection starts from symbols passed in under
 * "BUNDLE_EXTRA_SYMBOLS" and is returned under the same key, each symbol wrapped with Parceler.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchMode;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchTask;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.base.BaseDialogScreenView;
import com.mirovel.android.zborsa.view.modules.symbolsearch.MarketSpinnerAdapter;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchResultView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TechnicalAnalysisSymbolAddScreen extends BaseDialogScreenView {

  @BindView(R.id.screenTechnicalAnalysisSymbolAdd_editText_search) EditText editText_search;
  @BindView(R.id.screenTechnicalAnalysisSymbolAdd_spinner) Spinner spinner;
  @BindView(R.id.screenTechnicalAnalysisSymbolAdd_technicalAnalysisSymbolAddResultView)
  TechnicalAnalysisSymbolAddResultView technicalAnalysisSymbolAddResultView;
  private MarketSpinnerAdapter marketAdapter;
  private SymbolSearchTask symbolSearcher;
  /**
   * The same list object as the spinner adapter's contents, so a spinner index maps directly to an
   * entry here, including the empty-id entry at index 0.
   */
  private List<SearchMarket> searchMarkets;
  private DialogInterface.OnDismissListener dismissListener = di -> sendResult(di);
  private SymbolSearchTask.SearchListener searchListener = new SymbolSearchTask.SearchListener() {
    @Override public void onMarkets(List<SearchMarket> markets) {
      super.onMarkets(markets);
      marketAdapter.clear();
      // An entry with an empty id is put first; selecting it takes the clear-markets branch in
      // onItemSelectedSpinner, so the search runs with no market filter. The incoming list itself
      // is modified.
      markets.add(0, SearchMarket.create("", "Tüm Semboller"));
      searchMarkets = markets;
      marketAdapter.addAll(markets);
      marketAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResults(List<SymbolSearchItem> symbols,
        SearchResult searchResult) {
      technicalAnalysisSymbolAddResultView.showResults(symbols,searchResult);
    }
  };
  private SymbolSearchResultView.SearchResultListener resultListener  = new SymbolSearchResultView.SearchResultListener() {
    @Override public void onRowSelected(SymbolSearchItem item) {
      // tryAddSymbol returns false when the adapter refuses the toggle, and the user then sees the
      // message named by R.string.En_fazla_3_adet_sembol_ekleyebilirsiniz. Row taps and add/remove
      // taps behave the same.
      if(!technicalAnalysisSymbolAddResultView.tryAddSymbol(item)){
        showMessageDialog(getString(R.string.En_fazla_3_adet_sembol_ekleyebilirsiniz));
      }
    }

    @Override public void onAddRemoveClicked(SymbolSearchItem item) {
      if(!technicalAnalysisSymbolAddResultView.tryAddSymbol(item)){
        showMessageDialog(getString(R.string.En_fazla_3_adet_sembol_ekleyebilirsiniz));
      }
    }
  };

  public TechnicalAnalysisSymbolAddScreen(ScreenProperties screenProperties, Bundle arguments) {
    super(screenProperties, arguments);
    // This must run first: spinner, editText_search and the result view are null until
    // setContentAndBind binds them.
    setContentAndBind(R.layout.screen_technical_analysis_symbol_add);
    marketAdapter = new MarketSpinnerAdapter(getContext());
    spinner.setAdapter(marketAdapter);

    symbolSearcher = SymbolSearchTask.create(searchListener);
    symbolSearcher
        .getSession()
        .setSortType(2)
        .setReturnMode(SearchMode.RETURN_ALL);
    symbolSearcher.refresh();
    // Starts an initial search with whatever text the field holds, or an empty string if none.
    symbolSearcher.search(this.getSearchString());

    technicalAnalysisSymbolAddResultView.setCallback(resultListener);

    // Present only when the caller passed an earlier selection; without it, the result view starts
    // with no added symbols.
    if(arguments!=null && arguments.containsKey("BUNDLE_EXTRA_SYMBOLS")) {
      List<Parcelable> tempSymbols =
          arguments.getParcelableArrayList("BUNDLE_EXTRA_SYMBOLS");

      List<SymbolSearchItem> searchItems = toSearchItems(tempSymbols);
      technicalAnalysisSymbolAddResultView.setAddedExtraSymbols(searchItems);
    }
    // The dismiss listener is attached only when the screen is shown as a dialog, so otherwise
    // sendResult never runs.
    if (this.isDialog()&&getDialog()!=null) {
      getDialog().setOnDismissListener(dismissListener);
    }
  }

  private void sendResult(DialogInterface di) {
    Bundle bundle = new Bundle();
    // The same key the constructor reads, so the returned bundle can be passed back in to reopen
    // the screen with the same selection.
    bundle.putParcelableArrayList("BUNDLE_EXTRA_SYMBOLS",getAddedSymbolParcelable());
    if (this.isDialog()&&getDialog()!=null) {
      getDialog().call(bundle);
    }
  }

  // Unwrapped objects are added as they are, without a type check.
  private List<SymbolSearchItem> toSearchItems(List<Parcelable> tempSymbols) {
    List searchItems = new ArrayList<>();
    for (Parcelable tempSymbol : tempSymbols) {
      searchItems.add(Parcels.unwrap(tempSymbol));
    }
    return searchItems;
  }

  private ArrayList<Parcelable> getAddedSymbolParcelable(){
    ArrayList<Parcelable> symbolParcels = new ArrayList<>();
    for (Symbol symbol : technicalAnalysisSymbolAddResultView.getAddedSymbols()) {
      // Each added item is wrapped as Symbol; toSearchItems unwraps these when the bundle comes
      // back.
      symbolParcels.add(Parcels.wrap(Symbol.class,symbol));
    }
    return symbolParcels;
  }

  @OnTextChanged(R.id.screenTechnicalAnalysisSymbolAdd_editText_search)
  @SuppressWarnings("unused") protected void onTextChanged(CharSequence text) {
    // Every change to the text re-runs the search, with no delay added here.
    if (text != null) symbolSearcher.search(text.toString());
  }

  @OnItemSelected(R.id.screenTechnicalAnalysisSymbolAdd_spinner)
  @SuppressWarnings("unused") protected void onItemSelectedSpinner(int selectedIndex) {
    // Relies on onMarkets having filled searchMarkets in the same order as the spinner adapter.
    SearchMarket searchMarket = searchMarkets.get(selectedIndex);
    // A null market, or a null or empty id, means no filter; this is the case for the entry at
    // index 0.
    if (searchMarket != null && searchMarket.getId() != null && searchMarket.getId().length() != 0) {
      symbolSearcher.getSession().clearMarkets();
      symbolSearcher.getSession().addMarket(searchMarket);
    } else {
      symbolSearcher.getSession().clearMarkets();
    }

    symbolSearcher.search(getSearchString());
  }

  private String getSearchString() {
    return editText_search.getText() != null ? editText_search.getText().toString() : "";
  }

  @Override protected int getToolbarHeight() {
    // getDimension returns pixels as a float; the cast drops any fraction.
    return (int) getContext().getResources().getDimension(R.dimen.toolbarSizeDialog);
  }
}
