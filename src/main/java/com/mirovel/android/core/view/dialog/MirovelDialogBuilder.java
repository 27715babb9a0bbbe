/*
 * Fluent builders that create one dialog per builder instance and set it up step by step before
 * showing it. Base builds the dialog through the subclass's initMirovelDialog and attaches a fresh
 * MirovelDialogSize. Its setters forward to that dialog or size object and return the builder
 * typed as B, so chains keep the subclass methods. Alert, Navigate, DMap, DList and DInput each
 * pair one layout-config type with one dialog type and add their own content setters. bindScreen
 * only stores a ScreenView. show() is the final call: it shows the dialog, hands it to the stored
 * ScreenView if there is one, and returns the dialog.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.mirovel.android.core.log.Validatable;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;
import com.mirovel.android.core.view.screenview.ScreenView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; it only groups the nested builders, which callers create directly, e.g. new
 * MirovelDialogBuilder.Alert(activity, alertConfig).
 */
public class MirovelDialogBuilder {

    /**
     * B is the concrete builder type and D the dialog it builds; a subclass must name itself as B,
     * because getThis casts this to B unchecked.
     */
    public static abstract class Base<B extends Base, D extends MirovelDialog> {

        /**
         * Created once in the constructor and passed to the dialog there; the four size methods
         * change this same object instead of calling a dialog setter.
         */
        private MirovelDialogSize mirovelDialogSize;
        private Activity activity;
        private D mirovelDialog;
        /**
         * Null unless bindScreen was called; only show() reads it.
         */
        private ScreenView boundScreenView;

        public Base(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            this.activity = activity;
            // This runs inside the superclass constructor, before subclass fields are initialised,
            // so initMirovelDialog implementations must use only their parameters.
            this.mirovelDialog = initMirovelDialog(activity, classConfig);
            this.mirovelDialogSize = new MirovelDialogSize();
            this.mirovelDialog.setDialogSize(mirovelDialogSize);
        }

        /**
         * Called once from the Base constructor; each subclass casts the Base config to its own
         * config type, which its public constructor already requires.
         */
        protected abstract D initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig);

        protected Activity getActivity() {
            return activity;
        }

        protected D getMirovelDialog() {
            return mirovelDialog;
        }

        public B title(String titleText) {
            getMirovelDialog().setTitleText(titleText);
            return getThis();
        }

        /**
         * Resource overloads resolve the string through the Activity at call time, so an unknown
         * id throws Resources.NotFoundException here rather than at show().
         */
        public B title(int stringResId) {
            getMirovelDialog().setTitleText(activity.getString(stringResId));
            return getThis();
        }

        public B titleIcon(Drawable drawable) {
            getMirovelDialog().setTitleIcon(drawable);
            return getThis();
        }

        public B titleIcon(int drawableResId) {
            // Loads the drawable from the Activity's resources right away and passes it to the
            // same setter the Drawable overload uses.
            getMirovelDialog().setTitleIcon(activity.getResources().getDrawable(drawableResId));
            return getThis();
        }

        /**
         * The one-argument button forms pass a null click listener; use the two-argument forms to
         * react to the press.
         */
        public B positive(String text) {
            getMirovelDialog().setPositive(text, null);
            return getThis();
        }

        public B positive(int stringResId) {
            getMirovelDialog().setPositive(activity.getString(stringResId), null);
            return getThis();
        }

        public B negative(String text) {
            getMirovelDialog().setNegative(text, null);
            return getThis();
        }

        public B negative(int stringResId) {
            getMirovelDialog().setNegative(activity.getString(stringResId), null);
            return getThis();
        }

        public B neutral(String text) {
            getMirovelDialog().setNeutral(text, null);
            return getThis();
        }

        public B neutral(int stringResId) {
            getMirovelDialog().setNeutral(activity.getString(stringResId), null);
            return getThis();
        }

        public B positive(String text, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setPositive(text, onDialogButtonClick);
            return getThis();
        }

