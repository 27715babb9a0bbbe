/*
 * Builds the trade settings screen. It fills two sets of radio buttons from the stock and VIOP
 * validity type lists held by a ValidityManager. It then sets the session, validity, timeout and
 * notification controls from the manager's stored values. Each later user change is written back
 * to the same manager, either under a string key (ELEMENT_VALIDITY, ELEMENT_VALIDITY_TYPE,
 * ELEMENT_SMS, ELEMENT_EMAIL) or through its enabled and timeout setters. Order matters: the type
 * lists must be loaded before populateValidityOptions runs, and the session listener is attached
 * only after the initial check.
 */
package com.mirovel.android.zborsa.view.modules.tradesettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.validity.ValidityManager;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;

import cv.FlowLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TradeSettingsScreen extends BaseScreenView {

    // seek bar progress 0 stands for this many minutes
    private final int baseTimeoutMinutes = 15;

    @BindView(R.id.screenTradeSettings_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenTradeSettings_radiogroup_session)
    RadioGroup radioGroup_session;
    @BindView(R.id.screenTradeSettings_radiobutton_session_open)
    RadioButton radioButton_sesionOpen;
    @BindView(R.id.screenTradeSettings_radiobutton_session_close)
    RadioButton radioButton_sesionClose;
    @BindView(R.id.screenTradeSettings_radioGroup_stockValidity)
    RadioGroup radioGroup_stockValidity;
    @BindView(R.id.screenTradeSettings_checkBox_sms)
    CheckBox checkBox_sms;
    @BindView(R.id.screenTradeSettings_checkBox_email)
    CheckBox checkBox_email;
    @BindView(R.id.screenTradeSettings_seekBar_timeout)
    SeekBar seekBar_timeout;
    @BindView(R.id.screenTradeSettings_textView_timeout)
    TextView textView_timeout;

    @BindView(R.id.screenTradeSettings_flowLayout_viopValidity)
    FlowLayout flowLayout_viopValidity;

    /**
     * Source and sink of every stored setting; each listener below reads or writes through it.
     */
    private ValidityManager settings;

    /**
     * Loaded once in the constructor. A type's position in this list is also the view id of its
     * radio button, so the list must not change after populateValidityOptions runs.
     */
    private List<StockValidityType> stockValidityTypes;
    private List<ViopValidityType> viopValidityTypes;

    public TradeSettingsScreen(ScreenProperties properties, Bundle savedState) {
        super(properties, savedState);

        // Binds the annotated widget fields; everything below dereferences them, so this must come
        // first.
        setContentAndBind(R.layout.screen_trade_settings);

        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(R.string.Alim_Satim_Ayarlari);

        settings = ValidityManager.builder();
        seekBar_timeout.setOnSeekBarChangeListener(timeoutListener);

        // Both lists must be set before populateValidityOptions, which iterates them.
        stockValidityTypes = settings.getStockValidityTypes();
        viopValidityTypes = settings.getViopValidityTypes();
        populateValidityOptions();

        // The default comes from the manager, or GUN if the manager has none. A stored
        // ELEMENT_VALIDITY value overrides both once it is mapped back to a type.
        StockValidityType defaultType = settings.getDefaultStockValidityType() != null ? settings.getDefaultStockValidityType() : StockValidityType.GUN;
        if (settings.getStockValidity("ELEMENT_VALIDITY") != null) {
            defaultType = settings.findStockValidityType(settings.getStockValidity("ELEMENT_VALIDITY"));
        }

        // Buttons are matched by tag, which holds the type id. populateValidityOptions has already
        // attached stockValidityListener, so checking the match here also fires it and stores that
        // type's key under ELEMENT_VALIDITY.
        for (int i = 0; i < radioGroup_stockValidity.getChildCount(); i++) {
            final RadioButton radioButton = (RadioButton) radioGroup_stockValidity.getChildAt(i);
            if (defaultType.getId().equals(radioButton.getTag())) {
                radioButton.setChecked(true);
                break;
            }

        }

        // Same resolution for VIOP, keyed by ELEMENT_VALIDITY_TYPE. These buttons carry only a
        // click listener, so setChecked here writes nothing back.
        ViopValidityType defaultViopTye = settings.getDefaultViopValidityType() != null ? settings.getDefaultViopValidityType() : ViopValidityType.GUN;
        if (settings.getViopValidity("ELEMENT_VALIDITY_TYPE") != null) {
            defaultViopTye = settings.findViopValidityType(settings.getViopValidity("ELEMENT_VALIDITY_TYPE"));
        }

        for (int i = 0; i < flowLayout_viopValidity.getChildCount(); i++) {
            final RadioButton radioButton = (RadioButton) flowLayout_viopValidity.getChildAt(i);
            if (defaultViopTye.getId().equals(radioButton.getTag())) {
                radioButton.setChecked(true);
                break;
            }
        }

        // The stored timeout is in seconds and the seek bar is offset by baseTimeoutMinutes. For
        // example, 1800 s gives 30 minutes, the label shows 30, and progress becomes 30 - 15 = 15.
        int totalMinutes = (int) TimeUnit.SECONDS.toMinutes(settings.getTimeout());
        textView_timeout.setText(String.format("%d dk.", totalMinutes));
        seekBar_timeout.setProgress(totalMinutes - baseTimeoutMinutes);

        if (settings.isEnabled()) {
            radioButton_sesionOpen.setChecked(true);
        } else {
            radioButton_sesionClose.setChecked(true);
        }

        // Attached after the initial check above, so restoring the saved state does not call
        // setEnabled.
        radioGroup_session.setOnCheckedChangeListener(sessionListener);

        // Stored flags are "1" or "0", and any other value unchecks the box. When nothing is
        // stored, the box keeps its layout default.
        if (settings.getStockValidity("ELEMENT_SMS") != null) {
            checkBox_sms.setChecked(settings.getStockValidity("ELEMENT_SMS").equals("1"));
        }
        if (settings.getStockValidity("ELEMENT_EMAIL") != null) {
            checkBox_email.setChecked(settings.getStockValidity("ELEMENT_EMAIL").equals("1"));
        }

    }

    /**
     * Maps the two session buttons to the manager's enabled flag; any other id is ignored.
     */
    private RadioGroup.OnCheckedChangeListener sessionListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.screenTradeSettings_radiobutton_session_open:
                    settings.setEnabled(true);
                    break;
                case R.id.screenTradeSettings_radiobutton_session_close:
                    settings.setEnabled(false);
                    break;
            }
        }
    };

    /**
     * checkedId is the list index that populateValidityOptions set as the button id, so it indexes
     * stockValidityTypes directly. The type's key, not its id, is what gets stored.
     */
    private RadioGroup.OnCheckedChangeListener stockValidityListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            StockValidityType type = stockValidityTypes.get(checkedId);
            settings.putStockValidity("ELEMENT_VALIDITY", type.getKey());
        }
    };

    /**
     * Resolves the type the same way as the stock listener, by using the button id as a list
     * index.
     */
    private RadioGroup.OnCheckedChangeListener viopValidityListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            ViopValidityType type = viopValidityTypes.get(checkedId);
            settings.putViopValidity("ELEMENT_VALIDITY_TYPE", type.getKey());
        }
    };

    /**
     * Progress p stands for p + baseTimeoutMinutes minutes; for example, progress 45 is 60
     * minutes.
     */
    private SeekBar.OnSeekBarChangeListener timeoutListener = new SeekBar.OnSeekBarChangeListener() {

        private int progress;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The manager is updated only when the drag ends, not on every step.
            textView_timeout.setText(String.format("%d dk.", seekBar.getProgress() + baseTimeoutMinutes));
            settings.setTimeout(seekBar.getProgress() + baseTimeoutMinutes, TimeUnit.MINUTES);
            openDrawer();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While dragging, only the label changes, so the label can run ahead of the stored
            // timeout until the drag ends.
            progress = progress + baseTimeoutMinutes;
            this.progress = progress;
            textView_timeout.setText(String.format("%d dk.", progress));
        }
    };

    /**
     * Removes existing children first, so a repeated call rebuilds the buttons rather than adding
     * duplicates.
     */
    private void populateValidityOptions() {
        radioGroup_stockValidity.removeAllViews();
        flowLayout_viopValidity.removeAllViews();

        // button ids are list indices, read back by the checked-change listeners
        for (int i = 0; i < stockValidityTypes.size(); i++) {
            StockValidityType stockValidityType = stockValidityTypes.get(i);

            // Inflated without a parent so it can be added to either container below.
            RadioButton radioButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.layout_radio_button, null);
            radioButton.setId(i);
            // The tag carries the type id that the constructor matches against the stored default.
            radioButton.setTag(stockValidityType.getId());
            radioButton.setText("  " + stockValidityType.getName());
            radioGroup_stockValidity.addView(radioButton);
        }

        for (int i = 0; i < viopValidityTypes.size(); i++) {
            ViopValidityType viopValidityType = viopValidityTypes.get(i);

            RadioButton radioButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.layout_radio_button, null);
            // Ids restart at 0 here, so a stock button and a VIOP button can share an id; they sit
            // in different containers.
            radioButton.setId(i);
            radioButton.setTag(viopValidityType.getId());
            radioButton.setText("  " + viopValidityType.getKey());
            radioButton.setOnClickListener(viopValidityClickListener);
            flowLayout_viopValidity.addView(radioButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // Attached once the buttons exist; the constructor's default check then fires it.
        radioGroup_stockValidity.setOnCheckedChangeListener(stockValidityListener);
    }

    /**
     * Exclusivity is kept by hand. The listener stores the clicked button's tag (the type id)
     * under ELEMENT_VALIDITY_TYPE, unchecks every button in the flow layout, then checks only the
     * clicked one.
     */
    private View.OnClickListener viopValidityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            settings.putViopValidity("ELEMENT_VALIDITY_TYPE", (String) v.getTag());

            for (int i = 0; i < flowLayout_viopValidity.getChildCount(); i++) {
                final RadioButton radioButtonFL = (RadioButton) flowLayout_viopValidity.getChildAt(i);
                radioButtonFL.setChecked(false);
            }
            ((RadioButton) v).setChecked(true);
        }
    };

    /**
     * Writes "1" or "0", the same encoding the constructor reads back for the email box.
     */
    @OnCheckedChanged(R.id.screenTradeSettings_checkBox_email)
    public void onCheckChangedEmail(boolean isChecked) {
        settings.putStockValidity("ELEMENT_EMAIL", isChecked ? "1" : "0");
    }

    @OnCheckedChanged(R.id.screenTradeSettings_checkBox_sms)
    public void onCheckChangedSms(boolean isChecked) {
        // Same encoding as the email flag, stored under ELEMENT_SMS.
        settings.putStockValidity("ELEMENT_SMS", isChecked ? "1" : "0");
    }

}
