/*
 * Builds and runs a trader login form whose fields come from a session presenter, then submits the
 * entered values together with device details. The constructor binds views and creates the
 * presenter with loginListener. It then loads the first page and reads redirect extras. The
 * listener callbacks move the screen between a loading state (progress bar, disabled fields and
 * button) and an idle state. Prefilled account numbers are shown masked, and their raw values are
 * swapped back in on submit if left untouched. On success the screen either restarts MainActivity
 * or dismisses its hosting dialog with a result bundle that carries the redirect data.
 */
package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUserInfo;
import com.mirovel.android.core.configuration.trademodel.LoginField;
import com.mirovel.android.core.modulestrade.login.presenter.TradePresenter;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.trade.session.IpoAwareSession;
import com.mirovel.android.zborsa.model.modules.trade.session.OrderActionHandler;
import com.mirovel.android.zborsa.util.view.FormCheckBox;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.main.MainActivity;
import com.mirovel.android.zborsa.view.modules.register.RegisterScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewScreen;
import com.mirovel.android.zborsa.view.modules.youtube.YouTubeActivity;

import cv.FormEditText;
import cv.FormViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.parceler.Parcels;

public class TraderLoginScreen extends BaseScreenView {

  @BindView(R.id.screenTradeLogin_formViewGroup)
  FormViewGroup formViewGroup;
  @BindView(R.id.screenTradeLogin_formCheckbox_rememberMe)
  FormCheckBox formCheckBox_rememberMe;
  @BindView(R.id.screenTradeLogin_formCheckbox_riskBildirimi)
  FormCheckBox formCheckBox_riskBildirimi;
  @BindView(R.id.screenTradeLogin_progressBar_loginButton)
  ProgressBar progressBar_loginButton;
  @BindView(R.id.screenTradeLogin_textView_loginButton)
  TextView textView_loginButton;
  @BindView(R.id.screenTradeLogin_frameLayout_loginButton)
  FrameLayout frameLayout_loginButton;
  @BindView(R.id.screenTradeLogin_linearLayout_contact_container)
  LinearLayout linearLayout_contactContainer;
  @BindView(R.id.screenTradeLogin_linearLayout_riskBildirimiContainer)
  RelativeLayout linearLayout_riskBildirimiContainer;
  @BindView(R.id.screenTradeLogin_linearLayout_formEditTextContainer)
  LinearLayout linearLayout_formContainer;
  @BindView(R.id.screenTradeLogin_relativeLayout_rememberMe)
  View view_rememberMeContainer;

  @BindView(R.id.screenTradeLogin_mirovelToolbar)
  ZBorsaToolbar ZBorsaToolbar;

  /**
   * Mirrors the remember-me checkbox through onRememberMeCheckedChanged and is passed to the
   * presenter on submit.
   */
  private boolean rememberMeChecked = false;

  /**
   * Keyed by field tag, holding the unmasked value that was prefilled; only the "account" tag is
   * ever stored here.
   */
  private Map<String, String> rawAccountValues = new HashMap<>();

  /**
   * Same keys as rawAccountValues, holding the masked text actually placed in the field, so submit
   * can tell whether the user edited it.
   */
  private Map<String, String> maskedAccountValues = new HashMap<>();

  private TradePresenter loginController;

  /**
   * Stays null until showFields runs, so the video and contact handlers do nothing before the form
   * definition arrives.
   */
  private TradeDefinition tradeParameters;

  /**
   * Chooses the success path in onLoginSuccess: restart MainActivity when true, otherwise dismiss
   * the dialog with a result.
   */
  private boolean fromNotMainScreen;

  /**
   * The three redirect values are copied into the success result bundle, and only when
   * redirectPage is non-null.
   */
  private Symbol redirectSymbol;

  private String redirectPage;

  private TradePrice redirectTradePrice;

