/*
 * Pager adapter that gives each file a full-screen, zoomable PhotoView loaded with Glide. With
 * type 1 the picture comes from the camera's PHOTO folder over HTTP by file name; any other type
 * loads the local path as a file URL. Tapping any page finishes the hosting activity.
 */
package com.jaltador.microscopetwo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class M2ImageAdapter extends PagerAdapter {
    private Activity activity;
    private List<M2VideoBean.LIST.ALLFile> dataMedia;
    private int type;
    public static final String TAG = "M2ImageAdapter";

    public M2ImageAdapter(List<M2VideoBean.LIST.ALLFile> dataMedia, Activity activity, int type) {
        this.dataMedia = dataMedia;
        this.activity = activity;
        this.type = type;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the PhotoView returned by instantiateItem, so it can be removed from
        // the container directly.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return dataMedia != null ? dataMedia.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        M2VideoBean.LIST.ALLFile mediaEntity = dataMedia.get(position);
        //展示图片的ImageView
        PhotoView photoView = new PhotoView(activity);
        String s = type == 1 ? app.util.text.StringHelper.newBuilder("http://" + Hosts.camera + "/CARDV/PHOTO/").append(mediaEntity.getFile().getNAME()).toString() :
                app.util.text.StringHelper.newBuilder("file://").append(mediaEntity.getFile().getFPATH()).toString();
        Glide.with(activity).load(s).into(photoView);
        //添加到容器中
        container.addView(photoView);
        //设置监听事件
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return photoView;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
