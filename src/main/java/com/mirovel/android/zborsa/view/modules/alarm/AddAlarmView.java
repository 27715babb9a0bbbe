/*
 * Screen for creating a price alarm on one symbol: the constructor reads the symbol and a starting
 * price from the bundle, and the save click sends the symbol, the condition picked in the radio
 * group and the raw price text to FcmAlarmManager. The manager answers through alarmListener,
 * which moves the StateLayout between a progress overlay, the content and a message, and shows a
 * dialog for success or validation errors. While the user types, priceWatcher rewrites the price
 * field so that a comma is its only decimal separator.
 */
package com.mirovel.android.zborsa.view.modules.alarm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;
import com.mirovel.android.core.modulesportal.alarm.add.AlarmAddListener;
import com.mirovel.android.core.modulesportal.alarm.model.AlertCondition;
import com.mirovel.android.core.modulesportal.error.ValidationError;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.StateLayout;

import java.util.List;

import org.parceler.Parcels;

public class AddAlarmView extends BaseScreenView {
    @BindView(R.id.screenAddAlert_mirovelToolbar)
    ZBorsaToolbar toolbar;

    @BindView(R.id.screenAddAlert_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenAddAlert_editText_price)
    EditText priceEditText;

    @BindView(R.id.screenAddAlert_textView_saveAlert)
    TextView saveAlertView;

    @BindView(R.id.screenAddAlert_radioGroup_priceAlertControls)
    RadioGroup priceAlertControls;

    private FcmAlarmManager alarmManager;

    private Symbol symbol;

    public AddAlarmView(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_add_alert);
        setupToolbar(toolbar);
        showBackButton();

        symbol = Parcels.unwrap(bundle.getParcelable("EXTRAS_SYMBOL"));
        toolbar.setTitle(symbol.getCode());

        priceEditText.setText(bundle.getString("EXTRAS_PRICE"));

        alarmManager = FcmAlarmManager.create();
        alarmManager.setAlarmAddListener(alarmListener);
        stateLayout.showContent();

