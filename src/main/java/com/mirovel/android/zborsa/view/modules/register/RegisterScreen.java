/*
 * Registration form for a non-customer: it collects a name and a phone number, checks them, and
 * passes them to a RegisterPresenter. The presenter answers through RegisterView callbacks, which
 * drive the state layout and the dialogs. The constructor binds the layout first and then attaches
 * a validator to each field. The register click repeats the checks before it calls register.
 * Success shows a dialog, and dismissing that dialog returns to the main screen. The text below
 * the form is read from the server extras in the cached settings.
 */
package com.mirovel.android.zborsa.view.modules.register;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.textwatcher.PhoneTextWatcher;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.register.RegisterPresenter;
import com.mirovel.android.zborsa.model.modules.register.RegisterView;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.main.MainActivity;

import cv.FormEditText;
import cv.FormViewGroup;
import cv.StateLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class RegisterScreen extends BaseScreenView {
    @BindView(R.id.screenRegister_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenRegister_formViewGroup)
    FormViewGroup formViewGroup;
    @BindView(R.id.activityUserRegister_editText_name)
    FormEditText editText_name;
    @BindView(R.id.activityUserRegister_editText_phone)
    FormEditText editText_phone;
    @BindView(R.id.screenRegister_mirovelToolbar)
    ZBorsaToolbar zBorsaToolbar;
    @BindView(R.id.activityUserRegister_textView_message)
    TextView textView_message;

    /**
     * Created in the constructor before the phone validator is attached; isPhoneValid and
     * onClickRegister both read its text value, not the edit text's raw text.
     */
    private PhoneTextWatcher phoneWatcher;

    private RegisterPresenter registerService;


    @TargetApi(21)
    public RegisterScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        // This call must run before any @BindView field is used, because every view used below
        // stays null until the layout is bound here.
        setContentAndBind(R.layout.screen_register);
        setupToolbar(zBorsaToolbar);
        zBorsaToolbar.setTitle(R.string.Musteri_Degilim);
        showBackButton();
        // registerCallback is a field initializer, so it is already assigned when the constructor
        // body runs and the presenter receives a live callback.
        registerService = RegisterPresenter.create(registerCallback);

        editText_name.setValidationProvider(RegisterScreen.this::isNameValid);
        editText_name.setValidationErrorMessage(getString(R.string.Gecerli_bir_isim_giriniz_));

        phoneWatcher = new PhoneTextWatcher(editText_phone);
        editText_phone.addTextChangedListener(phoneWatcher);
        editText_phone.setValidationProvider(RegisterScreen.this::isPhoneValid);
        editText_phone.setValidationErrorMessage(getString(R.string.Telefon_numaranizi_basina_sifir));

        textView_message.setText(getNoCustomerMessage());
    }

    /**
     * A name passes only if it is longer than five characters and is made only of the allowed
     * letters and spaces: "Mavi Deniz" (10) passes, and "Mavi" (4) fails on length.
     */
    private boolean isNameValid(FormEditText formEditText) {
        return formEditText.getText().length() > 5 && matchesNamePattern(formEditText.getText().toString());
    }

    private boolean isPhoneValid(FormEditText formEditText) {
        return phoneWatcher.getTextValue().length() == 10;
    }

    @OnClick(R.id.screenTradeLogin_textView_register)
    public void onClickRegister() {
        // Checks run in order and stop at the first failure: blank fields, then the characters of
        // the name, then a phone value of exactly ten characters. register is called only when all
        // three pass.
        if (editText_name.getText().length() == 0 || phoneWatcher.getTextValue().length() == 0) {
            showAlert(getString(R.string.Lutfen_tum_alanlari_doldurun));
        } else if (!matchesNamePattern(editText_name.getText().toString())) {
            showAlert(getString(R.string.Lutfen_gecerli_bir_ad_soyad_girin));
        } else if (phoneWatcher.getTextValue().length() != 10) {
            showAlert(getString(R.string.Lutfen_gecerli_bir_telefon_numarasi_girin));
        } else {
            registerService.register(editText_name.getText().toString(), phoneWatcher.getTextValue());
        }
    }

    private boolean matchesNamePattern(String testString) {
        String p = "^[A-Za-z öÖüÜıİğĞşŞçÇ]*$";
        Pattern pt = Pattern.compile(p, Pattern.CASE_INSENSITIVE);
        Matcher mt = pt.matcher(testString);
        // The ^ and $ anchors mean find() succeeds only when the whole string is made of the
        // listed Latin and Turkish letters and spaces. "Mavi Deniz" matches and "Mavi1" does not.
        // The * quantifier also lets an empty string match.
        return mt.find();
    }

    /**
     * Receives the presenter's results; both the success and the error callback switch the state
     * layout back to content before showing a dialog.
     */
    private RegisterView registerCallback = new RegisterView() {
        @Override
        public void showProgress() {
            stateLayout.showProgress();
        }

        @Override
        public void showSuccess(String s) {
            stateLayout.showContent();
            dialog().alert().
                    title(R.string.ZBorsa).
                    content(s)
                    .positive(R.string.Kapat)
                    .onDismiss(this::returnToMainScreen)
                    .show();
        }

        // When the screen is shown as a dialog inside MainActivity, only that dialog is closed.
        // Otherwise MainActivity is started and the current activity is finished, so it leaves the
        // back stack.
        private void returnToMainScreen(DialogInterface dialogInterface) {
            if (getActivity() instanceof MainActivity && isDialog() && getDialog() != null) {
                getDialog().dismiss();
            } else {
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        }

        @Override
        public void showError(String s) {
            stateLayout.showContent();
            showAlert(s);
        }
    };

    /**
     * A JSONException is logged and an empty string is returned, so the constructor can still set
     * the message text.
     */
    private String getNoCustomerMessage() {
        try {
            return MirovelCore.getCacheSettings().getServerExtras().getString("noncustomerMessage");
        } catch (JSONException e) {
            LogFacade.logException(e);
        }

        return "";
    }
}
