package cv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.mirovel.android.core.view.viewpager.ViewViewPagerAdapter;

/**
 * A view pager whose pages are views it already holds. It sets up its own ViewViewPagerAdapter;
 * pages are added to that adapter through getAdapter().
 */
public class ViewViewPager extends ViewPager {

    public ViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(ViewViewPagerAdapter.create(this));
    }

    @Override
    public ViewViewPagerAdapter getAdapter() {
        return (ViewViewPagerAdapter) super.getAdapter();
    }
}
