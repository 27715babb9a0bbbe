/*
 * Builds a key/value dialog by inflating one row layout per entry into a vertical container in the
 * root view, with an optional text line for a note at the bottom. initContentView looks up the
 * container and the note view by the ids in the DMap config and skips any id given as -1. The add
 * methods then append rows, and they do nothing while the container is null. The Map-based methods
 * pass each entry to addItem, so rows appear in the map's iteration order.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Map formatlı dialog için
 * Rootview olarak sadece {@link MirovelDialogLayoutConfig.DMap} kullanmaktadır.
 */
public class MirovelMapDialog extends MirovelDialog {

    /**
     * Row container; stays null when the config gives -1 for its id, which makes every addItem
     * call a no-op.
     */
    private LinearLayout linearLayout;
    private TextView textView_subItem;

    public MirovelMapDialog(Activity activity, final MirovelDialogLayoutConfig.DMap mirovelDialogLayoutConfig) {
        super(activity, mirovelDialogLayoutConfig);
    }

    @Override
    public void initContentView() {
        // -1 marks an id the layout lacks; the container is also made visible here since rows go
        // into it.
        if (getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer() != -1) {
            linearLayout = (LinearLayout) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer());
            linearLayout.setVisibility(View.VISIBLE);
        }

        if (getMirovelDialogLayoutConfig().getIdRowSubValueTextView() != -1) {
            textView_subItem = (TextView) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdRowSubValueTextView());
        }
    }

    @Override
    protected MirovelDialogLayoutConfig.DMap getMirovelDialogLayoutConfig() {
        return (MirovelDialogLayoutConfig.DMap) super.getMirovelDialogLayoutConfig();
    }

    public void addItem(final String key, final String value) {
        if (linearLayout != null) {
            // Inflated without a parent, so the row is attached only by the addView below.
            final ViewGroup row = (ViewGroup) View.inflate(getContext(), getMirovelDialogLayoutConfig().getLayoutMapRow(), null);
            final TextView nameTextView = (TextView) row.findViewById(getMirovelDialogLayoutConfig().getIdRowNameTextView());
            nameTextView.setText(key);

            final TextView valueTextView = (TextView) row.findViewById(getMirovelDialogLayoutConfig().getIdRowValueTextView());
            valueTextView.setText(value);

            // Read before addView, so the description is the zero-based row index: the first row
            // gets "0", the third "2".
            row.setContentDescription(Integer.toString(linearLayout.getChildCount()));

            linearLayout.addView(row);
        }
    }

    /**
     * Değeri farklı renklerde gösterilebilen SpannableString olarak bir satır ekler
     */
    public void addItem(final String key, final SpannableString value) {
        if (linearLayout != null) {
            final ViewGroup row = (ViewGroup) View.inflate(getContext(), getMirovelDialogLayoutConfig().getLayoutMapRow(), null);
            final TextView nameTextView = (TextView) row.findViewById(getMirovelDialogLayoutConfig().getIdRowNameTextView());
            nameTextView.setText(key);

            final TextView valueTextView = (TextView) row.findViewById(getMirovelDialogLayoutConfig().getIdRowValueTextView());
            valueTextView.setText(value);

            row.setContentDescription(Integer.toString(linearLayout.getChildCount()));

            linearLayout.addView(row);
        }
    }

    public void addSubItemToBottom(String value) {
        if(textView_subItem!=null) {
            // Replaces any earlier note, since there is one bottom view rather than a new row per
            // call.
            textView_subItem.setText(value);
            textView_subItem.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Map'teki her anahtar ve değer için bir satır ekler
     */
    public void addItems(final Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            addItem(entry.getKey(), entry.getValue());
        }
    }

    /**
     * map listesi Spannable'ların yazı rengini değişikli olarak göstermek istediğimizde bu method çağrılmalıdır.
     */
    public void addSpanItems(final Map<String, SpannableString> map) {
        for (final Map.Entry<String, SpannableString> entry : map.entrySet()) {
            addItem(entry.getKey(), entry.getValue());
        }
    }
}
