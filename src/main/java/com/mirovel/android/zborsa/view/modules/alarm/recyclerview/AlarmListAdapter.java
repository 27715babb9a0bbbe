/*
 * Shows a list of Alert objects as rows with a name, a description and a remove button. setAlarms
 * replaces the backing list, onCreateViewHolder inflates row_alarm_list through newViewHolder, and
 * onBindViewHolder hands each holder to fillRow, which copies that row's alert and the current
 * remove listener into it. A tap on the remove button then reaches the listener with the holder's
 * adapter position and its alert.
 */
package com.mirovel.android.zborsa.view.modules.alarm.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.alarm.model.Alert;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<Alert> alarms;
    /**
     * Copied into each holder at bind time, so holders bound before setCallback keep the old value
     * until they are bound again.
     */
    private AlarmRemoveListener callback;

    public AlarmListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        alarms = new ArrayList<>();
    }

    public void setCallback(AlarmRemoveListener alarmRemoveListener) {
        callback = alarmRemoveListener;
    }

    protected static class AlarmListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowAlarmList_textView_name)
        TextView textView_name;
        @BindView(R.id.rowAlarmList_textView_description)
        TextView textView_description;
        @BindView(R.id.rowAlarmList_imageButton_remove)
        ImageButton imageButton_remove;
        /**
         * Both are set by fillRow; onClickRemove does nothing while either is null, as for a
         * holder that was never bound.
         */
        private Alert alarm;
        private AlarmRemoveListener callback;

        public AlarmListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowAlarmList_imageButton_remove)
        public void onClickRemove() {
            if (callback != null && alarm != null) {
                // getAdapterPosition gives the row's current position in the adapter, not the
                // position it had when it was bound.
                callback.onRemove(getAdapterPosition(), alarm);
            }
        }
    }

    public AlarmListViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new AlarmListViewHolder(inflater.inflate(R.layout.row_alarm_list, parent, false));
    }


    /**
     * Reads pos straight from the list, so pos must be below getItemCount. News alerts get fixed
     * texts; price alerts get a sentence built from their condition and the parsed condition
     * value.
     */
    public void fillRow(AlarmListViewHolder holder, int pos) {
        Alert alert = alarms.get(pos);
        holder.callback = callback;
        holder.alarm = alert;

        if (alert.isNews()) {
            holder.textView_name.setText(alert.getDisplayCode() + " Haber");
            holder.textView_description.setText("İlgili haber yayınlandığında uyar.");
        } else {
            holder.textView_name.setText(alert.getDisplayCode() + " Fiyat");
            String description = "";
            // Each case embeds FNumber.parse(conditionValue).toString(); a condition outside these
            // five cases leaves the description empty.
            switch (alert.getAlertCondition()) {
                case LOWER_OR_EQUAL:
                    description = "Fiyat, " + FNumber.parse(alert.getConditionValue()).toString() + " eşit veya altında ise uyar";
                    break;
                case LOWER:
                    description = "Fiyat, " + FNumber.parse(alert.getConditionValue()).toString() + " altında ise uyar";
                    break;
                case EQUAL:
                    description = "Fiyat, " + FNumber.parse(alert.getConditionValue()).toString() + " eşit ise uyar";
                    break;
                case GREATER:
                    description = "Fiyat, " + FNumber.parse(alert.getConditionValue()).toString() + " üstünde ise uyar";
                    break;
                case GREATER_OR_EQUAL:
                    description = "Fiyat, " + FNumber.parse(alert.getConditionValue()).toString() + " eşit veya üstünde ise uyar";
                    break;
            }
            holder.textView_description.setText(description);
        }
    }


    @Override
    public int getItemCount() {
        return alarms.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillRow((AlarmListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. It does not notify the RecyclerView, so a notify call must follow, as in
     * AlarmListRecyclerView.setAlarms.
     */
    public void setAlarms(List<Alert> alerts) {
        alarms.clear();
        alarms.addAll(alerts);
    }
}
