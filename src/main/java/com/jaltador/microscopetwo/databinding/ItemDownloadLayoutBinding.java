/*
 * Builds a holder for the item_download_layout view tree. The root is a RelativeLayout containing
 * a thumbnail, cancel, down and pause text buttons, a ProgressBar, a file size label and the
 * tvname label. inflate creates the tree and passes it to bind. bind resolves all seven children
 * by id before constructing anything. A caller therefore gets either a holder whose fields are all
 * non-null or a NullPointerException naming the missing id.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDownloadLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivThumb;

  public final TextView mainBtnCancel;

  public final TextView mainBtnDown;

  public final TextView mainBtnPause;

  public final ProgressBar mainProgress;

  public final TextView tvFileSize;

  public final TextView tvname;

  /**
   * Private and reached only from bind, after every argument has passed its null check.
   */
  private ItemDownloadLayoutBinding(RelativeLayout rootView, ImageView ivThumb,
      TextView mainBtnCancel, TextView mainBtnDown, TextView mainBtnPause,
      ProgressBar mainProgress, TextView tvFileSize, TextView tvname) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.mainBtnCancel = mainBtnCancel;
    this.mainBtnDown = mainBtnDown;
    this.mainBtnPause = mainBtnPause;
    this.mainProgress = mainProgress;
    this.tvFileSize = tvFileSize;
    this.tvname = tvname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemDownloadLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the return value is the layout root, which bind
   * casts. Attaching is done here and requires a non-null parent.
   */
  public static ItemDownloadLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order, from iv_thumb through tvname. The first null lookup leaves
   * that id in id and breaks out of the block. For example, with both main_btn_pause and
   * tv_file_size missing, only main_btn_pause is reported.
   */
  public static ItemDownloadLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.main_btn_cancel;
      TextView mainBtnCancel = rootView.findViewById(id);
      if (mainBtnCancel == null) {
        break missingId;
      }

      id = R.id.main_btn_down;
      TextView mainBtnDown = rootView.findViewById(id);
      if (mainBtnDown == null) {
        break missingId;
      }

      id = R.id.main_btn_pause;
      TextView mainBtnPause = rootView.findViewById(id);
      if (mainBtnPause == null) {
        break missingId;
      }

      id = R.id.main_progress;
      ProgressBar mainProgress = rootView.findViewById(id);
      if (mainProgress == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = rootView.findViewById(id);
      if (tvname == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemDownloadLayoutBinding((RelativeLayout) rootView, ivThumb, mainBtnCancel,
          mainBtnDown, mainBtnPause, mainProgress, tvFileSize, tvname);
    }
    // Reached only through break, so id always names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
