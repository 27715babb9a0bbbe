/*
 * Performs one check-status call to the mobile server and writes the parts of its JSON reply into
 * shared app state. Parameters collected with addParameter are sent to checkStatus.jsp under the
 * data URL. onSuccess hands each section that is present to a store method. Those methods update
 * portal or app preference objects and persist them. Then the ad flags are set and completion is
 * reported with the current time. The listener must be set before the task runs, since
 * onRequestStart, onSuccess and onError call it without a null check.
 */
package com.mirovel.android.core.modulesportal.checkstatus.request;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AdPreferences;
import com.mirovel.android.core.configuration.model.AppConfig;
import com.mirovel.android.core.configuration.model.MarketLevels;
import com.mirovel.android.core.configuration.model.MarketList;
import com.mirovel.android.core.configuration.model.ModulePermissionMap;
import com.mirovel.android.core.configuration.model.NewsTypeList;
import com.mirovel.android.core.configuration.model.StringList;
import com.mirovel.android.core.log.AbstractConfiguredTask;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.model.CheckStatusData;
import com.mirovel.android.core.utilities.model.NameValue;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.utilities.request.RequestParams;
import com.mirovel.android.core.utilities.request.RequestTarget;
import com.mirovel.android.core.utilities.request.ServerUrl;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Check status veri guncellemesi icin kullanilir Burada gerekli bilgiler servise gonderilir ve
 * sonuclari alir Gelen veriler saklanir ve ilgili listener tetiklenir
 */
public class CheckStatusRequest extends AbstractConfiguredTask {

  /**
   * Grows with each addParameter and is never cleared here, so every repeated run sends all
   * parameters added so far.
   */
  private List<NameValue> parameters;

  private CheckStatusRequestListener listener;

  /**
   * Receives the two ad display flags set at the end of onSuccess.
   */
  private AdPreferences configuration;

  protected CheckStatusRequest(AdPreferences configuration) {
    this.configuration = configuration;
    this.parameters = new ArrayList<>();
  }

  /**
   * Creates instance.
   *
   * @return the check status request
   */
  public static CheckStatusRequest create() {
    return DaggerCheckStatusRequestComponent.builder().setModule(MirovelCore.getTaskRunner())
        .setAppComponent(MirovelCore.getModule()).build().createRequest();
  }

  /**
   * Sets listener.
   *
   * @param requestListener the request listener
   */
  public void setListener(CheckStatusRequestListener requestListener) {
    listener = requestListener;
  }

  /**
   * Add parameter.
   *
   * @param parameter the parameter
   */
  public void addParameter(NameValue parameter) {
    parameters.add(parameter);
  }

  /**
   * Gets request type.
   *
   * @return the request type
   */
  @Override public RequestTarget getRequestType() {
    return RequestTarget.MOBILE_SERVER;
  }

  @Override public ServerUrl getUrl() {
    return ServerUrl.of(getServerUrls().getDataUrl(), "checkStatus.jsp");
  }

  /**
   * Get params.
   */
  @Override public RequestParams getParams() {
    RequestParams.Builder result = RequestParams.builder();
    // Parameters go to the builder in the order they were added.
    for (int i = 0; i < parameters.size(); i++) {
      result.add(parameters.get(i).getName(), parameters.get(i).getValue());
    }
    return result.build();
  }

  @Override public void onRequestStart(RequestTiming tag) {
    LogFacade.logInfo("CheckStatusRequest", "checkStatusRequestStart");
    listener.onStart();
  }

  /**
   * Updates the existing market list in place. If the portal property holds none, the array is
   * ignored and nothing is stored.
   */
  protected void storeMarketList(JSONArray jsonArray) throws JSONException {
      MarketList marketList = getPortalProperty().getMarketList();
    if (marketList != null){
      marketList.updateFromJSON(jsonArray);
      getStorageApi().put(MarketList.class, "SP_MARKET_LIST", marketList);
    }
  }

  /**
   * Same pattern as storeMarketList: with no stored list, the array is dropped.
   */
  protected void storeNewsTypes(JSONArray jsonArray) throws JSONException {
    NewsTypeList newsTypesList = getPortalProperty().getNewsTypeList();
    if (newsTypesList != null){
      newsTypesList.updateFromJSON(jsonArray);
      getStorageApi().put(NewsTypeList.class, "SP_NEWS_TYPE_LIST", newsTypesList);
    }

  }

  /**
   * Writes under SP_SERVER_INFO, the same key storeMessageTemplate uses; onSuccess calls this one
   * first.
   */
  protected void storeServerInfo(JSONObject json) {
    AppConfig appConfig = getPortalProperty().getServerInfo();
    if(appConfig != null){
      appConfig.updateLicense(json);
      getStorageApi().put(AppConfig.class, "SP_SERVER_INFO", appConfig);
    }
  }

