/*
 * Base for trade screens. On each resume it opens at most one pending web page (the suitability
 * survey first, then the IPO link), and otherwise it checks that the session is still valid. It
 * also supplies the shared dialogs for session expiry, errors and logout. Its static flags and
 * guid are shared by every trade screen instance in the process: setNeedSuitabilitySurvey and
 * setIsIpoExists set them, and onScreenResume consumes them. Logout ends the session in
 * MirovelCore, strips every BaseTradeScreenView subclass from the navigation history, and then
 * resumes a remaining screen.
 */
package com.mirovel.android.zborsa.view.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ToolbarMarker;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.MyPageScreen;
import com.mirovel.android.zborsa.view.modules.settings.SettingsScreen;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.DailyOrdersScreen;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.PortfolioScreen;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.zborsa.view.modules.tradeviopbuysell.ViopBuySellScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewActivity;

public class BaseTradeScreenView extends BaseScreenView {

    protected static boolean ipoLinkPending = true;
    /**
     * Set once the survey link has been opened. Nothing in this class resets it, so the survey
     * opens at most once per process.
     */
    protected static boolean suitabilitySurveyShown;
    /**
     * Starts true, so the IPO link opens only after setIsIpoExists has cleared it. onScreenResume
     * sets it back to true once the link is opened.
     */
    protected static boolean ipoShown = true;
    /**
     * Shared guid appended to every link that openWebLink builds. A null or empty value blocks
     * both the survey and IPO branches of onScreenResume. Each setter overwrites it, so the last
     * call wins.
     */
    protected static String guid = "";
    private static boolean needSuitabilitySurvey;
    private ToolbarMarker toolbarListener;

    public BaseTradeScreenView(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        // Binds openToolbarTab as this screen's ToolbarMarker.
        toolbarListener = this::openToolbarTab;
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();

        // The branches are exclusive and checked in order. If the survey and the IPO link are both
        // pending, the survey opens first and the IPO link waits for a later resume. The session
        // check runs only when neither page opens. Example: after setIsIpoExists("g1") with no
        // survey pending, the first resume opens the IPO link with ?guid=g1 and sets ipoShown, and
        // the next resume falls through to the session check.
        if (!suitabilitySurveyShown && needSuitabilitySurvey && guid != null && !guid.isEmpty()) {
            openWebLink(MirovelCore.getEndpointSettings().getConfigValue("suitabilitySurveyLink"));
            suitabilitySurveyShown = true;
        } else if (!ipoShown && ipoLinkPending && guid != null && !guid.isEmpty()) {
            openWebLink(MirovelCore.getEndpointSettings().getConfigValue("ipoLink"));
            ipoShown = true;
        } else if (!(this instanceof SettingsScreen)) {
            // SettingsScreen is exempt from the check. For other screens the check runs through ui
            // with a 500 delay argument rather than inline.
            ui(this::checkSessionValid, 500);
        }
    }

    /**
     * When the request settings report no valid session, shows the expiry dialog, whose dismissal
     * logs out.
     */
    private void checkSessionValid() {
        if (!MirovelCore.getRequestSettings().hasValidSession()) {
            showSessionExpiredDialog();
        }
    }

    /**
     * Only code 101 is handled, by asking the user to confirm logout. Any other code and the
     * message are ignored.
     */
    protected void handleErrorCode(int code, String message) {
        switch (code) {
            case 101:
                showLogoutConfirmation();
                break;
        }
    }

    /**
     * Dismissing this dialog in any way, not only through its button, triggers logout.
     */
    public void showSessionExpiredDialog() {
        dialog()
                .alert()
                .title(R.string.ZBorsa)
                .content(R.string.Oturumunuz_guvenlik_nedeni_ile____)
                .positive(R.string.Kapat)
                .onDismiss(this::onSessionExpiredDismissed)
                .show();
    }

    private void onSessionExpiredDismissed(DialogInterface dialog) {
        logout();
    }

    public void showErrorDialog(String errorCode, String errorMessage) {
        // These two codes are treated as a lost session: they show the same dialog as the expiry
        // case, with logout on dismiss. Any other code shows errorMessage under an error title.
        // The literal comes first in each comparison, so a null errorCode takes the else branch.
        if ("InvalidSessionID".equals(errorCode) || "SmsExpired".equals(errorCode)) {
            dialog()
                    .alert()
                    .title(R.string.ZBorsa)
                    .content(R.string.Oturumunuz_guvenlik_nedeni_ile____)
                    .positive(R.string.Kapat)
                    .onDismiss(this::onInvalidSessionDismissed)
                    .show();
        } else {
            dialog()
                    .alert()
                    .title(R.string.Hata)
                    .content(errorMessage)
                    .positive(R.string.Kapat)
                    .show();
        }
    }

    private void onInvalidSessionDismissed(DialogInterface dialog) {
        logout();
    }

    protected void showNoStockAccountMessage() {
        showAlert("Hisse hesabınız bulunmamaktadır.");
    }

    protected void showNoIpoMessage() {
        showAlert("Halka Arz işlemi bulunamadı.");
    }

    protected void showNoViopAccountMessage() {
        showAlert("Viop hesabınız bulunmamaktadır.");
    }

