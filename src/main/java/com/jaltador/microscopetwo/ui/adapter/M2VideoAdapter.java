/*
 * Shows video thumbnails in a RecyclerView grid split by date header rows, with the same edit-mode
 * multi-selection as the picture adapter. setData takes a flat list where entries with no media
 * are headers; a picture-only list backs the indexes passed to click callbacks. The type passed to
 * the constructor picks the thumbnail source for each row. Type 1 fetches a frame from the camera
 * over HTTP and marks files that already exist in the local movies folder. Any other type decodes
 * a frame of a local file through Glide. Selection changes reach OnItemClickListener as a count
 * and an all-selected flag checked against the caller's total.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ItemDateBinding;
import com.jaltador.microscopetwo.databinding.ItemVideoBinding;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonUtils;

import app.image.BitmapLoader;

import app.image.callback.LoadCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.jaltador.microscopetwo.R;

public class M2VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {
    private static final int TYPE_DATE = 1;
    private static final int TYPE_MEDIA = 2;
    private final SimpleDateFormat dateFormat;
    /**
     * Holds the UTC instant of local midnight on the day the adapter was built; header rows equal
     * to it show the today label.
     */
    private final long todayTime;
    private final Context context;
    private final List<M2VideoPicItem> mediaList = new ArrayList<>();
    /**
     * Holds only the media entries, in row order, so an index here counts videos and skips
     * headers.
     */
    private final List<M2VideoBean.LIST.ALLFile> mMediaEntityData = new ArrayList<>();
    /**
     * Keyed by adapter position; setData in edit mode clears it because the keys would then name
     * other rows.
     */
    private final SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = new SparseArray<>();
    private boolean isEdit = false;
    private int totalMedia;
    private int pictureWidth;
    private OnItemClickListener onItemClickListener;
    /**
     * A value of 1 means camera-side files fetched over HTTP, and any other value means files on
     * the device.
     */
    private int type;

    public M2VideoAdapter(Context context, int pictureWidth, int type) {
        this.context = context.getApplicationContext();
        this.pictureWidth = pictureWidth;
        this.type = type;
        long currentTimeMillis = System.currentTimeMillis();
        // Removes the local time of day. With a +8h offset at 10:00 UTC, (8h + 10:00) mod 24h is
        // 18h, and 10:00 minus 18h is 16:00 UTC the day before, which is local midnight.
        this.todayTime = currentTimeMillis - ((TimeZone.getDefault().getOffset(currentTimeMillis) + currentTimeMillis) % 86400000);
        dateFormat = CommonUtils.getDateFormat(context);
    }

    private int getIndex(M2VideoBean.LIST.ALLFile media) {
        return mMediaEntityData.indexOf(media);
    }

    private void setDateView(final DateHolder holder, int position) {
        M2VideoPicItem localDateBean = mediaList.get(position);
        if (todayTime == localDateBean.getTime()) {
            holder.bindView.tvDate.setText(R.string.today);
        } else {
            holder.bindView.tvDate.setText(dateFormat.format(new Date(localDateBean.getTime())));
        }
    }

    private void setPictureView(PictureHolder holder, int position) {
        holder.bindView.layRoot.setTag(position);
        holder.bindView.layRoot.setOnClickListener(this);
        holder.bindView.layRoot.setOnLongClickListener(this);

        M2VideoPicItem localDateBean = mediaList.get(position);
        // Builds the thumbnail request for the camera file by its NAME under the camera's movie
        // folder. The same string is the row's tag and the callback's check key.
        String url = new StringBuilder("http://" + Hosts.camera + "/CARDV/MOVIE/")
                .append(localDateBean.getMedia().getFile().getNAME())
                .append("?custom=1&cmd=4001")
                .toString();
        if (type == 1) {
            // Builds the folder where downloaded camera videos are expected: the movies directory,
            // then the app name, then M2.
            String savePath = AppUtils.splicingFilePath(Environment.DIRECTORY_MOVIES,
                    context.getString(R.string.app_name), "M2", null);
            // 判断文件是否下载
            boolean isExist = AppUtils.checkFileExist(new StringBuilder(savePath).append("/")
                    .append(localDateBean.getMedia().getFile().getNAME()).toString());
            // The download mark appears only when a file with the same NAME exists in that folder.
            holder.bindView.tvDownload.setVisibility(isExist ? View.VISIBLE : View.GONE);
            // The row shows the placeholder until its bitmap arrives, and a failed load leaves the
            // placeholder. The tag names the row's current thumbnail, so a late bitmap for the
            // item that a recycled holder showed before is dropped.
            holder.bindView.ivVideo.setImageResource(R.mipmap.icon_video_default);
            holder.bindView.ivVideo.setTag(url);
            BitmapLoader.loadBitmap(context, url, new LoadCallback<Bitmap>() {
                @Override
                public void onLoadSuccess(Bitmap netResources) {
                    if (url.equals(holder.bindView.ivVideo.getTag())) {
                        holder.bindView.ivVideo.setImageBitmap(netResources);
                    }
                }

                @Override
                public void onLoadFail() {
                }
            });
            AppUtils.checkFileExist(savePath + "/" + localDateBean.getMedia().getFile().getNAME());
            localDateBean.getMedia().getFile().getNAME();
        } else {
            String u = new StringBuilder("file://")
                    .append(localDateBean.getMedia().getFile().getFPATH())
                    .toString();
            RequestOptions options = new RequestOptions();
            // frame takes microseconds, so 1000000 asks for the frame at one second. The memory
            // cache is skipped and the decoded result goes to the disk cache, and lock stops later
            // changes to these options.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).frame(1000000L).lock();
            RequestManager glide = Glide.with(context);
            // Sets these options as defaults on the RequestManager, so they also apply to later
            // loads started through it.
            synchronized (glide) {
                glide.applyDefaultRequestOptions(options);
            }
            // Shows the default video icon until the frame is decoded.
            glide.load(u).placeholder(R.mipmap.icon_video_default).into(holder.bindView.ivVideo);
        }

        // The tick shows only in edit mode, and it is lit when this position is a selection key.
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
        // A null media entry means a header row, and this choice decides which holder
        // onCreateViewHolder builds.
        if (mediaList.get(position).getMedia() == null) {
            return TYPE_DATE;
        } else {
            return TYPE_MEDIA;
        }
    }

    /**
     * 返回选中的文件
     */
    public SparseArray<M2VideoBean.LIST.ALLFile> getSelectedArray() {
        return selectedArray;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATE) {
            setDateView((M2VideoAdapter.DateHolder) holder, position);
        } else {
            setPictureView((M2VideoAdapter.PictureHolder) holder, position);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lay_root) {
            // Reads the position stored by the last bind of this row.
            int position = (int) view.getTag();
            if (isEdit) {
                // Toggles this position in the selection, rebinds just this row, and reports the
                // new count.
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
                    // Passes the video index, not the adapter position. For rows [date, A, date,
                    // B], tapping B at position 3 gives index 1, and a file not in the list gives
                    // -1.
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
            return new M2VideoAdapter.DateHolder(bindView);
        } else {
            ItemVideoBinding bindView = ItemVideoBinding.inflate(inflater, parent, false);
            return new M2VideoAdapter.PictureHolder(bindView, pictureWidth);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Selects the pressed entry and rebinds all rows, but leaves isEdit as it is, so the ticks
        // appear only after setEdit(true). The event is always consumed.
        if (!isEdit) {
            int position = (int) view.getTag();
            M2VideoPicItem localDateBean = mediaList.get(position);
            selectedArray.put(position, localDateBean.getMedia());
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick();
                // Reports one selected item and "all" only when the caller's total is exactly one.
                onItemClickListener.onItemSelectChange(1, totalMedia == 1);
            }
        }
        return true;
    }

    /**
     * 全选或全不选
     * 若已全选则清空选择，否则选中所有媒体项
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setAllSelect() {
        // Toggles between no selection and every video row; headers are skipped, and put replaces
        // an existing key instead of adding a second entry.
        if (selectedArray.size() == totalMedia) {
            selectedArray.clear();
        } else {
            for (int i = 0; i < mediaList.size(); i++) {
                M2VideoPicItem item = mediaList.get(i);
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

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<M2VideoPicItem> entityData, int totalMedia) {
        // A null list leaves the adapter empty rather than failing.
        mediaList.clear();
        if (entityData != null) {
            mediaList.addAll(entityData);
        }
        mMediaEntityData.clear();
        if (entityData != null) {
            // Rebuilds the video-only list in row order, so getIndex matches the order of the
            // video rows.
            for (int i = 0; i < mediaList.size(); i++) {
                if (entityData.get(i).getMedia() != null) {
                    mMediaEntityData.add(entityData.get(i).getMedia());
                    String message = "setData: 奥术大师大所多" + entityData.get(i).getMedia() + "   " + i + "   " + mMediaEntityData.size();
                }
            }
        }
        // In edit mode the old position keys would name the new rows, so the selection is dropped
        // and reported as empty.
        if (isEdit) {
            selectedArray.clear();
            if (onItemClickListener != null) {
                onItemClickListener.onItemSelectChange(0, false);
            }
        }
        // The total is stored as given and is only compared with the selection size, never checked
        // against the rows.
        this.totalMedia = totalMedia;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Turning edit mode off always empties the selection, while turning it on keeps what a
        // long press added.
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
         * position is the index among video rows only, so header rows are not counted.
         */
        void onItemClick(int position, M2VideoBean.LIST.ALLFile entity);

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
        private ItemVideoBinding bindView;

        /**
         * Sizes each video cell as a square of the given width.
         */
        public PictureHolder(ItemVideoBinding bindView, int width) {
            super(bindView.getRoot());
            this.bindView = bindView;
            this.bindView.layRoot.getLayoutParams().width = width;
            this.bindView.layRoot.getLayoutParams().height = width;
        }
    }

}
