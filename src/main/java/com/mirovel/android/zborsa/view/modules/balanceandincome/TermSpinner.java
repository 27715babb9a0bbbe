/*
 * A Spinner that builds its own string adapter at construction time. setTerms replaces the
 * adapter's contents and tells the spinner to redraw. The adapter draws both the closed spinner
 * and its dropdown rows from one row layout, and shows the divider only in dropdown rows.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class TermSpinner extends Spinner {
  private TermAdapter adapter;

  public TermSpinner(Context context,AttributeSet attrs) {
    super(context,attrs);
    // The adapter is set during construction, so setTerms can be called right after the view is
    // inflated with no other setup.
    initAdapter();
  }

  protected void initAdapter() {
    adapter = new TermAdapter(getContext());
    setAdapter(adapter);
  }

  public void setTerms(List<String> termList) {
    adapter.setItems(termList);
    // setItems clears the list and then adds the new terms. Notifying afterwards makes the spinner
    // redraw with the new list. An empty list leaves the spinner with no items.
    adapter.notifyDataSetChanged();
  }

  protected static class TermAdapter extends ArrayAdapter<String> {
    public TermAdapter(Context context) {
      // The layout id given to super is not used for drawing, because getRowView inflates its own
      // rows. The empty list is the adapter's backing list, and setItems refills it.
      super(context,R.layout.row_spinner_balance_and_income_term,new ArrayList<String>());
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent) {
      return getRowView(position,convertView,parent,false);
    }

    @Override
    public View getDropDownView(int position,View convertView,ViewGroup parent) {
      return getRowView(position,convertView,parent,true);
    }

    /**
     * Reuses convertView when one is given. The divider is set in both branches so that a reused
     * row never keeps a visibility left over from the other mode.
     */
    public View getRowView(int position,View convertView,ViewGroup parent,boolean isDropDown) {
      if (convertView == null)
        convertView = View.inflate(getContext(),R.layout.row_spinner_balance_and_income_term,null);

      TextView textView_name = (TextView) convertView.findViewById(R.id.rowSpinnerBalanceAndIncome_textView_name);
      View view_divider = convertView.findViewById(R.id.rowSpinnerBalanceAndIncome_view_divider);

      textView_name.setText(getItem(position));

      if (isDropDown)
        view_divider.setVisibility(VISIBLE);
      else
        view_divider.setVisibility(GONE);

      return convertView;
    }

    public void setItems(List<String> termList) {
      clear();
      addAll(termList);
    }
  }
}
