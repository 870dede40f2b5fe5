/*
 * Deletes and downloads a single photo stored on the microscope camera for the photo screen.
 * Deletion posts a UI task that shows a loading indicator and sends an HTTP command to the camera.
 * The response callback hides the indicator and shows a toast; on success it also broadcasts the
 * removed file on an event bus and closes the activity. Download first checks for a local copy,
 * then fetches the image by URL as a Bitmap through an RxJava stream and hands it to a gallery
 * save, reporting each outcome as a message string through the caller's listener.
 */
package com.jaltador.microscopetwo.ui.model

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.callback.LoadCallback
import app.log.Logger2
import com.jaltador.microscopetwo.MyApp
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2CommonBean
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.ui.M2PictureActivity
import com.jaltador.microscopetwo.util.AppUtils
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.LiveDataBus
import com.jaltador.microscopetwo.util.jiaozi.M2Util
import com.jaltador.microscopetwo.util.jiaozi.OnCompletedListener
import app.image.BitmapLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.jaltador.microscopetwo.R
import net.rentarex.BaseRequest
import net.rentarex.RequestCallback

class M2PictureModel : ViewModel() {

    /**
     * 删除文件
     */
    internal fun requestDelPic(file: M2VideoBean.LIST.ALLFile, activity: M2PictureActivity) {
        // The camera's delete command (cmd 4003) takes the target path in the str query parameter;
        // the file's NAME is appended unescaped after the already-encoded photo directory.
        var bean = object : BaseRequest<M2CommonBean>("http://${Hosts.camera}/?custom=1&cmd=4003&str=A%3A%5CCARDV%5CPhoto%5C${file.file.NAME}") {

            /**
             * 请求之前执行调用，可用于修改请求
             */
            override fun actionBeforeExecute() {
            }

            override fun getTypeClass(): Class<M2CommonBean> {
                return M2CommonBean::class.java
            }
        }

        bean.tag("M2VideoBean")
        bean.isXml(true)
        // Both callbacks wrap their work in runOnUiThread because they touch the activity's views,
        // so they behave the same whichever thread the request library calls back on.
        bean.execute(object : RequestCallback<M2CommonBean>() {
            override fun onError(error: String?) {
                activity.runOnUiThread({
                    activity.loadingDissmiss()
                    activity.showToast("删除失败" + error)
                })
            }

            override fun onSuccess(data: M2CommonBean) {
                activity.runOnUiThread({
                    activity.loadingDissmiss()
                    activity.showToast("删除成功")
                    // The event carries the deleted file itself, so an observer of this channel
                    // can tell which entry went away.
                    LiveDataBus.get().with("m2_device_piclist")
                            .postValue(CommonEvent("m2_pic_delete2", file))
                    activity.finish()
                })
            }
        })
    }

    /**
     * 删除文件
     */
    fun deleteFileInfo(fileInfo: M2VideoBean.LIST.ALLFile, activity: M2PictureActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            var list = mutableListOf<M2VideoBean>()

            // The coroutine starts on IO, but showing the indicator and starting the request are
            // posted back to the main thread, so the coroutine itself only schedules this work.
            activity.runOnUiThread {
                activity.loadingShow()

                requestDelPic(fileInfo,activity)

            }

            Logger2.logDebug("TAG", "---------------- 删除照片返回的code   :----------------：" + 0)
        }

    }

    @SuppressLint("CheckResult")
    fun tryToDownload(
            fileInfo: M2VideoBean.LIST.ALLFile,
            activity: M2PictureActivity,
            listener: OnCompletedListener<String>
    ) {
        val filename =
                fileInfo.file.NAME

        val saveUrl = AppUtils.splicingFilePath(
                MyApp.instance.getString(R.string.app_name),
                "M2",
                AppUtils.checkCameraDir("FMedia"),
                "Download"
        ) + File.separator + filename
        Logger2.logError("tag", "tryToDownload: saveUrl=${saveUrl}")
        val file = File(saveUrl)
        //判断文件是否存在
        if (file.exists()) {
            listener.onCompleted("文件已存在")
        } else {
            Logger2.logError("tag", "tryToDownload: saveUrl=${fileInfo}")

            //图片路径
            val url: String = "http://${Hosts.camera}/CARDV/PHOTO/${fileInfo.file.NAME}"

            //下载图片
            var disposable = Observable.create<Bitmap> { emitter ->
                BitmapLoader.loadBitmap(activity, url, object : LoadCallback<Bitmap> {

                    // A load failure reports straight to the listener, bypassing the Rx stream, so
                    // this message arrives on whatever thread BitmapLoader calls back on.
                    override fun onLoadFail() {
                        listener.onCompleted("图片：${fileInfo.file.NAME}下载失败")
                    }

                    override fun onLoadSuccess(bitmap: Bitmap?) {
                        Logger2.logError("tag", "下载陈宫")

                        // At most one bitmap is emitted and the stream is never completed; the
                        // subscriber below receives it on the main thread because of observeOn.
                        emitter.onNext(bitmap!!)
                    }
                })
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bitmap ->
                        val path = M2Util.saveImageToGallery(
                                activity,
                                bitmap,
                                fileInfo.file.NAME
                        )
                        // A null path from saveImageToGallery is the only signal of a failed save;
                        // either way the listener gets a localized result string.
                        if (path != null) {

                            listener.onCompleted(activity.getString(R.string.download_success))
                        } else {
                            listener.onCompleted(activity.getString(R.string.download_fail))
                        }
                    }, { e ->
                        listener.onCompleted(activity.getString(R.string.download_fail))
                    })
        }
    }


    @SuppressLint("CheckResult")
    private fun downloadpic() {
    }


}
