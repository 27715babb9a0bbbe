/*
 * Binds TradeMenuScreen's views for Butter Knife. The constructor finds each view by id in the
 * source view, casts it to its field's type and assigns it to the screen. It also routes clicks on
 * the account row to onClickAccountContent. unbind reverses all of this, so the ids and field
 * names here must match the screen's annotations and the layout.
 */
package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class TradeMenuScreen_ViewBinding implements Unbinder {
    private TradeMenuScreen target;

    private View accountContentView;

    public TradeMenuScreen_ViewBinding(final TradeMenuScreen target, View source) {
        this.target = target;

        View view;
        target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeMenu_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.screenTradeMenu_list, "field 'listView'", ListView.class);
        // The account row is first fetched as a plain View. That one reference is then cast for
        // the field, kept for unbinding and given the click listener.
        view = Utils.findRequiredView(source, R.id.screenTradeMenu_relativeLayout_accountContent, "field 'linearLayout_accountContent' and method 'onClickAccountContent'");
        target.linearLayout_accountContent = Utils.castView(view, R.id.screenTradeMenu_relativeLayout_accountContent, "field 'linearLayout_accountContent'", RelativeLayout.class);
        accountContentView = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps opens the
        // chooser only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAccountContent();
            }
        });
        target.textView_account = Utils.findRequiredViewAsType(source, R.id.screenTradeMenu_textView_account, "field 'textView_account'", TextView.class);
    }

    @Override
    public void unbind() {
        TradeMenuScreen target = this.target;
        // The target is cleared before the fields are, so a second unbind call is detected and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ZBorsaToolbar = null;
        target.listView = null;
        target.linearLayout_accountContent = null;
        target.textView_account = null;

        // Detaching the listener stops the row from keeping a reference to the screen after
        // unbinding.
        accountContentView.setOnClickListener(null);
        accountContentView = null;
    }
}
