package com.mirovel.android.zborsa.model.modules.settings;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.MenuEntry;
import com.mirovel.android.zborsa.view.modules.alarm.AlarmListScreen;
import com.mirovel.android.zborsa.view.modules.license.LicenseScreen;
import com.mirovel.android.zborsa.view.modules.tradesettings.TradeSettingsScreen;
import com.mirovel.android.zborsa.view.modules.webview.WebViewScreen;

/**
 * Each entry pairs a title resource with a target screen and an optional URL. A null screen class
 * means the entry opens no screen.
 */
public enum SettingsMenuItem implements MenuEntry {
    HAKKIMIMZDA(R.string.Hakkimizda, WebViewScreen.class,
            MirovelCore.getEndpointSettings().getAboutUrl()),
    CEKINCE_IBARESI(R.string.BIST_Cekince_Ibaresi, WebViewScreen.class,
            MirovelCore.getEndpointSettings().getBistWarningUrl()),
    ALARMLAR(R.string.Alarmlar, AlarmListScreen.class, null),
    /**
     * Enum constants are created once, when the class loads. The license URL therefore keeps the
     * api code and udid read at that moment, and MirovelCore settings must be ready before this
     * enum is first used.
     */
    LISANS(R.string.Lisans_Bilgisi, LicenseScreen.class, buildLicenseUrl()),
    ALSAT_AYARLAR(R.string.Alim_Satim_Ayarlari, TradeSettingsScreen.class, null),
    CIKIS(R.string.Cikis, null, null);

    private int titleRes;
    private Class<? extends ScreenView> screenClass;
    private String url;

    SettingsMenuItem(int titleRes, Class<? extends ScreenView> screenClass, String url) {
        this.titleRes = titleRes;
        this.screenClass = screenClass;
        this.url = url;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public Class<? extends ScreenView> getTargetClass() {
        return screenClass;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Query parameters are appended directly to the base URL, so that URL must already end where a
     * parameter can start.
     */
    private static String buildLicenseUrl() {
        // apicode and udid are masked so they do not end up in the log
        LogFacade.logDebug("licenseURL", MirovelCore.getEndpointSettings().getLicenseUrl() +
                "apicode=***" +
                "&udid=***" +
                "&company=ZIRAAT" +
                "&lng=tr&info=1");

        return MirovelCore.getEndpointSettings().getLicenseUrl() +
                "apicode=" + MirovelCore.getGeneralSettings().getApiCode() +
                "&udid=" + MirovelCore.getSessionSettings().getDeviceId() +
                "&company=ZIRAAT" +
                "&lng=tr&info=1";
    }
}
