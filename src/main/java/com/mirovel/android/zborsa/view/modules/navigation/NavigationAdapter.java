/*
 * Fills a navigation list with one text row for each menu entry and reports the tapped entry to a
 * SelectionListener. getView reuses row views through their tag, and on every bind it stores the
 * row position in the holder. A click then looks up the entry at that stored position.
 */
package com.mirovel.android.zborsa.view.modules.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.MenuEntry;

public class NavigationAdapter extends ArrayAdapter<MenuEntry> {

    private SelectionListener listener;

    /**
     * Varargs addAll goes through addModels, which calls add once for each entry.
     */
    @Override
    public void addAll(MenuEntry... models) {
        addModels(models);
    }

    public NavigationAdapter(Context context) {
        // The resource id is 0 because getView inflates its own row layout and never uses
        // ArrayAdapter's default view.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationAdapter.ViewHolder holder;
        // A new row is inflated only when there is no view to recycle, and the holder is kept in
        // the tag so a reused view skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_single_text, parent, false);
            holder = new NavigationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NavigationAdapter.ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItem(position).getTitleRes());
        // The position must be set on every bind, because a recycled holder still holds the
        // position of the row it showed before.
        holder.setPosition(position);
        return convertView;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void addModels(MenuEntry... models) {
        for (MenuEntry model : models) {
            add(model);
        }
    }

    protected class ViewHolder {

        @BindView(R.id.rowSingleText_textView_text)
        TextView textView;
        private int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            position = 0;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @OnClick(R.id.rowSingleText_linearLayout_container)
        protected void onRowClick() {
            // Clicks before a listener is set are dropped. Otherwise the entry is looked up at
            // click time from the stored position.
            if (listener != null) listener.onSelected(getItem(position));
        }
    }

    public interface SelectionListener {
        void onSelected(MenuEntry entry);
    }
}
