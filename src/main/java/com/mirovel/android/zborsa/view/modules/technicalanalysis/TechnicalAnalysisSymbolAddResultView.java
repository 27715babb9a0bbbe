/*
 * Shows symbol search results for the add-symbol screen, with the currently added symbols listed
 * first. It swaps in TechnicalAnalysisSymbolAdapter, whose item list holds the added symbols, and
 * forwards preset, toggle and read calls to that adapter. Results always use the simple result
 * mode.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.content.Context;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symbolsearch.SearchResult;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchAdapter;
import com.mirovel.android.zborsa.view.modules.symbolsearch.SymbolSearchResultView;

import java.util.Iterator;
import java.util.List;

public class TechnicalAnalysisSymbolAddResultView extends SymbolSearchResultView {


  public TechnicalAnalysisSymbolAddResultView(Context context,
      AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected SymbolSearchAdapter createAdapter() {
    return new TechnicalAnalysisSymbolAdapter(this.getContext());
  }

  @Override protected TechnicalAnalysisSymbolAdapter getAdapter() {
    return (TechnicalAnalysisSymbolAdapter) super.getAdapter();
  }

  @Override public void showResults(List<SymbolSearchItem> symbols,
      SearchResult searchResult) {
    // Drop results that are already added, then put the added ones first.
    for (Symbol addedSymbol : this.getAddedSymbols()) {
      // Because of the break, only the first result with a matching code is removed per added
      // symbol. For example, added [A, B] with results [X, A, Y] becomes [X, Y] here, then [A, B,
      // X, Y] after the insert loop. The incoming list is modified, so it must support remove and
      // add.
      Iterator<SymbolSearchItem> iterator = symbols.iterator();
      while (iterator.hasNext()) {
        SymbolSearchItem searchItem = iterator.next();
        if(searchItem.getCode().equals(addedSymbol.getCode())){
          iterator.remove();
          break;
        }
      }
    }

    for (int i = 0; i < this.getAddedSymbols().size(); i++) {
      symbols.add(i,this.getAddedSymbols().get(i));
    }

    super.showResults(symbols,searchResult);
  }

  @Override protected ResultMode resultModeFor(SearchResult searchResult) {
    return ResultMode.SIMPLE;
  }

  public void setAddedExtraSymbols(List<SymbolSearchItem> extraSymbols) {
    this.getAdapter().setAddedItems(extraSymbols);
  }

  public boolean tryAddSymbol(SymbolSearchItem item) {
    return this.getAdapter().toggleItem(item);
  }

  public List<SymbolSearchItem> getAddedSymbols() {
    return this.getAdapter().getItems();
  }
}
