/*
 * Plain holders for the layout and view resource ids a dialog needs to inflate its layout and find
 * its parts. Every id starts at -1, the unset marker, and setters overwrite it without any check.
 * Base holds the layout and the shared title, button and close ids. Each subclass adds the ids for
 * one kind of dialog and is the config the matching builder in MirovelDialogBuilder hands to its
 * dialog. Setters return the config typed as the concrete subclass, so a whole config can be built
 * in one chain.
 */
package com.mirovel.android.core.view.dialog;

/**
 * Only a namespace for the nested config types; it has no fields of its own.
 */
public class MirovelDialogLayoutConfig {

    /**
     * T is the concrete config type; getThis casts this to T, which holds because each subclass
     * below declares itself as T.
     */
    public static abstract class Base<T extends Base> {

        /**
         * -1 is the "not set" marker. MirovelInputDialog compares against -1 before calling
         * findViewById.
         */
        private int layoutBaseDialog = -1;

        /**
         * Title ids for the container, the text and the icon; all default to -1 like the layout id
         * above.
         */
        private int idTitleContainerViewGroup = -1;
        private int idTitleTextView = -1;
        private int idTitleIconImageView = -1;

        /**
         * Button container, the three button ids and the close view id. MirovelDialogBuilder reads
         * none of these directly and only passes the config on to the dialog.
         */
        private int idButtonContainerViewGroup = -1;
        private int idPositiveButton = -1;
        private int idNegativeButton = -1;
        private int idNeutralButton = -1;
        private int idCloseView = -1;

        public int getLayoutBaseDialog() {
            return layoutBaseDialog;
        }

        public int getIdTitleContainerViewGroup() {
            return idTitleContainerViewGroup;
        }

        public int getIdTitleTextView() {
            return idTitleTextView;
        }

        public int getIdTitleIconImageView() {
            return idTitleIconImageView;
        }

        public int getIdButtonContainerViewGroup() {
            return idButtonContainerViewGroup;
        }

        public int getIdPositiveButton() {
            return idPositiveButton;
        }

        public int getIdNegativeButton() {
            return idNegativeButton;
        }

        public int getIdCloseView() {
            return idCloseView;
        }

        public int getIdNeutralButton() {
            return idNeutralButton;
        }

        public T setIdCloseView(int idCloseView) {
            this.idCloseView = idCloseView;
            return getThis();
        }

        /**
         * Named setLayout rather than setLayoutBaseDialog; it is the only writer of
         * layoutBaseDialog, which is read back through getLayoutBaseDialog.
         */
        public T setLayout(int layoutBaseDialog) {
            this.layoutBaseDialog = layoutBaseDialog;
            return getThis();
        }

        public T setIdTitleContainerViewGroup(int idTitleContainerViewGroup) {
            this.idTitleContainerViewGroup = idTitleContainerViewGroup;
            return getThis();
        }

        public T setIdTitleTextView(int idTitleTextView) {
            this.idTitleTextView = idTitleTextView;
            return getThis();
        }

        public T setIdTitleIconImageView(int idTitleIconImageView) {
            this.idTitleIconImageView = idTitleIconImageView;
            return getThis();
        }

        public T setIdButtonContainerViewGroup(int idButtonContainerViewGroup) {
            this.idButtonContainerViewGroup = idButtonContainerViewGroup;
            return getThis();
        }

        public T setIdPositiveButton(int idPositiveButton) {
            this.idPositiveButton = idPositiveButton;
            return getThis();
        }

        public T setIdNegativeButton(int idNegativeButton) {
            this.idNegativeButton = idNegativeButton;
            return getThis();
        }

        public T setIdNeutralButton(int idNeutralButton) {
            this.idNeutralButton = idNeutralButton;
            return getThis();
        }

        /**
         * Private is enough because only Base's own setters call it; subclass setters return this
         * with their own type instead.
         */
        @SuppressWarnings("unchecked")
        private T getThis() {
            return (T) this;
        }

    }

    /**
     * MirovelDialogBuilder.Alert casts its Base config back to this type before building
     * MirovelAlertDialog; it adds only the content text view id.
     */
    public static class Alert extends MirovelDialogLayoutConfig.Base<MirovelDialogLayoutConfig.Alert> {

        private int idContentTextView = -1;

        public int getIdContentTextView() {
            return idContentTextView;
        }

        public MirovelDialogLayoutConfig.Alert setIdContentTextView(int idContentTextView) {
            this.idContentTextView = idContentTextView;
            return this;
        }

    }

    /**
     * Taken by MirovelDialogBuilder.Navigate. layoutVerticalButtonRow is a layout resource, while
     * the other three fields are view ids.
     */
    public static class Navigate extends MirovelDialogLayoutConfig.Base<MirovelDialogLayoutConfig.Navigate> {

        private int idTextViewLabel = -1;
        private int idLinearLayoutRowContainer = -1;
        private int layoutVerticalButtonRow = -1;
        private int idRowTextView = -1;

        public int getIdTextViewLabel() {
            return idTextViewLabel;
        }

        public MirovelDialogLayoutConfig.Navigate setIdTextViewLabel(int idTextViewLabel) {
            this.idTextViewLabel = idTextViewLabel;
            return this;
        }

        public int getIdLinearLayoutRowContainer() {
            return idLinearLayoutRowContainer;
        }

