/*
 * Supplies a ViewPager with one image page per drawable resource id passed to setDatas.
 * instantiateItem reuses the view cached for that position or inflates the item layout and sets
 * its image, and destroyItem drops that cache entry. setDatas replaces the list, empties the cache
 * and notifies the pager so every page is rebuilt.
 */
package com.jaltador.microscopetwo.ui.splash.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltador.microscopetwo.R;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Integer> mDataList;
    /**
     * Keyed by page position and holds only pages currently instantiated, so it stays about as
     * small as the pager's offscreen window.
     */
    private final HashMap<Integer, View> mCacheViewList;

    public GuidePagerAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.mDataList = new ArrayList<>();
        this.mCacheViewList = new HashMap<>(4);
    }


    /**
     * Removing the cached view means a page that scrolls back in is inflated again. The page
     * itself is removed even when setDatas has already emptied the cache.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.mCacheViewList.remove(position);
        container.removeView((View) object);

    }

    public int getCount() {
        return this.mDataList.size();
    }

    /**
     * -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager destroys and
     * re-creates every page and picks up new images.
     */
    public int getItemPosition(Object object) {
        return -2;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View v = this.mCacheViewList.get(position);
        if (v == null) {
            v = View.inflate(this.mContext, R.layout.app_guide_page_item, null);
            View findViewById = v.findViewById(R.id.app_guide_page_item_iv);
            ImageView imgView = (ImageView) findViewById;
            // Entries are drawable resource ids; position must be below getCount or the list
            // lookup throws.
            imgView.setImageResource(this.mDataList.get(position));
            this.mCacheViewList.put(position, v);
        }

        container.addView(v);
        Intrinsics.checkNotNull(v);
        // The returned view also serves as the page key, which isViewFromObject matches by
        // identity.
        return v;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void setDatas(List<Integer> list) {
        this.mDataList.clear();
        if (list != null) {
            this.mDataList.addAll(list);
        }

        this.mCacheViewList.clear();
        this.notifyDataSetChanged();
    }
}
