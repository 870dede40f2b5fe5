/*
 * Grid of pictures grouped under date headers, with a multi-select edit mode. setData supplies a
 * flat list, where an item without media is a header and every other item a picture tile, plus the
 * picture total that decides when all are selected. Selections live in selectedArray, keyed by
 * adapter position. The adapter itself handles tile clicks, reading the position from the view tag
 * set during binding. The listener gets plain clicks as the picture's index among pictures only,
 * and each selection change as a count plus an all-selected flag.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;
import app.util.text.StringHelper;


import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ItemDateBinding;
import com.jaltador.microscopetwo.databinding.ItemPictureBinding;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class M2PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    private static final int TYPE_DATE = 1;
    private static final int TYPE_MEDIA = 2;
    /**
     * Flat display list mixing headers and pictures; its positions are the keys of selectedArray.
     */
    private final List<M2VideoPicItem> mediaList = new ArrayList<>();
    /**
     * Pictures only, in display order; indexOf here turns a display item into a picture index.
     */
    private final List<M2VideoBean.LIST.ALLFile> mMediaEntityData = new ArrayList<>();
    /**
     * Keyed by display position, so setData drops the selection in edit mode, when positions may
     * point at other items.
     */
    private final SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = new SparseArray<>();
    private final Context context;
    private final SimpleDateFormat dateFormat;
    private final long todayTime;
    private int type;
    private boolean isEdit = false;
    private OnItemClickListener onItemClickListener;
    private int totalMedia;
    private int pictureWidth;

    public M2PictureAdapter(Context context, int Width, int type) {
        this.context = context.getApplicationContext();
        pictureWidth = Width;
        long now = System.currentTimeMillis();
        this.type = type;
        // The offset at this moment, daylight saving included.
        long offset = TimeZone.getDefault().getOffset(now); //得到当前时区与UTC格林威治时间的时间差
        // Example with offset +8 h (28,800,000 ms): at 10:00 local time, (now + offset) %
        // 86,400,000 is 36,000,000, and subtracting it lands on local midnight.
        todayTime = now - (now + offset) % (24 * 60 * 60 * 1000); //得到当天凌晨12点时间点当UTC表示法
        dateFormat = CommonUtils.getDateFormat(context);
    }

    private int getIndex(M2VideoBean.LIST.ALLFile mediaEntity) {
        return mMediaEntityData.indexOf(mediaEntity);
    }

    private void setDateView(DateHolder dateHolder, int position) {
        M2VideoPicItem item = mediaList.get(position);
        // Only an exact match with todayTime reads as today; any other time is formatted with
        // dateFormat.
        if (todayTime == item.getTime()) {
            dateHolder.bindView.tvDate.setText(R.string.today);
        } else {
            dateHolder.bindView.tvDate.setText(dateFormat.format(new Date(item.getTime())));
        }
    }

    private void setPictureView(PictureHolder viewHolder, int position) {
        // onClick and onLongClick read this tag back, since this adapter is the listener for every
        // tile.
        viewHolder.bindView.layRoot.setTag(position);
        viewHolder.bindView.layRoot.setOnClickListener(this);
        viewHolder.bindView.layRoot.setOnLongClickListener(this);

        M2VideoPicItem item = mediaList.get(position);
        // Glide takes the frame time in microseconds, so video thumbnails come from about one
        // second in.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置磁盘缓存策略。
                .frame(1000000L);//给定媒体文件的缩略图的时间帧中取出帧。
        // Locking makes the options immutable before they are handed to the request manager.
        options.lock();
        String url;
        Logger2.logDebug("tag", "Not support the source:null");
        if (type == 1)

        {
            url = StringHelper.newBuilder("http://" + Hosts.camera + "/CARDV/PHOTO/").append(item.getMedia().getFile().getNAME()).toString();
            String path = AppUtils.splicingFilePath(
                    Environment.DIRECTORY_PICTURES,
                    context.getString(R.string.app_name),
                    "M2",
                    null);
            // The downloaded marker shows when a file with the same name exists in the folder
            // built from the pictures directory, app name and M2.
            viewHolder.bindView.tvDownload.setVisibility(
                    AppUtils.checkFileExist(
                            StringHelper.newBuilderWith(path, "/")
                                    .append(item.getMedia().getFile().getNAME())
                                    .toString()) ? View.VISIBLE : View.GONE);
        } else

        {
            url = StringHelper.newBuilder("file://").append(item.getMedia().getFile().getFPATH()).toString();
        }
        RequestManager requestManager = Glide.with(context);
        // The options become defaults of the request manager rather than settings of this load
        // alone.
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(options);
        }
        //加载图片并设置占位图和缩放方式
        requestManager.load(url).placeholder(R.drawable.bg_item_loading).optionalFitCenter().into(viewHolder.bindView.ivPicture);

        if (isEdit)

        {
            // Selection state is looked up by this row's position, matching the keys used in
            // onClick.
            viewHolder.bindView.ivSelect.setSelected(selectedArray.get(position, null) != null);
            viewHolder.bindView.ivSelect.setVisibility(View.VISIBLE);
        } else

        {
            viewHolder.bindView.ivSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override

    public int getItemViewType(int position) {
        M2VideoPicItem item = mediaList.get(position);
        if (item.getMedia() == null) {
            return TYPE_DATE;
        }
        return TYPE_MEDIA;
    }

    public SparseArray<M2VideoBean.LIST.ALLFile> getSelectedArray() {
        return selectedArray;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DATE) {
            setDateView((DateHolder) holder, position);
        } else {
            setPictureView((PictureHolder) holder, position);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lay_root) {
            int position = (int) view.getTag();
            if (isEdit) {
                // In edit mode a tap toggles the picture in or out of the selection; all-selected
                // means the count equals totalMedia.
                M2VideoBean.LIST.ALLFile entity = selectedArray.get(position, null);
                if (entity == null) {
                    selectedArray.put(position, mediaList.get(position).getMedia());
                } else {
                    selectedArray.delete(position);
                }
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSelectChange(selectedArray.size(),
                            selectedArray.size() == totalMedia);
                }
            } else {
                if (onItemClickListener != null
                ) {
                    // Example: for [header, A, B, header, C], tapping C at position 4 reports
                    // index 2.
                    onItemClickListener.onItemClick(getIndex(mediaList.get(position).getMedia()),
                            mediaList.get(position).getMedia());
                }
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from((parent.getContext()));
        if (viewType == TYPE_DATE) {
            ItemDateBinding dateBind = ItemDateBinding.inflate(layoutInflater, parent, false);
            return new DateHolder(dateBind);
        } else {

            ItemPictureBinding pictureBind = ItemPictureBinding.inflate(layoutInflater, parent, false);
            return new PictureHolder(pictureBind, pictureWidth);
        }
    }


    public void remove() {
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press outside edit mode preselects the pressed tile and reports a count of one;
        // isEdit changes only through setEdit.
        if (!isEdit) {
            int param = (int) v.getTag();
            M2VideoPicItem item = mediaList.get(param);
            selectedArray.put(param, item.getMedia());
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick();
                onItemClickListener.onItemSelectChange(1, totalMedia == 1);

            }
        }
        return true;
    }

    public void setAllSelect() {
        // Works as a toggle: a full selection is cleared, otherwise every picture position is
        // added and headers are skipped.
        if (selectedArray.size() == totalMedia) {
            selectedArray.clear();
        } else {
            for (int index = 0; index < mediaList.size(); index++) {
                M2VideoPicItem item = mediaList.get(index);
                if (item.getMedia() != null) {
                    selectedArray.put(index, item.getMedia());
                }
            }
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemSelectChange(selectedArray.size(),
                    selectedArray.size() == totalMedia);
        }
        notifyDataSetChanged();
    }

    /**
     * totalMedia comes from the caller and is not counted from data.
     */
    public void setData(List<M2VideoPicItem> data, int totalMedia) {
        mediaList.clear();
        if (data != null) {
            mediaList.addAll(data);
        }
        mMediaEntityData.clear();
        if (data != null) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (data.get(i).getMedia() != null) {
                    mMediaEntityData.add(data.get(i).getMedia());
                }
            }
        }
        // Positions may now refer to other items, so an edit-mode selection is dropped and the
        // listener is told none are selected.
        if (isEdit) {
            selectedArray.clear();
            if (onItemClickListener != null)
                onItemClickListener.onItemSelectChange(0, false);
        }
        this.totalMedia = totalMedia;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        if (!this.isEdit) {
            selectedArray.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class PictureHolder extends RecyclerView.ViewHolder {

        private ItemPictureBinding bindView;

        public PictureHolder(ItemPictureBinding binding, int Width) {
            super(binding.getRoot());
            bindView = binding;
            // Tiles are square, Width on each side, set once when the holder is created.
            bindView.layRoot.getLayoutParams().width = Width;
            bindView.layRoot.getLayoutParams().height = Width;

        }
    }

    public static class DateHolder extends RecyclerView.ViewHolder {

        private ItemDateBinding bindView;

        public DateHolder(ItemDateBinding binding) {
            super(binding.getRoot());
            this.bindView = binding;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int index, M2VideoBean.LIST.ALLFile obj);

        void onItemLongClick();

        void onItemSelectChange(int select, boolean isSelectAll);
    }

}