        // Attached after the prefilled price is set, so that starting text is shown as given and
        // only later edits go through the watcher.
        priceEditText.addTextChangedListener(priceWatcher);
    }

    @OnClick(R.id.screenAddAlert_textView_saveAlert)
    public void onClickSaveAlert() {
        // The price goes as raw text; errors such as VALUE_NOT_SET or VALUE_NOT_NUMBER come back
        // through onAlarms instead of being checked here.
        alarmManager.addPriceAlarm(symbol, getAlarmOperator(), priceEditText.getText().toString());
    }

    /**
     * With no button checked, getCheckedRadioButtonId returns -1, which matches no case, so NONE
     * is sent.
     */
    private AlertCondition getAlarmOperator() {
        switch (priceAlertControls.getCheckedRadioButtonId()) {
            case R.id.screenAddAlert_radioButton_equal:
                return AlertCondition.EQUAL;
            case R.id.screenAddAlert_radioButton_less:
                return AlertCondition.LOWER;
            case R.id.screenAddAlert_radioButton_greatOrEqual:
                return AlertCondition.GREATER_OR_EQUAL;
            case R.id.screenAddAlert_radioButton_lessOrEqual:
                return AlertCondition.LOWER_OR_EQUAL;
            case R.id.screenAddAlert_radioButton_great:
                return AlertCondition.GREATER;
            default:
                return AlertCondition.NONE;
        }
    }


    /**
     * Callbacks for the add request; each end state first brings back the content that
     * onRequestStart covered with the progress overlay.
     */
    private AlarmAddListener alarmListener = new AlarmAddListener() {
        @Override
        public void onRequestStart(RequestTiming requestTiming) {
            stateLayout.showProgressOverContent();
        }

        @Override
        public void onResponse(RequestResult requestResult, String s) {
            stateLayout.showContent();
            showMessageDialog("Fiyat alarmı eklendi.");
        }

        @Override
        public void onAlarms(List<ValidationError> errors) {
            stateLayout.showContent();

            StringBuilder message = new StringBuilder();

            // Every error adds its own line, so the text ends with a newline. VALUE_NOT_SET and
            // VALUE_NOT_NUMBER give the same message, and error values not listed add nothing.
            for (ValidationError e : errors) {
                switch (e) {
                    case ALARM_ITEM_NOT_SET:
                        message.append(getString(R.string.Beklenmedik_bir_hata_olustu)).append("\n");
                        break;
                    case SYMBOL_NOT_SET:
                        message.append(getString(R.string.Sembol_secmediniz)).append("\n");
                        break;
                    case VALUE_NOT_SET:
                        message.append(getString(R.string.Gecerli_bir_fiyat_girilmedi)).append("\n");
                        break;
                    case VALUE_NOT_NUMBER:
                        message.append(getString(R.string.Gecerli_bir_fiyat_girilmedi)).append("\n");
                        break;
                }
            }

            String msg = "" + message.toString();
            showAlert(msg);
        }


        @Override
        public void onTimeout(RequestResult requestResult, String s) {
            stateLayout.showContent();
            String message = s;
            // The text s from the request is shown unless the failure is a lost connection or a
            // parse error, which get fixed local messages instead.
            if (requestResult.getStatus() == FailureKind.FAIL_CONNECTION) {
                message = getString(R.string.Uygulama_calismak_icin_internet____);
            } else if (requestResult.getStatus() == FailureKind.FAIL_PARSE) {
                message = getString(R.string.Veri_isleme_sirasinda_bir_hata____);
            }
            stateLayout.showMessage().setMessage(message);
        }
    };

    // Turns '.' into ',', drops a leading separator and allows only one decimal comma
    private TextWatcher priceWatcher = new TextWatcher() {

        // True while the watcher edits the text itself; those edits fire the callbacks again, and
        // the flag makes them skip so the watcher does not act on its own changes.
        boolean updating;

        // Range of the latest edit that did not come from this watcher.
        int editStart;
        int editCount;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Edits made by the watcher are not recorded, so the range still points at what the
            // user typed when the comma check runs.
            if (!updating) {
                editStart = start;
                editCount = count;
            }
            if (s.toString().contains(".")) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (updating) return;

            int l = s.length();
            // An empty field needs no fixing.
            if (l <= 0) return;

            // A leading separator is removed and the method returns at once, so the dot and comma
            // checks below wait for the next user edit.
            if (s.toString().startsWith(".") || s.toString().startsWith(",")) {
                updating = true;
                s.delete(0, 1);
                updating = false;
                return;
            }

            // A typed dot becomes a comma, e.g. "12." turns into "12,".
            if (s.toString().contains(".")) {
                updating = true;
                String value = s.toString();
                value = replaceLastOccurrence(value, ".", ",");
                s.replace(0, s.length(), value);
                updating = false;
            }

            // The comma just typed is dropped, so "1,2," becomes "1,2" and "1,2" with a comma
            // typed before the 2 stays "1,2".
            if (countCommas(s.toString())) {
                updating = true;
                int idx = s.toString().indexOf(',', editStart);
                // If no comma lies inside the edited range, for example after a paste elsewhere in
                // the text, the last comma is removed instead.
                if (idx < 0 || idx >= editStart + editCount) {
                    idx = s.toString().lastIndexOf(',');
                }
                s.delete(idx, idx + 1);
                updating = false;
                return;
            }

        }

        // Returns true only when the text holds two or more commas; a single comma is allowed.
        boolean countCommas(String a) {
            int count = 0;
            for (int i = 0; i < a.length(); i++) {
                if (a.charAt(i) == ',') {
                    count++;
                }
            }
            return count > 1;
        }
    };


    /**
     * Replaces only the final match of toReplace, e.g. "1.5" gives head "1" and tail ".5" turned
     * into ",5", so "1,5". A source with no match comes back unchanged.
     */
    public String replaceLastOccurrence(String source, String toReplace, String replacement) {

// Check if string has the last occurrence.
        int idx = source.lastIndexOf(toReplace);
        if (idx < 0) {
            return source;
        }

// Extract substring from the last occurrence to the end
        String tail = source.substring(idx).replaceFirst(toReplace, replacement);

// Extract remaining beginning of the string
        String head = source.substring(0, idx);
        return (head + tail);
    }
}
