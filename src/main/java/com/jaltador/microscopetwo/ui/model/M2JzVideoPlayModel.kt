/*
 * Drives video recording and photo capture on the camera through HTTP commands, and keeps the
 * recording controls in step with each reply. mMovieRecord and mTakePic start a coroutine on the
 * IO dispatcher, show the activity's loading indicator, then call requestMovieRecord or
 * requestTakePic, whose callbacks dismiss it again. A successful record reply switches between
 * showVideoUI and hideVideoUI. Those two share mSubscribe, the one-second timer that blinks the
 * record icon and updates the elapsed time, and each disposes any running timer first. onCleared
 * disposes the timer when the ViewModel goes away.
 */
package com.jaltador.microscopetwo.ui.model

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger2
import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.request.Hosts
import com.jaltador.microscopetwo.bean.M2CommonBean
import com.jaltador.microscopetwo.ui.M2JzVideoActivity
import com.jaltador.microscopetwo.util.SystemUtil
import com.jaltador.microscopetwo.util.jiaozi.AndroidScheduler
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.rentarex.BaseRequest
import net.rentarex.RequestCallback
import java.util.concurrent.TimeUnit

class M2JzVideoPlayModel: ViewModel() {
    /**
     * Holds the running recording timer. It is null until showVideoUI first runs, is replaced on
     * every call to it, and is disposed by hideVideoUI and onCleared.
     */
    private var  mSubscribe:Disposable? = null
    /**
     * 隐藏video- ui
     */
    fun hideVideoUI(ivVideoIcon: ImageView, llVideoLuzhi: LinearLayoutCompat, ivItem1: ImageView,tvItem2: ImageView, tvItem3: ImageView) {
        llVideoLuzhi.visibility = View.INVISIBLE
        tvItem3.isSelected = false
        llVideoLuzhi.isSelected = false
        ivItem1.visibility = View.VISIBLE
        tvItem2.visibility = View.VISIBLE
        // Disposing here stops the icon blink and the time updates, leaving the icon and time
        // label as the last tick set them.
        if (mSubscribe?.isDisposed == false) {
            mSubscribe?.dispose()
        }

    }

    /**
     * 发送请求录像
     */
    fun requestMovieRecord(
        par: String,
        activity: M2JzVideoActivity,
        ivVideoIcon: ImageView,
        tvVideoTime: TextView,
        llVideoLuzhi: LinearLayoutCompat,
        ivItem1: ImageView,
        ivItem2: ImageView,
        ivItem3: ImageView,

    ) {
        // par is appended to the query as it is, so the type "1" passed to mMovieRecord ends the
        // URL with cmd=2001&par=1.
        val url =
            "http://${Hosts.camera}/?custom=1&cmd=2001&par=" + par
        val bean =
            object : BaseRequest<M2CommonBean>(url) {
                override fun getTypeClass(): Class<M2CommonBean> {
                    return M2CommonBean::class.java
                }

                override fun actionBeforeExecute() {

                }
            }

        bean.tag("M2VideoBean")
        // isXml(true) marks the reply as XML, and getTypeClass names M2CommonBean as the type it
        // becomes. Only function.status is read from it below.
        bean.isXml(true)
        bean.execute(object : RequestCallback<M2CommonBean>() {

            override fun onError(t: String?) {
                // On error, movieType and the controls stay as they were, and only the loading
                // indicator shown by mMovieRecord is dismissed.
                activity.loadingDissmiss()
                activity.showToast("请检查wifi是否连接正确")
            }

            override fun onSuccess(data: M2CommonBean) {
                activity.loadingDissmiss()
                // movieType is the par that was sent: "1" starts recording and "0" stops it. Status
                // "0" flips movieType between "0" and "1" and swaps the UI to match; any other
                // status leaves movieType and the UI as they were and only shows a toast chosen by
                // the current movieType.
                if (data.function.status == "0") {
                    if (activity.movieType == "0") {
                        activity.movieType = "1"
                        hideVideoUI(ivVideoIcon, llVideoLuzhi, ivItem1,ivItem2, ivItem3)
                        activity.showToast( activity.getString(R.string.MovieStop))

                    } else {
                        activity.movieType = "0"
                        showVideoUI(ivVideoIcon, tvVideoTime, llVideoLuzhi, ivItem1,ivItem2, ivItem3)
                        activity.showToast(activity.getString(R.string.MovieStart))
                    }
                } else {
                    if(activity.movieType=="0"){
                        activity.showToast(activity.getString(R.string.MovieCarStop))
                    }else{
                        activity.showToast(activity.getString(R.string.MovieCarStart))
                    }
                }
            }

        })


    }

