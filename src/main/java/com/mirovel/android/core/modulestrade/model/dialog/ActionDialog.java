/*
 * Holds a trade dialog's header, list of conditions, default item, action and trade action model,
 * all filled through the nested Builder. The Builder is made around a FormDefinition, and addItem
 * and setHeader calls fill it. show() builds the dialog and passes it to that definition's
 * addValueRule together with the header text as it stands at that moment, which is null if
 * setHeader was never called. The short-named methods at the end only forward to the longer calls.
 */
package com.mirovel.android.core.modulestrade.model.dialog;

import com.mirovel.android.core.modulestrade.model.TradeAction;

import java.util.ArrayList;
import java.util.List;

/**
 * This dialog shows a list of items. In order to arrange this object use new Builder (definition) pattern and {@link FormDefinition}
 * to add this object to dialog system for trade.
 */

public class ActionDialog {

    private String title;
    private String header;
    private List<FormCondition> items;
    /**
     * Supplies the default value through Item.getValue() and stays null until one of the setHeader
     * overloads runs; the one-argument overload sets an Item whose value is null.
     */
    private Item defaultItem;
    private Runnable action;

    /**
     * Copied from the Builder, which fixes it at TradeAction.OTHER and has no setter, so every
     * ActionDialog carries OTHER.
     */
    private TradeAction model;

    private ActionDialog(Builder builder) {
        title = builder.title;
        header = builder.header;
        // The builder's list is kept by reference, so items added to the Builder after build()
        // also appear in dialogs already built from it.
        items = builder.items;
        defaultItem = builder.defaultItem;
        action = builder.action;
        model = builder.model;
    }

    public Item getDefaultItem() {
        return defaultItem;
    }

    public List<FormCondition> getItems() {
        return items;
    }

    public TradeAction getModel() {
        return model;
    }

    public Runnable getAction() {
        return action;
    }

    public interface Item {
        String getValue();
    }

    public static class Builder {

        private String title;
        private Item defaultItem;
        private String header;
        private FormDefinition definition;
        private List<FormCondition> items;
        private Runnable action;
        private TradeAction model;

        public Builder(FormDefinition definition) {
            this.definition = definition;
            items = new ArrayList<>();
            model = TradeAction.OTHER;
        }

        public Builder addItem(String content, FormValidators.Validator validator) {
            this.items.add(FormCondition.of(content, validator));
            return this;
        }

        public Builder setHeader(String content) {
            header = content;
            // Replaces any earlier default with an Item returning null, so calling this after a
            // two-argument setHeader drops the default value.
            defaultItem = () -> null;
            return this;
        }

        public Builder setHeader(String content, String item) {
            header = content;
            defaultItem = () -> item;
            return this;
        }

        public Builder setHeader(String content, Item item) {
            header = content;
            defaultItem = item;
            return this;
        }

        public Builder setAction(Runnable runnable) {
            action = runnable;
            return this;
        }

        public ActionDialog build() {
            return new ActionDialog(this);
        }

        /**
         * Calls build() anew on each call, so calling show() twice passes on two dialog objects
         * that share one item list.
         */
        public void show() {
            definition.addValueRule(header, build());
        }

        // Short names the order forms use for the builder calls above.
        public Builder when(String content, FormValidators.Validator validator) { return addItem(content, validator); }
        public Builder setValue(String content, String item) { return setHeader(content, item); }
        public Builder setValue(String content, Item item) { return setHeader(content, item); }
        public Builder set(String content, String item) { return setHeader(content, item); }
        public Builder clear(String content) { return setHeader(content); }
        public Builder onApply(Runnable runnable) { return setAction(runnable); }
        public Builder then(Runnable runnable) { return setAction(runnable); }
        public void add() { show(); }
        public void apply() { show(); }

    }

}
