/*
 * Supplies Detail items to a Spinner, with one row layout for the closed spinner and another for
 * the drop-down list. Both getView and getDropDownView end in bindRow, which writes the item name
 * and sets handle, divider and spacer visibility by row kind.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.zborsa.R;

public class ColumnAdapter extends ArrayAdapter<Detail> {

  private LayoutInflater inflater;

  public ColumnAdapter(Context context) {
    // The backing list is a DefaultList seeded with Detail.EMPTY; the row and text ids given here
    // are ArrayAdapter's own, but the overrides below inflate rows themselves.
    super(context, R.layout.row_spinner_column, R.id.rowSpinnerColumn_textView_name, new DefaultList<Detail>(Detail.EMPTY));
    inflater = LayoutInflater.from(getContext());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled convertView is reused as is, so bindRow must reset every visibility it touches.
    return bindRow(position, convertView == null ? inflater.inflate(R.layout.row_spinner_column, parent, false) : convertView, false);
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return bindRow(position, convertView == null ? inflater.inflate(R.layout.row_spinner_column_dropdown, parent, false) : convertView, true);
  }

  private View bindRow(int position, View convertView, boolean isDropDown) {

    ((TextView) convertView.findViewById(R.id.rowSpinnerColumn_textView_name)).setText(getItem(position).getName());

    // Drop-down rows hide the handle with INVISIBLE, which keeps its space, and show divider and
    // spacers; the closed row shows the handle and uses GONE so those views take no space.
    if (isDropDown) {
      convertView.findViewById(R.id.rowSpinnerColumn_imageView_handle).setVisibility(View.INVISIBLE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.VISIBLE);
    } else {
      convertView.findViewById(R.id.rowSpinnerColumn_imageView_handle).setVisibility(View.VISIBLE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_divider).setVisibility(View.GONE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_topSpace).setVisibility(View.GONE);
      convertView.findViewById(R.id.rowSpinnerColumn_view_bottomSpace).setVisibility(View.GONE);
    }

    return convertView;
  }
}
