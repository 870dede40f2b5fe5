/*
 * Sets left and right gaps for media cells in a two-column grid, choosing the column from each
 * item's getIndex() so date rows do not shift the columns.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.util.UIUtils;

import java.util.List;

public class VideoItemDecoration extends RecyclerView.ItemDecoration {

	private final int dp7 = UIUtils.dp2Px(7);

	private final int dp8 = UIUtils.dp2Px(8);

	private final int dp20 = UIUtils.dp2Px(20);

	/**
	 * Read by adapter position, so it must be set before layout and follow the adapter's order.
	 */
	private List<M2VideoPicItem> mediaItems;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int pos = parent.getChildAdapterPosition(view);
		final M2VideoPicItem mediaItem = mediaItems.get(pos);
		//表明为日期类型
		if (mediaItem.getMedia() == null) return;
		//一行第一个
		if (mediaItem.getIndex() % 2 == 0) {
			outRect.left = dp20;
			outRect.right = dp7;
		} else if (mediaItem.getIndex() % 2 == 1) {
			outRect.left = dp8;
			outRect.right = dp20;
		}
	}

	public void setMediaItemList(List<M2VideoPicItem> mediaItems) {
		this.mediaItems = mediaItems;
	}
}