        public MirovelDialogLayoutConfig.Navigate setIdLinearLayoutRowContainer(int idLinearLayoutRowContainer) {
            this.idLinearLayoutRowContainer = idLinearLayoutRowContainer;
            return this;
        }

        public int getLayoutVerticalButtonRow() {
            return layoutVerticalButtonRow;
        }

        public MirovelDialogLayoutConfig.Navigate setLayoutVerticalButtonRow(int layoutVerticalButtonRow) {
            this.layoutVerticalButtonRow = layoutVerticalButtonRow;
            return this;
        }

        public int getIdRowTextView() {
            return idRowTextView;
        }

        public MirovelDialogLayoutConfig.Navigate setIdRowTextView(int idRowTextView) {
            this.idRowTextView = idRowTextView;
            return this;
        }

    }

    /**
     * Taken by MirovelDialogBuilder.DMap. layoutMapRow is a layout resource, while the other four
     * fields are view ids.
     */
    public static class DMap extends MirovelDialogLayoutConfig.Base<MirovelDialogLayoutConfig.DMap> {

        private int idLinearLayoutRowContainer = -1;
        private int layoutMapRow = -1;
        private int idRowNameTextView = -1;
        private int idRowValueTextView = -1;
        private int idRowSubValueTextView = -1;

        public int getIdLinearLayoutRowContainer() {
            return idLinearLayoutRowContainer;
        }

        public int getLayoutMapRow() {
            return layoutMapRow;
        }

        public int getIdRowNameTextView() {
            return idRowNameTextView;
        }

        public int getIdRowValueTextView() {
            return idRowValueTextView;
        }

        public int getIdRowSubValueTextView() {
            return idRowSubValueTextView;
        }

        public MirovelDialogLayoutConfig.DMap setIdLinearLayoutRowContainer(int idLinearLayoutRowContainer) {
            this.idLinearLayoutRowContainer = idLinearLayoutRowContainer;
            return this;
        }

        public MirovelDialogLayoutConfig.DMap setLayoutMapRow(int layoutMapRow) {
            this.layoutMapRow = layoutMapRow;
            return this;
        }

        public MirovelDialogLayoutConfig.DMap setIdRowNameTextView(int idRowNameTextView) {
            this.idRowNameTextView = idRowNameTextView;
            return this;
        }

        public MirovelDialogLayoutConfig.DMap setIdRowValueTextView(int idRowValueTextView) {
            this.idRowValueTextView = idRowValueTextView;
            return this;
        }

        public MirovelDialogLayoutConfig.DMap setIdRowSubValueTextView(int idRowSubValueTextView) {
            this.idRowSubValueTextView = idRowSubValueTextView;
            return this;
        }

    }

    /**
     * Taken by MirovelDialogBuilder.DList. layoutListRow is a layout resource; idListView and the
     * three row ids are view ids.
     */
    public static class DList extends MirovelDialogLayoutConfig.Base<MirovelDialogLayoutConfig.DList> {

        private int idListView = -1;
        private int layoutListRow = -1;

        private int idListRowTextView = -1;
        private int idListRowSubTextView = -1;
        private int idListRowCheckBox = -1;

        public int getIdListView() {
            return idListView;
        }

        public int getLayoutListRow() {
            return layoutListRow;
        }

        public int getIdListRowTextView() {
            return idListRowTextView;
        }

        public int getIdListRowSubTextView() {
            return idListRowSubTextView;
        }

        public int getIdListRowCheckBox() {
            return idListRowCheckBox;
        }

        public MirovelDialogLayoutConfig.DList setIdListView(int idListView) {
            this.idListView = idListView;
            return this;
        }

        public MirovelDialogLayoutConfig.DList setLayoutListRow(int layoutListRow) {
            this.layoutListRow = layoutListRow;
            return this;
        }

        public MirovelDialogLayoutConfig.DList setIdListRowTextView(int idListRowTextView) {
            this.idListRowTextView = idListRowTextView;
            return this;
        }

        public MirovelDialogLayoutConfig.DList setIdListRowSubTextView(int idListRowSubTextView) {
            this.idListRowSubTextView = idListRowSubTextView;
            return this;
        }

        public MirovelDialogLayoutConfig.DList setIdListRowCheckBox(int idListRowCheckBox) {
            this.idListRowCheckBox = idListRowCheckBox;
            return this;
        }

    }

    /**
     * MirovelInputDialog reads these ids. A value left at -1 leaves that view field null.
     */
    public static class DInput extends MirovelDialogLayoutConfig.Base<MirovelDialogLayoutConfig.DInput> {

        /**
         * An id that stays -1 makes initContentView skip its lookup. setLabelText then does
         * nothing, and getInputValue returns an empty string.
         */
        private int idLabelTextView = -1;
        private int idInputEditText = -1;

        public int getIdLabelTextView() {
            return idLabelTextView;
        }

        public int getIdInputEditText() {
            return idInputEditText;
        }

        public MirovelDialogLayoutConfig.DInput setIdLabelTextView(int idLabelTextView) {
            this.idLabelTextView = idLabelTextView;
            return this;
        }

        public MirovelDialogLayoutConfig.DInput setIdInputEditText(int idInputEditText) {
            this.idInputEditText = idInputEditText;
            return this;
        }

    }

}
