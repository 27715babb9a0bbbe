/*
 * Fluent requests for History: go to a screen, resume, pause, go back, and clear. Each builder
 * only records flags and values; nothing happens until commit() hands the builder to its History's
 * operation(). There, the concrete builder type picks the action and the recorded fields are read
 * directly. type() supplies the name written to the start and end log lines of each operation.
 */
package com.mirovel.android.core.view.screenview;

import android.os.Bundle;

public class HistoryBuilders {

    /**
     * commit() submits the request. type() names it for logging.
     */
    public interface OperationBuilder {

        boolean commit();

        String type();
    }

    /**
     * Inherits BundleBuilder, so withExtra calls fill the arguments used to create the screen's
     * element, or delivered through onScreenResult when the screen is taken from the stack.
     */
    public static class GoToBuilder extends BundleBuilder<GoToBuilder> implements OperationBuilder {

        protected History history;

        protected Class<? extends ScreenView> screenViewClass;

        /**
         * Together with screenViewClass, it is used to find an element for fromStack and clearTop
         * and is stored on a newly created element. It stays null unless tag() is called.
         */
        protected String tag;

        protected boolean remove = false;

        protected boolean fromStack = false;

        protected boolean clearAll = false;

        protected boolean clearTop = false;

        protected boolean clearAllWithCondition = false;

        protected boolean clearTopWithCondition = false;

        /**
         * Shared by both condition methods. The last call's condition is used, and if both flags
         * are set, History applies clearAllWithCondition first.
         */
        protected ClearCondition clearConditionProvider;

        protected GoToBuilder(History history, Class<? extends ScreenView> screenViewClass) {
            this.history = history;
            this.screenViewClass = screenViewClass;
        }

        public GoToBuilder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Reuses a matching element already in the stack instead of creating one, moving it to the
         * top.
         */
        public GoToBuilder fromStack() {
            this.fromStack = true;
            return this;
        }

        /**
         * Drops the current top screen instead of keeping it under the new one.
         */
        public GoToBuilder remove() {
            this.remove = true;
            return this;
        }

        public GoToBuilder clearAll() {
            this.clearAll = true;
            return this;
        }

        public GoToBuilder clearAllWithCondition(ClearCondition clearConditionProvider) {
            this.clearAllWithCondition = true;
            this.clearConditionProvider = clearConditionProvider;
            return this;
        }

        public GoToBuilder clearTopWithCondition(ClearCondition clearConditionProvider) {
            this.clearTopWithCondition = true;
            this.clearConditionProvider = clearConditionProvider;
            return this;
        }

        public GoToBuilder clearTop() {
            this.clearTop = true;
            return this;
        }

        /**
         * If another operation is running, this builder is held and runs later.
         */
        @Override
        public boolean commit() {
            return history.operation(this);
        }

        @Override
        public String toString() {
            return "GoToBuilder{" +
                    "screenViewClass=" + screenViewClass +
                    ", arguments=" + arguments +
                    ", tag='" + tag + '\'' +
                    ", remove=" + remove +
                    ", fromStack=" + fromStack +
                    ", clearAll=" + clearAll +
                    ", clearTop=" + clearTop +
                    '}';
        }

        @Override
        public String type() {
            return "GoToBuilder";
        }
    }


    public static class ResumeBuilder implements OperationBuilder {

        protected History history;

        protected Bundle initWithBundleArguments;

        protected String initWithTag;

        protected Class<? extends ScreenView> initWithScreenViewClass;

        protected boolean forceRefresh = false;

        protected ResumeBuilder(History history) {
            this.history = history;
        }

        /**
         * The fallback is used only when resume finds this history's stack empty.
         */
        public ResumeBuilder orInitWith(String tag, Class<? extends ScreenView> screenViewClass, Bundle bundle) {
            this.initWithTag = tag;
            this.initWithScreenViewClass = screenViewClass;
            this.initWithBundleArguments = bundle;
            return this;
        }

        /**
         * Leaves the tag as previously set, null unless the three-argument form was called
         * earlier.
         */
        public ResumeBuilder orInitWith(Class<? extends ScreenView> screenViewClass, Bundle bundle) {
            this.initWithScreenViewClass = screenViewClass;
            this.initWithBundleArguments = bundle;
            return this;
        }

        /**
         * The extras stay null unless set before, so the first screen is opened without arguments.
         */
        public ResumeBuilder orInitWith(Class<? extends ScreenView> screenViewClass) {
            this.initWithScreenViewClass = screenViewClass;
            return this;
        }

        /**
         * Attaches the top screen even when the manager does not report a switch to this history.
         */
        public ResumeBuilder forceRefresh() {
            this.forceRefresh = true;
            return this;
        }

        @Override
        public boolean commit() {
            return history.operation(this);
        }

        @Override
        public String toString() {
            return "";
        }

        @Override
        public String type() {
            return "ResumeBuilder";
        }
    }


    public static class BackBuilder implements OperationBuilder {

        protected History history;

        /**
         * When set, matching elements are also removed after the top is popped and before the new
         * top is attached.
         */
        protected ClearCondition clearCondition;

        protected BackBuilder(History history) {
            this.history = history;
        }

        public BackBuilder clearWithCondition(ClearCondition clearCondition) {
            this.clearCondition = clearCondition;
            return this;
        }

        @Override
        public boolean commit() {
            return history.operation(this);
        }

        @Override
        public String type() {
            return "BackBuilder";
        }
    }


    public static class PauseBuilder implements OperationBuilder {

        protected History history;

        protected PauseBuilder(History history) {
            this.history = history;
        }

        @Override
        public boolean commit() {
            return history.operation(this);
        }

        @Override
        public String type() {
            return "PauseBuilder";
        }
    }

    /**
     * History applies clearAll in preference to the condition. With neither set, commit removes
     * nothing.
     */
    public static class ClearBuilder implements OperationBuilder {

        protected History history;

        protected ClearCondition clearCondition;

        protected boolean clearAll = false;

        protected boolean clearWithCondition = false;

        protected ClearBuilder(History history) {
            this.history = history;
        }

        public ClearBuilder clearAll() {
            this.clearAll = true;
            return this;
        }

        /**
         * A null condition still sets the flag, but History then skips the conditional clear.
         */
        public ClearBuilder clearWithCondition(ClearCondition clearCondition) {
            this.clearWithCondition = true;
            this.clearCondition = clearCondition;
            return this;
        }

        @Override
        public boolean commit() {
            return history.operation(this);
        }

        @Override
        public String type() {
            return "ClearBuilder";
        }
    }
}