        public B positive(int stringResId, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setPositive(activity.getString(stringResId), onDialogButtonClick);
            return getThis();
        }

        public B negative(String text, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setNegative(text, onDialogButtonClick);
            return getThis();
        }

        public B negative(int stringResId, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setNegative(activity.getString(stringResId), onDialogButtonClick);
            return getThis();
        }

        public B neutral(String text, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setNeutral(text, onDialogButtonClick);
            return getThis();
        }

        public B neutral(int stringResId, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().setNeutral(activity.getString(stringResId), onDialogButtonClick);
            return getThis();
        }

        public B onDismiss(DialogInterface.OnDismissListener onDismiss) {
            getMirovelDialog().setOnDismissListener(onDismiss);
            return getThis();
        }

        public B onCancel(DialogInterface.OnCancelListener onCancel) {
            getMirovelDialog().setOnCancelListener(onCancel);
            return getThis();
        }

        public B onShow(DialogInterface.OnShowListener onShow) {
            getMirovelDialog().setOnShowListener(onShow);
            return getThis();
        }

        public B cancellable(boolean cancellable) {
            getMirovelDialog().setCancelable(cancellable);
            return getThis();
        }

        public B cancelOutside(boolean canceledOnTouchOutside) {
            getMirovelDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            return getThis();
        }

        /**
         * The fraction is used only when it lies between 0 and 1 inclusive, e.g. 0.5 on a
         * 1920-pixel parent gives 960; other values fall back to the fixed height, WRAP_CONTENT by
         * default.
         */
        public B heightPercentage(float heightPercentage) {
            mirovelDialogSize.setHeightPercentage(heightPercentage);
            return getThis();
        }

        public B widthPercentage(float widthPercentage) {
            mirovelDialogSize.setWidthPercentage(widthPercentage);
            return getThis();
        }

        /**
         * height and width take an int but are stored as float. They apply only while the matching
         * percentage is outside 0..1, and the width percentage starts at 0.8, so width() alone has
         * no effect until widthPercentage is set outside that range.
         */
        public B height(int height) {
            mirovelDialogSize.setHeight(height);
            return getThis();
        }

        public B width(int width) {
            mirovelDialogSize.setWidth(width);
            return getThis();
        }

        /**
         * Must come before show() to have any effect, since show() is the only place
         * boundScreenView is read.
         */
        public B bindScreen(ScreenView boundScreenView) {
            this.boundScreenView = boundScreenView;
            return getThis();
        }

        public B hideButtons() {
            getMirovelDialog().hideButtons();
            return getThis();
        }

        public B setGravity(int gravity) {
            getMirovelDialog().setGravity(gravity);
            return getThis();
        }

        /**
         * A dialog that is already showing is dismissed before it is shown again. Each call also
         * passes the dialog to the bound ScreenView, so calling show() twice calls addDialog
         * twice.
         */
        public D show() {
            if (getMirovelDialog().isShowing()) {
                getMirovelDialog().dismiss();
            }
            getMirovelDialog().show();
            if (boundScreenView != null) {
                boundScreenView.addDialog(getMirovelDialog());
            }
            return getMirovelDialog();
        }

