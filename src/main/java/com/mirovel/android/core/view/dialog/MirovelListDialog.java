package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DialogInterface} 'den implement edilmiş {@link Dialog} dan extend edilmiş Listeli Dialog sınıfıdır. Liste
 * item'lerine çift seçim yapılmasına izin verir. Rootview olarak sadece {@link MirovelDialogLayoutConfig.DList}
 * kullanmaktadır.
 *
 * @param <T> obje tipimiz
 */
public class MirovelListDialog<T> extends MirovelDialog {

    private ListView listView;
    private ListDialogAdapter<T> listDialogAdapter;
    private OnDialogItemClick<T> onDialogItemClick;
    private ChoiceMode choiceMode;
    private List<ListDialogItem<T>> listDialogItemList;
    private boolean isDismissOnItemClick;

    public MirovelListDialog(Activity activity, MirovelDialogLayoutConfig.DList mirovelDialogLayoutConfig) {
        super(activity, mirovelDialogLayoutConfig);
    }

    @Override
    public void initContentView() {
        /** Default seçim modu olarak single seçimi kabul ettik */
        choiceMode = ChoiceMode.SINGLE_CHOICE;
        // The adapter is given this same list object, and ArrayAdapter keeps a reference to it.
        // setItems must clear and refill this list rather than assign a new one, or the adapter
        // keeps showing the old contents.
        listDialogItemList = new ArrayList<ListDialogItem<T>>();
        /** Dialogu, seçim yapıldığında otomatik kapatılsın dedik */
        isDismissOnItemClick = true;

        // When the config has no list view id (-1), listView and listDialogAdapter stay null.
        // shouldShow then returns false, and setItems and the checkbox setters must not be called.
        if (getMirovelDialogLayoutConfig().getIdListView() != -1) {

            listView = (ListView) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdListView());

            listDialogAdapter = new ListDialogAdapter<T>(getContext(), getMirovelDialogLayoutConfig(), listDialogItemList);
            listView.setAdapter(listDialogAdapter);
        }
    }

    @Override
    protected MirovelDialogLayoutConfig.DList getMirovelDialogLayoutConfig() {
        return (MirovelDialogLayoutConfig.DList) super.getMirovelDialogLayoutConfig();
    }

    /**
     * <p>
     * Listenin kendisini, listenin text'ini ve eğer varsa seçili item'larını döndüren 2 interface alır. İlk seçili
     * item'a listeyi kaydırır.
     * </p>
     *
     * @param itemList Listenin kaynağı olan liste
     * @param textProvider Listenin text alanlarını döndürmek için
     * @param selectedProvider Listenin seçimli itemlarını döndürmek için. Seçimli yapmak istemiyorsanız null verin
     */
    public void setItems(List<T> itemList, TextProvider<T> textProvider, SelectedProvider<T> selectedProvider) {
        // The new items replace the previous ones; they are not appended.
        listDialogItemList.clear();

        // Holds the index of the first selected item, or -1 if none is selected. For example, with
        // items 2 and 5 selected, the list scrolls to 2.
        int position = -1;

        for (int i = 0; i < itemList.size(); i++) {
            final T t = itemList.get(i);

            boolean isSelected = false;
            // With a null selectedProvider every item starts unselected.
            if (selectedProvider != null) {
                isSelected = selectedProvider.isSelected(t);
            }

            if (isSelected && position == -1) {
                position = i;
            }

            listDialogItemList.add(new ListDialogItem<T>(t, isSelected));
        }

        // The providers are set before notifyDataSetChanged so the redrawn rows use them. getView
        // calls textProvider without a null check, so it must not be null.
        listDialogAdapter.setTextProvider(textProvider);
        listDialogAdapter.setSelectedProvider(selectedProvider);
        listDialogAdapter.notifyDataSetChanged();

        if (position != -1) {
            listView.setSelection(position);
        }
    }

    public void setOnDialogItemClick(final OnDialogItemClick<T> onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
    }

    public void setChoiceMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
    }

    /**
     * İster multiple seçim olsun ister sing modta olsun itemlarının main text yanına checkbox koymasını yada koymamasını
     * belirler.
     *
     * @param isShow true ise checkbox gösterir. false ise asla göstermez
     */
    public void setShowCheckbox(boolean isShow) {
        // Sets both flags. Passing false hides the checkbox on every row.
        listDialogAdapter.setShowCheckboxForChecked(isShow);
        listDialogAdapter.setShowCheckboxForUnchecked(isShow);
    }

    /**
     * Seçimli itemlarda checkbox gösterilip gösterilmeyeceğini belirler
     *
     * @param isShow seçimli itemlar için true checkbox gösterir. false gösetmez
     */
    public void setShowCheckboxOnlySelected(boolean isShow) {
        listDialogAdapter.setShowCheckboxForChecked(isShow);
    }

    /**
     * Seçili olmayan itemlarda checkbox gösterilip gösterilmeyeceğini belirler
     *
     * @param isShow seçimli olmayan itemlar için true checkbox gösterir. false gösetmez
     */
    public void setShowCheckboxOnlyNotSelected(boolean isShow) {
        listDialogAdapter.setShowCheckboxForUnchecked(isShow);
    }

    /**
     * Seçim tipi tektir. Ve itemların herhangi birine tıklanınca kapanmasını ister ise true , kapanmamasını ester ise
     * false değeri verebilirsiniz. Default olarak single selection da itemlara tıklayınca kapanır.
     *
     * @param isDismiss kapansın mı
     */
    public void setDismissOnItemClick(boolean isDismiss) {
        isDismissOnItemClick = isDismiss;
    }

    /**
     * Listview'le ilgili bazı özellikleri çalışma zamanında değiştirdiğimiz için, listview'a bunu söylememiz
     * gerekiyor. Bunu notifyDataSetChanged fonksiyonu ile yapıyoruz
     */
    public void notifyDataSetChanged() {
        // The adapter is null when the layout has no list view.
        if (listDialogAdapter != null) {
            listDialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Single choice marks only the clicked row as selected. Multi choice toggles the clicked row.
     * Any exception here, including one from the listener, is caught, so the redraw and dismiss
     * below still run.
     */
    private void onItemClick(final int position) {
        try {
            if (choiceMode == ChoiceMode.SINGLE_CHOICE) {
                /** Single modda sadece tıklanan pozisyondaki item seçili olur, diğerlerinin seçimi kaldırılır */
                for (int i = 0; i < listDialogItemList.size(); i++) {
                    if (i == position) {
                        listDialogItemList.get(i).isSelected = true;
                    } else {
                        listDialogItemList.get(i).isSelected = false;
                    }
                }
            } else if (choiceMode == ChoiceMode.MULTI_CHOICE) {
                /** Multiple modda ise, yapılan seçiği ters çeviririz yani false ise true , true ise false */
                listDialogItemList.get(position).isSelected = !listDialogItemList.get(position).isSelected;
            }

            if (onDialogItemClick != null) {
                // The listener is called after the selection state has already changed.
                onDialogItemClick.onItemClick(this, listDialogItemList.get(position).object, position);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs even when the try block threw.
        listDialogAdapter.notifyDataSetChanged();

        /** Tek seçim olduğunda ve item tıklandığında kapat dialogu diyorsa dialogu kapatırız */
        if (isDismissOnItemClick && choiceMode == ChoiceMode.SINGLE_CHOICE) {
            dismiss();
        }
    }

    /**
     * Liste boşken dialog açtırmıyoruz
     *
     * @return list boş ise false döner diğer case'lerde true
     */
    @Override
    protected boolean shouldShow() {
        // An empty list, or no list view, keeps the dialog from opening.
        return listDialogAdapter != null && listDialogAdapter.getCount() > 0;
    }

    /**
     * İsminden anlaşılacağı üzere sınıf içinde liste gösgerimi için list item'ını belirledir. Liste elemenaları tip
     * . V dir
     *
     * @param <V>
     */
    private static class ListDialogItem<V> {
        private V object;
        private boolean isSelected;

        public ListDialogItem(V object, boolean isSelected) {
            this.object = object;
            this.isSelected = isSelected;
        }
    }

    /**
     * This is a non-static inner class so that onClick can reach the dialog's onDialogItemClick
     * and onItemClick.
     */
    private class ListDialogAdapter<V> extends ArrayAdapter<ListDialogItem<V>> implements View.OnClickListener {
        private MirovelDialogLayoutConfig.DList listDialogLayoutConfig;
        private TextProvider<V> textProvider;
        private SelectedProvider<V> selectedProvider;
        private boolean showCheckboxForChecked = true;
        private boolean showCheckboxForUnchecked = true;
        private LayoutInflater layoutInflater;

        public ListDialogAdapter(Context context, MirovelDialogLayoutConfig.DList listDialogLayoutConfig, List<ListDialogItem<V>> listDialogItemList) {
            // The -1 resource is never inflated because getView is overridden.
            super(context, -1, listDialogItemList);
            this.listDialogLayoutConfig = listDialogLayoutConfig;
            layoutInflater = LayoutInflater.from(context);
        }

        public void setTextProvider(TextProvider<V> textProvider) {
            this.textProvider = textProvider;
        }

        public void setShowCheckboxForChecked(boolean isQuickAdd) {
            showCheckboxForChecked = isQuickAdd;
        }

        public void setShowCheckboxForUnchecked(boolean isQuickAdd) {
            showCheckboxForUnchecked = isQuickAdd;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ListDialogItem<V> listDialogItem = getItem(position);
            final V object = listDialogItem.object;

            /** Eğer convertview boş ise layoutu inflate ederiz ve ona position'u tag ekleriz. convertView'e click listenar veririz */
            if (convertView == null) {
                convertView = layoutInflater.inflate(listDialogLayoutConfig.getLayoutListRow(), parent, false);
                // The click listener is attached only when the row is first inflated, and a reused
                // row keeps it.
                convertView.setTag(position);
                convertView.setOnClickListener(this);

            } else {
                // A reused row may now show a different position. The tag must be refreshed
                // because onClick reads the position from it.
                convertView.setTag(position);
            }

            final TextView textView = (TextView) convertView.findViewById(listDialogLayoutConfig.getIdListRowTextView());
            // textProvider must be set through setItems before any row is drawn.
            textView.setText(textProvider.getString(object));

            if (listDialogLayoutConfig.getIdListRowSubTextView() != -1) {
                final TextView subTextView = (TextView) convertView.findViewById(listDialogLayoutConfig.getIdListRowSubTextView());
                if (textProvider instanceof SubTextProvider) {
                    // A null or empty sub text hides the view. Visibility is set on every branch
                    // because reused rows keep their previous state.
                    if (((SubTextProvider) textProvider).getSubString(object) != null
                            && !"".equals(((SubTextProvider) textProvider).getSubString(object).toString())) {
                        subTextView.setVisibility(View.VISIBLE);
                        subTextView.setText(((SubTextProvider) textProvider).getSubString(object));
                    } else {
                        subTextView.setVisibility(View.GONE);
                    }
                } else {
                    subTextView.setVisibility(View.GONE);
                }
            }

            if (listDialogLayoutConfig.getIdListRowCheckBox() != -1) {
                final CheckBox checkBox = (CheckBox) convertView.findViewById(listDialogLayoutConfig.getIdListRowCheckBox());

                /** Checkbox gösterilmesi için iki flag 'imizden ikisinede false denmiş ise, default alndan checkboxı gizleriz */
                if (!showCheckboxForChecked && !showCheckboxForUnchecked) {
                    checkBox.setVisibility(View.GONE);

                } else {
                    boolean isSelected;
                    // When a selectedProvider is set it overrides the stored isSelected, so clicks
                    // only change the checkbox if the provider reflects them.
                    if (selectedProvider != null) {
                        isSelected = selectedProvider.isSelected(object);
                    } else {
                        isSelected = listDialogItem.isSelected;
                    }

                    // A selected row shows a checked box only if showCheckboxForChecked is true.
                    // An unselected row shows an empty box only if showCheckboxForUnchecked is
                    // true. Otherwise the box is hidden.
                    if (isSelected && showCheckboxForChecked) {
                        checkBox.setChecked(true);
                        checkBox.setVisibility(View.VISIBLE);

                    } else if (!isSelected && showCheckboxForUnchecked) {
                        checkBox.setChecked(false);
                        checkBox.setVisibility(View.VISIBLE);

                    } else {
                        checkBox.setVisibility(View.GONE);
                    }
                }
            }

            /** Satırın pozisyonunu content description olarak veririz **/
            convertView.setContentDescription(Integer.toString(position));

            return convertView;
        }

        @Override
        public void onClick(final View v) {
            // The tag always holds an Integer set in getView.
            final int position = (int) v.getTag();
            // Without a listener, clicks do nothing at all: no selection change, no redraw, no
            // dismiss.
            if (onDialogItemClick != null) {
                onItemClick(position);
            }
        }

        public void setSelectedProvider(final SelectedProvider<V> selectedProvider) {
            this.selectedProvider = selectedProvider;
        }
    }

    /**
     * Listenin kullanacağı 3 tane interface tanımlamışız :)
     */
    public interface SubTextProvider<T> extends TextProvider<T> {
        /**
         * This is called up to three times per drawn row, so it should return the same value each
         * time.
         */
        CharSequence getSubString(final T object);
    }

    /**
     * Listenin kullanacağı 3 tane interface tanımlamışız :)
     */
    public interface TextProvider<T> {
        /**
         * The result is shown as the row's main text.
         */
        CharSequence getString(final T object);
    }

    /**
     * Listenin kullanacağı 3 tane interface tanımlamışız :)
     */
    public interface SelectedProvider<T> {
        /**
         * It is asked once per item in setItems and again each time a row with a checkbox is
         * drawn.
         */
        boolean isSelected(final T object);
    }

    /**
     * Dialog için selection mode larını belirltiğimiz sınıf
     */
    public enum ChoiceMode {

        /**
         * Listedeki itemlardan sadece biri seçilebilir
         */
        SINGLE_CHOICE,

        /**
         * Listedeki itemlardan birden fazla seçim yapılabilir
         */
        MULTI_CHOICE
    }
}
