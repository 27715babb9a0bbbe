/*
 * Manages push alarms on market symbols: it checks and submits price and news alarm requests,
 * lists the alarms already set, and deletes one, reporting each outcome to listeners set by the
 * caller. Public methods fill a request object and hand it to the RequestScheduler; the
 * constructor bound each request to one of the anonymous callbacks below, which forward results to
 * alarmAddListener, alarmListCallback or alarmDeleteCallback, each through the base class's
 * post(). The three listeners must be set through their setters before the matching operation,
 * because the callbacks call them without null checks. The validation callbacks also record
 * outcomes in one shared AlertValidator and notify only once it reports valid.
 */
package com.mirovel.android.core.modulesportal.alarm;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.modulesportal.error.ValidationError;
import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddListener;
import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequest;
import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddRequestCallback;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteCallback;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteRequest;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteRequestCallback;
import com.mirovel.android.core.modulesportal.alarm.list.AlarmListCallback;
import com.mirovel.android.core.modulesportal.alarm.list.AlarmListListener;
import com.mirovel.android.core.modulesportal.alarm.list.FcmAlarmListRequest;
import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.modulesportal.alarm.model.AlertCondition;
import com.mirovel.android.core.modulesportal.alarm.model.AlertType;
import com.mirovel.android.core.modulesportal.alarm.model.AlertValidator;
import com.mirovel.android.core.modulesportal.alarm.model.Result;
import com.mirovel.android.core.modulesportal.alarm.model.SymbolField;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.List;

public class FcmAlarmManager extends AbstractExecutorBase {

    /**
     * Abstraction that returns a ready manager; create() relies on the generated component
     * implementing it as its second build() step.
     */
    public interface Factory {
        FcmAlarmManager build();
    }

    /**
     * The first build() creates the component from the core and portal modules; the second
     * build() is the component's own Factory method, which returns the manager.
     */
    public static FcmAlarmManager create() {
        return PortalComponent.builder()
                .setCoreModule(MirovelCore.getModule())
                .setPortalModule(new PortalModule())
                .build()
                .build();
    }

    /**
     * Receives every add, validation and validation-error event; never checked for null before the
     * callbacks use it, so it must be set before any add request starts.
     */
    protected AlarmAddListener alarmAddListener;
    /**
     * Target of list results; listAlarms() throws IllegalStateException if it is still null.
     */
    protected AlarmListCallback alarmListCallback;
    /**
     * Target of delete events; deleteAlarm(null) throws if it is still null, while a non-null
     * delete relies on it being set before the request reports back.
     */
    protected AlarmDeleteCallback alarmDeleteCallback;

