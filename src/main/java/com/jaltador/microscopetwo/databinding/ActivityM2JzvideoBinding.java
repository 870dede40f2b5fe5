/*
 * Binds the views of the activity_m2_jzvideo layout to typed fields, mixing AppCompat widgets, a
 * ContentLoadingProgressBar and a MyJzvdStdNoTitleNoClarity view. inflate builds the tree and
 * hands its root to bind. bind finds twelve views by id in a fixed order and constructs the holder
 * only when every one is present; otherwise it throws with the first missing id. getRoot returns
 * the root, which must be a RelativeLayout.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.util.jiaozi.MyJzvdStdNoTitleNoClarity;

public final class ActivityM2JzvideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final AppCompatImageView ivVideoIcon;

  @NonNull
  public final MyJzvdStdNoTitleNoClarity jzVideo;

  @NonNull
  public final LinearLayoutCompat llVideoLuzhi;

  @NonNull
  public final ContentLoadingProgressBar playbackRtStreamLoading;

  @NonNull
  public final RelativeLayout rlImgSave;

  @NonNull
  public final AppCompatImageButton rtsPlay;

  /**
   * tvItem2 and tvItem3 hold ImageViews despite the tv prefix.
   */
  @NonNull
  public final ImageView tvItem2;

  @NonNull
  public final ImageView tvItem3;

  @NonNull
  public final AppCompatTextView tvLabelXY;

  @NonNull
  public final AppCompatTextView tvVideoTime;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private ActivityM2JzvideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull ImageView ivItem1,
      @NonNull AppCompatImageView ivVideoIcon,
      @NonNull MyJzvdStdNoTitleNoClarity jzVideo,
      @NonNull LinearLayoutCompat llVideoLuzhi,
      @NonNull ContentLoadingProgressBar playbackRtStreamLoading,
      @NonNull RelativeLayout rlImgSave, @NonNull AppCompatImageButton rtsPlay,
      @NonNull ImageView tvItem2, @NonNull ImageView tvItem3,
      @NonNull AppCompatTextView tvLabelXY, @NonNull AppCompatTextView tvVideoTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivItem1 = ivItem1;
    this.ivVideoIcon = ivVideoIcon;
    this.jzVideo = jzVideo;
    this.llVideoLuzhi = llVideoLuzhi;
    this.playbackRtStreamLoading = playbackRtStreamLoading;
    this.rlImgSave = rlImgSave;
    this.rtsPlay = rtsPlay;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvLabelXY = tvLabelXY;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityM2JzvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityM2JzvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; with attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_m2_jzvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attachment, so a missing child throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityM2JzvideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // Order sets which id is reported: if iv_image and rtsPlay are both absent, iv_image is
      // named.
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_item1;
      ImageView ivItem1 = rootView.findViewById(id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      AppCompatImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.jz_video;
      // Each lookup is assigned to its declared type, so a layout view of another class here fails
      // with ClassCastException rather than the missing-id message.
      MyJzvdStdNoTitleNoClarity jzVideo = rootView.findViewById(id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.ll_video_luzhi;
      LinearLayoutCompat llVideoLuzhi = rootView.findViewById(id);
      if (llVideoLuzhi == null) {
        break missingId;
      }

      // The ids playbackRtStreamLoading and rtsPlay are camel-case, unlike the snake_case ids
      // around them, and bind uses them as written.
      id = R.id.playbackRtStreamLoading;
      ContentLoadingProgressBar playbackRtStreamLoading = rootView.findViewById(id);
      if (playbackRtStreamLoading == null) {
        break missingId;
      }

      id = R.id.rl_img_save;
      RelativeLayout rlImgSave = rootView.findViewById(id);
      if (rlImgSave == null) {
        break missingId;
      }

      id = R.id.rtsPlay;
      AppCompatImageButton rtsPlay = rootView.findViewById(id);
      if (rtsPlay == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      ImageView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      ImageView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_label_XY;
      AppCompatTextView tvLabelXY = rootView.findViewById(id);
      if (tvLabelXY == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      AppCompatTextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // RelativeLayout, even after all twelve lookups succeed.
      return new ActivityM2JzvideoBinding((RelativeLayout) rootView, ivImage, ivItem1, ivVideoIcon,
          jzVideo, llVideoLuzhi, playbackRtStreamLoading, rlImgSave, rtsPlay, tvItem2, tvItem3,
          tvLabelXY, tvVideoTime);
    }
    // Reached only through a break; resolves the last id tried into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
