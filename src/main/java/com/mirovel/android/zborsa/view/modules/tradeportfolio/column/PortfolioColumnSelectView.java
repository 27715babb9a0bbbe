/*
 * A compound view with three spinners, each picking one Detail column from the same ColumnList,
 * plus a symbol label. The constructor inflates the layout into this view, binds the children and
 * gives each spinner its own ColumnAdapter. setColumns then refills all three adapters and selects
 * the positions columnList.findColumnIndex gives for slots 0, 1 and 2. Each spinner's selection is
 * passed to the ColumnSelectListener through its own handler, so a listener set before setColumns
 * can also be called for the selections setColumns makes.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.column;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.zborsa.R;

import cv.ContainerLayout;

public class PortfolioColumnSelectView extends ContainerLayout {

  /* Variables */
  @BindView(R.id.layoutColumnSelectPortfolio_spinner_firstColumn)
  Spinner spinner_firstColumn;
  @BindView(R.id.layoutColumnSelectPortfolio_spinner_secondColumn)
  Spinner spinner_secondColumn;
  @BindView(R.id.layoutColumnSelectPortfolio_spinner_thirdColumn)
  Spinner spinner_thirdColumn;
  @BindView(R.id.layoutColumnSelectPortfolio_textView_symbolText)
  TextView textView_symbol;

  /**
   * One adapter per spinner, each with its own backing list, all filled from the same columns.
   */
  private ColumnAdapter firstColumnAdapter;
  private ColumnAdapter secondColumnAdapter;
  private ColumnAdapter thirdColumnAdapter;

  /**
   * Null until setCallback; the handlers check for null, so selections made before then are
   * dropped.
   */
  private ColumnSelectListener callback;

  public void setCallback(ColumnSelectListener callback) {
    this.callback = callback;
  }

  /**
   * resId must be a string resource; setText(int) throws if it does not resolve.
   */
  public void setSymbolText(int resId) {
    textView_symbol.setText(resId);
  }

  /* Constructor */

  public PortfolioColumnSelectView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /* Initial Methods */

  private void initViews() {
    // The layout must be inflated into this view before ButterKnife.bind, which finds the spinners
    // and the label among its children.
    inflate(getContext(), R.layout.layout_column_select_portfolio, this);
    ButterKnife.bind(this);
    firstColumnAdapter = new ColumnAdapter(getContext());
    secondColumnAdapter = new ColumnAdapter(getContext());

    spinner_firstColumn.setAdapter(firstColumnAdapter);
    spinner_secondColumn.setAdapter(secondColumnAdapter);

    // Forces the third spinner visible whatever the layout XML sets.
    spinner_thirdColumn.setVisibility(VISIBLE);
    thirdColumnAdapter = new ColumnAdapter(getContext());
    spinner_thirdColumn.setAdapter(thirdColumnAdapter);
    spinner_thirdColumn.setAdapter(thirdColumnAdapter);

  }

  /* Public Methods */
  public void setColumns(ColumnList columnList) {

    // Clearing first keeps repeated setColumns calls from appending the columns again.
    firstColumnAdapter.clear();
    secondColumnAdapter.clear();

    firstColumnAdapter.addAll(columnList.getColumns());
    secondColumnAdapter.addAll(columnList.getColumns());

    firstColumnAdapter.notifyDataSetChanged();
    secondColumnAdapter.notifyDataSetChanged();

    // findColumnIndex takes a slot number (0, 1 or 2) and its result is used as the spinner
    // position.
    spinner_firstColumn.setSelection(columnList.findColumnIndex(0));
    spinner_secondColumn.setSelection(columnList.findColumnIndex(1));

    // initViews always creates this adapter, so with this constructor the block always runs.
    if (thirdColumnAdapter != null) {
      thirdColumnAdapter.clear();
      thirdColumnAdapter.addAll(columnList.getColumns());
      thirdColumnAdapter.notifyDataSetChanged();
      spinner_thirdColumn.setSelection(columnList.findColumnIndex(2));
    }
  }

  /* Events */
  @OnItemSelected(R.id.layoutColumnSelectPortfolio_spinner_firstColumn)
  protected void onItemSelectFirstColumn(int position) {
    // position comes from this spinner, so it indexes this spinner's own adapter.
    if (callback != null) {
      callback.onFirstColumnSelected(firstColumnAdapter.getItem(position));
    }
  }

  @OnItemSelected(R.id.layoutColumnSelectPortfolio_spinner_secondColumn)
  protected void onItemSelectSecondColumn(int position) {
    if (callback != null) {
      callback.onSecondColumnSelected(secondColumnAdapter.getItem(position));
    }
  }

  @OnItemSelected(R.id.layoutColumnSelectPortfolio_spinner_thirdColumn)
  public void onItemSelectThirdColumn(int position) {
    if (callback != null) {
      callback.onThirdColumnSelected(thirdColumnAdapter.getItem(position));
    }
  }

  public interface ColumnSelectListener {
    void onFirstColumnSelected(Detail column);

    void onSecondColumnSelected(Detail column);

    void onThirdColumnSelected(Detail column);
  }
}
