/*
 * ArrayAdapter of Detail that draws each column name in one of two row layouts: one for the closed
 * spinner and one for its dropdown. Both getView and getDropDownView reuse or inflate a row, then
 * hand it to bindRow. bindRow sets the name and switches the handle, divider and spacer views for
 * the mode. Both layouts must contain every id that bindRow looks up.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

public class ColumnSpinnerAdapter extends ArrayAdapter<Detail> {

    /**
     * Layout for the collapsed spinner face.
     */
    private int rowLayoutId;
    /**
     * Layout for each row of the open dropdown.
     */
    private int dropDownLayoutId;

    private LayoutInflater inflater;

    public ColumnSpinnerAdapter(Context context) {

        // Uses the standard column row and dropdown layouts.
        this(context, R.layout.row_spinner_column, R.layout.row_spinner_column_dropdown);

    }

    public ColumnSpinnerAdapter(Context context, int rowLayoutId, int dropDownLayoutId) {

        // The given list becomes the adapter's storage, so clear and addAll in ColumnSelectView
        // change this DefaultList.
        super(context, rowLayoutId, new DefaultList<Detail>(Detail.EMPTY));

        // Created after super, because getContext returns the context only once the superclass has
        // stored it.
        this.inflater = LayoutInflater.from(getContext());
        this.rowLayoutId = rowLayoutId;
        this.dropDownLayoutId = dropDownLayoutId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; bindRow resets every child it changes, so leftover
        // state from an earlier item does not show.
        if(convertView == null){

            convertView = this.inflater.inflate(this.rowLayoutId, parent, false);

        }

        return bindRow(position, convertView, false);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Same reuse rule as getView, with the dropdown layout.
        if(convertView == null){

            convertView = this.inflater.inflate(this.dropDownLayoutId, parent, false);

        }

        return bindRow(position, convertView, true);

    }

    /**
     * Every switched child gets an explicit visibility in both branches. Without that, a recycled
     * row could keep the other mode's settings.
     */
    private View bindRow(int position, View rowView, boolean isDropDown){

        // The position must lie within the adapter's current items.
        Detail item = getItem(position);

        ((TextView) rowView.findViewById(R.id.rowSpinnerColumn_textView_name)).setText(item.getName());

        // INVISIBLE hides the handle but keeps its space in the dropdown, while GONE in the closed
        // face removes the divider and spacers from layout entirely.
        if(isDropDown){

            rowView.findViewById(R.id.rowSpinnerColumn_imageView_handle).setVisibility(View.INVISIBLE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.VISIBLE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.VISIBLE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.VISIBLE);

        }else{

            rowView.findViewById(R.id.rowSpinnerColumn_imageView_handle).setVisibility(View.VISIBLE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.GONE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.GONE);
            rowView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.GONE);

        }

        return rowView;

    }

}
