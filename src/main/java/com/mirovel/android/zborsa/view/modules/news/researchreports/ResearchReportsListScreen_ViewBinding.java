/*
 * Connects ResearchReportsListScreen's toolbar, state layout and list view, and routes list item
 * clicks to its onItemClickList with the clicked position. The list view is kept in boundListView
 * so unbind can detach the click listener after the screen's fields are nulled. The target is
 * cleared first, so a second unbind throws IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.news.researchreports;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class ResearchReportsListScreen_ViewBinding implements Unbinder {
    private ResearchReportsListScreen target;

    // List view that carries the item click listener, kept to release it on unbind
    private View boundListView;

    public ResearchReportsListScreen_ViewBinding(final ResearchReportsListScreen target, View source) {
        this.target = target;

        target.zBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenGedikAuthorList_mirovelToolbar, "field 'zBorsaToolbar'", ZBorsaToolbar.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenGedikAuthorList_stateLayout, "field 'stateLayout'", StateLayout.class);
        View view;
        // The list view is found once as a plain View because the same instance is both cast into
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.screenGedikAuthorList_listView, "field 'listView' and method 'onItemClickList'");
        target.listView = Utils.castView(view, R.id.screenGedikAuthorList_listView, "field 'listView'", ListView.class);
        boundListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on; the parent, item view and row id are dropped.
                target.onItemClickList(position);
            }
        });
    }

    @Override
    public void unbind() {
        ResearchReportsListScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zBorsaToolbar = null;
        target.stateLayout = null;
        target.listView = null;

        ((AdapterView<?>) boundListView).setOnItemClickListener(null);
        // Dropping the reference once the listener is removed leaves the binding holding no view
        // after unbind.
        boundListView = null;
    }
}
