/*
 * Makes date rows (items with no media) span both columns of a two-span grid and gives each media
 * item one span.
 */
package com.jaltador.microscopetwo.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltador.microscopetwo.bean.M2VideoPicItem;

import java.util.List;

public class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	/**
	 * Read by position, so it must be set before layout and follow the adapter's order.
	 */
	private List<M2VideoPicItem> mediaItems;

	@Override
	public int getSpanSize(int position) {
		if (mediaItems.get(position).getMedia() == null) {
			//日期占据一行
			return 2;
		}
		return 1;
	}

	public void setMediaItemList(List<M2VideoPicItem> mediaItems) {
		this.mediaItems = mediaItems;
	}
}
