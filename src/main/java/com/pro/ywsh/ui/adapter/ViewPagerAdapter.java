/*
 * Pages a fixed list of views that are already built. instantiateItem adds the view at a position
 * to the container and returns that same view as the page key. destroyItem removes that view
 * again, and isViewFromObject matches a page to its key by identity.
 */
package com.pro.ywsh.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{

    private List<View> views;

    public ViewPagerAdapter(List<View> views)
    {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object)
    {
        view.removeView(views.get(position));
    }

    @Override
    public int getCount()
    {
        if (views != null)
        {
            return views.size();
        }
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position)
    {

        view.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1)
    {
        return view == arg1;
    }

}
