package com.jaltador.microscopetwo.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;

import cn.priridex.ui.pager.FixedViewPager;

/**
 * The pager of the photo viewers, whose pages are zoomable PhotoViews.
 */
public class PhotoViewPager extends FixedViewPager {
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
