/*
 * Describes a trade validation dialog: a message, two lists of conditions, a trade action model
 * and two flags, all filled through the nested Builder. The Builder is bound to a FormDefinition,
 * and show() builds the dialog and hands it to that definition's addValidationRule. Adding a
 * secondary item switches the dialog from dismissible to not dismissible, and the short-named
 * methods at the end only forward to the longer builder calls.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import com.mirovel.android.core.modulestrade.model.TradeAction;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog {

    private List<FormCondition> items;
    private List<FormCondition> secondaryItems;
    private TradeAction model;
    private String header;
    private String message;
    private boolean cancelable;
    private boolean dismissible;

    private MessageDialog(Builder builder) {
        header = builder.header;
        // Both lists are the builder's own objects kept by reference, so later builder calls also
        // change dialogs already built.
        items = builder.items;
        secondaryItems = builder.secondaryItems;
        model = builder.model;
        message = builder.message;
        cancelable = builder.cancelable;
        dismissible = builder.dismissible;
    }

    public List<FormCondition> getItems() {
        return items;
    }

    public List<FormCondition> getSecondaryItems() {
        return secondaryItems;
    }

    public TradeAction getModel() {
        return model;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public static class Builder {

        private String header;
        private FormDefinition definition;
        private List<FormCondition> items;
        private List<FormCondition> secondaryItems;
        private TradeAction model;
        private String message;
        private boolean cancelable;
        private boolean dismissible;

        /**
         * Starts dismissible, not cancelable, with empty lists and model OTHER; a Builder given no
         * further calls yields a dialog with no items and a null message.
         */
        public Builder(FormDefinition definition) {
            dismissible = true;
            this.definition = definition;
            items = new ArrayList<>();
            secondaryItems = new ArrayList<>();
            model = TradeAction.OTHER;
        }

        public Builder addItem(String content, FormValidators.Validator validator) {
            this.items.add(FormCondition.of(content, validator));
            return this;
        }

        public Builder addSecondaryItem(String content, FormValidators.Validator validator) {
            this.secondaryItems.add(FormCondition.of(content, validator));
            // A single secondary item is enough to make the dialog not dismissible, and no builder
            // call sets the flag back to true.
            dismissible = false;
            return this;
        }

        public Builder setCancelable() {
            cancelable = true;
            return this;
        }

        public Builder setModel(TradeAction model) {
            this.model = model;
            return this;
        }

        /**
         * Sets the header and the message to the same text; the header has no separate setter.
         */
        public Builder setMessage(String content) {
            this.message = content;
            this.header = content;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }

        /**
         * Unlike ActionDialog's show(), no header key is passed; each call builds a new dialog
         * over the same two lists.
         */
        public void show() {
            definition.addValidationRule(build());
        }

        // Short names the order forms use for the builder calls above.
        public Builder when(String content, FormValidators.Validator validator) { return addItem(content, validator); }
        public Builder condition(String content, FormValidators.Validator validator) { return addItem(content, validator); }
        public Builder require(String content, FormValidators.Validator validator) { return addSecondaryItem(content, validator); }
        public Builder expect(String content, FormValidators.Validator validator) { return addSecondaryItem(content, validator); }
        public Builder expectThat(String content, FormValidators.Validator validator) { return addSecondaryItem(content, validator); }
        public Builder validate(String content, FormValidators.Validator validator) { return addSecondaryItem(content, validator); }
        public Builder message(String content) { return setMessage(content); }
        public Builder forAction(TradeAction model) { return setModel(model); }
        /**
         * Forwards to setCancelable, so the dialog becomes cancelable; no other setting is
         * inverted.
         */
        public Builder inverse() { return setCancelable(); }
        public void add() { show(); }
        public void register() { show(); }

    }

}
