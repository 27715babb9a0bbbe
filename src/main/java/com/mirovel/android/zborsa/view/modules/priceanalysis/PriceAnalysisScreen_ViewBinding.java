/*
 * Binds PriceAnalysisScreen's toolbar, state layout, tab layout, pager, both price analysis
 * recycler views and the list header view by id from the given source, and nulls all seven on
 * unbind. Each lookup is required, so a missing id, or a view of the wrong class for the typed
 * lookups, fails while the binding is built. The header is looked up without a type check because
 * the screen holds it as a plain View.
 */
package com.mirovel.android.zborsa.view.modules.priceanalysis;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.priceanalysis.recyclerview.PriceAnalysisRecyclerView;

import cv.StateLayout;
import cv.ViewViewPager;

public class PriceAnalysisScreen_ViewBinding implements Unbinder {
    private PriceAnalysisScreen target;

    public PriceAnalysisScreen_ViewBinding(PriceAnalysisScreen target, View source) {
        this.target = target;

        // The field shares its name with its type ZBorsaToolbar, so the message names the field
        // with its capital Z.
        target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewViewPager = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_viewPager, "field 'viewViewPager'", ViewViewPager.class);
        target.priceAnalysisRecyclerView_list = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_priceAnalysisRecyclerView_list, "field 'priceAnalysisRecyclerView_list'", PriceAnalysisRecyclerView.class);
        target.view_listViewHeader = Utils.findRequiredView(source, R.id.screenPriceAnalysis_view_listViewHeader, "field 'view_listViewHeader'");
        target.priceAnalysisRecyclerView_bar = Utils.findRequiredViewAsType(source, R.id.screenPriceAnalysis_priceAnalysisRecyclerView_bar, "field 'priceAnalysisRecyclerView_bar'", PriceAnalysisRecyclerView.class);
    }

    @Override
    public void unbind() {
        PriceAnalysisScreen target = this.target;
        // unbind works once per binding: target is cleared before the fields, so a repeated call
        // finds null and throws instead of touching a released screen.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields releases the screen's hold on its view tree; the screen must not
        // touch its views after this point.
        target.ZBorsaToolbar = null;
        target.stateLayout = null;
        target.tabLayout = null;
        target.viewViewPager = null;
        target.priceAnalysisRecyclerView_list = null;
        target.view_listViewHeader = null;
        target.priceAnalysisRecyclerView_bar = null;
    }
}
