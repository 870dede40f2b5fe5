/*
 * Shows the app's locally saved videos in a three-column grid grouped under one header per day,
 * with an edit mode for selecting and deleting files. queryRunnable lists and sorts the files on
 * the TaskEngine thread, then on the UI thread stores them in fileInfoList and calls loadMoreData,
 * which turns them into header and video items for the adapter, span lookup and item decoration.
 * In edit mode the adapter reports the selection count, which switches the title and the share and
 * delete buttons. Deletions, whether made here or announced on the LiveDataBus, remove entries
 * from fileInfoList, rebuild the grid and publish the remaining count on the "m2_device_local"
 * channel.
 */
package com.jaltador.microscopetwo.ui.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltador.microscopetwo.base.BaseActivity;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ActivityVideoListBinding;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;
import com.jaltador.microscopetwo.ui.adapter.M2VideoAdapter;
import com.jaltador.microscopetwo.ui.adapter.PictureItemDecoration;
import com.jaltador.microscopetwo.ui.adapter.PictureSpanSizeLookup;
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg;
import com.jaltador.microscopetwo.ui.dialog.SimpleListener;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.TaskEngine;
import com.jaltador.microscopetwo.util.UIUtils;

import app.log.Logger2;
import com.blankj.utilcode.util.FileUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import com.jaltador.microscopetwo.R;

public class M2LocalVideoListActivity extends BaseActivity<ActivityVideoListBinding> {

    private static final String EXTRA_ALBUM = "EXTRA_ALBUM";
    public String TAG = getClass().getSimpleName();

    //头部
    private TitleBarSelect.TitleBarAction editAction;
    /**
     * Toggled by the title-bar edit action and by a long press; while true, the back arrow leaves
     * edit mode instead of closing the screen.
     */
    private boolean isEdit = false;
    private M2VideoAdapter videoAdapter;
    /**
     * The span lookup and the decoration get the same item list as the adapter on every rebuild,
     * so all three see the same header and video positions.
     */
    private PictureSpanSizeLookup spanSizeLookup;
    private PictureItemDecoration itemDecoration;
    private SimpleDateFormat dateFormat, yyyyMMddHHmmss;
    private int currentSize;

