package com.mirovel.android.core.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text a plain decimal number: digits and at most one decimal separator ('.' or ',').
 * Other characters and any further separator are dropped, and a leading separator gets a "0"
 * before it, so "1,2.3a" becomes "1,23" and ",5" becomes "0,5".
 */
public class NumberTextWatcher implements TextWatcher {
    private EditText editText;
    boolean isEditing;

    public NumberTextWatcher(EditText editText) {
        this.isEditing = false;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // isEditing blocks re-entry, because setText below triggers afterTextChanged again.
        if (!this.isEditing && s != null && s.length() > 0) {
            String text = s.toString();
            String cleaned = clean(text);
            if (!cleaned.equals(text)) {
                this.isEditing = true;
                // The cursor keeps its distance from the end of the text.
                int fromEnd = text.length() - this.editText.getSelectionEnd();
                this.editText.setText(cleaned);
                int sel = cleaned.length() - fromEnd;
                this.editText.setSelection(sel < 0 ? 0 : sel > cleaned.length() ? cleaned.length() : sel);
                this.isEditing = false;
            }
        }
    }

    private String clean(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean hasSeparator = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(c);
            } else if ((c == '.' || c == ',') && !hasSeparator) {
                hasSeparator = true;
                if (builder.length() == 0) builder.append('0');
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
