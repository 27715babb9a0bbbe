/*
 * Connects a DailyOrdersColumnSelectView to its symbol label and two spinners. It routes each
 * spinner's item selection to the matching protected handler on that view, passing the selected
 * position. Both spinners are also kept in private fields so unbind can remove their listeners.
 * unbind clears the view's fields and may succeed only once.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.column;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class DailyOrdersColumnSelectView_ViewBinding implements Unbinder {
    private DailyOrdersColumnSelectView target;

    private View firstColumnView;
    private View secondColumnView;

    public DailyOrdersColumnSelectView_ViewBinding(final DailyOrdersColumnSelectView target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the label is missing or is not a TextView.
        target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.layoutColumnSelectDailyOrders_textView_symbolText, "field 'textView_symbol'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.layoutColumnSelectDailyOrders_spinner_firstColumn, "field 'spinner_firstColumn' and method 'onItemSelectFirstColumn'");
        target.spinner_firstColumn = Utils.castView(view, R.id.layoutColumnSelectDailyOrders_spinner_firstColumn, "field 'spinner_firstColumn'", Spinner.class);
        firstColumnView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position p2 is passed on; the handler looks up the item in its own
                // adapter.
                target.onItemSelectFirstColumn(p2);
            }

            // Left empty, so a spinner losing its selection does not reach the view's callback.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });

        view = Utils.findRequiredView(source, R.id.layoutColumnSelectDailyOrders_spinner_secondColumn, "field 'spinner_secondColumn' and method 'onItemSelectSecondColumn'");
        target.spinner_secondColumn = Utils.castView(view, R.id.layoutColumnSelectDailyOrders_spinner_secondColumn, "field 'spinner_secondColumn'", Spinner.class);
        secondColumnView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemSelectSecondColumn(p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {

            }
        });
    }

    @Override
    public void unbind() {
        DailyOrdersColumnSelectView target = this.target;
        // this.target is null only after an earlier unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the view's references to its child views.
        target.textView_symbol = null;
        target.spinner_firstColumn = null;
        target.spinner_secondColumn = null;

        ((AdapterView<?>) firstColumnView).setOnItemSelectedListener(null);
        // The listener is detached before the reference is dropped, since the anonymous listener
        // holds the target view.
        firstColumnView = null;
        ((AdapterView<?>) secondColumnView).setOnItemSelectedListener(null);
        secondColumnView = null;
    }
}
