/*
 * Gives typed access to the views of the activity_video_jz layout, including a MyJzvdStd and a
 * StatusBarView looked up by id like the plain widgets. inflate produces the tree and passes it to
 * bind. bind resolves nine required children in a fixed order before calling the private
 * constructor. The first id that cannot be found ends bind with a NullPointerException naming it.
 * The root is held as a LinearLayout and returned by getRoot.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.widget.MyJzvdStd;

public final class ActivityVideoJzBinding implements ViewBinding {
    /**
     * The view bind was given, cast to LinearLayout. getRoot returns it as is.
     */
    private final LinearLayout rootView;

    public final ImageView ivBack;

    public final MyJzvdStd jzVideo;

    public final LinearLayout layDelete;

    public final LinearLayout layShare;

    public final StatusBarView titleBarStatusBarView;

    public final TextView tvDate;

    public final TextView tvDownload;

    public final TextView tvName;

    public final TextView tvTime;

    /**
     * The constructor is private, so bind is the sole caller and every argument has passed its
     * null check.
     */
    private ActivityVideoJzBinding(LinearLayout rootView, ImageView ivBack, MyJzvdStd jzVideo,
            LinearLayout layDelete, LinearLayout layShare, StatusBarView titleBarStatusBarView,
            TextView tvDate, TextView tvDownload, TextView tvName, TextView tvTime) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.jzVideo = jzVideo;
        this.layDelete = layDelete;
        this.layShare = layShare;
        this.titleBarStatusBarView = titleBarStatusBarView;
        this.tvDate = tvDate;
        this.tvDownload = tvDownload;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_* attributes of the root element yield no LayoutParams and the
     * tree stays detached.
     */
    public static ActivityVideoJzBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoJzBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the inflater size the root with proper LayoutParams. false
        // defers attaching to the check below.
        View root = inflater.inflate(R.layout.activity_video_jz, parent, false);
        if (attachToParent) {
            // This requires a non-null parent whenever attachToParent is true, or it throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoJzBinding bind(View rootView) {
        int id;
        // Every lookup that fails breaks out of this block, skipping the return. The error code
        // after it then reads id.
        missingId: {
            // Assigning id before each lookup keeps the failing id available after a break. If
            // iv_back and jz_video resolve but lay_delete does not, id holds R.id.lay_delete and
            // the exception names it.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            // The lookup's result is assigned to MyJzvdStd. If the view found under this id is of
            // another class, the assignment fails with ClassCastException rather than with the
            // missing-view error.
            id = R.id.jz_video;
            MyJzvdStd jzVideo = rootView.findViewById(id);
            if (jzVideo == null) {
                break missingId;
            }

            id = R.id.lay_delete;
            LinearLayout layDelete = rootView.findViewById(id);
            if (layDelete == null) {
                break missingId;
            }

            id = R.id.lay_share;
            LinearLayout layShare = rootView.findViewById(id);
            if (layShare == null) {
                break missingId;
            }

            id = R.id.titleBarStatusBarView;
            StatusBarView titleBarStatusBarView = rootView.findViewById(id);
            if (titleBarStatusBarView == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast runs only after all nine lookups succeed. A non-LinearLayout root
            // throws ClassCastException here.
            return new ActivityVideoJzBinding((LinearLayout) rootView, ivBack, jzVideo, layDelete,
                    layShare, titleBarStatusBarView, tvDate, tvDownload, tvName, tvTime);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
