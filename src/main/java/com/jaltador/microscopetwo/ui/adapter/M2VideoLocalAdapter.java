/*
 * Shows a flat list in a RecyclerView where an item whose getMedia() is null is a date header and
 * any other item is a square thumbnail cell. setData copies the list, builds a second list holding
 * only the media entries, and stores the caller's total media count, which is compared with the
 * selection size to decide "all selected". Selection lives in a SparseArray keyed by adapter
 * position: a long press outside edit mode selects the pressed cell, clicks in edit mode toggle
 * cells, and setEdit(false) clears it. Thumbnails load from a URL on the camera host through
 * BitmapLoader when type is 1, otherwise from a local file path through Glide.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.callback.LoadCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ItemDateBinding;
import com.jaltador.microscopetwo.databinding.ItemVideoBinding;
import com.jaltador.microscopetwo.util.CommonUtils;

import app.image.BitmapLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * description ： 视频Adapter
 */
public class M2VideoLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener,
        View.OnLongClickListener {
	
	/**
	 * View types returned by getItemViewType; a row is a date header exactly when its getMedia()
	 * is null.
	 */
	private static final int TYPE_DATE = 1;
	private static final int TYPE_MEDIA = 2;

	private final long todayTime;
	private final SimpleDateFormat dateFormat;

	private boolean isEdit = false;
	/**
	 * Holds date rows and media rows in display order; adapter positions index into this list.
	 */
	private final List<M2VideoPicItem> mediaList = new ArrayList<>();

	/**
	 * Media entries only, in the same order as mediaList, so their indexes skip the date rows.
	 */
	private final List<M2VideoBean.LIST.ALLFile> mMediaEntityData = new ArrayList<>();

	/**
	 * Keys are positions in mediaList, not indexes in mMediaEntityData, so a key is only
	 * meaningful for the list it was made against.
	 */
	private final SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = new SparseArray<>();
	/**
	 * Taken as given from setData and never recounted; the "all selected" checks compare
	 * selectedArray.size() with it.
	 */
	private int totalMedia;
	private OnItemClickListener onItemClickListener;
	private final Context context;

	/**
	 * Used as both width and height of each cell in PictureHolder.
	 */
	private int pictureWidth;

	/**
	 * 1 loads thumbnails from the camera host; any other value loads them from a local file path.
	 */
	private int type;

	public M2VideoLocalAdapter(Context context, int width, int type) {
		this.context = context.getApplicationContext();
		this.pictureWidth = width;
		this.type = type;

		long now = System.currentTimeMillis();
		final TimeZone tz = TimeZone.getDefault();
		// Start of the current local day in epoch millis. With an offset of +8h at 10:00 local,
		// (now + 28,800,000) % 86,400,000 = 36,000,000, so subtracting it gives local midnight. A
		// date row shows "today" only if its time equals this value exactly.
		todayTime = now - (now + tz.getOffset(now)) % (24 * 3600000L);
		dateFormat = CommonUtils.getDateFormat(context);
	}

	/**
	 * Maps a media entry to its place among media only: for rows [date, A, B, date, C], C gives 2.
	 * indexOf uses equals, so it returns the first match, or -1 if the entry is absent.
	 */
	private int getIndex(M2VideoBean.LIST.ALLFile entityData) {

		return mMediaEntityData.indexOf(entityData);
	}

	/**
	 * The "today" label needs the row time to equal todayTime to the millisecond, so date rows
	 * must carry local midnight of their day.
	 */
	private void setDateView(DateHolder holderView, int position) {
		M2VideoPicItem data = mediaList.get(position);
		//是否是今天
		if (todayTime == data.getTime()) {
			holderView.bindView.tvDate.setText(R.string.today);
		} else {
			holderView.bindView.tvDate.setText(dateFormat.format(new Date(data.getTime())));
		}
	}

	private void setPictureView(final PictureHolder holderView, int position) {
		// The position is stored on every bind so a recycled view carries its current row; onClick
		// and onLongClick read it back.
		holderView.bindView.layRoot.setTag(position);
		holderView.bindView.layRoot.setOnClickListener(this);
		holderView.bindView.layRoot.setOnLongClickListener(this);
		final M2VideoPicItem data = mediaList.get(position);
		String path;
		path = new StringBuilder("http://" + Hosts.camera + "/CARDV/MOVIE/").append(data.getMedia().getFile().getNAME())
				.append("?custom=1&cmd=4001").toString();
		if (type == 1) {
			// The placeholder stays until this row's own bitmap arrives; the tag drops a late
			// bitmap for the item that a recycled holder showed before.
			final String url = path;
			holderView.bindView.ivVideo.setImageResource(R.drawable.test2);
			holderView.bindView.ivVideo.setTag(url);
			BitmapLoader.loadBitmap(this.context, path, new LoadCallback<Bitmap>() {
				@Override
				public void onLoadSuccess(Bitmap bitmap) {
					if (url.equals(holderView.bindView.ivVideo.getTag())) {
						holderView.bindView.ivVideo.setImageBitmap(bitmap);
					}
				}

				@Override
				public void onLoadFail() {

				}
			});
		} else {
			// Local mode replaces the camera URL with a file URI built from the entry's FPATH.
			path = new StringBuilder("file://").append(data.getMedia().getFile().getFPATH()).toString();
			RequestOptions options = new RequestOptions();
			// In Glide, frame takes microseconds, so 1,000,000 asks for the frame at one second;
			// lock makes the options unchangeable.
			options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).frame(1000000L).lock();
			RequestManager requestManager = Glide.with(context);
			synchronized (requestManager) {
				// These become the default options of the RequestManager that Glide returns for
				// this context, so they also apply to later loads made through it.
				requestManager.applyDefaultRequestOptions(options);
			}
			requestManager.load(path).placeholder(R.drawable.test2).into(holderView.bindView.ivVideo);
		}
		// The checkbox reflects whether this position is a key in selectedArray; outside edit mode
		// it is hidden.
		if (isEdit) {
			holderView.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
			holderView.bindView.ivSelect.setVisibility(View.VISIBLE);
		} else {
			holderView.bindView.ivSelect.setVisibility(View.GONE);
		}
	}

	@Override
	public int getItemCount() {
		return mediaList.size();
	}

	@Override
	public int getItemViewType(int position) {
		final M2VideoPicItem data = mediaList.get(position);
		if (data.getMedia() == null) {
			return TYPE_DATE;
		} else {
			return TYPE_MEDIA;
		}
	}

	/**
	 * 获得选中的文件
	 */
	public SparseArray<M2VideoBean.LIST.ALLFile> getSelectedArray() {
		return selectedArray;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// This local holds the view type and hides the type field within this method.
		final int type = getItemViewType(position);
		if (type == TYPE_DATE) {
			setDateView((DateHolder) holder, position);
		} else {
			setPictureView((PictureHolder) holder, position);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lay_root) {
			// The tag was set to the row's position in setPictureView.
			final int position = (int) v.getTag();

			if (isEdit) {
				//选择或者取消
				final M2VideoBean.LIST.ALLFile media = selectedArray.get(position, null);
				if (media == null) {
					selectedArray.put(position, mediaList.get(position).getMedia());
				} else {
					selectedArray.delete(position);
				}
				notifyItemChanged(position);
				if (onItemClickListener != null) {
					onItemClickListener.onItemSelectChange(selectedArray.size(), selectedArray.size() == totalMedia);
				}
			} else {
				if (onItemClickListener != null) {
					// Outside edit mode the listener gets the index among media only (from
					// getIndex), not the adapter position.
					onItemClickListener.onItemClick(getIndex(mediaList.get(position).getMedia()), mediaList.get(position).getMedia());
				}
			}
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflate = LayoutInflater.from(parent.getContext());
		if (viewType == TYPE_DATE) {
			ItemDateBinding itemDateBinding = ItemDateBinding.inflate(inflate, parent, false);

			return new DateHolder(itemDateBinding);
		} else {
			ItemVideoBinding itemVideoBinding = ItemVideoBinding.inflate(inflate, parent, false);

			return new PictureHolder(itemVideoBinding, pictureWidth);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Acts only outside edit mode and leaves isEdit unchanged, so checkboxes appear only after
		// setEdit(true), which keeps this selection. Returning true marks the long press as
		// handled.
		if (!isEdit) {
			final int position = (int) v.getTag();
			final M2VideoPicItem data = mediaList.get(position);
			selectedArray.put(position, data.getMedia());
			notifyDataSetChanged();
			if (onItemClickListener != null) {
				onItemClickListener.onItemLongClick();
				//此时第一个item肯定是选中状态
				onItemClickListener.onItemSelectChange(1, totalMedia == 1);
			}
		}
		return true;
	}

	@SuppressLint("NotifyDataSetChanged")
	public void setAllSelect() {
		// Toggle: if the selection size already equals totalMedia it is cleared; otherwise every
		// media row is added by position and date rows are skipped. With totalMedia 3 and one
		// selected, all three become selected.
		if (selectedArray.size() == totalMedia) {
			selectedArray.clear();
		} else {
			for (int i = 0; i < mediaList.size(); i++) {
				final M2VideoPicItem data = mediaList.get(i);
				if (data.getMedia() == null) continue;
				selectedArray.put(i, data.getMedia());
			}
		}
		if (onItemClickListener != null) {
			onItemClickListener.onItemSelectChange(selectedArray.size(), selectedArray.size() == totalMedia);
		}
		notifyDataSetChanged();
	}

	@SuppressLint("NotifyDataSetChanged")
	public void setData(List<M2VideoPicItem> mediaList, int totalMedia) {
		// Copies into the adapter's own list; a null argument leaves both lists empty.
		this.mediaList.clear();
		if (mediaList != null) {
			this.mediaList.addAll(mediaList);
		}

		this.mMediaEntityData.clear();
		if (mediaList != null) {
			for (int i = 0; i < this.mediaList.size(); i++) {
				M2VideoBean.LIST.ALLFile allFileMedia =
						mediaList.get(i).getMedia();
				if (allFileMedia != null) {
					mMediaEntityData.add(allFileMedia);
					String msg = "setData: 奥术大师大所多" + mediaList.get(i).getMedia() + "   " + i + "   " + mMediaEntityData.size();
				}
			}
		}
		// Selection keys are positions, which may point at different items after a reload, so in
		// edit mode the selection is dropped and the listener is told the count is 0.
		if (isEdit) {
			selectedArray.clear();
			if (onItemClickListener != null) {
				onItemClickListener.onItemSelectChange(0, false);
			}
		}
		this.totalMedia = totalMedia;
		notifyDataSetChanged();
	}

	/**
	 * 设置是否为编辑模式
	 *
	 * @param isEdit 是否可编辑
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		// Only leaving edit mode clears the selection; entering it keeps any entry added by a long
		// press.
		if (!isEdit) {
			selectedArray.clear();
		}
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		/**
		 * 点击
		 */
		void onItemClick(int position, M2VideoBean.LIST.ALLFile mediaEntity);

		/**
		 * 长按
		 */
		void onItemLongClick();

		/**
		 * 选择发生改变
		 */
		void onItemSelectChange(int count, boolean isAll);
	}

	/**
	 * Holder for a media cell; its constructor makes the root layout a
	 * pictureWidth-by-pictureWidth square.
	 */
	public static class PictureHolder extends RecyclerView.ViewHolder {
		private ItemVideoBinding bindView;

		public PictureHolder(ItemVideoBinding bindView, int pictureWidth) {
			super(bindView.getRoot());
			this.bindView = bindView;
			this.bindView.layRoot.getLayoutParams().width = pictureWidth;
			this.bindView.layRoot.getLayoutParams().height = pictureWidth;
		}
	}

	/**
	 * Holder for a date header row; it only keeps the binding.
	 */
	public static class DateHolder extends RecyclerView.ViewHolder {
		private ItemDateBinding bindView;

		public DateHolder(ItemDateBinding itemDateBinding) {
			super(itemDateBinding.getRoot());
			this.bindView = itemDateBinding;
		}
	}

	public void remove() {
	}
}
