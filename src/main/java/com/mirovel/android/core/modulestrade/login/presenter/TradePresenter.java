/*
 * Drives a multi-page trade login. Each page is one LoginType of the trader definition, its fields
 * are shown to the view, and the submitted values accumulate in a single RequestParams. Earlier
 * pages are sent with firstRepository and the final page with lastRepository; both report to the
 * shared listener, whose onParsed leads to handleParsed. A successful earlier page advances
 * pageIndex and reloads the definition, while a successful final page stores the login and
 * refreshes the session.
 */
package com.mirovel.android.core.modulestrade.login.presenter;

import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.LoginField;
import com.mirovel.android.core.configuration.trademodel.LoginType;
import com.mirovel.android.core.configuration.trademodel.LoginTypeList;
import com.mirovel.android.core.configuration.trademodel.TradeDefinition;
import com.mirovel.android.core.configuration.trademodel.TradeUserInfo;
import com.mirovel.android.core.modulestrade.callback.TradeCallback;
import com.mirovel.android.core.modulestrade.login.LoginRequest;
import com.mirovel.android.core.modulestrade.model.request.TradeResponse;
import com.mirovel.android.core.modulestrade.model.order.request.RequestParams;
import com.mirovel.android.core.modulestrade.tradelogrequest.TradeLogRequest;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TradePresenter extends AbstractExecutorBase {

  protected String name;
  protected TradeView view;
  /**
   * Zero-based index into trades of the page being filled; the final page is trades.size() - 1.
   */
  protected int pageIndex = 0;
  protected LoginRequest firstRepository;
  protected LoginRequest lastRepository;
  protected TradeDefinitions configRepository;
  protected RequestScheduler scheduler;
  protected TradeDefinition configuration;
  protected LoginTypeList trades;
  /**
   * Values gathered so far; after each successful earlier page it is replaced by the server's
   * data.
   */
  protected RequestParams currentResult;
  protected TradeUserInfo tradeUser;
  protected TradeSession tradeConfig;
  protected TradeLogRequest sessionInfo;

  /**
   * Set by each submit and read when the final page succeeds, to decide whether the field values
   * are saved or cleared.
   */
  protected boolean loaded;

  /**
   * The listener can be registered here because its field initializer runs before the constructor
   * body. The saved login parameters for this name are read once here and later passed with every
   * page's fields.
   */
  protected TradePresenter(String name,
                           TradeSession tradeConfig,
                           TradeDefinitions configRepository,
                           RequestScheduler scheduler,
                           LoginRequest firstRepository,
                           LoginRequest lastRepository,
                           TradeLogRequest sessionRepository,
                           TradeView view) {
    this.name = name;
    this.scheduler = scheduler;
    this.firstRepository = firstRepository;
    this.firstRepository.setCallback(listener);
    this.lastRepository = lastRepository;
    this.lastRepository.setCallback(listener);
    this.view = view;
    this.tradeConfig = tradeConfig;
    this.configRepository = configRepository;
    this.tradeUser = tradeConfig.getLoginParameters(name);
    this.sessionInfo = sessionRepository;
  }

  /**
   * Does nothing until a definition has loaded, since only onConfigLoaded sets trades; otherwise
   * it restarts at page 0 with empty parameters.
   */
  public void start() {
    if (trades == null) {
      return;
    }
    pageIndex = 0;
    currentResult = RequestParams.create(name, trades.get(pageIndex).getLoginType(), new LinkedHashMap<>(), null);
    loadFirstPage();
  }

  public void loadFirstPage() {
    loadPage(0);
  }

  public void loadPage(final int pageIndex) {
    // The definition is fetched through defer and handled in then; view work from there goes
    // through post.
    defer(this::currentConfig).then(config -> onConfigLoaded(pageIndex, config));
  }

  /**
   * The login type is taken at the field pageIndex, while the fields shown use the argument. A
   * null definition only hides the loading indicator.
   */
  private void onConfigLoaded(final int pageIndex, TradeDefinition config) {
    if (config != null) {
      this.configuration = config;
      this.trades = config.getLoginFields();

      // A first load creates the parameters; later loads keep the gathered values and only switch
      // the login type to that of the current page.
      if (currentResult == null) {
        currentResult = RequestParams.create(name, trades.get(this.pageIndex).getLoginType(), new LinkedHashMap<>(), null);
      } else {
        currentResult.setValue(config.getLoginFields().get(this.pageIndex).getLoginType());
      }

      firstRepository.setConfig(config);
      lastRepository.setConfig(config);

      // An already verified step is submitted right away without showing its fields
      if (currentResult.isVerified()) {
        submit(new HashMap<>(), loaded);
      } else {
        post(() -> showFields(config, pageIndex));
      }
    } else {
      post(this::showEmpty);
    }
  }

  private TradeDefinition currentConfig() {
    return configRepository.getTraderDefinition(name);
  }

  private void showFields(TradeDefinition config, int pageIndex) {
    view.showFields(config, pageIndex, config.getLoginFields().get(pageIndex).getFields(), tradeUser);
  }

  private void showEmpty() {
    view.hideLoading();
  }

  /**
   * Returns quietly until a definition has loaded. onConfigLoaded sets configuration, trades and
   * currentResult together, so past this check all three are non-null. A new value replaces an
   * earlier one with the same key.
   */
  public void submit(Map<String, String> params, boolean store) {
    if (configuration == null) {
      return;
    }

    loaded = store;

    currentResult.getParams().putAll(params);

    // The last page goes through the final login request, earlier pages through the first one
    if (pageIndex == trades.size() - 1) {
      lastRepository.setLoginData(currentResult);
      scheduler.execute(lastRepository);
    } else {
      firstRepository.setLoginData(currentResult);
      scheduler.execute(firstRepository);
    }
  }

  protected void refreshSession() {
    scheduler.execute(sessionInfo);
  }

  protected void handleResponse(final TradeResponse<RequestParams> parsed) {
    refreshSession();
    post(() -> notifySuccess(parsed));
  }

  private void notifySuccess(final TradeResponse<RequestParams> parsed) {
    view.notifySuccess(parsed);
  }

  public boolean hasPreviousPage() {
    return pageIndex > 0;
  }

  /**
   * Reached through the listener for both requests. On the final page, the selected trader and the
   * login are saved before the field values are saved or cleared according to the last submit's
   * flag.
   */
  protected void handleParsed(RequestResult result, final TradeResponse<RequestParams> parsed) {
    if (parsed.isSuccess()) {
      if (pageIndex == this.trades.size() - 1) {
        tradeConfig.setSelectedTrader(configuration);
        tradeConfig.saveLogin(parsed.getData().toConfig());
        if (loaded) {
          HashMap<String, String> params = new HashMap<>();
          for (LoginType type : trades) {
            for (LoginField field : type.getFields()) {
              // Every field of every page is saved when the definitions are enabled, otherwise
              // only those marked save. A field never submitted is stored with a null value.
              if (field.isSave() || configRepository.isEnabled())
                params.put(field.getTag(), currentResult.getParams().get(field.getTag()));
            }
          }
          tradeConfig.saveLoginParameters(name, params);
        } else {
          tradeConfig.clearLoginParameters();
        }
        LogFacade.logSendTag("TradeUser", "true");
        LogFacade.logSendTag("Broker", configuration.getId());

        handleResponse(parsed);
      } else {
        // The index moves first so that loadPage and the next submit target the new page, and the
        // server's data becomes the base for that page's values.
        pageIndex++;
        currentResult = parsed.getData();
        loadPage(pageIndex);
        post(() -> showPage(parsed));
      }
    } else {
      // The error is shown on every failed step. An expired SMS or an invalid session also reloads
      // the current page, but only past page 0.
      post(() -> showError(parsed));
      if (parsed.isSmsExpired() || parsed.isInvalidSession()) {
        if (pageIndex > 0) {
          loadPage(pageIndex);
        }
      }
    }
  }

  private void showPage(TradeResponse<RequestParams> result) {
    view.showPage(result);
  }

  private void showError(final TradeResponse<RequestParams> result) {
    view.showError(result);
  }


  /**
   * Single callback shared by both login requests; view updates go through post, while onParsed
   * calls handleParsed directly.
   */
  private TradeCallback<RequestParams> listener = new TradeCallback<RequestParams>() {
    @Override
    public void onResponse(final RequestResult result) {
      post(() -> notifyStatus(result));
    }

    @Override
    public void onFailure(RequestTiming timing) {
      post(view::showLoading);
    }

    private void notifyStatus(RequestResult result) {
      view.showFailure(result.getStatus());
    }

    @Override
    public void onParsed(RequestResult result, TradeResponse<RequestParams> data) {
      handleParsed(result, data);
    }

    @Override
    public void onRejected() {
      post(view::hideLoading);
    }
  };
}
