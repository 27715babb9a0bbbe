/*
 * Lists the alarms for one chosen symbol and can delete all of them in turn, reporting to an
 * AlarmView. select stores the symbol and position and asks the FcmAlarmManager for the alarm
 * list. The list callback keeps only alerts whose symbol matches, then shows either the alarms or
 * the add form. removeNext starts a chain of deletes that walks the filtered list through the
 * shared index, issuing one request per success and returning to the add form after the last. View
 * calls are handed to post from AbstractExecutorBase.
 */
package com.mirovel.android.zborsa.model.modules.alarms;

import com.mirovel.android.core.MirovelCore;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.AbstractExecutorBase;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteCallback;
import com.mirovel.android.core.modulesportal.alarm.list.AlarmListCallback;
import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmPresenter extends AbstractExecutorBase {

  private FcmAlarmManager request;
  private AlarmView view;

  private Symbol symbol;
  /**
   * Set to -1 by the one-argument select, otherwise to the caller's value. It is passed back
   * unchanged to showAddForm.
   */
  private int position;
  /**
   * Holds only the alerts matching the current symbol. It is rebuilt on each list response and not
   * cleared after deletes.
   */
  private List<Alert> alarms;
  /**
   * Position in alarms of the next alert to delete. select resets it to 0, and so does the end of
   * a delete chain.
   */
  private int index;

  protected AlarmPresenter(FcmAlarmManager request, AlarmView view) {
    this.request = request;
    // Field initializers run before the constructor body, so both listener fields are already
    // non-null when attached here.
    request.setAlarmListCallback(quoteListener);
    request.setAlarmDeleteCallback(removeListener);
    this.view = view;
    alarms = new ArrayList<>();
    index = 0;
  }

  /**
   * The core module passed to setCoreComponent is only null-checked by the builder.
   */
  public static AlarmPresenter create(AlarmView view) {
    return AlarmComponentImpl.builder()
        .setCoreComponent(MirovelCore.getModule())
        .setModule(new AlarmModule(view))
        .build()
        .createPresenter();
  }

  public void select(Symbol symbol, int position) {
    // Resetting index makes a later removeNext start from the first matching alert of the new
    // list.
    index = 0;
    this.symbol = symbol;
    this.position = position;
    fetch();
  }

  public void select(Symbol symbol) {
    index = 0;
    this.symbol = symbol;
    this.position = -1;
    fetch();
  }

  private AlarmListCallback quoteListener =
      new AlarmListCallback() {
        @Override
        public void onRequestStart(RequestTiming timing) {}

        // Every raw response body is shown to the user as a message.
        @Override
        public void onRawResponse(RequestResult result, final String rawJson) {

          post(() -> showMessage(rawJson));
        }

        @Override
        public void onResponse(RequestResult result, List<Alert> list) {
          // A response is dropped, with no view update, unless a symbol is selected and
          // StringUtils.isNotEmpty accepts its code.
          if (symbol != null && StringUtils.isNotEmpty((CharSequence) symbol.getCode())) {
            // The list is replaced, not merged, so alerts for a previously selected symbol do not
            // linger.
            alarms.clear();
            for (Alert alert : list) {
              if (matches(symbol, alert.getSymbol())) {
                alarms.add(alert);
              }
            }

            post(() -> showAlarmsOrForm());
          }
        }

        // Any match shows the alarm list. With three alerts and none matching, the add form opens
        // with the stored symbol and position.
        private void showAlarmsOrForm() {
          if (alarms.size() > 0) {
            view.showAlarms();
          } else {
            view.showAddForm(symbol, position);
          }
        }

        private void showMessage(String message) {
          view.showMessage(message);
        }
      };

  private void fetch() {
    // A null symbol passed to select sends no request.
    if (symbol != null) {
      request.listAlarms();
    }
  }

  public void removeNext() {
    // Nothing is deleted when the filtered list is empty. Otherwise the delete at index begins a
    // chain that onSuccess continues while deletes succeed.
    if (symbol != null && alarms.size() > 0) {
      request.deleteAlarm(alarms.get(index));
    }
  }

  private AlarmDeleteCallback removeListener =
      new AlarmDeleteCallback() {
        @Override
        public void onStart() {}

        @Override
        public void onRequestStart(RequestTiming timing) {}

        // A failed delete shows the raw body and ends the chain. index stays on the failed alert,
        // so calling removeNext again retries that one.
        @Override
        public void onFailure(RequestResult result, final String rawJson) {

          post(() -> showMessage(rawJson));
        }

        // Example with two matching alerts: the first success makes index 1 and deletes
        // alarms.get(1). The second makes index 2, equal to the size, and ends the chain.
        @Override
        public void onSuccess(RequestResult result) {
          index++;
          LogFacade.logError("RemoveAlarmHelper", "Remove Alarm Index : " + index);
          // once every matching alarm is removed, return to the add form
          if (index == alarms.size()) {

            post(() -> finishRemoval());

          } else {
            request.deleteAlarm(alarms.get(index));
          }
        }

        private void finishRemoval() {
          // index is reset inside the posted task. alarms still holds the removed alerts until the
          // next list response.
          index = 0;
          view.showAddForm(symbol, position);
        }

        private void showMessage(String message) {
          view.showMessage(message);
        }
      };

  /**
   * Symbols match when they are equal, or when their cloud, mobile or plain codes are a non-empty
   * equal pair. For example, null cloud codes with equal mobile codes gives true. A null argument
   * gives false.
   */
  private boolean matches(Symbol first, Symbol second) {
    return first != null
        && second != null
        && (first.equals(second)
            || sameCode(first.getCloudCode(), second.getCloudCode())
            || sameCode(first.getMobileCode(), second.getMobileCode())
            || sameCode(first.getCode(), second.getCode()));
  }

  /**
   * Empty strings never count as equal, so two symbols that both lack a code are not matched on
   * it.
   */
  private boolean sameCode(String first, String second) {
    return first != null
        && second != null
        && !first.isEmpty()
        && !second.isEmpty()
        && first.equals(second);
  }
}
