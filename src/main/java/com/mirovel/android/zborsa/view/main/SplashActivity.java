/*
 * Runs the app's launch screen. openHome shows a tinted spinner and starts a portal loader, whose
 * listener reports update configs, messages, errors or permission to continue. Continuing starts a
 * second loader; when its data arrives, the screen stores the server day-of-week, routes to the
 * trader login or the main screen, and finishes itself. Dialogs along the way retry the load,
 * resume the portal flow, open a link, or exit by finishing and killing the process. The
 * openSymbol and openNewsCode entry points skip all of this and open the symbol detail screen
 * directly.
 */
package com.mirovel.android.zborsa.view.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.UpdateConfig;
import com.mirovel.android.core.integration.fcm.LauncherActivity;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.push.AppInitializer;
import com.mirovel.android.core.modulesportal.push.PortalStateListener;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.view.dialog.DialogManager;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.modules.flags.Flags;
import com.mirovel.android.zborsa.model.modules.settings.SettingsProvider;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistPresenter;
import com.mirovel.android.zborsa.model.modules.watchlist.WatchlistView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailActivity;
import com.mirovel.android.zborsa.view.modules.tradeinit.TraderLoginActivity;

public class SplashActivity extends LauncherActivity {

	/**
	 * Created in openHome; every dialog here is built from it, so no dialog can be shown before
	 * openHome runs.
	 */
	private DialogManager dialogManager;

	/**
	 * Second-stage loader, started only from continueWithoutIntro; its onDataLoaded callback
	 * triggers navigation.
	 */
	private WatchlistPresenter moduleLoader;
	/**
	 * Portal loader. startLoading begins the flow, or reruns it after a retry, and its events
	 * arrive at portalListener; openWithPageSync and onConfigUnavailable hand control back to it
	 * after a dialog.
	 */
	private AppInitializer portalPresenter;
	/**
	 * Bound in openHome rather than onCreate, so it stays null until then; package-private so the
	 * binding class in this package can assign it.
	 */
	@BindView(R.id.activitySplash_loading)
	ProgressBar progressBar;

	/**
	 * Receives every portal loading event; its callbacks show dialogs through dialogManager and
	 * call portalPresenter, so both must be set before loading starts.
	 */
	private PortalStateListener portalListener = new PortalStateListener() {
		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onStop() {
			super.onStop();
		}

		@Override
		public void onConfigLoaded(UpdateConfig config) {
			// When the config allows continuing, the update is optional and can be skipped;
			// otherwise the mandatory dialog is shown, and every choice there ends the app.
			if (config.isShouldContinue()) {
				showUpdateDialog(config.getMessage(), config.getLinkButtonText(), config.getMessageButtonText(), config.getLink());
			} else {
				showMandatoryUpdateDialog(config.getMessage(), config.getLinkButtonText(), config.getMessageButtonText(), config.getLink());
			}
		}

		@Override
		public void showMessage(String message, String buttonText, boolean reOpenAfterDismiss) {
			LogFacade.logInfo("SplashActivity", (Object) "showMessageDialog");
			// With reOpenAfterDismiss, closing the dialog resumes the portal flow; without it, any
			// dismissal exits the app.
			if (reOpenAfterDismiss) {
				((MirovelDialogBuilder.Alert) dialogManager
						.alert()
						.title(R.string.ZBorsa)
						.content(message)
						.positive(buttonText)
						.onDismiss(di -> {
							reopenAfterDismiss(di);
						}))
						.show();
			} else {
				((MirovelDialogBuilder.Alert) dialogManager
						.alert()
						.title(R.string.ZBorsa)
						.content(message)
						.positive(buttonText)
						.onDismiss(di -> {
							exitAfterDismiss(di);
						}))
						.show();
			}
		}

		private void reopenAfterDismiss(DialogInterface dialogInterface) {
			portalPresenter.openWithPageSync();
		}

		private void exitAfterDismiss(DialogInterface dialogInterface) {
			exitApp();
		}

		@Override
		public void showMessageWithLink(String message, String storeUrl, String closeText, String buttonText, boolean reOpenAfterDismiss) {
			LogFacade.logInfo("SplashActivity", (Object) "showRedirectDialog");
			// Example: with reOpenAfterDismiss true, the button opens storeUrl and exits, while
			// the close button or cancelling resumes the portal. With false, every path ends in
			// exitApp.
			if (reOpenAfterDismiss) {
				((MirovelDialogBuilder.Alert) dialogManager
						.alert()
						.title(R.string.ZBorsa)
						.content(message)
						.positive(buttonText, (dialog) -> {
							openUrlThenExit(storeUrl, dialog);
						})
						.negative(closeText, (dialog) -> {
							reopenPortal(dialog);
						})
						.onCancel(di -> {
							reopenPortal(di);
						}))
						.show();
			} else {
				((MirovelDialogBuilder.Alert) dialogManager
						.alert()
						.title(R.string.ZBorsa)
						.content(message)
						.positive(buttonText, (dialog) -> {
							openUrlThenClose(storeUrl, dialog);
						})
						.negative(closeText, (dialog) -> {
							exitAfterRedirect(dialog);
						})
						.onDismiss(di -> {
							exitAfterRedirect(di);
						}))
						.show();
			}
		}

		private void openUrlThenExit(String storeUrl, MirovelDialog dialog) {
			// The app exits whether or not an activity can open the URL; a missing handler is only
			// logged.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
				exitApp();
			} catch (ActivityNotFoundException exception) {
				LogFacade.logException("SplashActivity", exception);
				exitApp();
			}
		}

