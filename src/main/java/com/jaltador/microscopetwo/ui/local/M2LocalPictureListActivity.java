/*
 * Shows the app's saved pictures as a three-column grid grouped under day headers, and lets the
 * user select, delete or share them. A background query collects picture files under a path built
 * from the Pictures directory and the app name, sorts them newest first and hands the list to the
 * UI thread. There, loadMoreData turns the list into header and picture items that the adapter,
 * item decoration and span lookup all share. Edit mode, switched by the title-bar action, a long
 * press or the back button, controls the selection bar. Deletions, made here or signalled over
 * LiveDataBus, shrink fileInfoList, rebuild the grid and publish the remaining count on the
 * "m2_device_local" channel.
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

import app.log.Logger2;
import com.blankj.utilcode.util.FileUtils;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.BaseActivity;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.M2VideoPicItem;
import com.jaltador.microscopetwo.databinding.ActivityPictureListBinding;
import com.jaltador.microscopetwo.titlebarutil.TitleBarSelect;
import com.jaltador.microscopetwo.ui.adapter.M2PictureAdapter;
import com.jaltador.microscopetwo.ui.adapter.PictureItemDecoration;
import com.jaltador.microscopetwo.ui.adapter.PictureSpanSizeLookup;
import com.jaltador.microscopetwo.ui.dialog.DownloadDelFileDlg;
import com.jaltador.microscopetwo.ui.dialog.DownloadFileDlg;
import com.jaltador.microscopetwo.ui.dialog.SimpleListener;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.TaskEngine;
import com.jaltador.microscopetwo.util.UIUtils;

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

public class M2LocalPictureListActivity extends BaseActivity<ActivityPictureListBinding> {

    public String TAG = this.getClass().getSimpleName();
    private static final String EXTRA_ALBUM = "EXTRA_ALBUM";

    /**
     * Date-only formatter, created in initRecyclerView only when fileInfoList already holds files
     * at that point.
     */
    private SimpleDateFormat dateFormat;
    private PictureItemDecoration itemDecoration;
    private PictureSpanSizeLookup spanSizeLookup;
    private M2PictureAdapter pictureAdapter;
    /**
     * True while the selection bar is shown; the back button leaves edit mode before it finishes
     * the activity.
     */
    private boolean isEdit = false;
    private TitleBarSelect.TitleBarAction editAction;

    /**
     * Files found by queryRunnable, newest first. It is assigned and changed only on the UI
     * thread, and stays null until the query posts its result.
     */
    private List<M2VideoBean.LIST.ALLFile> fileInfoList;

    /**
     * Parses each file's TIME text in formatDateToLong; it must exist before loadMoreData runs.
     */
    private SimpleDateFormat yyyyMMddHHmmss;

    @Override
    public ActivityPictureListBinding getViewBinding() {
        return ActivityPictureListBinding.inflate(getLayoutInflater());
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, M2LocalPictureListActivity.class);
        context.startActivity(intent);
    }


    /**
     * Number of selected files at the last share request.
     */
    public int allFile = 0;


    @Override
    public void initAllMembersData(Bundle savedInstanceState) {
        initTitle();
        initRecyclerView();

        // Another screen can ask for a file to be dropped from this list; the event value must be
        // the same ALLFile object, because remove matches by equality.
        LiveDataBus.get().with("m2_device_piclist_local", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent event) {
                // A null event makes requireNonNull throw rather than pass silently.
                String msg = Objects.requireNonNull(event).getMessage();
                switch (msg) {
                    case "m2_pic_delete2_local":
                        // The removal waits 500 ms, then rebuilds the grid and republishes the
                        // remaining count, sending "0" when the list was never loaded.
                        bindView.rvPicture.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fileInfoList.remove((M2VideoBean.LIST.ALLFile) event.getValue());
                                loadMoreData(0);
                                LiveDataBus.get().with("m2_device_local").setValue(new CommonEvent("m2_pic_delete_local", fileInfoList != null ? fileInfoList.size() + "" : "0"));
                            }
                        }, 500);
                        break;
                }
            }
        });
    }

    private void initTitle() {
        getTitleBar().setTitle(R.string.last_photos);
        // The edit icon toggles edit mode; setEditView removes it while editing and adds it back
        // on exit.
        editAction = new TitleBarSelect.TitleBarAction(R.drawable.ic_edit) {
            @Override
            public void performAction(View view) {
                setEditView(!isEdit);
            }
        };
        getTitleBar().addAction(editAction);
        bindView.layShare.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        // The query runs off the UI thread. Its fileInfoList and loadMoreData call are
        // posted to the UI thread, so they run after this method has created the adapter,
        // decoration, span lookup and time formatter it needs.
        TaskEngine.INSTANCE.submit(queryRunnable);

        GridLayoutManager gl = new GridLayoutManager(this, 3);
        spanSizeLookup = new PictureSpanSizeLookup();
        gl.setSpanSizeLookup(spanSizeLookup);
        bindView.rvPicture.setLayoutManager(gl);
        itemDecoration = new PictureItemDecoration();
        bindView.rvPicture.addItemDecoration(itemDecoration);
        // The cell width is computed from the screen width, so that three cells and their margins
        // fill one row.
        pictureAdapter = new M2PictureAdapter(this, getPictureWidth(), 2);
        pictureAdapter.setOnItemClickListener(new M2PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int waterFallPosition, M2VideoBean.LIST.ALLFile fb) {
                M2LocalPictureActivity.Companion companion = M2LocalPictureActivity.Companion;
                M2LocalPictureListActivity self = M2LocalPictureListActivity.this;
                companion.startSelf(self, waterFallPosition, self.fileInfoList);
            }

            @Override
            public void onItemLongClick() {
                setEditView(true);
            }

            @Override
            public void onItemSelectChange(int selectSize, boolean isAllSelect) {
                bindView.layAllSelect.setSelected(isAllSelect);
                if (selectSize == 0) {
                    getTitleBar().setTitle(R.string.txt_none);
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.txt_selected, selectSize));
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1.0f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1.0f);
                }
            }
        });

        bindView.rvPicture.setAdapter(pictureAdapter);
        if (yyyyMMddHHmmss == null) {
            yyyyMMddHHmmss = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        }
        // On a first launch fileInfoList is still null here, so the grid is first filled by the
        // query's posted loadMoreData call.
        if (fileInfoList != null && fileInfoList.size() > 0) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            }
            loadMoreData(0);
        }
        refreshMediaData();
    }


    @Override
    public void onClick(View v) {
        // The left title icon is a close button in edit mode and a back button otherwise.
        if (v.getId() == R.id.title_iv_left) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.lay_share) {
            DownloadFileDlg saveAllFileDlg = new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void value) {
                    saveFileToAlbum(true);
                }
            });
            saveAllFileDlg.show();
        } else if (v.getId() == R.id.lay_all_select) {
            pictureAdapter.setAllSelect();
        } else if (v.getId() == R.id.lay_delete) {

            // Deletion asks for confirmation first; the loading indicator shown here is dismissed
            // by the delayed task at the end of tryToDeleteFiles.
            DownloadDelFileDlg saveAllFileDlg = new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void value) {
                    loadingShow();
                    deleteMedia();
                }
            });
            saveAllFileDlg.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    private void refreshMediaData() {

    }

    /**
     * Number of files in the list last turned into grid items.
     */
    private int currentSize;



    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            String srcPath = AppUtils.splicingFilePath(Environment.DIRECTORY_PICTURES, getString(com.jaltador.microscopetwo.R.string.app_name), null, null);
            Logger2.logInfo(TAG, "srcPath= " + srcPath);
            Logger2.logInfo(TAG, "srcPath= " + srcPath);
            // The list is built and sorted on this thread, and handed to fileInfoList on the UI
            // thread, which reads and changes it.
            List<M2VideoBean.LIST.ALLFile> found = AppUtils.queryAllLocalFileListS(srcPath, "M2");
            if (found != null) {
                // selectTypeListM2 filters the found files; a null result from the query leaves
                // fileInfoList untouched, so the grid stays empty.
                final List<M2VideoBean.LIST.ALLFile> pictures = AppUtils.selectTypeListM2(found, 1);
                Collections.sort(pictures, new Comparator<M2VideoBean.LIST.ALLFile>() {
                    @Override
                    public int compare(M2VideoBean.LIST.ALLFile o1, M2VideoBean.LIST.ALLFile o2) {
                        //按照时间排序, 降序
                        return o2.getFile().getTIME().compareTo(o1.getFile().getTIME());
                    }
                });
                Logger2.logInfo(TAG, "fileInfoList size= " + pictures.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileInfoList = pictures;
                        loadMoreData(0);
                    }
                });
            } else {
                Logger2.logDebug(TAG, "allDataList is null");
            }
        }
    };


    /**
     * Rebuilds every grid item from fileInfoList; all callers pass 0, so a non-empty list is laid
     * out in full and an empty one clears the adapter and shows a toast.
     */
    private void loadMoreData(int clearSize) {
        if (fileInfoList == null) {
            return;
        }
        if (fileInfoList.size() - clearSize > 0) {
            int position = 0;
            List<M2VideoBean.LIST.ALLFile> tempList = fileInfoList;
            ArrayList itemList = new ArrayList<M2VideoPicItem>();
            long lastDayMillis = 0;
            // The list is sorted newest first, so a new day group starts whenever a file is older
            // than the current group's day start. Example with a zero offset: times 190,000,000,
            // 180,000,000 and 100,000,000 give a header at 172,800,000 with items at positions 0
            // and 1, then a header at 86,400,000 with the third file at position 0.
            for (M2VideoBean.LIST.ALLFile vf : tempList) {
                //判断分为组的逻辑
                if (lastDayMillis == 0 || formatDateToLong(vf) < lastDayMillis) {
                    lastDayMillis = getZeroTimeMillis(formatDateToLong(vf));
                    position = 0;
                    // A header item has no file and carries the day start; positions count files
                    // within their day.
                    itemList.add(new M2VideoPicItem(null, lastDayMillis, position));

                }
                itemList.add(new M2VideoPicItem(vf, 0, position));

                position++;
            }
            if (itemList.isEmpty()) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            currentSize = tempList.size();
            // The decoration and the span lookup get the same item list as the adapter, so headers
            // and cells stay aligned.
            itemDecoration.setMediaItemList(itemList);
            spanSizeLookup.setMediaItemList(itemList);
            pictureAdapter.setData(itemList, fileInfoList.size());
        } else if (fileInfoList.size() - clearSize == 0) {
            ArrayList itemList = new ArrayList<M2VideoPicItem>();
            pictureAdapter.setData(itemList, fileInfoList.size());
            showToast("当前没有文件了");
        }
    }

    /**
     * Returns epoch milliseconds for the file's TIME text, or 0 when it cannot be parsed.
     */
    private Long formatDateToLong(M2VideoBean.LIST.ALLFile vf) {
        Date date = null;
        try {
            date = yyyyMMddHHmmss.parse(vf.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0L;
        }
        return date.getTime();
    }

    /**
     * Start of the local day, using the zone's offset at that time, daylight saving included.
     * Example: t = 100,000,000, offset 28,800,000. Then 128,800,000 % 86,400,000 = 42,400,000, and
     * the result is 57,600,000, whose sum with the offset is a whole day.
     */
    private long getZeroTimeMillis(long timimillis) {
        long rawOffset = TimeZone.getDefault().getOffset(timimillis);
        return timimillis - (rawOffset + timimillis) % 86400_000l;
    }

    private int getPictureWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // Example: with a 1080 px screen, dp2Px(20) = 60 and dp2Px(15) = 45, the width is (1080 -
        // 120 - 90) / 3 = 290 px.
        return (screenWidth - UIUtils.dp2Px(20) * 2 - UIUtils.dp2Px(15) * 2) / 3;
    }

    private void saveFileToAlbum(boolean paramBoolean) {
        //被选中的数据文件
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = pictureAdapter.getSelectedArray();
        // With nothing selected, only a prompt to choose a file is shown.
        allFile = selectedArray.size();
        if (selectedArray.size() > 0) {
            for (int i = 0; i < selectedArray.size(); i++) {
            }
        } else {
            showToast(this.getString(R.string.chose_file));
        }
    }

    /**
     * 删除文件
     */
    private void deleteMedia() {
        tryToDeleteFiles();
    }


    /**
     * 删除文件功能
     */
    private void tryToDeleteFiles() {
        //被选中的数据文件
        final SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = pictureAdapter.getSelectedArray();
        if (selectedArray.size() > 0) {
            boolean allDeleted = true;
            for (int i = 0; i < selectedArray.size(); i++) {
                // A file leaves fileInfoList and the count is broadcast only when its deletion
                // succeeded. The toast below says whether every selected file was deleted.
                if (FileUtils.delete(selectedArray.valueAt(i).getFile().getFPATH())) {
                    fileInfoList.remove(selectedArray.valueAt(i));
                    LiveDataBus.get().with("m2_device_local").setValue(new CommonEvent("m2_pic_delete_local", fileInfoList != null ? fileInfoList.size() + "" : "0"));

                } else {
                    allDeleted = false;
                }
            }
            showToast(allDeleted ? "删除成功" : "删除失败");
        }
        // This delayed step runs even when nothing was selected, so the loading indicator shown
        // before deleteMedia is always dismissed. After 500 ms the grid is rebuilt and edit mode
        // ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDissmiss();
                loadMoreData(0);
                setEditView(false);
            }
        }, 500);
    }

    private void setEditView(boolean edit) {
        this.isEdit = edit;
        if (edit) {
            // Share and delete start disabled until onItemSelectChange reports a selection.
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            // An empty grid leaves nothing to select, so select-all is disabled.
            if (pictureAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_close);
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.txt_none);
        } else {
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.iv_back);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle(R.string.last_photos);
        }
        // Switches the adapter between selection mode and normal mode, keeping the cells in step
        // with the title bar and selection bar set above.
        pictureAdapter.setEdit(edit);
    }
}
