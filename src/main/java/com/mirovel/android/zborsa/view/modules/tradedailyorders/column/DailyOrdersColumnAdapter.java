/*
 * Supplies the rows of a column-picker spinner from a list of Detail items, showing each item as
 * its name in right-aligned, vertically centered text. The closed spinner and its dropdown inflate
 * different row layouts. Both go through one bind step that sets the text and toggles the divider
 * and spacing views, so a row shows that spacing only when it is drawn in the dropdown.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.column;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

public class DailyOrdersColumnAdapter extends ArrayAdapter<Detail> {
    private LayoutInflater inflater;

    public DailyOrdersColumnAdapter(final Context context) {
        // The text view id tells ArrayAdapter which view in the row layout holds the item text;
        // the backing list starts as a DefaultList built with Detail.EMPTY and is refilled later
        // through clear and addAll.
        super(context, R.layout.row_spinner_column, R.id.rowSpinnerColumn_textView_name, new DefaultList<>(Detail.EMPTY));

        this.inflater = LayoutInflater.from(getContext());
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The container background is cleared only when a row is freshly inflated here, not on
        // recycled views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_spinner_column, parent, false);
            convertView.findViewById(R.id.rowSpinnerColumn_relativeLayout_container).setBackgroundDrawable(null);
        }
        return bindView(position, convertView, false);
    }

    @Override
    public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
        return bindView(position, convertView == null ? inflater.inflate(R.layout.row_spinner_column_dropdown, parent, false) : convertView, true);
    }

    private View bindView(final int position, final View convertView, final boolean isDropDown) {
        ((TextView) convertView.findViewById(R.id.rowSpinnerColumn_textView_name)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.rowSpinnerColumn_textView_name)).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The handle view in the row layout is hidden in both the closed and the dropdown form.
        convertView.findViewById(R.id.rowSpinnerColumn_imageView_handle).setVisibility(View.GONE);

        // Both branches set all three views explicitly because a recycled row may arrive in either
        // state.
        if (isDropDown) {
            convertView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.GONE);
            convertView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.GONE);
            convertView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.GONE);
        }

        return convertView;
    }
}
