/*
 * Shows local pictures in a RecyclerView grid split by date header rows, and tracks a
 * multi-selection for edit mode. The caller passes a flat list to setData, where an entry with no
 * media is a date header and any other entry is a picture; the adapter also builds a picture-only
 * list for click indexes. Header rows show "today" or a formatted date, and picture rows load the
 * file through Glide into a square cell. A long press starts a selection, and later taps toggle
 * entries while setEdit shows or hides the tick marks. Every selection change is reported through
 * OnItemClickListener with the count and whether it equals the caller's total.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.bean.LocalDateBean;
import com.jaltador.microscopetwo.databinding.ItemDateBinding;
import com.jaltador.microscopetwo.databinding.ItemPictureBinding;
import com.jaltador.microscopetwo.util.CommonUtils;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import app.log.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 本地图片ADAPTER
 *
 */

public class M2PictureLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    private static final int TYPE_DATE = 1;
    private static final int TYPE_MEDIA = 2;
    private final SimpleDateFormat dateFormat;
    /**
     * Holds the UTC instant of local midnight for the day the adapter was built; it is not
     * recomputed later, so header rows compare against that day.
     */
    private final long todayTime;
    private final Context context;
    /**
     * Holds the rows in display order, so every adapter position indexes this list directly.
     */
    private final List<LocalDateBean> mediaList = new ArrayList<>();
    /**
     * Holds only the media entries, so its indexes count pictures and skip date headers.
     */
    private final List<File> mMediaEntityData = new ArrayList<>();
    /**
     * Keyed by adapter position, not by picture index, so keys stay valid only until setData
     * replaces the rows.
     */
    private final SparseArray<File> selectedArray = new SparseArray<>();
    private boolean isEdit = false;
    /**
     * Comes from the caller and is not counted here; "all selected" means the selection size
     * equals this number.
     */
    private int totalMedia;
    private int pictureWidth;
    private OnItemClickListener onItemClickListener;

    public M2PictureLocalAdapter(Context context, int pictureWidth) {
        this.context = context.getApplicationContext();
        this.pictureWidth = pictureWidth;
        long currentTimeMillis = System.currentTimeMillis();
        // Subtracts the local time of day. With a +8h offset and 10:00 UTC, (8h + 10:00) mod 24h =
        // 18h, and 10:00 minus 18h gives 16:00 UTC the day before, which is local midnight.
        this.todayTime = currentTimeMillis - ((TimeZone.getDefault().getOffset(currentTimeMillis) + currentTimeMillis) % 86400000);
        dateFormat = CommonUtils.getDateFormat(context);
    }

    /**
     * Uses equals, so a file listed twice always maps to its first index, and -1 means it is not
     * in the list.
     */
    private int getIndex(File media) {
        return mMediaEntityData.indexOf(media);
    }

    private void setDateView(final DateHolder holder, int position) {
        LocalDateBean localDateBean = mediaList.get(position);
        // Shows the today label only when the header time equals local midnight exactly, not for
        // any time within today.
        if (todayTime == localDateBean.getTime()) {
            holder.bindView.tvDate.setText(R.string.today);
        } else {
            holder.bindView.tvDate.setText(dateFormat.format(new Date(localDateBean.getTime())));
        }
    }

    private void setPictureView(PictureHolder holder, int position) {
        // Stores the adapter position as of this bind; onClick and onLongClick read it back, and
        // each rebind refreshes it.
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        holder.bindView.layRoot.setOnLongClickListener(this);

        LocalDateBean localDateBean = mediaList.get(position);

        Logger2.logDebug("tag","Not support the source:" + null);
        // 仅做缩放变换后加载到图片控件
        Glide.with(context).load(localDateBean.getItemList().getAbsolutePath()).optionalFitCenter().into(holder.bindView.ivPicture);

        // The tick shows only in edit mode, and it is lit when this position is a key in the
        // selection.
        if (isEdit) {
            holder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            holder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null media entry marks a header row, which fixes the holder type built in
        // onCreateViewHolder.
        if (mediaList.get(position).getMedia() == null) {
            return TYPE_DATE;
        } else {
            return TYPE_MEDIA;
        }
    }

    /**
     * 返回选中的图片
     */
    public SparseArray<File> getSelectedArray() {
        return selectedArray;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATE) {
            setDateView((DateHolder) holder, position);
        } else {
            setPictureView((PictureHolder) holder, position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_root) {
            int position = (int) view.getTag();
            if (isEdit) {
                // Toggles this position in or out of the selection and rebinds only this row.
                if (selectedArray.get(position, null) == null) {
                    selectedArray.put(position, mediaList.get(position).getMedia());
                } else {
                    selectedArray.delete(position);
                }
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelectChange(
                            selectedArray.size(), selectedArray.size() == totalMedia);
                }
            } else {
                if (onItemClickListener != null) {
                    // Reports the picture index rather than the adapter position. For rows [date,
                    // A, B, date, C], tapping C at position 4 gives index 2.
                    onItemClickListener.onItemClick(
                            getIndex(mediaList.get(position).getMedia()), mediaList.get(position).getMedia());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            ItemDateBinding bindView = ItemDateBinding.inflate(inflater, parent, false);
            return new DateHolder(bindView);
        } else {
            ItemPictureBinding bindView = ItemPictureBinding.inflate(inflater, parent, false);
            return new PictureHolder(bindView, pictureWidth);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Adds the pressed entry and rebinds every row, but does not set isEdit; only setEdit
        // changes the mode. The click is always consumed.
        if (!isEdit) {
            int position = (int) view.getTag();
            LocalDateBean localDateBean = mediaList.get(position);
            selectedArray.put(position, localDateBean.getMedia());
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick();
                // Reports a count of 1 on the assumption that the selection held nothing before
                // this press.
                onItemClickListener.onItemSelectChange(1, totalMedia == 1);
            }
        }
        return true;
    }

    /**
     * 全选或全不选
     * 若已全选则清空选择，否则选中所有媒体项
     */
    public void setAllSelect() {
        // Acts as a toggle: a full selection is cleared, and anything less selects every picture
        // row. put overwrites existing keys, so nothing is counted twice.
        if (selectedArray.size() == totalMedia) {
            selectedArray.clear();
        } else {
            for (int i = 0; i < mediaList.size(); i++) {
                LocalDateBean item = mediaList.get(i);
                if (item.getMedia() != null) {
                    selectedArray.put(i, item.getMedia());
                }
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemSelectChange(
                    selectedArray.size(), selectedArray.size() == totalMedia);
        }
        notifyDataSetChanged();
    }

    public void remove() {
    }

    public void setData(List<LocalDateBean> entityData, int totalMedia) {
        mediaList.clear();
        if (entityData != null) {
            mediaList.addAll(entityData);
        }
        mMediaEntityData.clear();
        // Fills the picture-only list in row order and skips headers, so picture indexes line up
        // with getIndex.
        if (entityData != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (entityData.get(i).getMedia() != null) {
                    mMediaEntityData.add(entityData.get(i).getMedia());
                }
            }
        }
        // In edit mode the position keys would point at the new rows, so the selection is dropped
        // and reported as empty.
        if (isEdit) {
            selectedArray.clear();
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelectChange(0, false);
            }
        }
        this.totalMedia = totalMedia;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Leaving edit mode drops the selection, while entering it keeps any entry from a long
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
        void onItemClick(int position, File entity);

        void onItemLongClick();

        void onItemSelectChange(int selectedNum, boolean selectAll);
    }

    public static class DateHolder extends RecyclerView.ViewHolder {
        private ItemDateBinding bindView;

        public DateHolder(ItemDateBinding bindView) {
            super(bindView.getRoot());
            this.bindView = bindView;
        }
    }

    public static class PictureHolder extends RecyclerView.ViewHolder {
        private ItemPictureBinding bindView;

        public PictureHolder(ItemPictureBinding bindView, int width) {
            super(bindView.getRoot());
            this.bindView = bindView;
            // Sets both layout sizes to the one width, so each picture cell is square.
            this.bindView.layRoot.getLayoutParams().width = width;
            this.bindView.layRoot.getLayoutParams().height = width;
        }
    }

}
