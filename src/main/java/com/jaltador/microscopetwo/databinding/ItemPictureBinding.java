/*
 * Wraps the item_picture layout, a FrameLayout root holding a CardView, picture, select and video
 * ImageViews, and a download TextView. Each is exposed as a final field. inflate builds the tree
 * and calls bind. bind looks up each id in turn and builds the holder only if all five are found;
 * otherwise it throws with the first missing id's resource name.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPictureBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivPicture;

  public final ImageView ivSelect;

  public final ImageView ivVideo;

  public final CardView layRoot;

  public final TextView tvDownload;

  private ItemPictureBinding(FrameLayout rootView, ImageView ivPicture, ImageView ivSelect,
      ImageView ivVideo, CardView layRoot, TextView tvDownload) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
    this.layRoot = layRoot;
    this.tvDownload = tvDownload;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemPictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. When attachToParent is true, the view
   * is added here, and a null parent would fail.
   */
  public static ItemPictureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which id is reported when several are missing. For example, with
   * iv_select and lay_root both absent, the message names iv_select.
   */
  public static ItemPictureBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.lay_root;
      CardView layRoot = rootView.findViewById(id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemPictureBinding((FrameLayout) rootView, ivPicture, ivSelect, ivVideo, layRoot,
          tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
