/*
 * Screen that shows the user's saved alarms and lets them delete one. The constructor registers
 * the list and delete callbacks on an FcmAlarmManager before it sends the first list request. A
 * delete or the reload toolbar button sends a new request, and the shown list changes only when a
 * fresh list arrives from the server. StateLayout moves between empty, progress, content and
 * message states as the answers come in.
 */
package com.mirovel.android.zborsa.view.modules.alarm;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.alarm.FcmAlarmManager;
import com.mirovel.android.core.modulesportal.alarm.delete.AlarmDeleteCallback;
import com.mirovel.android.core.modulesportal.alarm.list.AlarmListCallback;
import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.OnToolbarViewClickListener;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.alarm.recyclerview.AlarmListRecyclerView;
import com.mirovel.android.zborsa.view.modules.alarm.recyclerview.AlarmRemoveListener;

import cv.StateLayout;

import java.util.List;

public class AlarmListScreen extends BaseScreenView{

    @BindView(R.id.screenAlarmList_mirovelToolbar)
    ZBorsaToolbar toolbar;
    @BindView(R.id.screenAlarmList_alarmListRecyclerView)
    AlarmListRecyclerView alarmListRecyclerView;
    @BindView(R.id.screenAlarmList_stateLayout)
    StateLayout stateLayout;

    private FcmAlarmManager alarmManager;

    public AlarmListScreen(ScreenProperties screenProperties, Bundle bundle){
        super(screenProperties,bundle);

        setContentAndBind(R.layout.screen_alarm_list);
        setupToolbar(toolbar);
        showBackButton();

        toolbar.setTitle("Alarm Listesi");
        toolbar.setOnToolbarViewClick(toolbarClickListener);
        alarmManager = FcmAlarmManager.create();
        alarmManager.setAlarmListCallback(alarmListener);
        alarmManager.setAlarmDeleteCallback(deleteListener);
        // Shown until the list request starts; the callbacks are set above so the first answer has
        // a receiver.
        stateLayout.showEmpty();
        alarmListRecyclerView.setCallback(itemCallback);
        alarmManager.listAlarms();
    }


    private AlarmRemoveListener itemCallback = new AlarmRemoveListener() {
        @Override
        public void onRemove(int position, Alert alert) {
            // Only sends the delete; the row stays until the reloaded list arrives in onResponse.
            alarmManager.deleteAlarm(alert);
        }
    };

    private OnToolbarViewClickListener toolbarClickListener = new OnToolbarViewClickListener() {
        @Override
        public void onViewClick(int position, View view) {
            // toolbar item that reloads the list
            if (position == 4) {
                stateLayout.showEmpty();
                alarmManager.listAlarms();
            }
        }
    };

    private AlarmListCallback alarmListener = new AlarmListCallback() {
        @Override
        public void onRequestStart(RequestTiming timing) {
            stateLayout.showProgress();
        }

        @Override
        public void onResponse(RequestResult result, List<Alert> alerts) {
            // A null or empty list shows a message and does not update the recycler.
            if (alerts != null && alerts.size() > 0) {
                alarmListRecyclerView.setAlarms(alerts);
                stateLayout.showContent();
            } else {
                String message = "Kayıtlı alarmınız bulunmamaktadır";
                stateLayout.showMessage().setMessage(message);
            }
        }

        @Override
        public void onRawResponse(RequestResult requestResult, String s) {
            // A raw response is handled as a failure: only a fixed message is shown and the text s
            // is not displayed.
            String message = "Alarm listesi alınırken bir hata oluştu.";
            stateLayout.showMessage().setMessage(message);
        }
    };

    private AlarmDeleteCallback deleteListener = new AlarmDeleteCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(RequestResult requestResult) {
            // Reloads the whole list so the deleted alarm drops out; the list callback then drives
            // the state changes.
            alarmManager.listAlarms();
        }

        @Override
        public void onRequestStart(RequestTiming timing) {

        }

        @Override
        public void onFailure(RequestResult requestResult, String responseBody) {
            // On failure the list is left as it is and the response body is shown in a toast.
            showToast("Alarm silinirken bit hata oluştu: " + responseBody);
        }
    };

}