    /**
     * Runs on the TaskEngine thread and replaces fileInfoList wholesale on the UI thread. It is
     * submitted at setup and again on every onResume, so files changed while away are picked up.
     */
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            String srcPath = AppUtils.splicingFilePath(Environment.DIRECTORY_MOVIES, getString(R.string.app_name), null, null);
            Logger2.logInfo(TAG,"srcPath= "+srcPath);
            // The list is built and sorted on this thread, and handed to fileInfoList on the UI
            // thread, which reads and changes it.
            List<M2VideoBean.LIST.ALLFile> found = AppUtils.queryAllLocalFileListS(srcPath, "M2");
            if (found != null) {
                // Keeps only the entries that selectTypeListM2 returns for type 2 out of the files
                // found under srcPath with the "M2" filter.
                final List<M2VideoBean.LIST.ALLFile> videos = AppUtils.selectTypeListM2(found, 2);
                Collections.sort(videos, new Comparator<M2VideoBean.LIST.ALLFile>() {
                    @Override
                    public int compare(M2VideoBean.LIST.ALLFile o1, M2VideoBean.LIST.ALLFile o2) {
                        // Arguments are swapped, so the list runs from the largest TIME string
                        // down. loadMoreData starts a new day header only when a time falls below
                        // the current day's start, so it relies on this descending order.
                        return o2.getFile().getTIME().compareTo(o1.getFile().getTIME());
                    }
                });
                Logger2.logInfo(TAG, "fileInfoList size= " + videos.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is replaced as a whole rather than merged, then the grid is
                        // rebuilt from the start.
                        fileInfoList = videos;
                        loadMoreData(0);
                    }
                });
            } else {
                Logger2.logDebug(TAG, "allDataList is null");
            }
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, M2LocalVideoListActivity.class));
    }

    @Override
    public ActivityVideoListBinding getViewBinding() {
        return ActivityVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initAllMembersData(Bundle savedInstanceState) {
        initTitle();
        initRecyclerView();

        // Another screen announces a deleted file on this channel with the file as the event
        // value. The event must not be null, since requireNonNull throws on it.
        LiveDataBus.get().with("m2_device_videolist_local", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent event) {
                String message = Objects.requireNonNull(event).getMessage();
                switch (message) {
                    case "m2_video_delete2_local":
                        // Waits 500 ms on the RecyclerView before removing the entry, rebuilding
                        // the grid and republishing the remaining count.
                        bindView.rvVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fileInfoList.remove((M2VideoBean.LIST.ALLFile) event.getValue());
                                loadMoreData(0);
                                LiveDataBus.get().with("m2_device_local").setValue(new CommonEvent("m2_video_delete_local"
                                        , fileInfoList != null ? fileInfoList.size() + "" : "0"));
                            }
                        }, 500L);
                        break;
                }
            }
        });
        bindView.layShare.setVisibility(View.GONE);
    }

    private void initTitle() {
        getTitleBar().setTitle(R.string.pic_list);
        editAction = new TitleBarSelect.TitleBarAction(R.drawable.btn_public_edit) {
            @Override
            public void performAction(View view) {
                // Each tap of the edit icon flips between edit mode and normal mode.
                setEditView(!isEdit);
            }
        };
        getTitleBar().addAction(editAction);
    }

    private List<M2VideoBean.LIST.ALLFile> fileInfoList;

    private void initRecyclerView() {
        //初始化列表数据
        TaskEngine.INSTANCE.submit(queryRunnable);

        // Three columns, matching the divisor in getPictureWidth and the column count passed to
        // the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        spanSizeLookup = new PictureSpanSizeLookup();
        manager.setSpanSizeLookup(spanSizeLookup);
        bindView.rvVideo.setLayoutManager(manager);
        itemDecoration = new PictureItemDecoration();
        bindView.rvVideo.addItemDecoration(itemDecoration);
        videoAdapter = new M2VideoAdapter(this, getPictureWidth(), 3);
        videoAdapter.setOnItemClickListener(new M2VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, M2VideoBean.LIST.ALLFile fileInfo) {
                // Passes the whole fileInfoList along with the clicked position.
                M2LocalVideoActivity.Companion.startSelf(M2LocalVideoListActivity.this, position, fileInfoList);
            }

            @Override
            public void onItemLongClick() {
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int count, boolean isChecked) {
                bindView.layAllSelect.setSelected(isChecked);
                // With nothing selected, share and delete are disabled and dimmed to half alpha.
                // They are enabled again as soon as the count is above zero.
                if (count == 0) {
                    getTitleBar().setTitle(R.string.sel_item);
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.already_sel_item, count));
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                }
            }
        });
        bindView.rvVideo.setAdapter(videoAdapter);

        // Must exist before loadMoreData runs, since formatDateToLong parses through it. The
        // query's UI step is posted from the worker, so it runs after this setup has finished.
        if(this.yyyyMMddHHmmss==null) this.yyyyMMddHHmmss = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        // fileInfoList is only assigned by queryRunnable's UI step. Here it holds data only if
        // that step has already run.
        if (fileInfoList != null && fileInfoList.size() > 0) {
            if (this.dateFormat == null) {
                this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            loadMoreData(0);
        }
        refreshMediaData();
    }

    private void refreshMediaData() {

    }

    private int getPictureWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Subtracts two 20 dp and two 15 dp margins from the screen width and splits the rest into
        // three columns. For example, with a width of 1080 px, if dp2Px(20) gives 60 and dp2Px(15)
        // gives 45, the result is (1080 - 120 - 90) / 3 = 290.
        return (width - UIUtils.dp2Px(20) * 2 - UIUtils.dp2Px(15) * 2) / 3;
    }

    @Override
    public void onClick(View v) {
        // The back arrow first leaves edit mode. Only a press outside edit mode finishes the
        // activity.
        if (v.getId() == R.id.title_iv_left) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.lay_share) {
            // sharing does nothing on this screen
        } else if (v.getId() == R.id.lay_all_select) {
            videoAdapter.setAllSelect();
        } else if (v.getId() == R.id.lay_delete) {
            // Deletion starts only after the dialog reports a result, and the loading indicator
            // stays up until tryToDeleteFiles' delayed step dismisses it.
            DownloadDelFileDlg dlg = new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    loadingShow();
                    deleteMedia();
                }
            });
            dlg.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskEngine.INSTANCE.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the folder every time the screen returns, so at first start the query is
        // submitted twice: once from initRecyclerView and once here.
        TaskEngine.INSTANCE.submit(queryRunnable);
    }

    public int allFile = 0;

    private void saveFileToAlbum(boolean isScan) {
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = videoAdapter.getSelectedArray();
        allFile = selectedArray.size();
        if (selectedArray.size() > 0) {
            for (int i = 0; i < selectedArray.size(); i++) {
            }
        }
    }

    private void setEdit() {
        setEditView(false);
    }

    private void setEditView(boolean isEdit) {
        this.isEdit = isEdit;
        if (isEdit) {
            // Share and delete start disabled on entering edit mode, and onItemSelectChange
            // enables them once something is selected. Select-all is enabled only when the adapter
            // has items.
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);

            if (videoAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            } else {
                bindView.layAllSelect.setEnabled(true);
                bindView.layAllSelect.setAlpha(1f);
            }
            bindView.layAllSelect.setSelected(false);

            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.pic_back_arrow);
            // The edit icon is removed while editing and added back on exit, so only one copy is
            // ever in the title bar.
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.sel_item);
        } else {
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.selector_back2);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle(R.string.pic_list);
        }
        // The adapter is told last, after the bar and title are already set for the new mode.
        videoAdapter.setEdit(isEdit);
    }

    private void deleteMedia() {
        tryToDeleteFiles();
    }

    private void tryToDeleteFiles() {
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = videoAdapter.getSelectedArray();
        if (selectedArray.size() > 0) {
            for (int i = 0; i < selectedArray.size(); i++) {
                // An entry leaves fileInfoList only if its file was actually deleted, so failed
                // deletions remain in the grid. A count event is published after each successful
                // deletion, not once at the end.
                if (FileUtils.delete(selectedArray.valueAt(i).getFile().getFPATH())) {
                    fileInfoList.remove(selectedArray.valueAt(i));
                    LiveDataBus.get().with("m2_device_local").setValue(new CommonEvent("m2_video_delete_local", fileInfoList != null ? fileInfoList.size() + "" : "0"));
                }
            }
        }
        // After 500 ms, dismisses the loading indicator, rebuilds the grid from the shrunken list
        // and leaves edit mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDissmiss();
                loadMoreData(0);
                setEditView(false);
            }
        }, 500);
    }

    private void loadMoreData(int offset) {
        // Null until the query's UI step has run, so calls made before that do nothing.
        if (fileInfoList == null) {
            Logger2.logDebug(TAG, "loadMoreData: fileInfoList is null");
            return;
        }
        int size = fileInfoList.size();
        Logger2.logError(TAG, "-loadMoreData- total size : " + size + ", startOffset = " + offset);
        // Every call in this class passes 0, so a non-empty list is rebuilt in full, and an empty
        // list takes the offset == size branch, which clears the adapter and shows a toast.
        if (offset < size) {
            long itemTime = 0;
            int position = 0;
            List<M2VideoBean.LIST.ALLFile> subList = fileInfoList;
            List<M2VideoPicItem> mediaItemList = new ArrayList<>();
            for (int i = 0; i < subList.size(); i++) {
                M2VideoBean.LIST.ALLFile beanData = subList.get(i);
                // a header item starts each new day
                if (itemTime == 0 || formatDateToLong(beanData) < itemTime) {
                    itemTime = getZeroTimeMillis(formatDateToLong(beanData));
                    mediaItemList.add(new M2VideoPicItem(null, itemTime, 0));
                    beanData.toString();
                    // Resets the index so each video's position counts from zero within its own
                    // day.
                    position = 0;
                }
                mediaItemList.add(new M2VideoPicItem(subList.get(i), 0, position++));
            }
            if (mediaItemList.isEmpty()) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            // Covers the whole list, since subList is the full fileInfoList.
            currentSize = subList.size();
            itemDecoration.setMediaItemList(mediaItemList);
            spanSizeLookup.setMediaItemList(mediaItemList);
            videoAdapter.setData(mediaItemList, fileInfoList.size());
        } else if (offset == size) {
            List<M2VideoPicItem> mediaItemList = new ArrayList<>();
            videoAdapter.setData(mediaItemList, fileInfoList.size());
            showToast("当前没有文件了");
        }
    }

    private Long formatDateToLong(M2VideoBean.LIST.ALLFile dateStr) {
        Date date = null;
        try {
            // Reads TIME with the "yyyy/MM/dd HH:mm:ss" pattern in the default locale. A
            // ParseException is printed, and the method then returns 0.
            date = this.yyyyMMddHHmmss.parse(dateStr.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0L;
        }
        return date.getTime();
    }

    // start of the local day that contains the given time
    private long getZeroTimeMillis(long timeMillis) {
        // Start of the local day that holds timeMillis, using the zone's offset then. For example,
        // with an offset of +8h (28800000) and timeMillis 90000000 (09:00 local on day 2):
        // (28800000 + 90000000) % 86400000 = 32400000, and 90000000 - 32400000 = 57600000, which
        // is local midnight.
        return timeMillis - (TimeZone.getDefault().getOffset(timeMillis) + timeMillis) % 86400000L;
    }
}
