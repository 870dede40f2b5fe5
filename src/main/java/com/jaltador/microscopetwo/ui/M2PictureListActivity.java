/*
 * Shows the camera's photo files in a three-column grid grouped under day headers, and lets the
 * user select photos to download or delete. The file list comes from M2FileManager, loadMoreData
 * turns it into header and photo items, and the same item list goes to the adapter, the item
 * decoration and the span lookup. Edit mode, entered from the title action or a long press, shows
 * a bottom bar whose share and delete buttons act on the adapter's selection. Downloads are handed
 * to M2DownloadActivity, and deletes go to the camera as one HTTP request per file. After a
 * delete, or a delete event on the bus, the list is rebuilt and the remaining count is published
 * on the "m2_device" channel.
 */
package com.jaltador.microscopetwo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.log.Logger2;
import app.image.callback.LoadCallback;

import net.rentarex.BaseRequest;
import net.rentarex.RequestCallback;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.BaseActivity;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2CommonBean;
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
import com.jaltador.microscopetwo.ui.model.M2FileManager;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.UIUtils;
import com.jaltador.microscopetwo.util.download.DownloadInfo;
import com.jaltador.microscopetwo.util.jiaozi.ImageDownLoadCallBack;
import com.jaltador.microscopetwo.util.jiaozi.M2Util;
import com.jaltador.microscopetwo.util.jiaozi.OnCompletedListener;

