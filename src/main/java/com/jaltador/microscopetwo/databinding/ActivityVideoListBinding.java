/*
 * Binds the five required children of the activity_video_list layout to typed final fields, with a
 * LinearLayout root exposed through getRoot. inflate builds the tree and hands it to bind. bind
 * looks the children up in a fixed order and constructs the binding only when every one of them is
 * present. Otherwise bind throws a NullPointerException that names the first absent id.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;

public final class ActivityVideoListBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to LinearLayout, and the value getRoot returns.
     */
    private final LinearLayout rootView;

    public final LinearLayout layAllSelect;

    public final LinearLayout layDelete;

    public final LinearLayout layEdit;

    public final LinearLayout layShare;

    public final RecyclerView rvVideo;

    /**
     * The constructor is private, so only bind creates instances, and only with non-null views.
     */
    private ActivityVideoListBinding(LinearLayout rootView, LinearLayout layAllSelect,
            LinearLayout layDelete, LinearLayout layEdit, LinearLayout layShare,
            RecyclerView rvVideo) {
        this.rootView = rootView;
        this.layAllSelect = layAllSelect;
        this.layDelete = layDelete;
        this.layEdit = layEdit;
        this.layShare = layShare;
        this.rvVideo = rvVideo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the root's layout_* attributes are not applied and the tree is left
     * detached.
     */
    public static ActivityVideoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used for LayoutParams only. Attaching, when requested, is done separately
        // below.
        View root = inflater.inflate(R.layout.activity_video_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoListBinding bind(View rootView) {
        int id;
        // Only the return inside this block leaves bind normally. A break reaches the error code
        // below with id naming the failed lookup.
        missingId: {
            // id is written before each lookup. For example, if the first four layouts resolve but
            // rv_video is missing, id ends as R.id.rv_video and the exception names it.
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

            id = R.id.rv_video;
            RecyclerView rvVideo = rootView.findViewById(id);
            if (rvVideo == null) {
                break missingId;
            }

            // The LinearLayout cast on the root is checked only after all five lookups pass. Any
            // other root type throws ClassCastException here.
            return new ActivityVideoListBinding((LinearLayout) rootView, layAllSelect, layDelete,
                    layEdit, layShare, rvVideo);
        }
        // The missing id is converted to its package:type/entry name to build the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