        /**
         * The unchecked cast holds because each subclass passes its own type as B, e.g. Alert
         * extends Base<Alert, MirovelAlertDialog>.
         */
        @SuppressWarnings("unchecked")
        protected B getThis() {
            return (B) this;
        }
    }

    /**
     * Builds a MirovelAlertDialog; its content methods return this directly because the type is
     * already Alert, so they need no getThis.
     */
    public static class Alert extends Base<Alert, MirovelAlertDialog> {

        public Alert(Activity activity, MirovelDialogLayoutConfig.Alert classConfig) {
            super(activity, classConfig);
        }

        @Override
        protected MirovelAlertDialog initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            return new MirovelAlertDialog(activity, (MirovelDialogLayoutConfig.Alert) classConfig);
        }

        public Alert content(String contentText) {
            getMirovelDialog().setContentText(contentText);
            return this;
        }

        /**
         * Spannable extends Spanned, so a Spannable argument picks this overload and any other
         * Spanned picks the next one; both pass the text unchanged to setContentText.
         */
        public Alert content(Spannable contentText) {
            getMirovelDialog().setContentText(contentText);
            return this;
        }

        public Alert content(Spanned contentText) {
            getMirovelDialog().setContentText(contentText);
            return this;
        }

        public Alert content(int stringResId) {
            getMirovelDialog().setContentText(getActivity().getString(stringResId));
            return this;
        }

    }

    /**
     * Builds a MirovelNavigateDialog; each addItem forwards one label and its click callback to
     * the dialog.
     */
    public static class Navigate extends Base<Navigate, MirovelNavigateDialog> {

        public Navigate(Activity activity, MirovelDialogLayoutConfig.Navigate classConfig) {
            super(activity, classConfig);
        }

        @Override
        protected MirovelNavigateDialog initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            return new MirovelNavigateDialog(activity, (MirovelDialogLayoutConfig.Navigate) classConfig);
        }

        public Navigate setLabel(String label) {
            getMirovelDialog().setLabel(label);
            return this;
        }

        public Navigate setLabel(int stringResId) {
            getMirovelDialog().setLabel(getActivity().getString(stringResId));
            return this;
        }

        public Navigate addItem(String label, OnDialogButtonClick onDialogButtonClick) {
            getMirovelDialog().addItem(label, onDialogButtonClick);
            return this;
        }

        /**
         * Adds the item only when validatable.isValid() is true at build time; otherwise the call
         * does nothing but still returns the builder. A null validatable throws
         * NullPointerException.
         */
        public Navigate addItem(Validatable validatable, String label, OnDialogButtonClick onDialogButtonClick) {
            if (validatable.isValid()) {
                getMirovelDialog().addItem(label, onDialogButtonClick);
            }
            return this;
        }

    }

    /**
     * Builds a MirovelMapDialog from key-value text pairs; each method forwards its arguments
     * unchanged to the dialog.
     */
    public static class DMap extends Base<DMap, MirovelMapDialog> {

        public DMap(Activity activity, MirovelDialogLayoutConfig.DMap classConfig) {
            super(activity, classConfig);
        }

        @Override
        protected MirovelMapDialog initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            return new MirovelMapDialog(activity, (MirovelDialogLayoutConfig.DMap) classConfig);
        }

        public DMap addItem(String key, String value) {
            getMirovelDialog().addItem(key, value);
            return this;
        }

        public DMap addItems(Map<String, String> items) {
            getMirovelDialog().addItems(items);
            return this;
        }

        public DMap addSpanItems(Map<String, SpannableString> items) {
            getMirovelDialog().addSpanItems(items);
            return this;
        }

        public DMap addSubItemToBottom(String subItem) {
            getMirovelDialog().addSubItemToBottom(subItem);
            return this;
        }

    }

    /**
     * T is the item type shared by the item list, the text and selection providers, and the
     * item-click callback.
     */
    public static class DList<T> extends Base<DList<T>, MirovelListDialog<T>> {

        public DList(Class<T> clazz, Activity activity, MirovelDialogLayoutConfig.DList classConfig) {
            super(activity, classConfig);
        }

        @Override
        protected MirovelListDialog<T> initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            return new MirovelListDialog<>(activity, (MirovelDialogLayoutConfig.DList) classConfig);
        }

        // list methods

        public DList<T> items(List<T> items) {
            // Without a TextProvider each row's text is String.valueOf(item), which is toString()
            // or the text null for a null element; without a SelectedProvider a null provider is
            // passed.
            getMirovelDialog().setItems(items, String::valueOf, null);
            return this;
        }

        public DList<T> items(List<T> items, MirovelListDialog.TextProvider<T> textProvider) {
            getMirovelDialog().setItems(items, textProvider, null);
            return this;
        }

        public DList<T> items(List<T> items, MirovelListDialog.TextProvider<T> textProvider, MirovelListDialog.SelectedProvider<T> selectedProvider) {
            getMirovelDialog().setItems(items, textProvider, selectedProvider);
            return this;
        }

        public DList<T> items(List<T> items, MirovelListDialog.SelectedProvider<T> selectedProvider) {
            getMirovelDialog().setItems(items, String::valueOf, selectedProvider);
            return this;
        }

        public DList<T> items(T[] items) {
            // Arrays.asList gives a fixed-size list backed by the caller's array rather than a
            // copy, so the dialog receives a view of that array.
            getMirovelDialog().setItems(Arrays.asList(items), String::valueOf, null);
            return this;
        }

        public DList<T> items(T[] items, MirovelListDialog.TextProvider<T> textProvider) {
            getMirovelDialog().setItems(Arrays.asList(items), textProvider, null);
            return this;
        }

        public DList<T> items(T[] items, MirovelListDialog.TextProvider<T> textProvider, MirovelListDialog.SelectedProvider<T> selectedProvider) {
            getMirovelDialog().setItems(Arrays.asList(items), textProvider, selectedProvider);
            return this;
        }

        public DList<T> items(T[] items, MirovelListDialog.SelectedProvider<T> selectedProvider) {
            getMirovelDialog().setItems(Arrays.asList(items), String::valueOf, selectedProvider);
            return this;
        }

        public DList<T> choiceMode(MirovelListDialog.ChoiceMode choiceMode) {
            getMirovelDialog().setChoiceMode(choiceMode);
            return this;
        }

        public DList<T> dismissOnItemClick(boolean dismissOnItemClick) {
            getMirovelDialog().setDismissOnItemClick(dismissOnItemClick);
            return this;
        }

        public DList<T> showCheckBox(boolean showCheckBox) {
            getMirovelDialog().setShowCheckbox(showCheckBox);
            return this;
        }

        public DList<T> showCheckBoxOnlySelected(boolean showCheckBoxOnlySelected) {
            getMirovelDialog().setShowCheckboxOnlySelected(showCheckBoxOnlySelected);
            return this;
        }

        public DList<T> showCheckBoxOnlyNotSelected(boolean showCheckBoxOnlyNotSelected) {
            getMirovelDialog().setShowCheckboxOnlyNotSelected(showCheckBoxOnlyNotSelected);
            return this;
        }


        public DList<T> onItemClick(OnDialogItemClick<T> onDialogItemClick) {
            getMirovelDialog().setOnDialogItemClick(onDialogItemClick);
            return this;
        }

    }

    /**
     * Builds a MirovelInputDialog; the label overloads follow the same Spannable-before-Spanned
     * choice as Alert.content.
     */
    public static class DInput extends Base<DInput, MirovelInputDialog> {

        public DInput(Activity activity, MirovelDialogLayoutConfig.DInput classConfig) {
            super(activity, classConfig);
        }

        @Override
        protected MirovelInputDialog initMirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base classConfig) {
            return new MirovelInputDialog(activity, (MirovelDialogLayoutConfig.DInput) classConfig);
        }

        // input methods

        public DInput label(String text) {
            getMirovelDialog().setLabelText(text);
            return this;
        }

        public DInput label(Spannable text) {
            getMirovelDialog().setLabelText(text);
            return this;
        }

        public DInput label(Spanned text) {
            getMirovelDialog().setLabelText(text);
            return this;
        }

        /**
         * The resource string is resolved now. If the layout config leaves the label id at -1, the
         * text is dropped, because setLabelText does nothing without a label view.
         */
        public DInput label(int stringResId) {
            getMirovelDialog().setLabelText(getActivity().getString(stringResId));
            return this;
        }
    }

}
