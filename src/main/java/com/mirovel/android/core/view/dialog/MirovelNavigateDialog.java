/*
 * Shows a dialog of tappable rows, each with a name and its own button callback, under an optional
 * label. initContentView hides the label and reveals the row container when the Navigate config
 * gives their ids; setLabel shows the label again with text. Each row added by addItem runs its
 * callback and then dismisses the dialog. Adding a row also sets hasItem, so shouldShow lets the
 * dialog appear.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;

/**
 * Bir liste içinde navigasyon içeren dialog için
 * Rootview olarak sadece {@link MirovelDialogLayoutConfig.Navigate} kullanmaktadır.
 */
public class MirovelNavigateDialog extends MirovelDialog {

    private TextView labelTextView;
    private LinearLayout linearLayout;

    /**
     * Set by the first row added; never reset, as no method here removes rows.
     */
    private boolean hasItem = false;

    public MirovelNavigateDialog(Activity activity, final MirovelDialogLayoutConfig.Navigate mirovelDialogLayoutConfig) {
        super(activity, mirovelDialogLayoutConfig);
    }

    @Override
    public void initContentView() {
        if (getMirovelDialogLayoutConfig().getIdTextViewLabel() != -1) {
            labelTextView = (TextView) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdTextViewLabel());
            labelTextView.setVisibility(View.GONE);
        }

        if (getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer() != -1) {
            linearLayout = (LinearLayout) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer());
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected MirovelDialogLayoutConfig.Navigate getMirovelDialogLayoutConfig() {
        return (MirovelDialogLayoutConfig.Navigate) super.getMirovelDialogLayoutConfig();
    }

    /**
     * Dialogumuza label vermek istiyorsak bu fonksiyonla yapabiliriz.
     */
    public void setLabel(String value) {
        if (labelTextView != null) {
            labelTextView.setText(value);
            labelTextView.setVisibility(View.VISIBLE);
        }
    }

    public void addItem(final String name, final OnDialogButtonClick onDialogButtonClick) {
        if (linearLayout != null) {
            // Inflated against the container for its layout params but not attached, since addView
            // adds it.
            final ViewGroup row = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(getMirovelDialogLayoutConfig().getLayoutVerticalButtonRow(), linearLayout, false);
            linearLayout.addView(row);
            final TextView textView = (TextView) row.findViewById(getMirovelDialogLayoutConfig().getIdRowTextView());
            textView.setText(name);

            final MirovelNavigateDialog that = this;
            row.setOnClickListener(view -> {
                if (onDialogButtonClick != null) {
                    onDialogButtonClick.onButtonClick(that);
                }
                // Dismisses even when no callback is given.
                that.dismiss();
            });

            // Read after addView, so the count includes this row: the first row's description is
            // "1", unlike the map dialog's zero-based rows.
            row.setContentDescription(Integer.toString(linearLayout.getChildCount()));

            hasItem = true;
        }
    }

    @Override
    protected boolean shouldShow() {
        return hasItem;
    }
}
