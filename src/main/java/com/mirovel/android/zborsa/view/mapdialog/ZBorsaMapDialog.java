/*
 * Map dialog that shows key/value pairs as rows in a container named by its layout config, shading
 * every second row. initContentView must find the container first; until it does, addItem discards
 * rows.
 */
package com.mirovel.android.zborsa.view.mapdialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig;
import com.mirovel.android.core.view.dialog.MirovelMapDialog;
import com.mirovel.android.zborsa.R;

import java.util.Map;

public class ZBorsaMapDialog extends MirovelMapDialog {

    private LinearLayout rowContainer;

    public ZBorsaMapDialog(Activity activity, MirovelDialogLayoutConfig.DMap dialogLayoutConfig) {
        super(activity, dialogLayoutConfig);
    }

    @Override
    public void initContentView() {
        // -1 means no container id is configured, which leaves rowContainer null.
        if (getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer() != -1) {
            rowContainer = (LinearLayout) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdLinearLayoutRowContainer());
            rowContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addItem(String key, String value) {

        if (rowContainer == null) return;

        ViewGroup mapRow = (ViewGroup) View.inflate(getContext(), getMirovelDialogLayoutConfig().getLayoutMapRow(), null);

        TextView mapTextView_Key = (TextView) mapRow.findViewById(getMirovelDialogLayoutConfig().getIdRowNameTextView());
        mapTextView_Key.setText(key);

        TextView mapTextView_Value = (TextView) mapRow.findViewById(getMirovelDialogLayoutConfig().getIdRowValueTextView());
        mapTextView_Value.setText(value);

        // Shading depends on the count before this row is added: the first row sees 0 and stays
        // plain, the second sees 1 and gets bg_red_lvl2, and the third sees 2 and stays plain.
        if (rowContainer.getChildCount() % 2 == 1) {
            mapRow.setBackgroundResource(R.drawable.bg_red_lvl2);
        }
        rowContainer.addView(mapRow);
    }

    @Override
    public void addItems(Map<String, String> items) {
        // items must be non-null; an empty map adds nothing.
        for (Map.Entry<String, String> item : items.entrySet()) {
            addItem(item.getKey(), item.getValue());
        }
    }
}
