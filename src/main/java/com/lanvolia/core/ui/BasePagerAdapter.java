/*
 * Feeds a ViewPager one inflated view per item. instantiateItem inflates the subclass layout, lets
 * bindItem fill it, adds it to the container and returns the view itself as the page key. That is
 * why isViewFromObject compares by identity and destroyItem can cast the key back to a View. The
 * list is held by reference, not copied.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BasePagerAdapter<TItem> extends PagerAdapter {
    private List<TItem> items;
    private Context context;

    protected abstract int getLayoutId();

    protected Context getContext() {
        return context;
    }

    public BasePagerAdapter(Context c, List<TItem> items) {
        this.context = c;
        this.items = items;
    }

    protected abstract void bindItem(View view, TItem item);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        bindItem(view, items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Reads the shared list, so a caller that changes it must call notifyDataSetChanged.
        return items.size();
    }
}
