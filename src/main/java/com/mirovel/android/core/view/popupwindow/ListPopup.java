/*
 * Builds and shows a modal ListPopupWindow anchored to a view. createBuilder starts a Builder
 * whose chained setters fill in the objects, adapter, row layout, text view id, text provider,
 * offsets, listener and preselected row. show() then builds the popup. It uses the given adapter,
 * or else the nested Adapter, which shows each item's provided text or toString. A click hands
 * objects.get(position) to the listener and dismisses the popup. selectedItem searches the objects
 * already set, so objects(...) must come before it.
 */
package com.mirovel.android.core.view.popupwindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.mirovel.android.core.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * O anda list popup görmek istediğimiz itemlerin bir listeyi bir tane default
 * liste görünümü üzerinden göstermek istediğimizde burada varolan builder işimizi kolaylaştıran
 * bir bileşendir.
 */
public class ListPopup {

    /**
     * Identity provider for String lists: each row shows the string itself.
     */
    public static final TextProvider<String> STRING_TEXT_PROVIDER = new TextProvider<String>() {
        @Override
        public String provide(String item) {
            return item;
        }
    };

    /**
     * Elemanları göstermek için hazır bir liste view kullanmaktayız.
     * Yani görünümün bulunduğu layoutResourceId ve kullandığımız textView elemanını
     * parametre olarak vermekteyiz.
     */
    public static class Adapter<T> extends ArrayAdapter<T> {

        private int layoutResourceId;
        private int textResourceId;
        private Context context;
        private TextProvider<T> textProvider;

        public Adapter(@NonNull Context context, @LayoutRes int layoutResourceId, int textResourceId, @NonNull List<T> objects, TextProvider<T> textProvider) {
            // Resource 0 is passed because the overridden getView inflates layoutResourceId
            // itself.
            super(context, 0, objects);
            this.context = context;
            this.layoutResourceId = layoutResourceId;
            this.textResourceId = textResourceId;
            this.textProvider = textProvider;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates and looks up the TextView only for a new row; recycled rows reuse the
            // ViewHolder kept in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
                viewHolder = new ViewHolder(convertView, textResourceId);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // With no provider the item's toString is shown, so a null item without a provider
            // throws NullPointerException.
            viewHolder.textView.setText(textProvider == null ? getItem(position).toString() : textProvider.provide(getItem(position)));
            // The row's index becomes its content description, for example "3" for the fourth row.
            convertView.setContentDescription(Integer.toString(position));
            return convertView;
        }

        private static class ViewHolder {
            private TextView textView;

            public ViewHolder(View rootView, int textResourceId) {
                this.textView = (TextView) rootView.findViewById(textResourceId);

                // A wrong textResourceId fails on the first row inflation rather than when text is
                // set.
                if (this.textView == null) {
                    throw new IllegalArgumentException("View with id " + textResourceId + " does not exists in the rootView");
                }
            }
        }
    }

    /**
     * Text gösterilmeden önce stringe dönüştürülmesi gerekmektedir. Bunun için ilgili nesnede
     * toString yada textProvider kullanılmalıdır.
     */
    public interface TextProvider<T> {
        String provide(T item);
    }

    /**
     * Element seçildiğinde aktif olan fonksiyonu tanımlamaktadır.
     */
    public interface OnItemSelectListener<T> {
        void onSelect(T item);
    }

    /**
     * Eğer nesnede eklenmiş eşitlik kontrolü yoksa bunu sağlamak için eklenmiş bir bileşendir.
     * Hangi  nesnenin başlangıçta seçili olduğunun belirlenmesi adına karşılaştırma işlemini yapar.
     */
    public interface EqualProvider<T> {
        boolean equal(T item);
    }

    /**
     * Bir list popup gösterebilmemiz için seçmiş olduğumuz öğeleri
     * liste olarak göstermemiz gerekmektedir.
     *
     * ListPopupWindow gösterildiğinde default seçimi olacak
     * elementin belirlenebilmesi için selectedItem metodu kullanmalıyız.
     *
     * İsteğe bağlı olarak seçilen öğeyi ilgili callback üzerinden almaktayız.
     */
    public static class Builder<T> {
        private Context context;
        private View anchor;
        private BaseAdapter adapter;
        private int layoutResourceId;
        private int textResourceId;
        private List<T> objects;
        private OnItemSelectListener<T> onItemSelectListener;
        private TextProvider<T> textProvider;
        /**
         * Offsets default to 0, placing the popup at ListPopupWindow's normal position relative to
         * the anchor.
         */
        private int dropdownOffsetX = 0;
        private int dropdownOffsetY = 0;
        /**
         * -1 means no row is preselected.
         */
        private int selectedIndex = -1;

        /**
         * Private so callers go through createBuilder; the default row layout and its text view
         * are used unless overridden.
         */
        private Builder(Context context, View anchor) {
            this.context = context;
            this.anchor = anchor;
            this.layoutResourceId = R.layout.row_column_dropdown;
            this.textResourceId = R.id.rowColumnDropdown_textView_name;
        }

        public Builder<T> objects(List<T> objects) {
            this.objects = objects;
            return this;
        }

        /**
         * When set, show() uses it as is and ignores layoutResourceId, textResourceId and
         * textProvider.
         */
        public Builder<T> adapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder<T> layoutResourceId(@LayoutRes int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
            return this;
        }

        public Builder<T> textResourceId(int textResourceId) {
            this.textResourceId = textResourceId;
            return this;
        }

        public Builder<T> onItemSelectListener(OnItemSelectListener<T> onItemSelectListener) {
            this.onItemSelectListener = onItemSelectListener;
            return this;
        }

        public Builder<T> textProvider(TextProvider<T> textProvider) {
            this.textProvider = textProvider;
            return this;
        }

        public Builder<T> dropdownOffset(int xOffset, int yOffset) {
            this.dropdownOffsetX = xOffset;
            this.dropdownOffsetY = yOffset;
            return this;
        }

        /**
         * Requires objects to be set first. The first match wins: with objects [a, b, b], matching
         * b gives index 1. If nothing matches, the earlier index (-1 by default) stays. Setting
         * objects later does not recompute it.
         */
        public Builder<T> selectedItem(EqualProvider<T> equalProvider) {
            for (int i = 0; i < objects.size(); i++) {
                if (equalProvider.equal(objects.get(i))) {
                    this.selectedIndex = i;
                    break;
                }
            }
            return this;
        }

        public ListPopupWindow show() {
            // A missing list becomes an empty one, so the default adapter and the click handler
            // always have a list to read.
            if (objects == null) {
                objects = new ArrayList<>();
            }

            if (adapter == null) {
                adapter = new Adapter<T>(context, layoutResourceId, textResourceId, objects, textProvider);
            }

            final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setModal(true);
            // The clicked position indexes objects even with a custom adapter, so that adapter
            // must list rows in the same order as objects.
            listPopupWindow.setOnItemClickListener(((parent, view, position, id) -> {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelect(objects.get(position));
                }
                // The popup closes on every click, whether or not a listener is set.
                listPopupWindow.dismiss();
            }));
            listPopupWindow.setHorizontalOffset(dropdownOffsetX);
            listPopupWindow.setVerticalOffset(dropdownOffsetY);
            listPopupWindow.show();
            // Selection is applied after show() because the popup's list view only exists once it
            // is showing.
            if (selectedIndex != -1) {
                listPopupWindow.setSelection(selectedIndex);
            }
            return listPopupWindow;
        }
    }

    public static <T> Builder<T> createBuilder(Context context, View view) {
        return new Builder<>(context, view);
    }

}
