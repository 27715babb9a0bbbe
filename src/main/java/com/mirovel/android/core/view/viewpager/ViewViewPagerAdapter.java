/*
 * Feeds ViewPager a list of ViewPagerItems whose views already exist. instantiateItem returns an
 * item's view, looks it up by id inside the ViewPager and caches it, or falls back to a blank
 * View. The offscreen page limit is set to the item count both when the adapter is built and in
 * notifyDataSetChanged, and destroyItem does nothing. isViewFromObject compares identity because
 * the page object is the view itself. addItem returns the adapter so that calls can be chained.
 */
package com.mirovel.android.core.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ViewViewPagerAdapter extends PagerAdapter {
    protected ViewPager viewPager;
    protected List<ViewPagerItem> pagerItemList;

    protected ViewViewPagerAdapter(ViewPager viewPager, List<ViewPagerItem> pagerItemList) {
        this.viewPager = viewPager;
        this.pagerItemList = pagerItemList;
        // With the limit equal to the item count, for example 4 items and a limit of 4, every page
        // stays within the retained range.
        this.viewPager.setOffscreenPageLimit(pagerItemList.size());
    }

    public static ViewViewPagerAdapter create(ViewPager viewPager, List<ViewPagerItem> pagerItemList) {
        return new ViewViewPagerAdapter(viewPager, pagerItemList);
    }

    public static ViewViewPagerAdapter create(ViewPager viewPager) {
        return create(viewPager, new ArrayList<>());
    }

    public void clear() {
        // Does not notify; ViewPager sees the change only after notifyDataSetChanged.
        this.pagerItemList.clear();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (position >= 0 && position < this.pagerItemList.size()) {
            ViewPagerItem item = this.pagerItemList.get(position);
            if (item.getView() != null) {
                view = item.getView();
            } else if (item.getResId() != -1) {
                // Searches the ViewPager's descendants for the id and caches the result, so later
                // calls skip the lookup.
                view = this.viewPager.findViewById(item.getResId());
                item.setView(view);
            } else {
                view = new View(this.viewPager.getContext());
            }
        } else {
            // An out-of-range position gets a fresh empty View rather than an exception.
            view = new View(this.viewPager.getContext());
        }

        return view;
    }

    public CharSequence getPageTitle(int position) {
        return position >= 0 && position < this.pagerItemList.size() ? this.pagerItemList.get(position).getTitle() : "";
    }

    public int getIconResId(int position) {
        return position >= 0 && position < this.pagerItemList.size() ? this.pagerItemList.get(position).getIconResId() : 0;
    }

    public ViewPagerItem getItem(int position) {
        // Returns null for an empty list or an out-of-range position, whereas getPageTitle returns
        // "" and getIconResId returns 0.
        return this.pagerItemList != null && this.pagerItemList.size() > 0 && position >= 0 && position < this.pagerItemList.size() ? this.pagerItemList.get(position) : null;
    }

    public int getCount() {
        return this.pagerItemList.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The addItem methods do not notify, so this call is what brings the page limit back in
        // line with the list.
        this.viewPager.setOffscreenPageLimit(this.getCount());
    }

    public ViewViewPagerAdapter addItem(String title, int resID) {
        this.pagerItemList.add(ViewPagerItem.create(title, resID));
        return this;
    }

    public ViewViewPagerAdapter addItem(String title, View v) {
        this.pagerItemList.add(ViewPagerItem.create(title, v));
        return this;
    }

    public ViewViewPagerAdapter addItem(String title, View v, int iconResId) {
        this.pagerItemList.add(ViewPagerItem.create(title, v, iconResId));
        return this;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