  /**
   * Unlike the other store methods, a missing map is created from the JSON, so permissions are
   * always persisted. License levels are optional and go to the app preferences instead of
   * straight to the storage API.
   */
  protected void storePermissions(JSONObject json) throws JSONException {
    ModulePermissionMap modulePermissionMap = getPortalProperty().getModulePermissionMap();
    if(modulePermissionMap == null){
      modulePermissionMap = ModulePermissionMap.createFromJSON(json);
    }else{
      modulePermissionMap.fromJSON(json);
    }
    getStorageApi().put(ModulePermissionMap.class, "SP_MODULE_PERMISSON", modulePermissionMap);

    if (json.has("licenses")) {
      MarketLevels marketLevels = getAppPreferences().getLicenseList();

      if(marketLevels != null){
        marketLevels.fromJSON(json.getJSONObject("licenses"));
      }else{
        marketLevels = MarketLevels.createFromJSON(json.getJSONObject("licenses"));
      }
      getAppPreferences().setLicenseList(marketLevels);
    }
  }

  protected void storeMessageTemplate(JSONObject json) {
    AppConfig appConfig = getPortalProperty().getServerInfo();
    if(appConfig != null) {
      appConfig.updateMessage(json);
      getStorageApi().put(AppConfig.class, "SP_SERVER_INFO", appConfig);
    }
  }

  protected void storePortfolioGroups(JSONObject extras) throws JSONException {
    if (extras.has("portfoyGroups")) {
      StringList stringList = StringList.createFromJSON(extras.getJSONArray("portfoyGroups"));
      getStorageApi().put(StringList.class, "SP_PORTFOLIO_LICENSE_GROUPS", stringList);
    }
  }

  /**
   * Each key is copied as a string via optString, so numbers and booleans are stored as text. Keys
   * already held but absent from extras keep their old values. The whole set is then saved in one
   * call.
   */
  protected void storeExtras(JSONObject extras) {

    Iterator iter = extras.keys();
    CheckStatusData data = getAppPreferences().getCheckStatusExtra();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      data.putValue(key, extras.optString(key));
    }
      getAppPreferences().saveCheckStatusExtra();
  }

  /**
   * Sections are handled in a fixed order and each is written as soon as it is parsed. An
   * exception in a later section leaves earlier writes in place and skips the ad flags and
   * onComplete.
   */
  @Override protected void onSuccess(RequestResult status, String data) {
    try {
      JSONObject json = new JSONObject(data);

      if (json.has("marketlist")) {
        storeMarketList(json.getJSONArray("marketlist"));
      }

      if (json.has("newsTypes")) {
        storeNewsTypes(json.getJSONArray("newsTypes"));
      }

      if (json.has("infolist")) {
        storeServerInfo(json.getJSONObject("infolist"));
      }

      if (json.has("permissions")) {
        storePermissions(json.getJSONObject("permissions"));
      }

      if (json.has("imkbTime")) {
        String bistTime = json.getString("imkbTime");
        getStorageApi().put(String.class, "SP_BIST_TIME", bistTime);
      }
      if (json.has("serverTime")) {
        String serverTime = json.getString("serverTime");
        getStorageApi().put(String.class, "SP_SERVER_TIME", serverTime);
      }
      if (json.has("isSecondSession")) {
        // true maps to session 2, false to session 1.
        int session = json.getBoolean("isSecondSession") ? 2 : 1;
        getStorageApi().put(Integer.class, "SP_SESSION", session);
      }

      if (json.has("extras")) {
        JSONObject extras = json.getJSONObject("extras");
        storeExtras(extras);
        // Both read the same extras object: every key becomes a check-status extra, and
        // portfoyGroups is also stored as its own list.
        storePortfolioGroups(extras);
      }

      if (json.has("messageTemplate"))
        storeMessageTemplate(json.getJSONObject("messageTemplate"));

      // An absent key defaults to "1", so banners stay on. Only an exact "1" enables them; "0" or
      // "true" gives false.
      configuration.setShowBanner("1".equals(json.optString("showMads", "1")));
      configuration.setShowInterstitial("1".equals(json.optString("showFSBanner", "1")));

      LogFacade.logSendTag("ShowBanner", String.valueOf(json.optString("showMads", "1").equals("1")));
      LogFacade.logSendTag("ShowInterstitial", String.valueOf(json.optString("showFSBanner", "1").equals("1")));

      // The completion time is taken after all writes; the helper persists it to drive its next
      // initial delay.
      listener.onComplete(System.currentTimeMillis());
    } catch (Exception e) {
      LogFacade.logException("CheckStatusRequest", "", e);
      // Every exception thrown while parsing or storing, of any type, is reported as FAIL_PARSE
      // with the request's debug data.
      reportFailure(FailureKind.FAIL_PARSE, 0, "", "", status.getDebugData(),
          e);
    }
  }

  @Override protected void onError(RequestResult status, String responseText) {
    LogFacade.logInfo("CheckStatusRequest", "checkStatusRequestNetworkError");
    // Network errors go straight to the listener with the raw result; responseText is not read.
    listener.onError(status);
  }

  @Override public String getTag() {
    return "CheckStatusRequest";
  }
}
