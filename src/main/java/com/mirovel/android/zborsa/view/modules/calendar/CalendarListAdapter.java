/*
 * A RecyclerView adapter that shows a list of CalendarEntity rows. onCreateViewHolder inflates
 * each row, and ViewHolder.bind fills its texts, flag, importance icon and forward arrow. Taps on
 * a row or its info icon go to the CalendarItemListener for the entry at the tapped position.
 * ViewHolder is an inner class, so it reads this adapter's entries and listener directly.
 * replaceEntries swaps the data but does not notify the RecyclerView.
 */
package com.mirovel.android.zborsa.view.modules.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.view.flag.CountryFlagMap;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarListAdapter extends RecyclerView.Adapter<CalendarListAdapter.ViewHolder> {
  private Context context;
  /**
   * Must be set before a clickable row is tapped, because the click handlers call it without a
   * null check.
   */
  private CalendarListRecyclerView.CalendarItemListener itemListener;
  private List<CalendarEntity> entries;

  public CalendarListAdapter(Context context) {
    this.context = context;
    // The adapter owns this list. replaceEntries copies into it rather than keeping the caller's
    // list.
    entries = new ArrayList<>();
  }

  public void setItemListener(CalendarListRecyclerView.CalendarItemListener itemListener) {
    this.itemListener = itemListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
    // Inflating against the parent without attaching gives the row the parent's layout params, and
    // the RecyclerView attaches it later.
    View view = LayoutInflater.from(context).inflate(R.layout.row_calendar_list,parent,false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder,int position) {
    // Rows in the list are always bound as clickable. Only the detail screen binds a row with
    // clickable false.
    holder.bind(entries.get(position),true);
  }

  @Override
  public int getItemCount() {
    return entries.size();
  }

  protected class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rowCalendarList_textView_title) TextView textView_title;
    @BindView(R.id.rowCalendarList_imageView_flag) ImageView imageView_flag;
    @BindView(R.id.rowCalendarList_imageView_importance) ImageView imageView_importance;
    @BindView(R.id.rowCalendarList_textView_actual) TextView textView_actual;
    @BindView(R.id.rowCalendarList_textView_forecast) TextView textView_forecast;
    @BindView(R.id.rowCalendarList_textView_previous) TextView textView_previous;
    @BindView(R.id.rowCalendarList_textView_period) TextView textView_period;
    @BindView(R.id.rowCalendarList_textView_countryDateTime) TextView textView_countryDateTime;
    @BindView(R.id.rowCalendarList_imageView_forward) ImageView imageView_forward;
    @BindView(R.id.rowCalendarList_imageView_info) ImageView imageView_info;
    private boolean clickable = true;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }

    @OnClick(R.id.rowCalendarList_relativeLayout_content)
    public void onListItemClicked() {
      // The position is read at click time, so the listener gets the entry now at that position
      // even if rows moved after binding.
      if (clickable)
        itemListener.onSectionClick(entries.get(getAdapterPosition()));
    }

    @OnClick(R.id.rowCalendarList_imageView_info)
    public void onInfoClicked() {
      if (clickable)
        itemListener.onDetailClick(entries.get(getAdapterPosition()));
    }

    public void bind(CalendarEntity entity,boolean clickable) {
      textView_title.setText(entity.getEvent());
      // The flag comes from the entity country's code through CountryFlagMap.
      imageView_flag.setImageResource(CountryFlagMap.getResourceId(entity.getCountry().getCode()));
      imageView_importance.setImageResource(importanceIconRes(entity.getImportance()));
      textView_actual.setText(entity.getActual());
      textView_forecast.setText(entity.getForecast());
      textView_previous.setText(entity.getPrevious());
      textView_period.setText(entity.getPeriodName());
      // Gives the country name, a dash, then the date in the pattern "DD.MM.YYYY, hh:mm".
      textView_countryDateTime.setText(entity.getCountryName() + " - " + DateUtils.format(entity.getDate(),"DD.MM.YYYY, hh:mm"));
      // Stored so the click handlers can ignore taps on a holder bound as not clickable.
      this.clickable = clickable;
      if (clickable) {
        // With no child entries the arrow is INVISIBLE, so it keeps its space and rows stay
        // aligned. In the non-clickable case below it is GONE and takes no space.
        if (entity.getChildList().isEmpty())
          imageView_forward.setVisibility(View.INVISIBLE);
        else
          imageView_forward.setVisibility(View.VISIBLE);
      } else {
        imageView_forward.setVisibility(View.GONE);
        // The info icon is only ever hidden here. The clickable branch leaves its visibility as it
        // already is.
        imageView_info.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Copies the given entries into the adapter's own list, so later changes to the caller's list
   * have no effect. The caller must notify the adapter to redraw.
   */
  public void replaceEntries(List<CalendarEntity> entries) {
    this.entries.clear();
    this.entries.addAll(entries);
  }

  private int importanceIconRes(Importance importance) {
    switch (importance) {
      case NONE:
        return R.drawable.icon_calendar_star_zero;
      case LOW:
        return R.drawable.icon_calendar_star_one;
      case MEDIUM:
        return R.drawable.icon_calendar_star_two;
      case HIGH:
        return R.drawable.icon_calendar_star_three;
    }
    // Importance values outside the four cases fall through to 0, which is not a drawable id.
    return 0;
  }
}
