/*
 * Deletes a single video on the microscope camera for the video screen. deleteFileInfo shows a
 * loading indicator on the main thread and starts requestDelVideo. That request sends the camera's
 * delete command, and its callback hides the indicator and shows a toast. On success it also posts
 * the deleted file on the video-list event channel before finishing the activity.
 */
package com.jaltador.microscopetwo.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2CommonBean
import com.jaltador.microscopetwo.bean.M2VideoBean
import com.jaltador.microscopetwo.ui.M2VideoActivity
import com.jaltador.microscopetwo.util.CommonEvent
import com.jaltador.microscopetwo.util.LiveDataBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.rentarex.BaseRequest
import net.rentarex.RequestCallback

class M2VideoModel : ViewModel() {

    internal fun requestDelVideo(file: M2VideoBean.LIST.ALLFile, activity: M2VideoActivity) {
        // This is the same delete command used for photos, but the path points at the Movie
        // directory; the file NAME is appended unescaped.
        var bean = object : BaseRequest<M2CommonBean>("http://${Hosts.camera}/?custom=1&cmd=4003&str=A%3A%5CCARDV%5CMovie%5C${file.file.NAME}") {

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
        bean.execute(object : RequestCallback<M2CommonBean>() {
            // Unlike the success path, a failure leaves the activity open and posts no event, and
            // the toast omits the error text.
            override fun onError(error: String?) {
                activity.runOnUiThread({
                    activity.loadingDissmiss()
                    activity.showToast("删除失败")
                })
            }

            override fun onSuccess(data: M2CommonBean) {
                activity.runOnUiThread({
                    activity.loadingDissmiss()
                    activity.showToast("删除成功")
                    LiveDataBus.get().with("m2_device_videolist")
                            .postValue(CommonEvent("m2_video_delete2", file))
                    activity.finish()
                })
            }
        })
    }

    fun deleteFileInfo(fileInfo: M2VideoBean.LIST.ALLFile, activity: M2VideoActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The IO coroutine only forwards to the main thread, where the indicator is shown
            // before the request starts so it is visible for the whole call.
            activity.runOnUiThread {
                activity.loadingShow()

                requestDelVideo(fileInfo, activity)

            }

        }

    }
}
