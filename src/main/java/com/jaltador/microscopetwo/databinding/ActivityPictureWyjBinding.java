/*
 * Binds the views of the activity_picture_wyj layout to typed final fields. inflate builds the
 * tree, and bind resolves ten required children by id in order before constructing the object. The
 * first id that cannot be found stops bind with a NullPointerException naming that id. The root
 * LinearLayout is checked only by a cast at the very end and is exposed through getRoot.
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
import com.jaltador.microscopetwo.ui.adapter.PhotoViewPager;

public final class ActivityPictureWyjBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivBack;

    public final LinearLayout layDelete;

    public final LinearLayout layShare;

    public final PhotoViewPager photoView;

    public final StatusBarView titleBarStatusBarView;

    public final TextView tvDate;

    public final TextView tvDownload;

    public final TextView tvNUm;

    public final TextView tvName;

    public final TextView tvTime;

    /**
     * The constructor is private, so instances come only from bind, which has already rejected any
     * null view.
     */
    private ActivityPictureWyjBinding(LinearLayout rootView, ImageView ivBack, LinearLayout layDelete,
            LinearLayout layShare, PhotoViewPager photoView, StatusBarView titleBarStatusBarView,
            TextView tvDate, TextView tvDownload, TextView tvNUm, TextView tvName,
            TextView tvTime) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layDelete = layDelete;
        this.layShare = layShare;
        this.photoView = photoView;
        this.titleBarStatusBarView = titleBarStatusBarView;
        this.tvDate = tvDate;
        this.tvDownload = tvDownload;
        this.tvNUm = tvNUm;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated with no parent, so the root's layout_* attributes are not turned into
     * LayoutParams and nothing is attached.
     */
    public static ActivityPictureWyjBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPictureWyjBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build the root's LayoutParams. Attaching is left to the check
        // below, which happens after inflation and before bind.
        View root = inflater.inflate(R.layout.activity_picture_wyj, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true and a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPictureWyjBinding bind(View rootView) {
        int id;
        // Successful lookups end in the return inside this block. Any break jumps past it to the
        // error code, with id naming the view that was not found.
        missingId: {
            // Each id is stored before its lookup so the error path can report it. If iv_back
            // resolves but lay_delete is missing, id is left as R.id.lay_delete and the exception
            // names lay_delete.
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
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

            id = R.id.photo_view;
            PhotoViewPager photoView = rootView.findViewById(id);
            if (photoView == null) {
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

            id = R.id.tv_n_um;
            TextView tvNUm = rootView.findViewById(id);
            if (tvNUm == null) {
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

            // The root is cast only here. A root that is not a LinearLayout therefore throws
            // ClassCastException only after all ten lookups have succeeded.
            return new ActivityPictureWyjBinding((LinearLayout) rootView, ivBack, layDelete,
                    layShare, photoView, titleBarStatusBarView, tvDate, tvDownload, tvNUm, tvName,
                    tvTime);
        }
        // The id is converted to its package:type/entry name for the message. getResourceName
        // throws its own exception if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