    public void showOrderError(FailureKind failureKind) {
        // The prefix is kept for every kind. Connection, parse, response-exception, server,
        // empty-response and parameter failures each append one of three resource texts, and any
        // other kind leaves the prefix alone. A null failureKind throws in the switch.
        String message = "Emir gönderimi sırasında bir hata oluştu: \n";
        switch (failureKind) {
            case FAIL_CONNECTION:
                message += getString(R.string.Uygulama_calismak_icin_internet____);
                break;
            case FAIL_PARSE:
                message += getString(R.string.Veri_isleme_sirasinda_bir_hata____);
                break;
            case FAIL_RESPONSE_EXCEPTION:
                message += getString(R.string.Veri_isleme_sirasinda_bir_hata____);
                break;
            case FAIL_SERVER:
                message += getString(R.string.Sunucudan_veri_alinamadi____);
                break;
            case FAIL_RESPONSE_EMPTY:
                message += getString(R.string.Sunucudan_veri_alinamadi____);
                break;
            case FAIL_PARAMETERS:
                message += getString(R.string.Veri_isleme_sirasinda_bir_hata____);
                break;
        }

        dialog()
                .alert()
                .title(R.string.Hata)
                .content(message)
                .positive(R.string.Kapat)
                .show();
    }

    /**
     * Only the positive button logs out; the negative one just closes the dialog.
     */
    public void showLogoutConfirmation() {
        dialog()
                .alert()
                .title(R.string.ZBorsa)
                .content(R.string.Portfoyden_cikis_yapmak_istediginizden_emin_misiniz_)
                .positive(R.string.Evet, this::onLogoutConfirmed)
                .negative(R.string.Hayir)
                .show();
    }

    private void onLogoutConfirmed(MirovelDialog dialog) {
        logout();
    }

    /**
     * The session is ended before the history is touched, so whatever screen resumes afterwards
     * already sees no session.
     */
    private void logout() {
        MirovelCore.getRequestSettings().logout();

        // Drop every trade screen from the navigation history
        history().getManager().clear(BaseTradeScreenView::isTradeScreenClass);
        // On the TAB_BUYSELL history, control moves to the TAB_MYPAGE history, which resumes its
        // current screen or starts MyPageScreen if it has none. Any other history resumes itself
        // with a forced refresh.
        if (history().getId().equals("TAB_BUYSELL"))
            history("TAB_MYPAGE")
                    .resume()
                    .orInitWith(MyPageScreen.class)
                    .commit();
        else
            history().resume().forceRefresh().commit();
    }

    /**
     * Matches BaseTradeScreenView and any subclass of it; the tag is not used. Each check is
     * logged with the class and the result.
     */
    private static boolean isTradeScreenClass(String tag, Class<?> aClass) {
        boolean result = BaseTradeScreenView.class.isAssignableFrom(aClass);
        LogFacade.logInfo("WillRemoved", (Object) ("aClass: " + aClass + " - result: " + result));
        return result;
    }

    /**
     * Labels are compared with localized resource strings, so a label matches only when it carries
     * the current locale's text. Each branch is skipped when this screen already is the target, so
     * choosing the current tab does nothing. Unmatched labels are ignored, and serviceCode is
     * never read.
     */
    private void openToolbarTab(String label, String serviceCode) {
        if (label.equals(getString(R.string.PORTFOYUM)) && !(this instanceof PortfolioScreen)) {
            history().goTo(PortfolioScreen.class).remove().commit();
        } else if (label.equals(getString(R.string.GUNLUK_ISLEMLER)) && !(this instanceof DailyOrdersScreen)) {
            history().goTo(DailyOrdersScreen.class).remove().commit();
        } else if (label.equals(getString(R.string.HISSE_AL_SAT)) && !(this instanceof StockBuySellScreen)) {
            history().goTo(StockBuySellScreen.class).remove().commit();
        } else if (label.equals(getString(R.string.VIOP_AL_SAT)) && !(this instanceof ViopBuySellScreen)) {
            history().goTo(ViopBuySellScreen.class).remove().commit();
        }
    }

    /**
     * Reads only the VIOP flag of the selected trader, so a trader without VIOP gets false.
     */
    public boolean hasTradeAccess() {
        return MirovelCore.getRequestSettings().getSelectedTrader().hasViop();
    }

    /**
     * Arms the survey for the next onScreenResume, unless the survey has already been shown in
     * this process.
     */
    public static void setNeedSuitabilitySurvey(String guid) {
        BaseTradeScreenView.needSuitabilitySurvey = true;
        BaseTradeScreenView.guid = guid;
    }

    /**
     * Re-arms the IPO link: clearing ipoShown lets onScreenResume open it once more, even if it
     * was shown before.
     */
    public static void setIsIpoExists(String guid) {
        BaseTradeScreenView.ipoLinkPending = true;
        BaseTradeScreenView.ipoShown = false;
        BaseTradeScreenView.guid = guid;
    }

    protected void openWebLink(String url) {
        // The guid is always added as "?guid=" plus its value. For example, url "survey" with guid
        // "g1" gives "survey?guid=g1".
        Intent intent = new Intent(getActivity(), WebViewActivity.class)
                .putExtra("EXTRAS_URL", url + "?guid=" + guid);
        getActivity().startActivity(intent);
    }

}
