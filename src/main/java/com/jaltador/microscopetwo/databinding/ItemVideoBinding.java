/*
 * Binds the item_video layout, a FrameLayout root with select and two video ImageViews, a CardView
 * and a download TextView. inflate hands the new tree to bind. bind resolves each id in order and
 * throws a NullPointerException naming the first absent view, so every public field is non-null on
 * success.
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

public final class ItemVideoBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivSelect;

  /**
   * Filled from the iv_video_thumb id, not iv_video.
   */
  public final ImageView ivVideo;

  /**
   * Filled from the iv_video id.
   */
  public final ImageView ivVideo1;

  public final CardView layRoot;

  public final TextView tvDownload;

  private ItemVideoBinding(FrameLayout rootView, ImageView ivSelect, ImageView ivVideo,
      ImageView ivVideo1, CardView layRoot, TextView tvDownload) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
    this.ivVideo1 = ivVideo1;
    this.layRoot = layRoot;
    this.tvDownload = tvDownload;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in constructor-argument order. Any null result skips construction and falls
   * through to the exception below.
   */
  public static ItemVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo1 = rootView.findViewById(id);
      if (ivVideo1 == null) {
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

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ItemVideoBinding((FrameLayout) rootView, ivSelect, ivVideo, ivVideo1, layRoot,
          tvDownload);
    }
    // getResourceName resolves the failing id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
