/*
 * Binds RegisterScreen's view fields from the inflated layout, connects the register button to
 * onClickRegister, and undoes both in unbind. The constructor assigns each field through a
 * required lookup. It also keeps the clicked view so that unbind can later remove its listener.
 * unbind works once per binding; after that call the screen's view fields are null.
 */
package com.mirovel.android.zborsa.view.modules.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.FormEditText;
import cv.FormViewGroup;
import cv.StateLayout;

public class RegisterScreen_ViewBinding implements Unbinder {
    private RegisterScreen screen;

    private View registerView;

    /**
     * Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
     * field or method name appears in the error message.
     */
    public RegisterScreen_ViewBinding(final RegisterScreen screen, View source) {
        this.screen = screen;

        screen.zBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenRegister_mirovelToolbar, "field 'zBorsaToolbar'", ZBorsaToolbar.class);
        screen.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenRegister_stateLayout, "field 'stateLayout'", StateLayout.class);
        screen.formViewGroup = Utils.findRequiredViewAsType(source, R.id.screenRegister_formViewGroup, "field 'formViewGroup'", FormViewGroup.class);
        screen.editText_name = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_editText_name, "field 'editText_name'", FormEditText.class);
        screen.editText_phone = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_editText_phone, "field 'editText_phone'", FormEditText.class);
        screen.textView_message = Utils.findRequiredViewAsType(source, R.id.activityUserRegister_textView_message, "field 'textView_message'", TextView.class);

        registerView = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_register, "method 'onClickRegister'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit the
        // registration twice.
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                screen.onClickRegister();
            }
        });
    }

    @Override
    public void unbind() {
        // The screen is copied into a local and the field is cleared first, so a second unbind
        // call fails at once with the exception instead of touching cleared views.
        RegisterScreen screen = this.screen;

        if (screen == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.screen = null;

        screen.zBorsaToolbar = null;
        screen.stateLayout = null;
        screen.formViewGroup = null;
        screen.editText_name = null;
        screen.editText_phone = null;
        screen.textView_message = null;

        // Removing the listener stops the view from holding a reference to the screen through the
        // anonymous class.
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
