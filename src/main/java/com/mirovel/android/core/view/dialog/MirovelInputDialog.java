/*
 * Dialog with an optional label and a text field, plus a getter for the trimmed input.
 * initContentView finds the two views under the root view using the DInput config ids and hides
 * the label until a setLabelText call gives it text. The label setters and getInputValue check for
 * null, so an id left at -1 turns them into no-ops or an empty result.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MirovelInputDialog extends MirovelDialog {

    private TextView labelTextView;
    private EditText inputEditText;

    /**
     * Accepting only the DInput config is what makes the narrowing cast in
     * getMirovelDialogLayoutConfig hold, as long as the superclass returns the config given here.
     */
    public MirovelInputDialog(Activity activity, MirovelDialogLayoutConfig.DInput dInputLayoutConfig) {
        super(activity, dInputLayoutConfig);
    }

    @Override
    public void initContentView() {

        if (getMirovelDialogLayoutConfig().getIdLabelTextView() != -1) {
            labelTextView = (TextView) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdLabelTextView());
            // Hidden here so a dialog with no label text shows no empty label view; each
            // setLabelText overload makes it visible again.
            labelTextView.setVisibility(View.GONE);
        }

        if (getMirovelDialogLayoutConfig().getIdInputEditText() != -1) {
            inputEditText = (EditText) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdInputEditText());
        }
    }

    public void setLabelText(String text) {
        if (labelTextView != null) {
            labelTextView.setText(text);
            labelTextView.setVisibility(View.VISIBLE);
        }
    }


    public void setLabelText(Spannable text) {
        if (labelTextView != null) {
            labelTextView.setText(text);
            labelTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setLabelText(Spanned text) {
        if (labelTextView != null) {
            labelTextView.setText(text);
            labelTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @return String value of inputEditText field.
     * always returns trimmed string and empty if null
     */
    public String getInputValue() {
        if (inputEditText != null && inputEditText.getText() != null) {
            return inputEditText.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    protected MirovelDialogLayoutConfig.DInput getMirovelDialogLayoutConfig() {
        return (MirovelDialogLayoutConfig.DInput) super.getMirovelDialogLayoutConfig();
    }
}
