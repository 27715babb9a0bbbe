/*
 * Wires HeatmapScreen's ten view fields to required views under the source view and attaches two
 * listeners. List item clicks call onItemClickList with the position. Up-button clicks pass
 * through a DebouncingOnClickListener to onClickUpButton. The list and button views are held in
 * their own fields so unbind can detach those listeners after the target's fields are nulled.
 * unbind can run only once.
 */
package com.mirovel.android.zborsa.view.modules.heatmap;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.heatmap.piechart.HeatmapPieChart;
import com.mirovel.android.zborsa.view.modules.heatmap.recyclerview.HeatmapListView;

import cv.ColorStateView;
import cv.StateLayout;
import cv.ViewViewPager;

public class HeatmapScreen_ViewBinding implements Unbinder {
  private HeatmapScreen target;

  /**
   * Kept apart from the target because the target's fields are nulled before the listeners are
   * removed.
   */
  private View listView;
  private View upButtonView;

  public HeatmapScreen_ViewBinding(final HeatmapScreen target, View source) {
    this.target = target;

    View view;
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.screenHeatMap_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewViewPager = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_viewViewPager, "field 'viewViewPager'", ViewViewPager.class);
    target.heatmapPieChart = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_heatmapPieChart, "field 'heatmapPieChart'", HeatmapPieChart.class);
    // Looked up untyped first because the same view serves both as the field and as the click
    // source. castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.screenHeatmap_heatmapListView, "field 'heatmapListView' and method 'onItemClickList'");
    target.heatmapListView = Utils.castView(view, R.id.screenHeatmap_heatmapListView, "field 'heatmapListView'", HeatmapListView.class);
    // The list is treated as an AdapterView. Only the position is forwarded, and the row view and
    // id are dropped.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClickList(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenHeatmap_imageButton_up, "field 'imageButton_up' and method 'onClickUpButton'");
    target.imageButton_up = Utils.castView(view, R.id.screenHeatmap_imageButton_up, "field 'imageButton_up'", ImageButton.class);
    upButtonView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap does not
    // climb two levels at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUpButton();
      }
    });
    target.colorStateView = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_colorStateView, "field 'colorStateView'", ColorStateView.class);
    target.textView_colorStateNegative = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_textView_colorStateNegative, "field 'textView_colorStateNegative'", TextView.class);
    target.textView_colorStatePositive = Utils.findRequiredViewAsType(source, R.id.screenHeatmap_textView_colorStatePositive, "field 'textView_colorStatePositive'", TextView.class);
  }

  @Override
  public void unbind() {
    HeatmapScreen target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ZBorsaToolbar = null;
    target.stateLayout = null;
    target.tabLayout = null;
    target.viewViewPager = null;
    target.heatmapPieChart = null;
    target.heatmapListView = null;
    target.imageButton_up = null;
    target.colorStateView = null;
    target.textView_colorStateNegative = null;
    target.textView_colorStatePositive = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    // Removing both listeners drops their references to the target screen, which each anonymous
    // listener captures as final.
    upButtonView.setOnClickListener(null);
    upButtonView = null;
  }
}
