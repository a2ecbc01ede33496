/*
 * Wraps another PagerAdapter so a ViewPager seems to scroll without end. It reports many more
 * pages than the inner adapter has and maps each page index back with position % getRealCount().
 * Most other calls, and the data set observers, go straight to the inner adapter.
 */
package com.bellerio.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * 重复因素，既转换后的页面个数=innerAdapter.getCount()*2*REPEAT_FACTOR
     */
    public static final int REPEAT_FACTOR = 40000;

    /**
     * The wrapped adapter that owns the real pages; every method reads it.
     */
    private PagerAdapter innerAdapter;

    public InfinitePagerAdapter(PagerAdapter innerAdapter) {
        super();
        this.innerAdapter = innerAdapter;
    }
    
    /**
     * Number of real pages in the inner adapter.
     */
    public int getRealCount() {
        return innerAdapter.getCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // For example, with 3 real pages, position 7 maps to real page 1.
        int realPos = position % getRealCount();
        innerAdapter.destroyItem(container, realPos, object);
        
        // 调用需要去实例化view的接口，初始化至少3个
        if(getRealCount() <= 3){
            // When there are three or fewer real pages, the same real page is instantiated again
            // right after the inner adapter destroys it.
            instantiateItem(container, realPos);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public int getCount() {
        // A single page is not repeated, so it cannot be swiped past.
        if (getRealCount() == 1) {
            return getRealCount();
        }

        // For example, 3 real pages give 3 * 2 * 40000 = 240000 pages.
        return getRealCount() * 2 * REPEAT_FACTOR;
    }

    @Override
    public int getItemPosition(Object object) {
        return innerAdapter.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int realPos = position % getRealCount();
        return innerAdapter.getPageTitle(realPos);
    }

    @Override
    public float getPageWidth(int position) {
        return innerAdapter.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each virtual position is turned into a real position before the inner adapter builds it,
        // so many virtual pages share the same real pages.
        int realPos = position % getRealCount();
        return innerAdapter.instantiateItem(container, realPos);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return innerAdapter.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The inner adapter notifies the observers registered through this wrapper, because
        // registration is forwarded to it; super then notifies its own observers.
        innerAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are kept by the inner adapter, so its notifyDataSetChanged reaches the
        // ViewPager.
        innerAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        innerAdapter.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        innerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        innerAdapter.unregisterDataSetObserver(observer);
    }
}
