/*
 * Displays a tree of HeatmapNode as a pie chart and as a list, placed in two pager tabs, and lets
 * the user move down and up that tree. The HeatmapPresenter loads the tree and reports through the
 * HeatmapView callbacks: clear shows progress, showMessage shows an error, showModel sets the root
 * and reveals content, and showHeatmap fills the colour legend. setCurrent is the one place that
 * moves the shared currentItem, and it refreshes the legend labels, chart, list and up button
 * together. Slice taps and list taps descend into a non-leaf node or open SymbolDetailScreen for a
 * leaf. Centre taps and the up button climb to the parent.
 */
package com.mirovel.android.zborsa.view.modules.heatmap;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.heatmap.di.HeatmapPresenter;
import com.mirovel.android.core.modulesportal.heatmap.di.HeatmapView;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.heatmap.piechart.HeatmapPieChart;
import com.mirovel.android.zborsa.view.modules.heatmap.recyclerview.HeatmapListView;
import com.mirovel.android.zborsa.view.modules.symbol.SymbolDetailScreen;

import cv.ColorStateView;
import cv.StateLayout;
import cv.ViewViewPager;

import java.util.List;

import org.parceler.Parcels;

public class HeatmapScreen extends BaseScreenView {

    @BindView(R.id.screenHeatmap_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenHeatmap_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenHeatMap_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.screenHeatmap_viewViewPager)
    ViewViewPager viewViewPager;
    @BindView(R.id.screenHeatmap_heatmapPieChart)
    HeatmapPieChart heatmapPieChart;
    @BindView(R.id.screenHeatmap_heatmapListView)
    HeatmapListView heatmapListView;
    @BindView(R.id.screenHeatmap_imageButton_up)
    ImageButton imageButton_up;
    @BindView(R.id.screenHeatmap_colorStateView)
    ColorStateView colorStateView;
    @BindView(R.id.screenHeatmap_textView_colorStateNegative)
    TextView textView_colorStateNegative;
    @BindView(R.id.screenHeatmap_textView_colorStatePositive)
    TextView textView_colorStatePositive;

    private HeatmapPresenter presenter;

    /**
     * The node whose children are currently shown. It is null until the first showModel call and
     * is assigned only in setCurrent.
     */
    private HeatmapNode currentItem;


    private HeatmapView dataListener = new HeatmapView() {
        @Override
        public void clear() {
            stateLayout.showProgress();
        }

        @Override
        public void showMessage(FailureKind err) {
            // A connection failure selects one message resource, and every other FailureKind falls
            // back to the second.
            stateLayout.showMessage().setMessage(getString(err == FailureKind.FAIL_CONNECTION ? R.string.Uygulama_calismak_icin_internet____ : R.string.Sunucudan_veri_alinamadi____));
        }

        @Override
        public void showModel(HeatmapNode model) {
            setCurrent(model);
            stateLayout.showContent();
        }

        @Override
        public void showHeatmap(List<Integer> colors) {
            colorStateView.setColorList(colors);
        }
    };

    private PieChartWithTextView.PieSliceClickListener<HeatmapNode> sliceListener = new PieChartWithTextView.PieSliceClickListener<HeatmapNode>() {
        @Override
        public void onSliceClick(int position, HeatmapNode item) {
            selectSlice(position, item);
        }

        // A non-leaf node becomes the current level and a leaf opens its symbol detail. A null
        // item does nothing.
        public void selectSlice(int position, HeatmapNode item) {
            if (item != null && !item.isLeaf()) {
                setCurrent(item);
            } else if (item != null) {
                openSymbolDetail(item.getSymbol());
            }
        }

        @Override
        public void onCenterClick() {
            // At the root getParent is null, so a centre click there changes nothing.
            if (currentItem != null && currentItem.getParent() != null) {
                setCurrent(currentItem.getParent());
            }
        }
    };

    private void setCurrent(HeatmapNode item) {
        // A null item leaves the current level and all views unchanged.
        if (item != null) {
            currentItem = item;
            // Both legend labels take the current node's maximum change percentage, formatted to
            // two digits and prefixed with a sign and a percent sign.
            textView_colorStateNegative.setText("- %" + FNumber.fromDouble(currentItem.getMaxChangePercentage()).setDigits(2).toString());
            textView_colorStatePositive.setText("+ %" + FNumber.fromDouble(currentItem.getMaxChangePercentage()).setDigits(2).toString());
            heatmapPieChart.showHeatmap(currentItem);
            heatmapListView.updateHeatmap(currentItem);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
            // when moving between the root and deeper levels.
            imageButton_up.setVisibility(currentItem.getParent() == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void openSymbolDetail(Symbol symbol) {
        Bundle bundle = new Bundle();
        // The symbol travels under "EXTRAS_SYMBOL" in the extras bundle handed to
        // SymbolDetailScreen.
        bundle.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        history().goTo(SymbolDetailScreen.class).withExtras(bundle).commit();
    }

    public HeatmapScreen(ScreenProperties properties, Bundle bundle) {
        super(properties, bundle);
        setContentAndBind(R.layout.screen_heatmap);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle("Sıcaklık Haritası");
        // Starts in the empty state until the presenter's clear or showModel callback switches it.
        stateLayout.showEmpty();

        // Each pager page is an existing child view found by id, here the pie chart and the list
        // container, and the pages are titled in that order.
        viewViewPager.getAdapter().addItem("Grafik", R.id.screenHeatmap_heatmapPieChart);
        viewViewPager.getAdapter().addItem("Tablo", R.id.screenHeatmap_linearLayout_listContainer);
        viewViewPager.getAdapter().notifyDataSetChanged();

        // Runs after the adapter is filled, so the tabs are created from the two pages just added.
        tabLayout.setupWithViewPager(viewViewPager);

        heatmapPieChart.setPieSliceClickListener(sliceListener);

        // Created only after all views are bound and the slice listener is set, because its
        // callbacks touch stateLayout, the chart, the list and the legend.
        presenter = HeatmapPresenter.create(dataListener);

        // Passes 5 and three colour resources (negative, positive and colorPrimaryDark) to the
        // model before start and loadHeatmap run.
        presenter.getModel().setColors(5, getContext().getResources().getColor(R.color.valueNegative),
                getContext().getResources().getColor(R.color.valuePositive), getContext().getResources().getColor(R.color.colorPrimaryDark));

        presenter.start();
        presenter.loadHeatmap();
    }

    @OnClick(R.id.screenHeatmap_imageButton_up)
    protected void onClickUpButton() {
        if (currentItem != null && currentItem.getParent() != null) {
            setCurrent(currentItem.getParent());
        }
    }

    @OnItemClick(R.id.screenHeatmap_heatmapListView)
    protected void onItemClickList(int position) {
        // Ignores positions outside the current children, and any tap before a model exists. For
        // example, position 4 with only 3 children does nothing.
        if (position >= 0 && currentItem != null && position < currentItem.getChildren().size()) {
            HeatmapNode item = currentItem.getChildren().get(position);
            if (!item.isLeaf()) {
                setCurrent(item);
            } else {
                openSymbolDetail(item.getSymbol());
            }
        }
    }
}