import app.image.BitmapLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class M2PictureListActivity extends BaseActivity<ActivityPictureListBinding> implements ImageDownLoadCallBack {
    public String TAG = getClass().getSimpleName();

    /**
     * Declared but not read anywhere in this class; startActivity puts no extras on its intent.
     */
    private static final String EXTRA_ALBUM = "EXTRA_ALBUM";
    private M2PictureAdapter pictureAdapter;
    /**
     * True while the bottom edit bar is shown; setEditView is the only place that changes it, and
     * it passes the same flag on to the adapter.
     */
    private boolean isEdit = false;
    /**
     * Kept in a field so that setEditView can remove and re-add this same action instance.
     */
    private TitleBarSelect.TitleBarAction editAction;


    private PictureItemDecoration itemDecoration;
    private PictureSpanSizeLookup spanSizeLookup;

    /**
     * Photos shown by this screen, in the order M2FileManager returns them. The delete paths
     * remove entries from this list, and loadMoreData rebuilds the grid from it.
     */
    private List<M2VideoBean.LIST.ALLFile> fileInfoList = new ArrayList<>();
    private SimpleDateFormat dateFormat;
    /**
     * Parses each file's TIME string in formatDateToLong. It is only created in initRecyclerView
     * when the list is non-empty, and the list must not be parsed before that.
     */
    private SimpleDateFormat yyyyMMddHHmmss;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, M2PictureListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initAllMembersData(Bundle savedInstanceState) {
        initTitle();
        initRecyclerView();
        // Events on the "m2_piclist" channel arrive while this activity is at least started.
        // "DOWMLOAD_SUC_ALL" leaves edit mode, and "m2_pic_delete2" drops one file whose object is
        // the event value.
        LiveDataBus.get().with("m2_device_piclist", CommonEvent.class).observe(this, new Observer<CommonEvent>() {
            @Override
            public void onChanged(CommonEvent event) {
                String message = event.getMessage();
                switch (message) {
                    case "DOWMLOAD_SUC_ALL":
                        setEdit();
                        break;
                    case "m2_pic_delete2":
                        // The removal runs 500 ms later through the RecyclerView's handler, so it
                        // happens on the UI thread. It then rebuilds the grid and sends the new
                        // count on "m2_device" as a decimal string.
                        bindView.rvPicture.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fileInfoList.remove((M2VideoBean.LIST.ALLFile)event.getValue());
                                loadMoreData(0);
                                LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_pic_delete", fileInfoList != null ? fileInfoList.size()+"" : "0"));
                            }
                        },500);
                        break;
                }
            }
        });
    }
    
    private void initTitle() {
        getTitleBar().setTitle(R.string.txt_picture_title);
        // 编辑
        editAction = new TitleBarSelect.TitleBarAction(R.drawable.ic_edit) {
            @Override
            public void performAction(View view) {
                setEditView(!isEdit);
            }
        };
        getTitleBar().addAction(editAction);
    }

    private void initRecyclerView() {

        try {
            // If the file manager throws, the screen starts with an empty list instead of failing
            // to open.
            fileInfoList = M2FileManager.Companion.getInstance().getPicFileData();
        } catch (Exception e) {
            fileInfoList =new ArrayList<>();
            e.printStackTrace();
        }
        // The same mediaItemList is given to spanSizeLookup and itemDecoration in loadMoreData, so
        // they stay in step with the adapter's rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(M2PictureListActivity.this, 3);
        spanSizeLookup = new PictureSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        bindView.rvPicture.setLayoutManager(gridLayoutManager);
        itemDecoration = new PictureItemDecoration();
        bindView.rvPicture.addItemDecoration(itemDecoration);
        pictureAdapter = new M2PictureAdapter(this, getPictureWidth(), 1);
        pictureAdapter.setOnItemClickListener(new M2PictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, M2VideoBean.LIST.ALLFile fileInfo) {
                M2PictureActivity.Companion.startSelf(M2PictureListActivity.this, position, fileInfoList);

            }
            @Override
            public void onItemLongClick() {
                setEditView(true);
            }
            @Override
            public void onItemSelectChange(int selectNum, boolean isAll) {
                bindView.layAllSelect.setSelected(isAll);
                if (selectNum == 0) {
                    getTitleBar().setTitle(R.string.txt_choose_picture);
                    bindView.layShare.setEnabled(false);
                    bindView.layShare.setAlpha(0.5f);
                    bindView.layDelete.setEnabled(false);
                    bindView.layDelete.setAlpha(0.5f);
                } else {
                    getTitleBar().setTitle(getString(R.string.txt_choose_picture_num, selectNum));
                    bindView.layShare.setEnabled(true);
                    bindView.layShare.setAlpha(1f);
                    bindView.layDelete.setEnabled(true);
                    bindView.layDelete.setAlpha(1f);
                }
            }
        });
        bindView.rvPicture.setAdapter(pictureAdapter);
        // The formatters are created only when there is something to parse, and loadMoreData is
        // skipped for an empty list, so an empty screen shows no toast.
        if (fileInfoList != null && fileInfoList.size() > 0) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            yyyyMMddHHmmss = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            loadMoreData(0);
        }
        refreshMediaData();
    }

    /**
     * Set to the number of files on each rebuild; nothing in this class reads it.
     */
    private int currentSize;

    private long getZeroTimeMillis(long timeInMillis){
        // Returns local midnight by removing the time since the last day boundary. It uses the
        // zone offset at that time, daylight saving included. Example at UTC+8 (offset
        // 28,800,000): t = 90,000,000 gives (90,000,000 + 28,800,000) % 86,400,000 = 32,400,000,
        // so the result is 57,600,000, which is 00:00 local.
        return timeInMillis - (timeInMillis + TimeZone.getDefault().getOffset(timeInMillis)) % (1000*3600*24);
    }

    /**
     * The list is assumed to be sorted newest first. A header item, which has a null file and the
     * day's midnight, starts a new group whenever a file is older than the current header's
     * midnight. dayIndex numbers the photos within each day from 0. Example: files at 15:00 and
     * 09:00 on day D and 20:00 on day D-1 give header D, photo 0, photo 1, header D-1, photo 0.
     * Callers here always pass 0 as the offset.
     */
    private void loadMoreData(int startAlbumSize) {

        int loadSizeInDb;
        if (fileInfoList != null) {
            loadSizeInDb = fileInfoList.size();
        } else {
            Logger2.logDebug(TAG, "loadMoreData: fileInfoList is null");
            return;
        }
        Logger2.logError(TAG, "-loadMoreData- total size : " + loadSizeInDb + ", startOffset = " + startAlbumSize);
        if (loadSizeInDb-startAlbumSize > 0) {
            List<M2VideoBean.LIST.ALLFile> albumList = fileInfoList;
            ArrayList<M2VideoPicItem> mediaItemList = new ArrayList<>();
            // 日期分隔头
            long lastTime = 0;
            int dayIndex = 0;
            for (M2VideoBean.LIST.ALLFile fileInfo : albumList) {
                // lastTime == 0 forces a header before the first file. A file whose TIME fails to
                // parse has time 0, which is below any real midnight, so it opens its own header.
                if (lastTime == 0 || formatDateToLong(fileInfo) < lastTime) {
                    lastTime = getZeroTimeMillis(formatDateToLong(fileInfo));
                    mediaItemList.add(new M2VideoPicItem(null, lastTime, 0));
                    dayIndex = 0;
                }
                mediaItemList.add(new M2VideoPicItem(fileInfo, 0, dayIndex));
                dayIndex++;
            }

            // Disables select-all when no items were built.
            if (mediaItemList.isEmpty()) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);
            }

            currentSize=albumList.size();
            itemDecoration.setMediaItemList(mediaItemList);
            spanSizeLookup.setMediaItemList(mediaItemList);
            // The second argument is the number of files, not the item count, which includes
            // headers.
            pictureAdapter.setData(mediaItemList, fileInfoList.size());

        }else if (loadSizeInDb-startAlbumSize == 0){
            ArrayList<M2VideoPicItem> mediaItemList = new ArrayList<>();
            pictureAdapter.setData(mediaItemList, fileInfoList.size());
            showToast("当前没有文件了");
        }
    }

    /**
     * 将Date转换成Long
     *
     * @return 转换后的时间戳
     */
    private Long formatDateToLong(M2VideoBean.LIST.ALLFile fileInfo) {
        Date date = null;
        try {
            // TIME is parsed as "yyyy/MM/dd HH:mm:ss" in the default locale and time zone. A parse
            // failure returns 0.
            date = yyyyMMddHHmmss.parse(fileInfo.getFile().getTIME());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date == null){
            return 0L;
        }else {
            return date.getTime();
        }
    }

    // 重新计算缩略图的宽度
    private int getPictureWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return (displayMetrics.widthPixels - (UIUtils.dp2Px(20) * 2) - UIUtils.dp2Px(15) * 2) / 3;
    }

    private void refreshMediaData() {

    }

    /**
     * Entering edit mode swaps the back icon for a close icon, hides the edit action and shows the
     * bar with share and delete disabled until something is selected. Leaving it restores the
     * title bar. The edit action is removed before it is added back, so a call made while already
     * out of edit mode does not depend on whether the action was present.
     */
    private void setEditView(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            bindView.layShare.setEnabled(false);
            bindView.layShare.setAlpha(0.5f);
            bindView.layDelete.setEnabled(false);
            bindView.layDelete.setAlpha(0.5f);
            // Select-all is disabled when the adapter has no rows.
            if (pictureAdapter.getItemCount() == 0) {
                bindView.layAllSelect.setEnabled(false);
                bindView.layAllSelect.setAlpha(0.5f);

            }
            bindView.layAllSelect.setSelected(false);
            bindView.layEdit.setVisibility(View.VISIBLE);
            getTitleBar().setLeftImageResource(R.drawable.ic_close);
            getTitleBar().removeAction(editAction);
            getTitleBar().setTitle(R.string.txt_choose_picture);
        } else {
            getTitleBar().removeAction(editAction);
            bindView.layEdit.setVisibility(View.GONE);
            getTitleBar().setLeftImageResource(R.drawable.selector_back2);
            getTitleBar().addAction(editAction);
            getTitleBar().setTitle(R.string.txt_picture_title);
        }
        pictureAdapter.setEdit(edit);
    }

    @Override
    public void onClick(View view) {
        // The left title icon first leaves edit mode. It closes the screen only when the screen is
        // not editing.
        if (view.getId() == R.id.title_iv_left) {
            if (isEdit) {
                setEditView(false);
            } else {
                finish();
            }
        } else if (view.getId() == R.id.lay_share) {//下载
            // Share and delete each ask for confirmation in a dialog first, and the action runs
            // only from that dialog's onResult.
            new DownloadFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                    saveFileToAlbum(true);
                }
            }).show();
        } else if (view.getId() == R.id.lay_all_select) {
            pictureAdapter.setAllSelect();
        } else if (view.getId() == R.id.lay_delete) {
            new DownloadDelFileDlg(this, new SimpleListener<Void>() {
                @Override
                public void onResult(Void result) {
                    deleteMedia();
                }
            }).show();
        }
    }

    /**
     * 保存图片到本地相册
     */
    private void saveFileToAlbum(boolean isAllFile) {

        // Each selected file becomes a DownloadInfo with its URL under the camera's /CARDV/PHOTO/
        // folder, its name, and a size parsed from SIZE. SIZE must be a decimal number, because
        // Long.parseLong throws on anything else. allFile is set to the number of selected files.
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = pictureAdapter.getSelectedArray();
        allFile=selectedArray.size();
        ArrayList<DownloadInfo> longList=new ArrayList<>();
        String s = "http://" + Hosts.camera + "/CARDV/PHOTO/";
        String rootPath = "";
        if (selectedArray.size() > 0) {
            for (int i = 0; i < selectedArray.size(); i++) {
                rootPath=s+selectedArray.valueAt(i).getFile().getNAME();

                DownloadInfo downloadInfo=new DownloadInfo(rootPath,"",selectedArray.valueAt(i).getFile().getNAME(),Long.parseLong(selectedArray.valueAt(i).getFile().getSIZE()));
                longList.add(downloadInfo);
            }
        }

        M2DownloadActivity.Companion.startSelf(M2PictureListActivity.this, longList, "picture");
    }


    /**
     * 请求删除图片的接口，所有请求结束后从列表中移除已删除的项
     */
    private void requestDelPic(M2VideoBean.LIST.ALLFile fileInfo,List<M2VideoBean.LIST.ALLFile> fileInfoDList,int delPicNum) {
        // The str parameter holds the file's percent-encoded Windows-style path on the camera
        // card, built from the file name only.
        String url = "http://" + Hosts.camera + "/?custom=1&cmd=4003&str=A%3A%5CCARDV%5CPhoto%5C" + fileInfo.getFile().getNAME();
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
            public void onError(String error) {
                // mNum counts finished requests, failed ones included. With 3 selected, delPicNum
                // is 2: the first two completions raise mNum to 1 and 2, and the third sees
                // mNum == 2 and runs the final step. A file that was not deleted leaves
                // fileInfoDList, so it stays on the list.
                fileInfoDList.remove(fileInfo);
                if(mNum<delPicNum){
                    mNum++;
                }else {
                    // The final step is posted with runOnUiThread because it changes views and the
                    // adapter, and the request callback is not known to run on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNum=0;
                            loadingDissmiss();
                            showToast(fileInfoDList.size() > delPicNum ? "图片删除成功" : "图片删除失败");
                            // 更新列表
                            fileInfoList.removeAll(fileInfoDList);
                            setEditView(false);
                            Logger2.logDebug(TAG, "setEditView: 啊啊啊啊啊啊啊啊啊啊啊啊2");
                            loadMoreData(0);
                            LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_pic_delete", fileInfoList != null ? fileInfoList.size()+"" : "0"));
                        }
                    });
                }

            }

            @Override
            public void onSuccess(M2CommonBean result) {
                Logger2.logDebug(TAG, "setEditView: 1啊啊啊啊啊啊啊啊啊啊啊啊");
                // A reply whose Status is not "0" is the camera refusing the delete.
                if (!"0".equals(result.getFunction().getStatus())) {
                    fileInfoDList.remove(fileInfo);
                }
                if(mNum<delPicNum){
                    mNum++;
                }else {
                    // Same final step as the error path: reset the counter, drop the deleted
                    // entries, leave edit mode, rebuild the list and publish the new count. The
                    // toast says whether every selected file was deleted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mNum=0;
                            loadingDissmiss();
                            showToast(fileInfoDList.size() > delPicNum ? "图片删除成功" : "图片删除失败");
                            // 更新列表
                            fileInfoList.removeAll(fileInfoDList);
                            setEditView(false);
                            Logger2.logDebug(TAG, "setEditView: 1啊啊啊啊啊啊啊啊啊啊啊啊");
                            loadMoreData(0);
                            LiveDataBus.get().with("m2_device").setValue(new CommonEvent("m2_pic_delete", fileInfoList != null ? fileInfoList.size()+"" : "0"));
                        }
                    });
                }

            }
        });
    }

    /**
     * Number of downloads still outstanding for tryToDownload. Each load or fail callback
     * subtracts one, and reaching exactly 0 ends edit mode through setEdit.
     */
    public int allFile=0;
    /**
     * Number of delete requests that have finished, shared by all requests of one delete run. The
     * final step resets it to 0 so the next run starts clean.
     */
    public int mNum=0;



    /**
     * The loading indicator shown here is dismissed only by the final step of requestDelPic.
     */
    private void deleteMedia() {
        loadingShow();
        tryToDeleteFiles();
    }

    /**
     * 尝试删除列表中选中的文件
     */
    private void tryToDeleteFiles() {
        // 查找要删除的文件列表
        SparseArray<M2VideoBean.LIST.ALLFile> selectedArray = pictureAdapter.getSelectedArray();
        // The same list object is passed to every request, and it is filled as the loop runs. Each
        // callback removes its file only when the delete failed, so what is left at the end is the
        // files that were deleted. delPicNum is the selection size minus one, the count of
        // completions to wait for before the final step.
        List<M2VideoBean.LIST.ALLFile> list = new ArrayList<>();
        if (selectedArray.size() > 0) {
            // 删除的路径列表
            List<String> delPathList = new ArrayList<>();
            // 遍历数组准备删除和刷新数据
            for (int i = 0; i < selectedArray.size(); i++) {
                list.add(selectedArray.valueAt(i));
                delPathList.add(selectedArray.valueAt(i).getFile().getFPATH());
                this.requestDelPic(selectedArray.valueAt(i),list,selectedArray.size()-1);
            }
        }
    }

    /**
     * Shared end point for downloads: dismisses loading, shows a completion toast and leaves edit
     * mode.
     */
    private void setEdit(){
        loadingDissmiss();
        showToast("下载完成");
        // 刷新数据
        setEditView(false);
    }

    /**
     * 尝试下载单个文件
     */
    private void tryToDownload(M2VideoBean.LIST.ALLFile fileInfo) {

        // 查找是否已下载
        String fileName = fileInfo.getFile().getNAME();
        // A photo counts as already downloaded if a file with the same name exists in the app's M2
        // download folder. In that case the user gets a toast and nothing is loaded.
        String path = AppUtils.splicingFilePath(M2PictureListActivity.this.getString(R.string.app_name), "M2", AppUtils.checkCameraDir("FMedia"), "Download");
        String saveUrl =path+File.separator+fileName;
        Logger2.logError("tag", "tryToDownload: saveUrl=" + saveUrl);
        File saveFile = new File(saveUrl);
        // 已存在
        if (saveFile.exists()) {
            showToast(getString(R.string.text_file_exists));
        } else {
            Logger2.logError("tag", "tryToDownload: saveUrl=" + fileInfo.toString());




            String url = "http://" + Hosts.camera + "/CARDV/PHOTO/" + fileInfo.getFile().getNAME();

            // The bitmap is loaded from the camera on a new thread. The saved image is then
            // written to the gallery under the camera file's name.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BitmapLoader.loadBitmap(M2PictureListActivity.this, url, new LoadCallback<Bitmap>() {


                        @Override
                        public void onLoadFail() {
                            showToast("图片："+ fileInfo.getFile().getNAME()+"下载失败");
                            // A failed load still counts down allFile, so the batch can finish
                            // even if some photos fail.
                            allFile -= 1;
                            if(allFile==0){
                                setEdit();
                            }
                        }

                        @Override
                        public void onLoadSuccess(Bitmap response) {
                            Logger2.logError("tag", "下载成功");

                            M2Util.saveImageToGallery(M2PictureListActivity.this, response, fileInfo.getFile().getNAME(), new OnCompletedListener<Boolean>() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void onCompleted(Boolean success) {
                                    // A failed gallery save only shows a toast and refreshes the
                                    // grid. allFile is counted down either way, right after the
                                    // save call.
                                    if (!success) {
                                        showToast("图片：" + fileInfo.getFile().getNAME() + "保存本地相册失败");
                                        loadingDissmiss();
                                        pictureAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                            allFile -= 1;
                            if(allFile==0){
                                setEdit();
                            }

                        }


                    });
                }
            }).start();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDownLoadSuccess(Bitmap bitmap) {
        showToast("下载成功");
    }

    @Override
    public void onDownLoadFailed() {
        showToast("下载失败");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initRecyclerView runs, so the whole grid is redrawn on each
        // resume only once it exists.
        if (pictureAdapter != null) {
            pictureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ActivityPictureListBinding getViewBinding() {
        return ActivityPictureListBinding.inflate(getLayoutInflater());
    }
}