		private void reopenPortal(MirovelDialog dialog) {
			portalPresenter.openWithPageSync();
		}

		private void reopenPortal(DialogInterface dialogInterface) {
			portalPresenter.openWithPageSync();
		}

		private void openUrlThenClose(String storeUrl, MirovelDialog dialog) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
				exitApp();
			} catch (ActivityNotFoundException exception) {
				LogFacade.logException("SplashActivity", exception);
				exitApp();
			}
		}

		private void exitAfterRedirect(MirovelDialog dialog) {
			exitApp();
		}

		private void exitAfterRedirect(DialogInterface dialogInterface) {
			exitApp();
		}

		@Override
		public void continueWithoutIntro() {
			// The only place moduleLoader is started, so navigation waits until the portal allows
			// continuing.
			moduleLoader.start();
		}

		@Override
		public void openIntroPage(String url) {
			LogFacade.logInfo("SplashActivity", (Object) "navigateToWebPage");
		}

		@Override
		public void onCannotContinue() {
			LogFacade.logInfo("SplashActivity", (Object) "closeApp");
			exitApp();
		}

		@Override
		public void onError(RequestResult result) {
			// super runs first; any status other than the three below gets no dialog here.
			super.onError(result);
			switch (result.getStatus()) {
				case FAIL_CONNECTION:
					showErrorDialog(getString(R.string.Uygulama_calismak_icin_internet____));
					break;
				case FAIL_PARSE:
					showErrorDialog(getString(R.string.Veri_isleme_sirasinda_bir_hata____));
					break;
				case FAIL_SERVER:
					showErrorDialog(getString(R.string.Sunucudan_veri_alinamadi____));
					break;
			}
		}

		@Override
		public void onErrorStop(RequestResult result) {
			// Handled the same way as onError, so a stop also offers retry or close.
			super.onErrorStop(result);
			switch (result.getStatus()) {
				case FAIL_CONNECTION:
					showErrorDialog(getString(R.string.Uygulama_calismak_icin_internet____));
					break;
				case FAIL_PARSE:
					showErrorDialog(getString(R.string.Veri_isleme_sirasinda_bir_hata____));
					break;
				case FAIL_SERVER:
					showErrorDialog(getString(R.string.Sunucudan_veri_alinamadi____));
					break;
			}
		}
	};

	private WatchlistView configListener = new WatchlistView() {
		@Override
		public void onDataLoaded() {
			// Copies the server's "dow" extra into device storage as a String under
			// SP_DAY_OF_WEEK, so it is stored before navigation opens the next screen.
			MirovelCore
					.getDeviceUtils()
					.put(String.class, "SP_DAY_OF_WEEK", MirovelCore.getCacheSettings().getServerInfo().getExtra("dow"));
			LogFacade.logError("ZBorsaMyPageEditHelper", MirovelCore.getDeviceUtils().get(Integer.class, "SP_PERMITTED_TOTAL_CHANGE_COUNT"));
			navigateNext();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only delegates; the layout and loaders are set up in openHome instead.
		super.onCreate(savedInstanceState);
	}


	@Override
	public void openHome() {
		// setContentView must come before ButterKnife.bind, which looks up progressBar in the
		// inflated layout; without it the tint call would hit a null progressBar.
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

		// All three collaborators are created before startLoading because the portal callbacks use
		// dialogManager, portalPresenter and moduleLoader.
		portalPresenter = AppInitializer.create(new SettingsProvider(portalListener));
		dialogManager = new DialogManager(this);
		moduleLoader = WatchlistPresenter.create(configListener);
		portalPresenter.startLoading();

	}

	@Override
	public void openSymbol(String symbolCode) {
		openSymbolDetail(symbolCode, false);
	}

	@Override
	public void openNewsCode(String newsCode) {
		openSymbolDetail(newsCode, true);
	}

	/**
	 * Both openSymbol and openNewsCode land here with their code in the same extra, and
	 * relatedNews tells them apart. finish keeps the splash screen off the back stack.
	 */
	private void openSymbolDetail(String symbolCode, boolean relatedNews) {
		Intent symbolDetail = new Intent(this, SymbolDetailActivity.class);
		symbolDetail.putExtra("EXTRAS_SYMBOL_CODE_FROM_NOTIFICATION", symbolCode);
		symbolDetail.putExtra("EXTRAS_FOR_RELATED_NEWS", relatedNews);
		startActivity(symbolDetail);
		finish();
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose retry, which reruns startLoading
	 * from the beginning, or close, which exits.
	 */
	private void showErrorDialog(String message) {
		((MirovelDialogBuilder.Alert) dialogManager
				.alert()
				.title(R.string.ZBorsa)
				.content(message)
				.positive(R.string.Tekrar_Dene, (dialog) -> {
					onRetryClicked(dialog);
				})
				.negative(R.string.Kapat, (dialog) -> {
					onExitClicked(dialog);
				})
				.cancellable(false))
				.show();
	}

	private void onRetryClicked(MirovelDialog dialog) {
		portalPresenter.startLoading();
	}

	private void onExitClicked(MirovelDialog dialog) {
		exitApp();
	}

	private void navigateNext() {
		// A disabled login prompt goes to main unless Flags.enabled. Otherwise login opens only when the
		// remote "showLogin" value is exactly "true"; null or any other value goes to main.
		if (MirovelCore.getCacheSettings().getServerInfo().isLoginPromptDisabled() && !Flags.enabled) {
			openMain();
		} else {
			if ("true".equals(MirovelCore.getSessionSettings().getCheckStatusExtra().getValue("showLogin"))) {
				openTraderLogin();
			} else {
				openMain();
			}
		}
	}

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private void openTraderLogin() {
		Intent intent = new Intent(this, TraderLoginActivity.class);
		// Always uses the trader definition at index 0 and sets EXTRAS_FROM_NOT_MAIN to true.
		intent.putExtra("EXTRAS_TRADER_ID", MirovelCore.getFeatureSettings().getTraderDefinitionList().getTraderDefinition(0).getId());
		intent.putExtra("EXTRAS_FROM_NOT_MAIN", true);
		startActivity(intent);
		finish();
	}

	/**
	 * killProcess ends this process immediately, so finish has to be called before it; nothing
	 * after it runs.
	 */
	public void exitApp() {
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Optional update: opening the link exits, while skipping or cancelling hands control back to
	 * portalPresenter through onConfigUnavailable.
	 */
	private void showUpdateDialog(String message, String openButtonText, String skipButtonText, String link) {
		((MirovelDialogBuilder.Alert) dialogManager
				.alert()
				.title(R.string.ZBorsa)
				.content(message)
				.positive(openButtonText, (dialog) -> {
					onOpenUrlClicked(link, dialog);
				})
				.negative(skipButtonText, (dialog) -> {
					onSkipClicked(dialog);
				})
				.onCancel(di -> {
					onSkipDismissed(di);
				}))
				.show();
	}

	private void onOpenUrlClicked(String link, MirovelDialog dialog) {
		try {
			openUrl(link);
		} catch (ActivityNotFoundException exception) {
			LogFacade.logException("SplashActivity", exception);
			exitApp();
		}
	}

	private void onSkipClicked(MirovelDialog dialog) {
		portalPresenter.onConfigUnavailable();
	}

	private void onSkipDismissed(DialogInterface dialogInterface) {
		portalPresenter.onConfigUnavailable();
	}

	/**
	 * Mandatory update: opening the link, closing and cancelling all end in exitApp, so the app
	 * never continues past this dialog.
	 */
	private void showMandatoryUpdateDialog(String message, String updateButtonText, String closeButtonText, String link) {
		((MirovelDialogBuilder.Alert) dialogManager
				.alert()
				.title(R.string.ZBorsa)
				.content(message)
				.positive(updateButtonText, (dialog) -> {
					onUpdateClicked(link, dialog);
				})
				.negative(closeButtonText, (dialog) -> {
					onCloseClicked(dialog);
				})
				.onCancel(di -> {
					onDialogDismissed(di);
				}))
				.show();
	}

	private void onUpdateClicked(String link, MirovelDialog dialog) {
		openUrl(link);
	}

	private void onCloseClicked(MirovelDialog dialog) {
		exitApp();
	}

	private void onDialogDismissed(DialogInterface dialogInterface) {
		exitApp();
	}

	/**
	 * exitApp runs on both branches, after a successful launch and after logging when no activity
	 * handles the link.
	 */
	private void openUrl(String link) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			exitApp();
		} catch (ActivityNotFoundException exception) {
			LogFacade.logException("SplashActivity", exception);
			exitApp();
		}
	}
}