    /**
     * Bound to priceAddRequest in the constructor; every event is passed to alarmAddListener
     * through post(), never called directly from the request's own callback.
     */
    protected AlarmAddRequestCallback priceAddCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            post(() -> notifySuccess(requestResult));
        }

        private void notifySuccess(RequestResult requestResult) {
            alarmAddListener.onResponse(requestResult, "Fiyat alarmı eklendi.");
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            post(() -> notifyFailure(requestResult, message));
        }

        private void notifyFailure(RequestResult requestResult, String message) {
            // A null or empty server message is replaced with a fixed failure text, so the
            // listener always receives a non-empty message.
            alarmAddListener.onTimeout(requestResult, message == null || message.isEmpty() ? "Fiyat alarmı kurulurken bir hata oluştu." : message);
        }
    };
    /**
     * Unlike the add callback, success and failure are not forwarded one by one: each outcome is
     * stored as the price slot of alertValidator, and the listener hears only the combined state.
     */
    protected AlarmAddRequestCallback priceValidationCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            // Called directly, not through post(); notifyValidationResult does the posting itself
            // and only when the validator reports valid.
            alertValidator.setPriceResult(new Result(true, requestResult, "Fiyat alarmı eklendi."));
            notifyValidationResult();
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            alertValidator.setPriceResult(new Result(false, requestResult, message == null || message.isEmpty() ? "Fiyat alarmı kurulurken bir hata oluştu." : message));
            notifyValidationResult();
        }
    };
    /**
     * Same shape as priceAddCallback for newsAddRequest, but success is reported through
     * alarmAddListener.onFailure and failure through onRetry, each with its own fixed fallback
     * text.
     */
    protected AlarmAddRequestCallback newsAddCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            post(() -> notifySuccess(requestResult));
        }

        private void notifySuccess(RequestResult requestResult) {
            alarmAddListener.onFailure(requestResult, "Haber alarmı eklendi.");
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            post(() -> notifyFailure(requestResult, message));
        }

        private void notifyFailure(RequestResult requestResult, String message) {
            alarmAddListener.onRetry(requestResult, message == null || message.isEmpty() ? "Haber alarmı kurulurken bir hata oluştu." : message);
        }
    };
    /**
     * Stores the news outcome in alertValidator's news slot, then lets notifyValidationResult
     * decide whether to notify.
     */
    protected AlarmAddRequestCallback newsValidationCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            alertValidator.setNewsResult(new Result(true, requestResult, "Haber alarmı eklendi."));
            notifyValidationResult();
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            alertValidator.setNewsResult(new Result(false, requestResult, message == null || message.isEmpty() ? "Haber alarmı kurulurken bir hata oluştu." : message));
            notifyValidationResult();
        }
    };
    /**
     * Bound to signalAddRequest; success goes to alarmAddListener.onCancel and failure to
     * onComplete, both through post().
     */
    protected AlarmAddRequestCallback signalAddCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            post(() -> notifySuccess(requestResult));
        }

        private void notifySuccess(RequestResult requestResult) {
            alarmAddListener.onCancel(requestResult, "Sinyal alarmı eklendi.");
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            post(() -> notifyFailure(requestResult, message));
        }

        private void notifyFailure(RequestResult requestResult, String message) {
            alarmAddListener.onComplete(requestResult, message == null || message.isEmpty() ? "Sinyal alarmı kurulurken bir hata oluştu." : message);
        }
    };
    /**
     * Stores the signal outcome in alertValidator's signal slot; together with the price and news
     * validation callbacks it fills the three slots that isValid() inspects.
     */
    protected AlarmAddRequestCallback signalValidationCallback = new AlarmAddRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmAddListener.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult, Alert property) {
            alertValidator.setSignalResult(new Result(true, requestResult, "Sinyal alarmı eklendi."));
            notifyValidationResult();
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            alertValidator.setSignalResult(new Result(false, requestResult, message == null || message.isEmpty() ? "Sinyal alarmı kurulurken bir hata oluştu." : message));
            notifyValidationResult();
        }
    };

    /**
     * Bound to fcmAlarmListRequest; every event is forwarded to alarmListCallback.
     */
    protected AlarmListListener alarmListListener = new AlarmListListener() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmListCallback.onRequestStart(requestTiming);
        }

        @Override
        public void onResponse(final RequestResult requestResult, final List<Alert> alarms) {
            // Routed through the protected deliverAlarms, so a subclass overriding it changes how
            // list results reach the caller.
            deliverAlarms(requestResult, alarms);
        }

        @Override
        public void onRawResponse(final RequestResult requestResult, final String message) {
            post(() -> notifyRawResponse(requestResult, message));
        }

        private void notifyRawResponse(final RequestResult requestResult, final String message) {
            alarmListCallback.onRawResponse(requestResult, message);
        }
    };

    /**
     * Bound to fcmAlarmDeleteRequest; success goes through the protected deliverDeleteSuccess,
     * failure is posted straight to alarmDeleteCallback.onFailure.
     */
    protected AlarmDeleteRequestCallback alarmDeleteRequestCallback = new AlarmDeleteRequestCallback() {
        @Override
        public void onRequestStart(final RequestTiming requestTiming) {
            post(() -> notifyError(requestTiming));
        }

        private void notifyError(final RequestTiming requestTiming) {
            alarmDeleteCallback.onRequestStart(requestTiming);
        }

        @Override
        public void onSuccess(RequestResult requestResult) {
            deliverDeleteSuccess(requestResult);
        }

        @Override
        public void onFailure(final RequestResult requestResult, final String message) {
            post(() -> notifyFailure(requestResult, message));
        }

        private void notifyFailure(final RequestResult requestResult, final String message) {
            alarmDeleteCallback.onFailure(requestResult, message);
        }
    };

    protected RequestScheduler requestScheduler;
    protected AppInfo appInfo;
    protected AlarmAddRequest priceAddRequest;
    protected AlarmAddRequest priceValidationRequest;
    protected AlarmAddRequest signalAddRequest;
    protected AlarmAddRequest signalValidationRequest;
    protected AlarmAddRequest newsAddRequest;
    protected AlarmAddRequest newsValidationRequest;

    protected FcmAlarmListRequest fcmAlarmListRequest;
    protected AlarmDeleteRequest fcmAlarmDeleteRequest;

    /**
     * Shared by the three validation callbacks and kept for the manager's lifetime, so results
     * from one round stay in place until a later callback overwrites that slot.
     */
    private AlertValidator alertValidator = new AlertValidator();

    /**
     * Written by submitAlert with the symbol of the latest submitted alarm.
     */
    private Symbol symbol;

    /**
     * Each request must be non-null: its callback or listener is attached right away, so a null
     * argument throws NullPointerException here. Binding happens once, so every later execute() of
     * the same request object reports to the same callback.
     */
    protected FcmAlarmManager(RequestScheduler requestScheduler,
                              AppInfo appInfo,
                              AlarmAddRequest priceAddRequest,
                              AlarmAddRequest newsAddRequest,
                              AlarmAddRequest signalAddRequest,
                              AlarmAddRequest priceValidationRequest,
                              AlarmAddRequest newsValidationRequest,
                              AlarmAddRequest signalValidationRequest,
                              FcmAlarmListRequest fcmAlarmListRequest,
                              AlarmDeleteRequest fcmAlarmDeleteRequest) {
        this.requestScheduler = requestScheduler;
        this.appInfo = appInfo;
        this.priceAddRequest = priceAddRequest;
        this.priceAddRequest.setProperties(priceAddCallback);
        this.priceValidationRequest = priceValidationRequest;
        this.priceValidationRequest.setProperties(priceValidationCallback);
        this.signalAddRequest = signalAddRequest;
        this.signalAddRequest.setProperties(signalAddCallback);
        this.signalValidationRequest = signalValidationRequest;
        this.signalValidationRequest.setProperties(signalValidationCallback);
        this.newsAddRequest = newsAddRequest;
        this.newsAddRequest.setProperties(newsAddCallback);
        this.newsValidationRequest = newsValidationRequest;
        this.newsValidationRequest.setProperties(newsValidationCallback);

        this.fcmAlarmListRequest = fcmAlarmListRequest;
        // The list request uses setListener and the delete request setCallback, unlike the add
        // requests' setProperties.
        this.fcmAlarmListRequest.setListener(alarmListListener);

        this.fcmAlarmDeleteRequest = fcmAlarmDeleteRequest;
        this.fcmAlarmDeleteRequest.setCallback(alarmDeleteRequestCallback);

    }

    /**
     * Builds the Alert for one add request and schedules it; because the request object is reused,
     * a second call before the first finishes replaces its property.
     */
    private void submitAlert(Symbol symbol, AlertCondition operator, SymbolField field, boolean isNews, boolean isEvent, FNumber value, AlarmAddRequest alarmAddRequest) {
        // Converts the number to text via its double value, so input "10" is sent as "10.0" and
        // "12.5" stays "12.5".
        final double doubleValue = value.getValue();

        this.symbol = symbol;

        // An event alarm ignores the operator, field and value and is sent as a SIGNAL alert with
        // empty value text.
        if (isEvent) {
            alarmAddRequest.setProperty(Alert.fromSymbol(symbol, AlertCondition.NONE, SymbolField.NONE, AlertType.SIGNAL, ""));
        } else {
            // The type is chosen from isNews: true gives NEWS, false gives PRICE; both carry the
            // operator, field and stringified value.
            alarmAddRequest.setProperty(Alert.fromSymbol(symbol, operator, field, isNews ? AlertType.NEWS : AlertType.PRICE, String.valueOf(doubleValue)));
        }

        requestScheduler.execute(alarmAddRequest);
    }

    /**
     * Parses the text first, so any bad input is reported by validation instead of reaching the
     * server; valid alarms are always on the LAST field of the symbol.
     */
    public void addPriceAlarm(Symbol symbol, AlertCondition operator, String value) {
        final FNumber amount = FNumber.parse(value);
        if (validateAlarm(symbol, operator, false, amount)) {
            submitAlert(symbol, operator, SymbolField.LAST, false, false, amount, priceAddRequest);
        }
    }

    /**
     * News alarms have no threshold: a zero value is built only to satisfy the shared validation
     * and submit signatures, and collectErrors skips number and operator checks when isNews is
     * true.
     */
    public void addNewsAlarm(Symbol symbol) {
        final FNumber value = FNumber.fromDouble(0.0);
        if (validateAlarm(symbol, AlertCondition.NONE, true, value)) {
            submitAlert(symbol, AlertCondition.NONE, SymbolField.NONE, true, false, FNumber.fromDouble(0.0), newsAddRequest);
        }
    }

    /**
     * Returns true with no side effects when there are no errors; otherwise the caller must not
     * submit, and the errors are posted to the listener as one list.
     */
    private boolean validateAlarm(Symbol symbol, AlertCondition operator, boolean isNews, FNumber number) {
        final List<ValidationError> errors = collectErrors(symbol, operator, isNews, number);

        if (errors.size() > 0) {
            // The listener is checked only on this error path, so a missing listener throws
            // IllegalStateException here before anything is posted.
            checkAddListener();
            post(() -> notifyValidationErrors(errors));
            return false;
        }

        return true;
    }

    private void notifyValidationErrors(List<ValidationError> errors) {
        alarmAddListener.onAlarms(errors);
    }

    /**
     * Collects every failed rule instead of stopping at the first. Example: a price alarm with a
     * valid symbol, value "0" and operator NONE yields VALUE_NOT_SET and OPERATOR_NOT_SET; a news
     * alarm can yield only SYMBOL_NOT_SET.
     */
    private List<ValidationError> collectErrors(Symbol symbol, AlertCondition operator, boolean isNews, FNumber number) {
        final List<ValidationError> errors = new ArrayList<>();
        final double value = number.getValue();

        if (!isSymbolSet(symbol)) {
            errors.add(ValidationError.SYMBOL_NOT_SET);
        }

        if (!isNews) {
            // Validity of the parse is checked separately from the size of the value, so both
            // errors can appear for the same input.
            if (!number.isValid()) {
                errors.add(ValidationError.VALUE_NOT_NUMBER);
            }

            // Zero and negative thresholds are both rejected, so a price alarm needs a strictly
            // positive value.
            if (value <= 0) {
                errors.add(ValidationError.VALUE_NOT_SET);
            }

            // A null operator is treated the same as NONE.
            if (operator == null || operator == AlertCondition.NONE) {
                errors.add(ValidationError.OPERATOR_NOT_SET);
            }
        }

        return errors;
    }

    /**
     * Throws IllegalStateException before scheduling if no list callback is set, so no request is
     * sent without a receiver.
     */
    public void listAlarms() {
        checkListCallback();
        requestScheduler.execute(fcmAlarmListRequest);
    }

    /**
     * A null alert sends no request: after the callback check it posts
     * alarmDeleteCallback.onStart() and returns.
     */
    public void deleteAlarm(Alert alert) {
        if (alert == null) {
            checkDeleteCallback();
            post(() -> notifyDeleteStart());
            return;
        }

        // The shared delete request object is reused, so its property is replaced on every call.
        fcmAlarmDeleteRequest.setProperty(alert);
        requestScheduler.execute(fcmAlarmDeleteRequest);
    }

    private void notifyDeleteStart() {
        alarmDeleteCallback.onStart();
    }

    public void setAlarmAddListener(AlarmAddListener alarmAddListener) {
        this.alarmAddListener = alarmAddListener;
    }

    public void setAlarmListCallback(AlarmListCallback alarmListCallback) {
        this.alarmListCallback = alarmListCallback;
    }

    public void setAlarmDeleteCallback(AlarmDeleteCallback alarmDeleteCallback) {
        this.alarmDeleteCallback = alarmDeleteCallback;
    }

    /**
     * A symbol counts as set only when both codes are non-null and non-empty; for example code
     * "ABC" with an empty mobile code fails.
     */
    private boolean isSymbolSet(Symbol symbol) {
        return symbol != null
                && symbol.getCode() != null
                && symbol.getMobileCode() != null
                && symbol.getCode().length() != 0
                && symbol.getMobileCode().length() != 0;
    }

    /**
     * Called from the validation callbacks after each stored result; while isValid() is false
     * nothing is posted, so the listener hears nothing about partial results.
     */
    protected void notifyValidationResult() {
        if (alertValidator.isValid()) {
            post(() -> notifyAlertValidator());
        }
    }

    private void notifyAlertValidator() {
        alarmAddListener.onAlarm(alertValidator);
    }

    /**
     * Guards for the three listeners; each throws IllegalStateException with a fixed message
     * naming the missing listener.
     */
    private void checkAddListener() {
        if (alarmAddListener == null) {
            throw new IllegalStateException("FCMAlarmAddCallback can not be null.");
        }
    }

    private void checkListCallback() {
        if (alarmListCallback == null) {
            throw new IllegalStateException("FCMAlarmListCallback can not be null.");
        }
    }

    private void checkDeleteCallback() {
        if (alarmDeleteCallback == null) {
            throw new IllegalStateException("FCMAlarmDeleteCallback can not be null.");
        }
    }

    private void notifyDeleteSuccess(RequestResult requestResult) {
        alarmDeleteCallback.onSuccess(requestResult);
    }

    /**
     * Overridable delivery step for delete success; the default posts
     * alarmDeleteCallback.onSuccess.
     */
    protected void deliverDeleteSuccess(RequestResult requestResult) {
        post(() -> notifyDeleteSuccess(requestResult));
    }

    private void notifyAlarms(RequestResult requestResult, List<Alert> alarms) {
        alarmListCallback.onResponse(requestResult, alarms);
    }

    /**
     * Overridable delivery step for list results; the default posts the list to
     * alarmListCallback.onResponse unchanged.
     */
    protected void deliverAlarms(RequestResult requestResult, List<Alert> alarms) {
        post(() -> notifyAlarms(requestResult, alarms));
    }
}
