/*
 * Shows the video files of a camera reached over HTTP at Hosts.camera as a three-column grid
 * grouped under day headers, with an edit mode for choosing files to download or delete. Start-up
 * takes the list from M2FileManager and sorts it. When the list is not empty it sends command 3001
 * with par 2, and only that request's success builds the grid through loadMoreData. Leaving sends
 * par 1 and finishes on any reply. Deletes go out as one request per selected file, and a shared
 * counter mNum waits for all replies before the remaining count is posted on the "m2_device"
 * LiveDataBus channel.
 */
package com.jaltador.microscopetwo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.log.Logger2;

import net.rentarex.BaseRequest;
import net.rentarex.RequestCallback;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.BaseActivity;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2CommonBean;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ActivityVideoListBinding;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;
import com.jaltador.microscopetwo.ui.adapter.M2VideoAdapter;
import com.jaltador.microscopetwo.ui.adapter.PictureItemDecoration;
import com.jaltador.microscopetwo.ui.adapter.PictureSpanSizeLookup;
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg;
import com.jaltador.microscopetwo.ui.dialog.DownloadFileDlg;
import com.jaltador.microscopetwo.ui.dialog.SimpleListener;
import com.jaltador.microscopetwo.ui.model.M2FileManager;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.UIUtils;
import com.jaltador.microscopetwo.util.download.DownloadInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class M2VideoListActivity extends BaseActivity<ActivityVideoListBinding> {
    /**
     * Shared by the grid, the item-click launch and the delete handlers; confirmed deletions are
     * removed from it and the grid is then rebuilt from it in full.
     */
    private List<M2VideoBean.LIST.ALLFile> fileInfoList;
    private M2VideoAdapter videoAdapter;
    private TitleBarSelect.TitleBarAction editAction;
    private PictureItemDecoration itemDecoration;
    private PictureSpanSizeLookup spanSizeLookup;
    public String TAG = getClass().getSimpleName();
    private int currentSize;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat yyyyMMddHHmmss;
    private static final String EXTRA_ALBUM = "EXTRA_ALBUM";
    /**
     * Whether the grid is in selection mode; the title-bar action and the left title button both
     * flip or clear it through setEditView.
     */
    private boolean isEdit = false;

    public int allFile = 0;

    /**
     * Counts the delete replies already received in the current batch; requestDelVideo resets it
     * to 0 when the last reply arrives.
     */
    public int mNum = 0;

    /**
     * Starts the screen with no extras, since the data comes from M2FileManager rather than from
     * the intent.
     */
    public static void startActivity(Context context) {
        Intent i = new Intent(context, M2VideoListActivity.class);
        context.startActivity(i);
    }


    @Override
    public ActivityVideoListBinding getViewBinding() {
        return ActivityVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initAllMembersData(Bundle savedInstanceState) {
        initTitle();
        initRecyclerView();
        // A finished download leaves edit mode, and a single-file delete removes that file after a
        // 500 ms delay, rebuilds the grid and reposts the count. A null event, or one with a null
        // message, throws in the switch.
        LiveDataBus.get().with("m2_device_videolist", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent event) {
                switch (Objects.requireNonNull(event).getMessage()) {
                    case "DOWMLOAD_SUC_ALL":
                        setEdit();
                        break;
                    case "m2_video_delete2":
                        bindView.rvVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The cast selects List.remove(Object), so the matching entry is
                                // dropped by equality; if it is not in the list nothing changes.
                                fileInfoList.remove((M2VideoBean.LIST.ALLFile) event.getValue());
                                loadMoreData(0);
                                LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_video_delete", fileInfoList != null ? new StringBuilder("").append(fileInfoList.size()).toString() : "0"));
                            }
                        }, 500);
                        break;

                }
            }
        });
    }

    private void initRecyclerView() {
        // Sorted before the grid is built, because loadMoreData relies on the list order to open
        // day headers.
        fileInfoList = M2FileManager.Companion.getInstance().getVideoFileData();
        AppUtils.descSorALLFile(fileInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        spanSizeLookup = new PictureSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        bindView.rvVideo.setLayoutManager(gridLayoutManager);
        itemDecoration = new PictureItemDecoration();
        bindView.rvVideo.addItemDecoration(itemDecoration);

        // The width is one grid cell as computed by getPictureWidth, so thumbnails match the three
        // spans set above.
        videoAdapter = new M2VideoAdapter(this, getPictureWidth(), 1);

        videoAdapter.setOnItemClickListener(new M2VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, M2VideoBean.LIST.ALLFile path) {
                // Opens the player screen with the position reported by the adapter together with
                // the whole file list.
                M2VideoActivity.Companion.startSelf(M2VideoListActivity.this, position, fileInfoList);
            }

            @Override
            public void onItemLongClick() {
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int count, boolean isAll) {
                // Share and delete are usable only while at least one file is chosen; with none
                // they are disabled and dimmed to half opacity, and the title falls back to the
                // plain prompt.
                bindView.layAllSelect.setSelected(isAll);
                if (count == 0) {
                    getTitleBar().setTitle(R.string.txt_choose_video);
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.txt_choose_video_num, count));
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                }
            }

        });


        bindView.rvVideo.setAdapter(videoAdapter);

        // With no files the camera is not contacted, so loadMoreData never runs and the adapter
        // keeps no data. The date formats are also created only here, and formatDateToLong needs
        // yyyyMMddHHmmss.
        if (fileInfoList != null && fileInfoList.size() > 0) {
            if (dateFormat == null) dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            if (yyyyMMddHHmmss == null)
                yyyyMMddHHmmss = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            returnMovieRecord("2");

        }
        refreshMediaData();
    }

    private void initTitle() {
        getTitleBar().setTitle(R.string.txt_video_title);
        editAction = new TitleBarSelect.TitleBarAction(R.drawable.ic_edit) {
            @Override
            public void performAction(View view) {
                setEditView(!isEdit);
            }
        };
        getTitleBar().addAction(editAction);
    }

    private void refreshMediaData() {

    }

    /**
     * Rebuilds the whole grid from fileInfoList; size serves only as an offset for the
     * remaining-count check, and every caller passes 0. Headers and files go into one list shared
     * by the decoration, the span lookup and the adapter, so all three agree on which positions
     * are headers.
     */
    private void loadMoreData(int size) {
        if (fileInfoList == null) {
            Logger2.logDebug(TAG, "loadMoreData: fileInfoList is null");
            return;
        }
        int total = fileInfoList.size();
        Logger2.logError(TAG, "-loadMoreData- total size : " + total + ", startOffset = " + size);
        int leaveSize = total - size;
        if (leaveSize > 0) {
            List<M2VideoBean.LIST.ALLFile> picList = fileInfoList;
            int i = 0;
            ArrayList<M2VideoPicItem> list = new ArrayList<>();
            long lastTime = 0;
            for (M2VideoBean.LIST.ALLFile item : picList) {
                // a new day header starts whenever the file is older than the current day
                if (lastTime == 0 || formatDateToLong(item) < lastTime) {
                    // Example: files at 10:00 and 08:00 on one day and 22:00 the day before give a
                    // header at that day's midnight and two files with indices 0 and 1, then a
                    // header for the earlier day and a file with index 0. Only a jump to an
                    // earlier time opens a header, so the grouping depends on the list being in
                    // descending time order.
                    lastTime = getZeroTimeMillis(formatDateToLong(item));
                    // A header carries no file and the midnight time as its date.
                    list.add(new M2VideoPicItem(null, lastTime, 0));
                    i = 0;
                }
                list.add(new M2VideoPicItem(item, 0, i));
                i++;
            }
            if (list.isEmpty()) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }

            currentSize = picList.size();
            itemDecoration.setMediaItemList(list);
            spanSizeLookup.setMediaItemList(list);
            videoAdapter.setData(list, fileInfoList.size());

        } else if (leaveSize == 0) {
            ArrayList<M2VideoPicItem> list = new ArrayList<>();
            videoAdapter.setData(list, fileInfoList.size());
            showToast("当前没有文件了");
        }
    }


    private long getZeroTimeMillis(long time) {
        TimeZone timeZone = TimeZone.getDefault();
        // The offset is taken at the given instant, so a daylight-saving change uses whichever
        // offset was in force at that moment.
        long timeZoneOffset = timeZone.getOffset(time);
        // Floors to local midnight using the zone offset then. At UTC+8 (28,800,000 ms), time
        // 100,000,000 gives (128,800,000 % 86,400,000) = 42,400,000, so the result is 57,600,000.
        return time - (time + timeZoneOffset) % (1000 * 3600 * 24);
    }

    /**
     * Expects TIME as "yyyy/MM/dd HH:mm:ss"; returns 0 when it does not parse.
     */
    private Long formatDateToLong(M2VideoBean.LIST.ALLFile item) {
        Date date = null;
        try {
            // yyyyMMddHHmmss is created in initRecyclerView only when the list had files, and it
            // is null otherwise.
            date = yyyyMMddHHmmss.parse(item.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) return 0L;
        return date.getTime();
    }

    @Override
    public void onClick(View v) {
        // The left title button closes selection mode first; only outside it does it act as back,
        // which goes through the camera request in onBackPressed.
        if (v.getId() == R.id.title_iv_left) {
            if (isEdit) {
                setEditView(false);
            } else {
                onBackPressed();
            }
        } else if (v.getId() == R.id.lay_share) {
            //分享
            new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    // Runs after the user confirms the dialog; each selected file becomes a
                    // download from the camera's movie folder, named and sized from its file
                    // record.
                    SparseArray<M2VideoBean.LIST.ALLFile> play = videoAdapter.getSelectedArray(); //将这些选中的视频
                    ArrayList<DownloadInfo> downloadInfos = new ArrayList<>();
                    if (play.size() > 0) {
                        for (int i = 0; i < play.size(); i++) {
                            String url = new StringBuilder("http://" + Hosts.camera + "/CARDV/MOVIE/").append(play.valueAt(i).getFile().getNAME()).toString();
                            // Long.parseLong throws NumberFormatException if SIZE is not a plain
                            // integer.
                            downloadInfos.add(new DownloadInfo(url, "", play.valueAt(i).getFile().getNAME(), Long.parseLong(play.valueAt(i).getFile().getSIZE())));
                        }
                    }
                    // The download screen is opened even when nothing is selected, and then it
                    // gets an empty list.
                    M2DownloadActivity.Companion.startSelf(M2VideoListActivity.this, downloadInfos, "video");
                }
            }).show();
        } else if (v.getId() == R.id.lay_all_select) {
            videoAdapter.setAllSelect();
        } else if (v.getId() == R.id.lay_delete) {
            //删除
            new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void aVoid) {
                    deleteMedia();
                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly. Finish happens in the
        // callback of the par 1 request, on success and on error alike, and the loading indicator
        // stays up until the camera answers.
        returnMovieRecord("1");
    }

    /**
     * Sends command 3001 with par to the camera as an XML request tagged with TAG. par "2" comes
     * from start-up and builds the grid on success; par "1" comes from leaving and finishes the
     * activity whatever the result. The loading indicator is shown here and dismissed on each
     * outcome.
     */
    private void returnMovieRecord(String par) {
        loadingShow();
        String url = "http://" + Hosts.camera + "/?custom=1&cmd=3001&par=" + par;
        BaseRequest<M2CommonBean> request = new BaseRequest<M2CommonBean>(url) {
            @Override
            public Class<M2CommonBean> getTypeClass() {
                return M2CommonBean.class;
            }

            @Override
            public void actionBeforeExecute() {

            }
        };
        request.tag(TAG);
        request.isXml(true);
        request.execute(new RequestCallback<M2CommonBean>() {
            @Override
            public void onError(String msg) {
                if (par.equals("1")) {
                    loadingDissmiss();
                    M2VideoListActivity.this.finish();
                } else {
                    loadingDissmiss();
                    // After a failed par 2 request the grid stays empty, and a toast asks the user
                    // to check the Wi-Fi link.
                    showToast("请检查wifi是否连接正常");
                }
            }

            @Override
            public void onSuccess(M2CommonBean msg) {
                if (par.equals("1")) {
                    loadingDissmiss();
                    M2VideoListActivity.this.finish();
                } else {
                    loadingDissmiss();
                    loadMoreData(0);
                }
            }
        });
    }

    /**
     * Called when the bus reports that every download has finished; it shows a toast and returns
     * to browsing mode.
     */
    private void setEdit() {
        showToast("下载完成");
        setEditView(false);

    }

    private void saveFileToAlbum(boolean b) {
        SparseArray<M2VideoBean.LIST.ALLFile> play = videoAdapter.getSelectedArray();
        allFile = play.size();
        if (play.size() > 0) {
            for (int i = 0; i < play.size(); i++) {
            }
        } else {
            showToast("请选择文件");
        }
    }


    /**
     * Switches between browsing and selection mode and tells the adapter. Entering starts with no
     * selection, so share and delete stay disabled until onItemSelectChange enables them;
     * all-select is disabled too when the adapter has no rows.
     */
    private void setEditView(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            //没有文件的时候，禁止展示全选视图
            if (videoAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_close);
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.txt_choose_video);
        } else {
            // The action is removed before it is added back, so it appears once even when this
            // runs while the screen is already browsing, as it does when called from setEdit.
            getTitleBar().removeAction(editAction);
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.selector_back2);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle(R.string.txt_video_title);
        }
        videoAdapter.setEdit(edit);
    }

    /**
     * 获取单个图片宽度的尺寸
     */
    private int getPictureWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        int picColumnSize = 3;
        int screenWidth = displayMetrics.widthPixels;
        // Takes the screen width minus two 15 dp and two 20 dp margins and splits it across three
        // columns. Example: if dp2Px gives 45 px for 15 dp and 60 px for 20 dp, a 1080 px screen
        // yields (1080 - 90 - 120) / 3 = 290 px.
        int pictureSize = (screenWidth - UIUtils.dp2Px(15) * 2 - UIUtils.dp2Px(20) * 2) / picColumnSize;
        return pictureSize;
    }

    private void deleteMedia() {
        tryToDeleteFiles();

    }

    /**
     * Sends one delete request per selected file, adding each file to fileInfoDList before its
     * request. Every callback shares that list and the index of the last expected reply, which is
     * the selected count minus one.
     */
    private void tryToDeleteFiles() {
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = videoAdapter.getSelectedArray(); //将这些选中的视频
        List<M2VideoBean.LIST.ALLFile> fileInfoDList = new ArrayList<>();
        if (selectedArray.size() > 0) {
            ArrayList<String> devicePath = new ArrayList<>(); //要删除文件的路径
            for (int i = 0; i < selectedArray.size(); i++) {
                fileInfoDList.add(selectedArray.valueAt(i));
                devicePath.add(selectedArray.valueAt(i).getFile().getFPATH());
                requestDelVideo(selectedArray.valueAt(i), fileInfoDList, selectedArray.size() - 1);
            }
        }

    }

    /**
     * Asks the camera to delete one file by appending its name to a fixed path. Replies are
     * counted in mNum: the first delPicNum replies only increment it, and the reply that finds
     * mNum equal to delPicNum runs the refresh. Example: three files give delPicNum 2; replies one
     * and two raise mNum to 2, and the third refreshes and resets it.
     */
    private void requestDelVideo(M2VideoBean.LIST.ALLFile item, List<M2VideoBean.LIST.ALLFile> fileInfoDList, int delPicNum) {
        String url = new StringBuilder("http://" + Hosts.camera + "/?custom=1&cmd=4003&str=A%3A%5CCARDV%5CMovie%5C").append(item.getFile().getNAME()).toString();
        BaseRequest<M2CommonBean> request = new BaseRequest<M2CommonBean>(url) {
            @Override
            public Class getTypeClass() {
                return M2CommonBean.class;
            }

            @Override
            public void actionBeforeExecute() {

            }
        };
        request.tag(TAG);
        request.isXml(true);
        request.execute(new RequestCallback<M2CommonBean>() {
            @Override
            public void onError(String msg) {
                // Errors count toward the batch like successes, so the refresh runs once every
                // request has answered; the file was not deleted and stays on the list.
                fileInfoDList.remove(item);
                if (mNum < delPicNum) {
                    mNum++;
                } else {
                    M2VideoListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNum = 0;
                            loadingDissmiss();
                            // fileInfoDList keeps only confirmed deletions, so its size exceeds
                            // delPicNum only when every selected file was removed. Otherwise the
                            // failure toast shows, though any confirmed files are still taken out
                            // of the grid.
                            showToast(fileInfoDList.size() > delPicNum ? "删除成功" : "删除失败");
                            fileInfoList.removeAll(fileInfoDList);
                            setEditView(false);
                            Logger2.logDebug(TAG, "setEditView: 啊啊啊啊啊啊啊啊啊啊啊啊2");
                            loadMoreData(0);
                            LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_video_delete", fileInfoList != null ? new StringBuilder("").append(fileInfoList.size()).toString() : "0"));

                        }
                    });
                }
            }

            @Override
            public void onSuccess(M2CommonBean msg) {
                Logger2.logDebug(TAG, "setEditView: 1啊啊啊啊啊啊啊啊啊啊啊啊");
                // A reply whose Status is not "0" is the camera refusing the delete.
                if (!"0".equals(msg.getFunction().getStatus())) {
                    fileInfoDList.remove(item);
                }
                if (mNum < delPicNum) {
                    mNum++;
                } else {
                    M2VideoListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNum = 0;
                            loadingDissmiss();
                            showToast(fileInfoDList.size() > delPicNum ? "删除成功" : "删除失败");
                            // Only the files the camera confirmed are dropped before the grid is
                            // rebuilt, and the new count is then posted on the "m2_device"
                            // channel.
                            fileInfoList.removeAll(fileInfoDList);
                            setEditView(false);
                            loadMoreData(0);
                            LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_video_delete", fileInfoList != null ? new StringBuilder("").append(fileInfoList.size()).toString() : "0"));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
