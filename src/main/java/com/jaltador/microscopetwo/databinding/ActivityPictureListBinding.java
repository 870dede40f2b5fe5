/*
 * Gives typed access to the views of the activity_picture_list layout through one final field per
 * view. Each inflate overload builds the tree and passes it to bind. bind looks up each required
 * child by id in a fixed order and calls the private constructor only when all of them were found.
 * If an id is absent, bind throws a NullPointerException naming the first absent id. A binding
 * that exists therefore never holds a null view.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class ActivityPictureListBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout. It is read from outside only through getRoot.
     */
    private final LinearLayout rootView;

    public final ImageView ivAll;

    public final ImageView ivDel;

    public final ImageView ivDownload;

    public final LinearLayout layAllSelect;

    public final LinearLayout layDelete;

    public final LinearLayout layEdit;

    public final LinearLayout layShare;

    /**
     * This is the same object as rootView, because bind fills both from the root view itself
     * rather than from a child lookup.
     */
    public final LinearLayout layoutMain;

    public final RecyclerView rvPicture;

    public final TextView tvAll;

    public final TextView tvDel;

    public final TextView tvDownload;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind passes
     * only views it has already checked for null.
     */
    private ActivityPictureListBinding(LinearLayout rootView, ImageView ivAll, ImageView ivDel,
            ImageView ivDownload, LinearLayout layAllSelect, LinearLayout layDelete,
            LinearLayout layEdit, LinearLayout layShare, LinearLayout layoutMain,
            RecyclerView rvPicture, TextView tvAll, TextView tvDel, TextView tvDownload) {
        this.rootView = rootView;
        this.ivAll = ivAll;
        this.ivDel = ivDel;
        this.ivDownload = ivDownload;
        this.layAllSelect = layAllSelect;
        this.layDelete = layDelete;
        this.layEdit = layEdit;
        this.layShare = layShare;
        this.layoutMain = layoutMain;
        this.rvPicture = rvPicture;
        this.tvAll = tvAll;
        this.tvDel = tvDel;
        this.tvDownload = tvDownload;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the layout_* attributes on the root element produce no LayoutParams
     * and the tree stays detached.
     */
    public static ActivityPictureListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPictureListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams from the root's
        // layout_* attributes. Passing false stops the inflater from attaching the tree, which is
        // done by hand below when asked.
        View root = inflater.inflate(R.layout.activity_picture_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument overload
            // always passes false, so its null parent never reaches this line.
            parent.addView(root);
        }
        // This fails with the same NullPointerException as bind if the inflated tree lacks a
        // required id.
        return bind(root);
    }

    public static ActivityPictureListBinding bind(View rootView) {
        int id;
        // Every successful path returns from inside this labeled block. A break skips the return
        // and falls through to the error code after the block.
        missingId: {
            // id is assigned before each lookup, so after a break it still holds the id that was
            // not found. For example, if iv_all and iv_del resolve but iv_download does not, id is
            // left equal to R.id.iv_download and the message names that view.
            id = R.id.iv_all;
            ImageView ivAll = rootView.findViewById(id);
            if (ivAll == null) {
                break missingId;
            }

            id = R.id.iv_del;
            ImageView ivDel = rootView.findViewById(id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_download;
            ImageView ivDownload = rootView.findViewById(id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.lay_all_select;
            LinearLayout layAllSelect = rootView.findViewById(id);
            if (layAllSelect == null) {
                break missingId;
            }

            id = R.id.lay_delete;
            LinearLayout layDelete = rootView.findViewById(id);
            if (layDelete == null) {
                break missingId;
            }

            id = R.id.lay_edit;
            LinearLayout layEdit = rootView.findViewById(id);
            if (layEdit == null) {
                break missingId;
            }

            id = R.id.lay_share;
            LinearLayout layShare = rootView.findViewById(id);
            if (layShare == null) {
                break missingId;
            }

            // The root itself is used here without a lookup. A root that is not a LinearLayout
            // throws ClassCastException at this point, after the seven lookups above have passed.
            LinearLayout layoutMain = (LinearLayout) rootView;

            id = R.id.rv_picture;
            RecyclerView rvPicture = rootView.findViewById(id);
            if (rvPicture == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = rootView.findViewById(id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = rootView.findViewById(id);
            if (tvDownload == null) {
                break missingId;
            }

            // This line is reached only when all eleven lookups returned non-null views.
            return new ActivityPictureListBinding((LinearLayout) rootView, ivAll, ivDel, ivDownload,
                    layAllSelect, layDelete, layEdit, layShare, layoutMain, rvPicture, tvAll, tvDel,
                    tvDownload);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message is
        // readable. It throws its own exception if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
