/*
 * Wires AddAlarmView to its layout: the constructor looks up each annotated view by id in source,
 * stores it in the matching field and puts a click listener on the save view that calls
 * onClickSaveAlert. unbind undoes this once, clearing the fields and that listener.
 */
package com.mirovel.android.zborsa.view.modules.alarm;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class AddAlarmView_ViewBinding implements Unbinder {
    private AddAlarmView target;

    private View saveAlertClickView;

    /**
     * Each lookup is a required one, so a missing id or a view of another type fails here instead
     * of later in the screen.
     */
    public AddAlarmView_ViewBinding(final AddAlarmView target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.priceEditText = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_editText_price, "field 'editText_price'", EditText.class);
        view = Utils.findRequiredView(source, R.id.screenAddAlert_textView_saveAlert, "field 'textView_saveAlert' and method 'onClickSaveAlert'");
        target.saveAlertView = Utils.castView(view, R.id.screenAddAlert_textView_saveAlert, "field 'textView_saveAlert'", TextView.class);
        // Kept so unbind can remove the click listener from that same view.
        saveAlertClickView = view;
        // The debouncing listener folds rapid repeat clicks into one, so a quick double tap on
        // save reaches onClickSaveAlert once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSaveAlert();
            }
        });
        target.priceAlertControls = Utils.findRequiredViewAsType(source, R.id.screenAddAlert_radioGroup_priceAlertControls, "field 'radioGroup_priceAlertControls'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        AddAlarmView target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.stateLayout = null;
        target.priceEditText = null;
        target.saveAlertView = null;
        target.priceAlertControls = null;

        saveAlertClickView.setOnClickListener(null);
        saveAlertClickView = null;
    }
}
