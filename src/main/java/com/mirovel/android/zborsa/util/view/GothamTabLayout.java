/*
 * A tab layout that rebuilds its tabs from a view pager as custom text views with Turkish
 * upper-case titles, using an indicator color and text colors read from XML; in the layout editor
 * it shows three placeholder tabs.
 */
package com.mirovel.android.zborsa.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.zborsa.R;

import java.util.Locale;

public class GothamTabLayout extends TabLayout {

    private ColorStateList tabTextColors;
    private int indicatorColor;

    public GothamTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
    }

    private void setupAttributes(AttributeSet attrs) {
        readAttributes(attrs);

        setSelectedTabIndicatorColor(indicatorColor);
        // White for normal tabs and the accent color for the selected one.
        setTabTextColors(getContext().getResources().getColor(R.color.textWhite),
                getContext().getResources().getColor(R.color.colorAccent));

        // Only in the layout editor, an adapter with three pages titled item 0 to item 2 fills the
        // preview.
        if (isInEditMode()) {
            setTabsFromPagerAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 3;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return false;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return "item " + position;
                }
            });
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // Default indicator color, kept if attrs is null or lacks the attribute at index 0.
        indicatorColor = getContext().getResources().getColor(R.color.colorAccent);
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.GothamTabLayout, 0, 0);
            try {
                // Falls back to the text selector resource when the attribute at index 1 is not
                // set.
                tabTextColors = a.getColorStateList(1);
                if (tabTextColors == null) {
                    tabTextColors = getContext().getResources().getColorStateList(R.color.selector_tablayout_text);
                }

                indicatorColor = a.getColor(0, indicatorColor);
            } finally {
                a.recycle();
            }
        }
    }


    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The tabs the superclass just made are dropped and replaced, one per adapter page.
            removeAllTabs();
            for (int i = 0, count = viewPager.getAdapter().getCount(); i < count; i++) {
                TextView view = (TextView) View.inflate(getContext(), R.layout.layout_gotham_tab, null);
                view.setTextColor(tabTextColors);
                // Every page title must be non-null. The Turkish locale maps i to dotted capital
                // İ, so liste becomes LİSTE.
                view.setText(viewPager.getAdapter().getPageTitle(i).toString()
                        .toUpperCase(new Locale("tr")));

                // The tab text keeps the original title while the custom view shows the upper-case
                // one.
                addTab(newTab()
                        .setCustomView(view)
                        .setText(viewPager.getAdapter().getPageTitle(i)));
            }
        }
    }
}
