/*
 * Shows download rows and runs a one-at-a-time download queue through DownloadLimitManager. The
 * queue is mDownloaddata, filled from the adapter data at construction, and its first entry is the
 * one handed to the manager. Removing, pausing or retrying entries starts the new head, and an
 * emptied queue posts a "DOWMLOAD_SUC" event on the "DOWMLOAD" LiveDataBus channel. updateProgress
 * swaps in a fresh DownloadInfo by URL, and convert then binds that row by status, calling the
 * queue methods for paused and still-queued cancelled rows. The type string picks the save
 * directory: "video" uses Constant.FILE_PATH and anything else Constant.FILE_PATH_Pic.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.BitmapLoader;
import app.image.callback.LoadCallback;
import app.util.text.StringHelper;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.FileSizeUtil;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.download.Constant;
import com.jaltador.microscopetwo.util.download.DownloadInfo;
import com.jaltador.microscopetwo.util.download.limit.DownloadLimitManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义adapter实现受限制的最新任务下载
 */
public final class LimitDownloadAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {
    /**
     * Download queue, kept apart from the displayed list: entries leave it when removed, and a
     * paused head is moved to its tail.
     */
    private final List<DownloadInfo> mDownloaddata = new ArrayList<>();
    /**
     * Same list object as the one passed to the constructor; convert reads expected sizes from it
     * by position while a row has no total.
     */
    private List<DownloadInfo> mdata = new ArrayList<>();
    private String type;

    public LimitDownloadAdapter(List<DownloadInfo> mData, String type) {
        super(R.layout.item_downloading_task, mData);
        // The queue starts as a copy of the initial rows in display order, so the first row
        // downloads first.
        mDownloaddata.addAll(getData());
        mdata = mData;
        this.type = type;
    }


    /**
     * 添加到全局集合
     */
    private void addDownloadData(DownloadInfo info) {
        mDownloaddata.add(info);
    }

    /**
     * 清除单个全局集合数据
     */
    private void clearDownloadData(DownloadInfo info) {
        if (mDownloaddata != null && mDownloaddata.size() > 0) {
            mDownloaddata.clear();
        }


    }

