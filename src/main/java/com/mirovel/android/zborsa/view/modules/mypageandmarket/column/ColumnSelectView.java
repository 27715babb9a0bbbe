/*
 * Compound view that inflates a label and two spinners, gives each spinner its own
 * ColumnSpinnerAdapter, and fills both from the same ColumnList. setColumns loads the adapters and
 * preselects one column per spinner. User picks reach an optional ColumnSelectListener through
 * handlers that the generated binding attaches. setMode and setAppereance both write this view's
 * visibility, so the latest call that changes it decides whether the view shows.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.column;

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

public class ColumnSelectView extends ContainerLayout {


    /**
     * setMode shows the view for DATA and hides it for EDIT.
     */
    public enum ColumnSelectMode{

        DATA,
        EDIT

    }

    /**
     * setAppereance shows the view for LIST and hides it for GRID.
     */
    public enum ColumnAppearance{

        LIST,
        GRID

    }


    /**
     * Each method receives the Detail at the picked position in the matching spinner's adapter.
     */
    public interface ColumnSelectListener{

        void onFirstColumnSelected(Detail column);

        void onSecondColumnSelected(Detail column);

    }

    @BindView(R.id.layoutColumnSelect_textView_symbolText)
    TextView textView_symbolText;

    @BindView(R.id.layoutColumnSelect_spinner_firstColumn)
    Spinner spinner_firstColumn;

    @BindView(R.id.layoutColumnSelect_spinner_secondColumn)
    Spinner spinner_secondColumn;

    private ColumnSpinnerAdapter firstAdapter;
    private ColumnSpinnerAdapter secondAdapter;

    /**
     * Starts as null, so the first setMode call always runs its branch, whichever mode it passes.
     */
    private ColumnSelectMode mode;
    /**
     * May stay null; both selection handlers check it before calling.
     */
    private ColumnSelectListener callback;


    public ColumnSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCallback(ColumnSelectListener callback){

        this.callback = callback;

    }

    private void initView(){

        // The layout must be inflated before binding, because bind looks the label and spinners up
        // by id among this view's children and also attaches their selection listeners.
        inflate(getContext(), R.layout.layout_column_select, this);
        ButterKnife.bind(this);

        firstAdapter = new ColumnSpinnerAdapter(getContext());
        secondAdapter = new ColumnSpinnerAdapter(getContext());

        spinner_firstColumn.setAdapter(firstAdapter);
        spinner_secondColumn.setAdapter(secondAdapter);

    }

    public void setColumns(ColumnList columns){

        // Both adapters are cleared and refilled from the same list, so a given position means the
        // same column in either spinner.
        firstAdapter.clear();
        secondAdapter.clear();

        firstAdapter.addAll(columns.getColumns());
        secondAdapter.addAll(columns.getColumns());
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();

        // The preselected positions come from the list's findColumnIndex for slots 0 and 1.
        // Changing a spinner's selection can fire its item-selected handler, so the callback may
        // receive these columns.
        spinner_firstColumn.setSelection(columns.findColumnIndex(0));
        spinner_secondColumn.setSelection(columns.findColumnIndex(1));

    }

    /**
     * Empties both spinners and keeps the current selection callback.
     */
    public void clearColumns(){

        firstAdapter.clear();
        secondAdapter.clear();
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();

    }

    public void setMode(ColumnSelectMode mode){

        // Acts only on a change into DATA. It restores the view and the label and resets both
        // spinners to full opacity. For example, after EDIT, setMode(DATA) shows the view, but a
        // second setMode(DATA) does nothing, so a later GRID hide stays in effect.
        if(mode == ColumnSelectMode.DATA && this.mode != ColumnSelectMode.DATA){

            setVisibility(VISIBLE);
            textView_symbolText.setVisibility(VISIBLE);
            spinner_firstColumn.setAlpha(1.0f);
            spinner_secondColumn.setAlpha(1.0f);

        }else if(mode == ColumnSelectMode.EDIT && this.mode != ColumnSelectMode.EDIT){

            // EDIT hides the whole view and leaves the label and spinner alpha alone; the next
            // switch to DATA resets them.
            setVisibility(GONE);

        }

        // Stored after the branch, so the check above compares against the previous mode.
        this.mode = mode;

    }

    /**
     * Ignores the current mode and changes only this view's visibility, so GRID hides the view
     * even while in DATA mode.
     */
    public void setAppereance(ColumnAppearance appearance){

        if(appearance == ColumnAppearance.GRID){

            setVisibility(GONE);

        }else if(appearance == ColumnAppearance.LIST){

            setVisibility(VISIBLE);

        }

    }

    /**
     * Called by the listener from the binding. The position indexes firstAdapter, which holds what
     * this spinner shows.
     */
    @OnItemSelected(R.id.layoutColumnSelect_spinner_firstColumn)
    protected void onItemSelectFirstColumn(int position){

        if(this.callback != null){

            this.callback.onFirstColumnSelected(this.firstAdapter.getItem(position));

        }

    }

    /**
     * Same as the first handler, but for the second spinner and secondAdapter.
     */
    @OnItemSelected(R.id.layoutColumnSelect_spinner_secondColumn)
    protected void onItemSelectSecondColumn(int position){

        if(this.callback != null){

            this.callback.onSecondColumnSelected(this.secondAdapter.getItem(position));

        }

    }

}