    fun requestTakePic(activity: M2JzVideoActivity) {
        val url = "http://${Hosts.camera}/?custom=1&cmd=2017"
        val bean =
            object : BaseRequest<M2CommonBean>(url) {

                override fun actionBeforeExecute() {
                }

                override fun getTypeClass(): Class<M2CommonBean> {
                    return M2CommonBean ::class.java
                }
            }
        bean.tag("M2VideoBean")
        bean.isXml(true)
        bean.execute(object : RequestCallback<M2CommonBean>() {

            override fun onError(t: String?) {
                // Both callbacks switch to the UI thread with runOnUiThread before touching the
                // loading view and showing toasts.
                activity.runOnUiThread {
                    activity.loadingDissmiss()
                    activity.showToast( activity.getString(R.string.TakePicFail))
                }
            }

            override fun onSuccess(data: M2CommonBean) {
                activity.runOnUiThread {
                    activity.loadingDissmiss()
                    // Only status "0" counts as success. Any other status gets the same failure
                    // toast as a request error.
                    if (data.function.status == "0") {

                        activity.showToast( activity.getString(R.string.TakePicSuccess))
                    } else {
                        activity.showToast( activity.getString(R.string.TakePicFail))
                    }
                }
            }

        })


    }
    /**
     * 显示video- ui
     */
    fun showVideoUI(ivVideoIcon: ImageView, tvVideoTime: TextView, llVideoLuzhi: LinearLayoutCompat,ivItem1: ImageView,tvItem2: ImageView, tvItem3: ImageView) {
        // a only records whether a previous timer was still live, for the debug log line.
        val a=mSubscribe?.isDisposed == false
        Logger2.logDebug("录像", "开始录像---改变UI"+a)
        // Disposing the old timer first keeps a single timer ticking, so repeated calls neither
        // speed up the blink nor interleave two clocks.
        if (mSubscribe?.isDisposed == false) {
            mSubscribe?.dispose()
        }
        // 每秒切换录像图标的显示并刷新录像时间
        mSubscribe = Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidScheduler.mainThread(), false, Flowable.bufferSize())
                .subscribe { aLong ->
                    if (aLong % 2 == 0L) {
                        // Even ticks hide the icon and odd ticks show it. Tick 0 hides it, tick 1
                        // shows it and tick 2 hides it again, so the icon blinks on a two-second
                        // cycle.
                        ivVideoIcon.visibility = View.INVISIBLE
                    } else {
                        ivVideoIcon.visibility = View.VISIBLE
                    }
                    tvVideoTime.visibility = View.VISIBLE
                    // The tick count equals the seconds since the timer started, so tick 5 passes
                    // 5 to SystemUtil.getTime for the time label.
                    tvVideoTime.text = SystemUtil.getTime(aLong)
                }
        // These view changes run right after subscribing, on the caller's thread, and are the
        // reverse of the ones in hideVideoUI.
        llVideoLuzhi.visibility = View.VISIBLE
        llVideoLuzhi.isSelected = true
        tvItem3.isSelected = true
        ivItem1.visibility = View.INVISIBLE
        tvItem2.visibility = View.INVISIBLE
        Logger2.logDebug("录像", "开始录像---结束改变UI")
    }

    fun mMovieRecord(type: String, activity: M2JzVideoActivity, ivVideoIcon: ImageView, tvVideoTime: TextView, llVideoLuzhi: LinearLayoutCompat, ivItem1: ImageView,ivItem2: ImageView, ivItem3: ImageView) {
        viewModelScope.launch(Dispatchers.IO) {
            // The coroutine runs on the IO dispatcher, so the loading indicator is posted to the
            // UI thread before the request is sent.
            activity.runOnUiThread { activity.loadingShow() }
            requestMovieRecord(type,activity,ivVideoIcon,tvVideoTime,llVideoLuzhi,ivItem1,ivItem2,ivItem3)
        }
    }

    fun mTakePic(activity: M2JzVideoActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            activity.runOnUiThread { activity.loadingShow() }
            requestTakePic(activity)
        }
    }

    // The screen is gone: the recording timer stops writing to its views.
    override fun onCleared() {
        mSubscribe?.dispose()
    }
}
