/*
 * Describes one ViewPager page: a ready View or a view id to look up, plus a title and an icon
 * resource id. A resId of -1 means there is no id, and the factories fill unused fields with -1,
 * null or 0. setView is package-private, so ViewViewPagerAdapter can cache a view it finds by id.
 * EMPTY has neither a view nor an id.
 */
package com.mirovel.android.core.view.viewpager;

import android.view.View;

@Deprecated
public class ViewPagerItem {
    public static final ViewPagerItem EMPTY = new ViewPagerItem(-1, (View)null, "", 0);
    private int resId = -1;
    private View view = null;
    private String title = "";
    private int iconResId;

    private ViewPagerItem(int resId, View view, String title, int iconResId) {
        this.resId = resId;
        this.view = view;
        this.title = title;
        this.iconResId = iconResId;
    }

    public static ViewPagerItem create(String title, View view) {
        return new ViewPagerItem(-1, view, title, 0);
    }

    public static ViewPagerItem create(String title, View view, int iconResId) {
        return new ViewPagerItem(-1, view, title, iconResId);
    }

    public static ViewPagerItem create(String title, int resId) {
        return new ViewPagerItem(resId, (View)null, title, 0);
    }

    public int getResId() {
        return this.resId;
    }

    public String getTitle() {
        return this.title;
    }

    public View getView() {
        return this.view;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    void setView(View view) {
        this.view = view;
    }
}
