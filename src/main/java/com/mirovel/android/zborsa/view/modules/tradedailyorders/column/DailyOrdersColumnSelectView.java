/*
 * A compound view that shows a symbol label and two spinners offering the same columns, each
 * spinner backed by its own DailyOrdersColumnAdapter. The constructor inflates the layout and
 * binds the views before attaching the adapters, so the other methods can rely on them being
 * present. setColumns fills both adapters and preselects the entries found for indexes 0 and 1. A
 * selection on either spinner is passed to the registered ColumnSelectListener, if one is set.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.column;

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

public class DailyOrdersColumnSelectView extends ContainerLayout {
    private DailyOrdersColumnAdapter firstColumnAdapter;
    private DailyOrdersColumnAdapter secondColumnAdapter;
    /**
     * May stay null; selection events are then dropped.
     */
    private ColumnSelectListener callback;

    public interface ColumnSelectListener {
        void onFirstColumnSelected(final Detail column);

        void onSecondColumnSelected(final Detail column);
    }

    @BindView(R.id.layoutColumnSelectDailyOrders_textView_symbolText)
    TextView textView_symbol;
    @BindView(R.id.layoutColumnSelectDailyOrders_spinner_firstColumn)
    Spinner spinner_firstColumn;
    @BindView(R.id.layoutColumnSelectDailyOrders_spinner_secondColumn)
    Spinner spinner_secondColumn;

    public DailyOrdersColumnSelectView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public void setCallback(final ColumnSelectListener callback) {
        this.callback = callback;
    }

    /**
     * textId is a string resource id, not literal text.
     */
    public void setSymbolText(int textId) {
        textView_symbol.setText(textId);
    }

    private void initViews() {
        // ButterKnife.bind needs the inflated children present, so it must follow inflate.
        inflate(getContext(), R.layout.layout_column_select_daily_orders, this);
        ButterKnife.bind(this);

        firstColumnAdapter = new DailyOrdersColumnAdapter(getContext());
        secondColumnAdapter = new DailyOrdersColumnAdapter(getContext());

        spinner_firstColumn.setAdapter(firstColumnAdapter);
        spinner_secondColumn.setAdapter(secondColumnAdapter);
    }


    public void setColumns(final ColumnList columnList) {
        // Clearing first keeps a repeated call from appending the columns a second time.
        firstColumnAdapter.clear();
        secondColumnAdapter.clear();

        firstColumnAdapter.addAll(columnList.getColumns());
        secondColumnAdapter.addAll(columnList.getColumns());

        firstColumnAdapter.notifyDataSetChanged();
        secondColumnAdapter.notifyDataSetChanged();

        // A selection set here is reported through the spinner's item-selected listener, so the
        // callback can receive these preset columns.
        spinner_firstColumn.setSelection(columnList.findColumnIndex(0));
        spinner_secondColumn.setSelection(columnList.findColumnIndex(1));

        // Both spinners are disabled after filling, so the user cannot open them and the columns
        // shown are the ones chosen by findColumnIndex.
        spinner_firstColumn.setEnabled(false);
        spinner_secondColumn.setEnabled(false);
    }


    @OnItemSelected(R.id.layoutColumnSelectDailyOrders_spinner_firstColumn)
    protected void onItemSelectFirstColumn(final int pos) {
        if (callback != null) {
            // pos indexes the adapter's current list, which setColumns filled from
            // columnList.getColumns().
            callback.onFirstColumnSelected(firstColumnAdapter.getItem(pos));
        }
    }

    @OnItemSelected(R.id.layoutColumnSelectDailyOrders_spinner_secondColumn)
    protected void onItemSelectSecondColumn(final int pos) {
        if (callback != null) {
            callback.onSecondColumnSelected(secondColumnAdapter.getItem(pos));
        }
    }


}