    /**
     * 移除全局集合和单个项目数据
     */
    public final void removeDownloadData2(DownloadInfo info) {
        // Drops the entry, then starts the new head only if that row is still in the adapter data;
        // an empty queue reports completion instead.
        mDownloaddata.remove(info);
        if (mDownloaddata.size() > 0) {
            if (getData().contains(mDownloaddata.get(0))) {
                DownloadLimitManager.getInstance().download(mDownloaddata.get(0).getUrl(), type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
            }
        } else {
            LiveDataBus.get().with("DOWMLOAD").postValue(new CommonEvent("DOWMLOAD_SUC"));
        }

    }

    /**
     * 下载mDownloaddata数组里第一个数据
     */
    public final void downloadData() {
        // Nothing starts if the queue is empty or its head row is no longer displayed.
        if (mDownloaddata.size() > 0 && getData().contains(mDownloaddata.get(0))) {
            DownloadLimitManager.getInstance().download(mDownloaddata.get(0).getUrl(), type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
            notifyDataSetChanged();
        }
    }

    /**
     * 重新下载出错的数据
     */
    public final void downloadDataErr(DownloadInfo info) {


        // Only an entry that is still queued is restarted, into the same type-based directory.
        if (mDownloaddata.size() > 0 && mDownloaddata.contains(info)) {
            DownloadLimitManager.getInstance().download(info.getUrl(), type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
            notifyDataSetChanged();
        }
    }

    /**
     * 暂停下载全局集合的第一个，按钮换下一个下载
     */
    public final void pauseDownloadData(DownloadInfo info) {
        // With two or more queued, only a pause of the head acts: it is paused, moved to the tail
        // and the new head started. Example: queue [A, B, C], pausing A gives [B, C, A] and starts
        // B.
        if (mDownloaddata.size() > 1) {
            if (info.getUrl().equals(mDownloaddata.get(0).getUrl())) {
                DownloadLimitManager.getInstance().pauseDownload(info.getUrl());
                // Re-adding only after a successful remove keeps the entry from appearing twice in
                // the queue.
                if (mDownloaddata.remove(info)) {
                    addDownloadData(info);
                }
                DownloadLimitManager.getInstance().download(mDownloaddata.get(0).getUrl(), type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
            }

        } else if (mDownloaddata.size() == 1) {
            // A single remaining entry is paused in place and stays queued.
            if (getData().contains(mDownloaddata.get(0))) {
                DownloadLimitManager.getInstance().pauseDownload(mDownloaddata.get(0).getUrl());
            }

        } else {
            LiveDataBus.get().with("DOWMLOAD").postValue(new CommonEvent("DOWMLOAD_SUC"));
        }


    }

    /**
     * 取消全部下载
     */
    public final void removeAlldata() {


        // Asks the manager to cancel each queued entry; the queue list itself is not emptied here.
        for (DownloadInfo downloadinfo : mDownloaddata) {
            DownloadLimitManager.getInstance().cancelDownload(downloadinfo);
        }

    }

    /**
     * 移除数据，切换下载数据
     */
    public final void removeDownloadData(DownloadInfo info) {
        // Same steps as removeDownloadData2, plus a refresh of all rows after the next head
        // starts.
        mDownloaddata.remove(info);
        if (mDownloaddata.size() > 0) {
            if (getData().contains(mDownloaddata.get(0))) {
                int size = mDownloaddata.size();
                String url = mDownloaddata.get(0).getUrl();
                DownloadLimitManager.getInstance().download(mDownloaddata.get(0).getUrl(), type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
                notifyDataSetChanged();
            }
        } else {
            LiveDataBus.get().with("DOWMLOAD").postValue(new CommonEvent("DOWMLOAD_SUC"));
        }
    }


    /**
     * 更新下载进度
     */
    public final void updateProgress(DownloadInfo info) {
        int size = getData().size() - 1;
        if (size < 0) {
            return;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            // Rows are matched by URL, and only the first match is replaced; notifyItemChanged
            // then rebinds that row through convert.
            if (getData().get(i).getUrl().equals(info.getUrl())) {
                getData().set(i, info);
                notifyItemChanged(i);
                return;
            } else if (next > size) {
                return;
            } else {
                i = next;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public void convert(BaseViewHolder holder, DownloadInfo info) {
        // Binding has side effects. A row in "pause" state advances the download queue every time
        // it is bound; one in "cancel" state only while it is still queued.
        String downloadStatus = info.getDownloadStatus();
        String fileName = info.getFileName();
        // A URL the manager reports as waiting shows the wait label whatever its status, and the
        // status branches below are skipped.
        if (DownloadLimitManager.getInstance().getWaitUrl(info.getUrl())) {
            holder.setText(R.id.tv_state, getContext().getString(R.string.wait));
        } else if ("cancel".equals(info.getDownloadStatus())) {
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progress);
            progressBar.setProgress(0);
            holder.setText(R.id.tv_name, getContext().getString(R.string.di) + "：0MB" + "/" + FileSizeUtil.formatFileSize(info.getTotal()));
            holder.setText(R.id.tv_state, getContext().getString(R.string.opensd));
            //删除和清除当前正在下载的开始下一个下载
            if (mDownloaddata.contains(info)) {
                removeDownloadData2(info);
            }
        } else if ("pause".equals(info.getDownloadStatus())) {
            holder.setText(R.id.tv_state, getContext().getString(R.string.wait));
            pauseDownloadData(info);
        } else if ("over".equals(info.getDownloadStatus())) {
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progress);
            progressBar.setProgress(progressBar.getMax());
            holder.setText(R.id.tv_state, getContext().getString(R.string.di) + getContext().getString(R.string.over));

            holder.setGone(R.id.bt_cancel, true);
            holder.setGone(R.id.bt_pause, true);
            holder.setText(R.id.tv_name, getContext().getString(R.string.di) + "：" + FileSizeUtil.formatFileSize(info.getTotal()) + "/" + FileSizeUtil.formatFileSize(info.getTotal()));


            ((TextView) holder.getView(R.id.tv_state)).setOnClickListener(view1 -> {
            });
        } else if ("error".equals(info.getDownloadStatus())) {
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progress);
            // Error rows keep the bar at progress/total of its maximum, e.g. 30 of 120 on a bar of
            // max 100 gives 25.
            float max = (float) (info.getProgress() * progressBar.getMax()) / info.getTotal();
            progressBar.setProgress((int) max);
            holder.setText(R.id.tv_state, getContext().getString(R.string.retry));
        } else if (info.getTotal() == 0) {
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progress);
            progressBar.setProgress(0);
            // Without a total, the expected size comes from the constructor list at this item's
            // position.
            holder.setText(R.id.tv_name, getContext().getString(R.string.di) + "：0MB" + "/" + FileSizeUtil.formatFileSize(mdata.get(getItemPosition(info)).getSize()));

        } else {
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.download_progress);
            // Progress scaled to the bar maximum, e.g. progress 400 of total 1,000 on a max of
            // 10,000 gives 4,000.
            float max2 = (info.getProgress() * progressBar.getMax()) / info.getTotal();
            int i = (int) max2;
            progressBar.setProgress(i);
            // The downloaded amount shown is total/10000 times the bar position: total 50,000,000
            // at position 2,500 gives 12,500,000.
            holder.setText(R.id.tv_name, getContext().getString(R.string.di) + "：" + FileSizeUtil.formatFileSize((info.getTotal() / 10000) * i) + "/" + FileSizeUtil.formatFileSize(info.getTotal()));
            holder.setText(R.id.tv_state, getContext().getString(R.string.click_pause));
        }
        LimitDownloadAdapter adapter = this;
        ((TextView) holder.getView(R.id.tv_state)).setOnClickListener(view1 -> {
            // The status is read at click time: a finished row ignores the tap, a downloading one
            // is paused, and any other is started.
            if ("over".equals(info.getDownloadStatus())) {
                return;
            }
            if ("download".equals(info.getDownloadStatus())) {
                DownloadLimitManager.getInstance().pauseDownload(info.getUrl());
            } else {
                DownloadLimitManager.getInstance().download(info.getUrl(), adapter.type.equals("video") ? Constant.FILE_PATH : Constant.FILE_PATH_Pic);
            }
        });
        ((TextView) holder.getView(R.id.bt_pause)).setOnClickListener(view1 -> {
            DownloadLimitManager.getInstance().pauseDownload(info.getUrl());
        });
        ((TextView) holder.getView(R.id.bt_cancel)).setOnClickListener(view1 -> {
            DownloadLimitManager.getInstance().cancelDownload(info);

        });
        // Thumbnail URL on the camera host: videos use the MOVIE folder with the query string
        // shown, other types the PHOTO folder.
        String builder = type.equals("video") ? StringHelper.newBuilder("http://" + Hosts.camera + "/CARDV/MOVIE/").append(info.getFileName()).append("?custom=1&cmd=4001").toString()
                : "http://" + Hosts.camera + "/CARDV/PHOTO/" + info.getFileName();

        holder.setText(R.id.tv_filename, info.getFileName());
        // The bitmap arrives in a callback; on failure the thumbnail view is left as it was.
        BitmapLoader.loadBitmap(getContext(), builder, new LoadCallback<Bitmap>() {
            @Override
            public void onLoadSuccess(Bitmap info) {
                holder.setImageBitmap(R.id.downloaded_thumb, info);
            }

            @Override
            public void onLoadFail() {

            }
        });


    }
}
