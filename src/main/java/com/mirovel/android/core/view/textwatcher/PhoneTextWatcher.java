/*
 * Rewrites an EditText's content after each edit as grouped digits, "(123) 456 78 90", keeping at
 * most ten digits and moving the cursor past any separators it inserts. afterTextChanged calls
 * setFinalString, whose setText calls afterTextChanged again; the isEditing flag stops that nested
 * pass. beforeLength carries the digit count from the last pass, so the next pass can tell a
 * deletion from an insertion when it moves the cursor. getTextValue reads the digits back.
 */
package com.mirovel.android.core.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneTextWatcher implements TextWatcher {
    private EditText editText;
    /**
     * Digits only, cut to ten, from the most recent pass.
     */
    String originalValue;
    /**
     * True while setFinalString runs, so the afterTextChanged call caused by its own setText is
     * ignored.
     */
    boolean isEditing;
    /**
     * Digit count after the previous pass, reset to 0 when the field is emptied.
     */
    int beforeLength;

    public PhoneTextWatcher(EditText editText) {
        this.isEditing = false;
        this.beforeLength = 0;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!this.isEditing && s != null && s.length() > 0) {
            this.isEditing = true;
            this.setFinalString(s.toString());
            this.isEditing = false;
        } else if (!this.isEditing) {
            // With the field emptied, the next typed digit is then counted as an insertion.
            this.beforeLength = 0;
        }
    }

    private void setFinalString(String s) {
        // Strips every non-digit, so "(123) 45a6" becomes "123456".
        this.originalValue = s.replaceAll("\\D+", "");
        if (originalValue.length() > 10) {
            this.originalValue = this.originalValue.substring(0, 10);
        }

        // The cursor is read before setText, as a position in the unformatted text.
        int sel = this.editText.getSelectionStart();
        int length = this.originalValue.length();
        // Groups of 3, 3, 2 and 2 digits; each substring end is capped at the current length.
        String parse1 = originalValue.length() > 1 ? this.originalValue.substring(0, length > 3 ? 3 : length) : this.originalValue;
        String parse2 = this.originalValue.length() > 3 ? this.originalValue.substring(3, length > 6 ? 6 : length) : "";
        String parse3 = this.originalValue.length() > 6 ? this.originalValue.substring(6, length > 8 ? 8 : length) : "";
        String parse4 = this.originalValue.length() > 8 ? this.originalValue.substring(8, length > 10 ? 10 : length) : "";
        String finalStr;
        // A separator appears only once the next group has a digit: "1234" becomes "(123) 4", but
        // "123" becomes "(123".
        switch (length) {
            case 0:
                finalStr = "";
                break;
            case 1:
                finalStr = "(" + parse1;
                break;
            case 2:
                finalStr = "(" + parse1;
                break;
            case 3:
                finalStr = "(" + parse1;
                break;
            case 4:
                finalStr = "(" + parse1 + ") " + parse2;
                break;
            case 5:
                finalStr = "(" + parse1 + ") " + parse2;
                break;
            case 6:
                finalStr = "(" + parse1 + ") " + parse2;
                break;
            case 7:
                finalStr = "(" + parse1 + ") " + parse2 + " " + parse3;
                break;
            case 8:
                finalStr = "(" + parse1 + ") " + parse2 + " " + parse3;
                break;
            case 9:
                finalStr = "(" + parse1 + ") " + parse2 + " " + parse3 + " " + parse4;
                break;
            case 10:
                finalStr = "(" + parse1 + ") " + parse2 + " " + parse3 + " " + parse4;
                break;
            default:
                finalStr = this.originalValue;
                break;
        }

        this.editText.setText(finalStr);
        // move the cursor over the inserted separators
        if (length < this.beforeLength) {
            // On deletion, for example "(123) 4" with the cursor at 7, backspace leaves a cursor
            // at 6 and 3 digits. That case maps to 4, the end of "(123".
            switch (sel) {
                case 5:
                    sel = 4;
                    break;
                case 6:
                    sel = 4;
                    break;
                default:
                    break;
                case 10:
                    sel = 9;
                    break;
                case 13:
                    sel = 12;
            }
        } else {
            // On insertion, for example typing a 4th digit into "(123" leaves the cursor at 5.
            // That case maps to 7, just after the 4 in "(123) 4".
            switch (sel) {
                case 1:
                    sel = 2;
                    break;
                case 5:
                    sel = 7;
                    break;
                case 6:
                    sel = 7;
                    break;
                default:
                    break;
                case 10:
                    sel = 11;
                    break;
                case 13:
                    sel = 14;
            }
        }

        // The mapped position may lie beyond the new text, so it is clamped to the text's bounds.
        if (sel > finalStr.length()) {
            sel = finalStr.length();
        } else if (sel < 0) {
            sel = 0;
        }

        this.editText.setSelection(sel);
        this.beforeLength = length;
    }

    /**
     * Returns only the digits now shown, or null when the EditText has no text object.
     */
    public String getTextValue() {
        String result = null;
        if (this.editText.getText() != null) {
            result = this.editText.getText().toString().replaceAll("\\D+", "");
        }

        return result;
    }
}