  public TraderLoginScreen(ScreenProperties screenProperties, Bundle extras) {
    super(screenProperties, extras);

    setContentAndBind(R.layout.screen_trade_login);

    setupToolbar(ZBorsaToolbar);

    // The button stays disabled until the risk checkbox is ticked or the presenter calls showPage.
    frameLayout_loginButton.setEnabled(false);

    ZBorsaToolbar.setTitle(R.string.Musteri_Girisi);

    // In dialog mode the toolbar is forced to full width and 56dp height, converted to pixels, and
    // its navigation icon closes the dialog.
    if (isDialog()) {
      ViewGroup.LayoutParams params = ZBorsaToolbar.getLayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = (int) DimensionUnit.DP.toPx(getContext(), 56);
      ZBorsaToolbar.setMinimumHeight(params.height);
      ZBorsaToolbar.setLayoutParams(params);
      ZBorsaToolbar.setNavigationToClose(closeClickListener);
    }

    // loginListener and closeClickListener are instance field initializers, so Java assigns them
    // right after super returns and before this line runs; neither is null here even though they
    // are declared below the constructor.
    loginController =
        IpoAwareSession.create(loginListener, extras.getString("EXTRAS_TRADER_ID"));

    loginController.loadFirstPage();

    if (extras.getBoolean("EXTRAS_SECURITY_DIALOG")) {
      dialog()
          .alert()
          .title(R.string.ZBorsa)
          .content(R.string.Oturumunuz_guvenlik_nedeni_ile____)
          .positive(R.string.Kapat)
          .show();
    }

    // Each redirect field is read only when its key is present, so absent keys leave the field at
    // false or null.
    if (extras.containsKey("EXTRAS_FROM_NOT_MAIN"))
      fromNotMainScreen = extras.getBoolean("EXTRAS_FROM_NOT_MAIN", false);

    if (extras.containsKey("EXTRA_REDIRECT_SYMBOL"))
      redirectSymbol = Parcels.unwrap(extras.getParcelable("EXTRA_REDIRECT_SYMBOL"));

    if (extras.containsKey("EXTRA_REDIRECT_PAGE"))
      redirectPage = extras.getString("EXTRA_REDIRECT_PAGE");

    if (extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE"))
      redirectTradePrice = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));

