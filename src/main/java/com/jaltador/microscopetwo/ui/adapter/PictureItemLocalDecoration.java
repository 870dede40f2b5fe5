/*
 * Sets left and right gaps for LocalDateBean cells in a three-column grid, choosing the column
 * from each item's getIndex() rather than its adapter position.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltador.microscopetwo.bean.LocalDateBean;
import com.jaltador.microscopetwo.util.UIUtils;

import java.util.List;

public class PictureItemLocalDecoration extends RecyclerView.ItemDecoration {

	private final int dp7 = UIUtils.dp2Px(7);

	private final int dp8 = UIUtils.dp2Px(8);

	private final int dp20 = UIUtils.dp2Px(20);

	/**
	 * Read by adapter position, so it must be set before layout and follow the adapter's order.
	 */
	private List<LocalDateBean> mediaItems;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		final LocalDateBean mediaItem = mediaItems.get(pos);
		// Only a null entry is skipped; any non-null entry, whatever its media, gets column
		// offsets from getIndex().
		if (mediaItem == null) return;
		//一行第一个
		if (mediaItem.getIndex() % 3 == 0) {
			outRect.left = dp20;
			outRect.right = dp7;
		} else if (mediaItem.getIndex() % 3 == 1) {
			outRect.left = dp8;
			outRect.right = dp7;
		} else {
			outRect.left = dp8;
			outRect.right = dp20;
		}
	}

	public void setMediaItemList(List<LocalDateBean> mediaItems) {
		this.mediaItems = mediaItems;
	}
}
