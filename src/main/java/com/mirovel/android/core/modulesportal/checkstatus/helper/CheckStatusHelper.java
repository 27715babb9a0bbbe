/*
 * Runs the status request on a repeating schedule and relays each outcome to one
 * CheckStatusCallback. The constructor wires a private CheckStatusRequestListener into the
 * request. On success that listener stores the completion time under SP_CHECK_STATUS_LAST_UPDATE.
 * getInitialDelay reads the value back, so start waits out whatever remains of a 30-unit window
 * since the last success. Callbacks to the outside listener go through post.
 */
package com.mirovel.android.core.modulesportal.checkstatus.helper;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequest;
import com.mirovel.android.core.modulesportal.checkstatus.request.CheckStatusRequestListener;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.request.RequestScheduler;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.storage.StorageApi;

/**
 * Bu sinif status kontrolunu belli araliklarla tekrarlayan yardimci sinifdir. Son guncelleme
 * zamanina gore ilk gecikmeyi hesaplar ve istegi zamanlar.
 */
public class CheckStatusHelper extends AbstractExecutorBase {

  private AppInfo configuration;

  private RequestScheduler scheduler;

  private StorageApi storage;

  private CheckStatusRequest request;

  private CheckStatusCallback listener;

  private CheckStatusRequestListener internalListener = new CheckStatusRequestListener() {

    @Override
    public void onStart() {
      LogFacade.logInfo("CheckStatusHelper", "onStart");
    }

    // The timestamp is saved before notifying, so a restart after this point computes its delay
    // from this run.
    @Override
    public void onComplete(long updateTimeStamp) {
      // Sistem time zaman ekleniyor.
      storage.put(Long.class, "SP_CHECK_STATUS_LAST_UPDATE", updateTimeStamp);
      LogFacade.logInfo("CheckStatusHelper", "onMultiChartComplete: " + updateTimeStamp);
      if (listener != null)
        post(this::notifyStarted);
    }

    private void notifyStarted() {
      listener.onComplete();
    }

    @Override
    public void onError(RequestResult status) {
      if (listener != null)
        post(() -> notifyFailed(status));
    }

    private void notifyFailed(RequestResult status) {
      listener.onError(status.getStatus());
    }
  };


  protected CheckStatusHelper(AppInfo configuration, RequestScheduler scheduler, StorageApi storage,
      CheckStatusRequest request) {
    this.configuration = configuration;
    this.scheduler = scheduler;
    this.storage = storage;
    this.request = request;
    // Every outcome of this request flows through internalListener, which both persists the
    // timestamp and forwards to listener.
    request.setListener(internalListener);
  }

  /**
   * Sets listener.
   *
   * @param listener the listener
   */
  public void setListener(CheckStatusCallback listener) {
    this.listener = listener;
  }

  /**
   * Start.
   */
  public void start() {
    schedule(getInitialDelay());
  }

  /**
   * Schedule.
   *
   * @param initialDelay the initial delay
   */
  public void schedule(int initialDelay) {
    // The period of 30 matches the 30 in getInitialDelay, so the first run lands one period after
    // the last stored success.
    scheduler.executeRepeatingWithDelay(request, initialDelay, 30);
  }

  /**
   * Stop.
   */
  public void stop() {
    // Cancels by the same request object that schedule registered.
    scheduler.cancel(request);
  }

  /**
   * Gets the initial delay.
   *
   * @return the initial delay
   */
  public int getInitialDelay() {
    // 0L is returned when no run has succeeded yet.
    long lastUpdateTimestamp = (Long) storage.getOrDefault(Long.class, "SP_CHECK_STATUS_LAST_UPDATE", 0L);
    long waitTime = DateUtils.differenceInSeconds(DateUtils.currentMillis(), lastUpdateTimestamp);
    // Example: 12 seconds since the last success gives 30 - 12 = 18. Exactly 30 or more gives 0,
    // so the check runs at once. A negative difference, such as a stored time 5 ahead of the
    // clock, gives 35.
    int after = (waitTime < 30L) ? (int) (30L - waitTime) : 0;
    LogFacade.logDebug("CheckStatusHelper", "InitialDelay: " + after);
    return after;
  }

  /**
   * Creates instance.
   *
   * @return the check status helper
   */
  public static CheckStatusHelper create() {
    // Each call builds a new component, and so a new helper with its own request.
    return DaggerCheckStatusHelperComponent.builder().setModule(new CheckStatusModule())
        .setAppComponent(MirovelCore.getModule()).build().createHelper();
  }
}