    // Registers the risk checkbox under the name "RiskBildirimi" with its own validation, so
    // formViewGroup.validate can report it as unticked alongside empty text fields.
    formCheckBox_riskBildirimi.setName("RiskBildirimi");
    formCheckBox_riskBildirimi.initValidationProvider();
    formCheckBox_riskBildirimi.setValidationErrorMessage(
        "Devam edebilmek içi" + "n Risk Bildirimi'ni onaylamanız gerekmektedir.");
  }

  /**
   * Used only as the toolbar close action in dialog mode; see openSettings.
   */
  private View.OnClickListener closeClickListener = this::openSettings;

  private OrderActionHandler loginListener =
      new OrderActionHandler() {
        @Override
        public void showPage(TradeResponse<RequestParams> response) {
          // Returns the screen to its idle state and shows the page's info message.
          TraderLoginScreen.this.progressBar_loginButton.setVisibility(View.GONE);
          TraderLoginScreen.this.textView_loginButton.setVisibility(View.VISIBLE);
          TraderLoginScreen.this.formViewGroup.enableFields();

          TraderLoginScreen.this.frameLayout_loginButton.setEnabled(true);

          TraderLoginScreen.this.showAlert(response.getInfoMessage());
        }

        @Override
        public void showFields(TradeDefinition tradeParameters, int formConfigVersion,
            List<LoginField> loginFieldList,
            TradeUserInfo userData) {
          LogFacade.logInfo(
              TraderLoginScreen.class.getSimpleName(), (Object) ("tradeUserLoginParameters: " + loginFieldList));

          TraderLoginScreen.this.tradeParameters = tradeParameters;

          // Version 0 shows the contact, risk and remember-me sections, and any other version
          // hides them so only the delivered fields remain. Both branches clear earlier rows first
          // so a reload does not duplicate fields.
          if (formConfigVersion == 0) {
            linearLayout_contactContainer.setVisibility(View.VISIBLE);
            linearLayout_riskBildirimiContainer.setVisibility(View.VISIBLE);
            view_rememberMeContainer.setVisibility(View.VISIBLE);
            linearLayout_formContainer.removeAllViews();
          } else {
            linearLayout_formContainer.removeAllViews();
            linearLayout_riskBildirimiContainer.setVisibility(View.GONE);
            linearLayout_contactContainer.setVisibility(View.GONE);
            view_rememberMeContainer.setVisibility(View.GONE);
          }

          addLoginFields(loginFieldList, userData);
        }

        @Override
        public void showLoading() {
          // Hides the button label behind the progress bar and blocks the button and fields so a
          // second submit cannot start while one is running.
          TraderLoginScreen.this.textView_loginButton.setVisibility(View.GONE);
          TraderLoginScreen.this.progressBar_loginButton.setVisibility(View.VISIBLE);

          TraderLoginScreen.this.frameLayout_loginButton.setEnabled(false);
          TraderLoginScreen.this.formViewGroup.disableFields();
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showFailure(FailureKind failureKind) {
          // The same generic toast appears for every failureKind, and the idle state is then
          // restored so the user can retry.
          TraderLoginScreen.this.showToast("Login işlemi sırasında bir hata oluştu");
          TraderLoginScreen.this.formViewGroup.enableFields();

          TraderLoginScreen.this.progressBar_loginButton.setVisibility(View.GONE);
          TraderLoginScreen.this.textView_loginButton.setVisibility(View.VISIBLE);

          TraderLoginScreen.this.frameLayout_loginButton.setEnabled(true);
        }

        @Override
        public void notifySuccess(final TradeResponse<RequestParams> response) {
          TraderLoginScreen.this.onLoginSuccess(response);
        }

        @Override
        public void showError(final TradeResponse<RequestParams> response) {
          // The error ids "InvalidSessionID" and "SmsExpired" show the security-reason message,
          // and closing that alert also closes the screen's dialog. Any other error shows the
          // server's info message and keeps the screen open.
          if ("InvalidSessionID".equals(response.getErrorId()) || "SmsExpired".equals(
              response.getErrorId())) {
            dialog()
                .alert()
                .title(R.string.Hata)
                .content(R.string.Oturumunuz_guvenlik_nedeni_ile____)
                .positive(R.string.Kapat)
                .onDismiss(dialog -> dismiss(dialog))
                .show();
          } else {
            dialog()
                .alert()
                .title(R.string.Hata)
                .content(response.getInfoMessage())
                .positive(R.string.Kapat)
                .show();
          }

          // The idle state is restored for every error, after the alert is queued.
          TraderLoginScreen.this.formViewGroup.enableFields();

          TraderLoginScreen.this.progressBar_loginButton.setVisibility(View.GONE);
          TraderLoginScreen.this.textView_loginButton.setVisibility(View.VISIBLE);

          TraderLoginScreen.this.frameLayout_loginButton.setEnabled(true);
        }

        // The alert's own DialogInterface is ignored. The screen's dialog, when it is shown in one,
        // is dismissed without a result bundle.
        private void dismiss(DialogInterface dialog) {
          if (TraderLoginScreen.this.getDialog() != null) {
            TraderLoginScreen.this.getDialog().dismiss();
          }
        }

        @Override
        public void submitIpo(TradeResponse<RequestParams> response, String ipo) {
          // Records the value in the static state of BaseTradeScreenView before taking the normal
          // success path.
          BaseTradeScreenView.setIsIpoExists(ipo);
          notifySuccess(response);
        }

        @Override
        public void submitSuitabilitySurvey(TradeResponse<RequestParams> response, String suitability) {
          BaseTradeScreenView.setNeedSuitabilitySurvey(suitability);
          notifySuccess(response);
        }

        @Override
        public void submitIpoWithSurvey(TradeResponse<RequestParams> response, String value) {
          // The single value is stored as both the suitability and the offering flag.
          BaseTradeScreenView.setNeedSuitabilitySurvey(value);
          BaseTradeScreenView.setIsIpoExists(value);
          notifySuccess(response);
        }
      };

  /**
   * Inflates one row per LoginField and names its edit text with the field tag, so
   * formViewGroup.getValues keys the submitted values by tag. Each field gets a required-value
   * message built from its label. hasUserData becomes true when any field was prefilled from
   * userData.
   */
  private void addLoginFields(final List<LoginField> loginFieldList, final TradeUserInfo userData) {
    boolean hasUserData = false;

    for (LoginField Item : loginFieldList) {
      ViewGroup layout = (ViewGroup) View.inflate(getContext(), R.layout.row_trade_login_field, null);
      TextView textViewName = (TextView) layout.findViewById(R.id.rowTradeLoginField_textView_name);
      FormEditText formEditTextValue =
          (FormEditText) layout.findViewById(R.id.rowTradeLoginField_formEditText_value);

      textViewName.setText(Item.getLabel());
      formEditTextValue.setName(Item.getTag());
      formEditTextValue.setupValidation();
      formEditTextValue.setValidationErrorMessage(Item.getLabel() + " alanı boş bırakılamaz.");

      // The required marker is added only when the field asks for it; the validation message is
      // attached to every field.
      if (Item.isNeedAsteriks())
        formEditTextValue.markRequired();

      if (userData != null) {
        if (userData.getValue(Item.getTag()) != null) {
          // The stored value passes through maskAccountValue, so only the account field is shown
          // masked.
          formEditTextValue.setText(maskAccountValue(userData.getValue(Item.getTag()), Item.getTag()));
          hasUserData = true;
        }
      }

      linearLayout_formContainer.addView(layout);
    }

    // The remember-me state follows prefilled data only when its section is visible, which happens
    // for form version 0. For example, a prefilled account checks the box and therefore sets
    // rememberMeChecked through its listener.
    if (view_rememberMeContainer.getVisibility() == View.VISIBLE)
      formCheckBox_rememberMe.setChecked(hasUserData);
  }

  /**
   * For the tag "account" it stores the raw and masked values keyed by tag and returns the masked
   * one. For example, "12345678" returns "******78". Any other tag returns the value unchanged.
   */
  private String maskAccountValue(String value, String name) {
    if (name.equals("account")) {
      String maskedValue = maskAccountNumber(value);

      rawAccountValues.put(name, value);
      maskedAccountValues.put(name, maskedValue);

      value = maskedValue;
    }

    return value;
  }

  // Replaces all but the last two characters with '*'.
  private String maskAccountNumber(String accountNumber) {
    int maskLength;

    // A value of two characters or fewer gives maskLength 0 and is returned as is. "12345" gives
    // maskLength 3 and becomes "***45".
    if (accountNumber.length() > 2) {
      maskLength = accountNumber.length() - 2;
    } else {
      maskLength = 0;
    }

    StringBuilder builder = new StringBuilder(maskLength);

    for (int i = 0; i < maskLength; i++) builder.append("*");

    return builder.toString() + accountNumber.substring(maskLength);
  }

  @OnClick(R.id.screenTradeLogin_frameLayout_loginButton)
  public void onClickLoginButton() {
    // validate returns one message per failing field; a non-empty list shows them as "# "-prefixed
    // lines in a toast and nothing is submitted.
    List<String> errorList = formViewGroup.validate();

    if (errorList.size() > 0) {
      LogFacade.logInfo(TraderLoginScreen.class.getSimpleName(), (Object) ("errorList: " + errorList));

      StringBuilder builder = new StringBuilder();

      for (int i = 0; i < errorList.size(); i++) {
        builder.append("# ").append(errorList.get(i)).append("\n");
      }

      Toast.makeText(getContext(), builder.toString(), Toast.LENGTH_SHORT).show();
    } else {
      progressBar_loginButton.setVisibility(View.VISIBLE);

      // getValues supplies the tag-to-text map that is altered below and sent.
      Map<String, String> formValues = formViewGroup.getValues();

      // Send the real account number when the masked value was left unchanged
      if (!rawAccountValues.isEmpty()) {
        for (Map.Entry<String, String> entry : rawAccountValues.entrySet()) {
          if (formValues.containsKey(entry.getKey())) {
            // If the field still holds exactly the masked text, such as "******78", the raw number
            // is sent instead. Any edit, even one character, sends what the user typed.
            if (formValues.get(entry.getKey()).equals(maskedAccountValues.get(entry.getKey())))
              formValues.put(entry.getKey(), entry.getValue());
          }
        }
      }

      // The device keys are written after the form values, so they replace any form field that
      // uses the same tag.
      formValues.put("deviceID", MirovelCore.getSessionSettings().getDeviceId());
      formValues.put("deviceModel", Build.MANUFACTURER);
      formValues.put("deviceOSName", "android");
      formValues.put("deviceOSVersion", Build.VERSION.RELEASE);

      loginController.submit(formValues, rememberMeChecked);
    }
  }

  @OnCheckedChanged(R.id.screenTradeLogin_formCheckbox_riskBildirimi)
  public void onCheckedChanged(boolean isChecked) {
    // Ticking the risk checkbox enables the login button and unticking disables it.
    if (isChecked)
      frameLayout_loginButton.setEnabled(true);
    else
      frameLayout_loginButton.setEnabled(false);
  }

  @OnCheckedChanged(R.id.screenTradeLogin_formCheckbox_rememberMe)
  public void onRememberMeCheckedChanged(boolean isChecked) {
    rememberMeChecked = isChecked;
  }

  @OnClick(R.id.screenTradeLogin_button_riskBildirimi)
  public void onClickRiskBildirimi() {
    // Opens the risk notice in WebViewScreen, with the URL taken from the "mirovelSPKURL" endpoint
    // setting.
    history().goTo(WebViewScreen.class)
        .withExtraString("EXTRAS_TITLE", "RİSK BİLDİRİMİ")
        .withExtraString("EXTRAS_URL", MirovelCore.getEndpointSettings().getConfigValue("mirovelSPKURL"))
        .commit();
  }

  @OnClick(R.id.screenTradeLogin_button_notACustomer)
  public void onClickNotACustomer() {
    history().goTo(RegisterScreen.class).commit();
  }

  @OnClick(R.id.screenTradeLogin_imageView_videoButton)
  public void onClickVideo() {
    if (tradeParameters != null) {
      String videoLink = null;

      try {
        // A JSONException leaves videoLink null, so the user sees an alert and no player starts.
        videoLink = MirovelCore.getCacheSettings().getServerExtras().getString("PromoVideo");
      } catch (JSONException e) {
        LogFacade.logException(e);
        showAlert(TraderLoginScreen.this.getString(R.string.Beklenmedik_bir_hata_olustu));
      }

      if (videoLink != null) {
        Intent intent = new Intent(getActivity(), YouTubeActivity.class);
        intent.putExtra("BUNDLE_VIDEO_LINK", videoLink);
        getActivity().startActivity(intent);
      }
    }
  }

  @OnClick(R.id.screenTradeLogin_button_privacy)
  public void onClickPrivacy() {
    // Any exception from building the URI or starting the viewer is caught, shown as a toast
    // asking for a PDF reader, and logged.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
          MirovelCore.getEndpointSettings().getConfigValue("privacyURL")));

      getActivity().startActivity(intent);
    } catch (Exception e) {
      Toast.makeText(getActivity(),
          "Gizlilik Sözleşmesi'in görüntüleyebilmek için PDF okuyucu yüklemeniz gerekmektedir.",
          Toast.LENGTH_SHORT).show();
      LogFacade.logException(e);
    }
  }

  @OnClick(R.id.screenTradeLogin_button_contact)
  public void onClickContact() {
    if (tradeParameters != null) {
      // The list holds two items, the phone number first and then the e-mail address.
      List<String> contactOptions = new ArrayList<>();

      contactOptions.add(tradeParameters.getShowNumber());
      contactOptions.add(tradeParameters.getEMail());

      dialog()
          .list()
          .title("İletişim")
          .showCheckBox(false)
          .items(contactOptions)
          .onItemClick((dialog, text, position) -> onContactOptionSelected(dialog, text, position))
          .negative(R.string.Vazgec)
          .show();
    }
  }

  private void onContactOptionSelected(MirovelDialog dialog, String text, int position) {
    // The choice is matched by text, not position, so a number equal to the e-mail would take the
    // dial branch. The phone opens the dialer through a tel: URI and the e-mail opens a composer
    // through a mailto: URI.
    if (text.equals(tradeParameters.getShowNumber())) {
      Intent callIntent = new Intent(Intent.ACTION_DIAL);
      callIntent.setData(Uri.parse("tel:" + text));
      getActivity().startActivity(callIntent);
    } else if (text.equals(tradeParameters.getEMail())) {
      Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
      mailIntent.setData(Uri.parse("mailto:" + text));
      getActivity().startActivity(mailIntent);
    }
  }

  @Override
  public boolean onBackPressed() {
    // When the presenter reports a previous page, it restarts the flow and the back press is
    // consumed; otherwise false lets the host handle back.
    if (loginController.hasPreviousPage()) {
      loginController.start();

      return true;
    } else {
      return false;
    }
  }

  /**
   * Restores the idle button, then either replaces the activity with MainActivity or returns a
   * result through the dialog.
   */
  private void onLoginSuccess(final TradeResponse<RequestParams> response) {
    progressBar_loginButton.setVisibility(View.GONE);
    textView_loginButton.setVisibility(View.VISIBLE);

    frameLayout_loginButton.setEnabled(true);

    if (fromNotMainScreen) {
      Intent intent = new Intent(getActivity(), MainActivity.class);
      // MainActivity receives a status-check delay of 60, and the current activity is finished so
      // back does not return here.
      intent.putExtra("INTENT_INITIAL_CHECK_STATUS_DELAY", 60);
      getActivity().startActivity(intent);
      getActivity().finish();
    } else {
      Bundle result = new Bundle();

      // EXTRAS_LOGIN_STATUS true marks a successful login in the result; openSettings dismisses
      // with an empty bundle that lacks this key.
      result.putBoolean("EXTRAS_LOGIN_STATUS", true);

      if (redirectPage != null) {
        result.putString("EXTRA_REDIRECT_PAGE", redirectPage);

        if (redirectSymbol != null)
          result.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(redirectSymbol));

        if (redirectTradePrice != null)
          result.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(redirectTradePrice));
      }

      getDialog().dismiss(result);
    }
  }

  /**
   * Dismisses the hosting dialog, if there is one, with an empty result, so no login status or
   * redirect data is returned.
   */
  private void openSettings(View view) {
    if (getDialog() != null) {
      getDialog().dismiss(new Bundle());
    }
  }
}
