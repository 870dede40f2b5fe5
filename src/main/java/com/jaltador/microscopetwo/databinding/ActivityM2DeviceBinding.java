/*
 * Binds the views of the activity_m2_device layout, whose root is a DrawerLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind looks up fifteen views by id in a
 * fixed order and builds the holder only if each one is found; otherwise it throws with the first
 * missing id. The root is bound twice: as the private rootView returned by getRoot and as the
 * public layoutDl field.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import cn.priridex.base.immersive.StatusBarView;

import com.jaltador.microscopetwo.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityM2DeviceBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivbg;

  /**
   * Same object as getRoot(); it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final DrawerLayout layoutDl;

  @NonNull
  public final RelativeLayout layoutTermsTitle;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final StatusBarView titleBarStatusBarView;

  /**
   * Filled from id tv_pic_person, so the field name and the id word order differ; tvSysPic
   * likewise comes from tv_pic_sys.
   */
  @NonNull
  public final TextView tvPersonPic;

  @NonNull
  public final TextView tvSysPic;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiLook;

  /**
   * Typed as ImageView despite the tv prefix, matching how bind looks it up.
   */
  @NonNull
  public final ImageView tvYuan2;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityM2DeviceBinding(@NonNull DrawerLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLine, @NonNull ImageView ivWifi, @NonNull ImageView ivbg,
      @NonNull DrawerLayout layoutDl, @NonNull RelativeLayout layoutTermsTitle,
      @NonNull NavigationView navView, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlWifi, @NonNull StatusBarView titleBarStatusBarView,
      @NonNull TextView tvPersonPic, @NonNull TextView tvSysPic, @NonNull TextView tvVideo,
      @NonNull TextView tvWifi, @NonNull TextView tvWifiLook, @NonNull ImageView tvYuan2) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivWifi = ivWifi;
    this.ivbg = ivbg;
    this.layoutDl = layoutDl;
    this.layoutTermsTitle = layoutTermsTitle;
    this.navView = navView;
    this.rlLayout = rlLayout;
    this.rlWifi = rlWifi;
    this.titleBarStatusBarView = titleBarStatusBarView;
    this.tvPersonPic = tvPersonPic;
    this.tvSysPic = tvSysPic;
    this.tvVideo = tvVideo;
    this.tvWifi = tvWifi;
    this.tvWifiLook = tvWifiLook;
    this.tvYuan2 = tvYuan2;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityM2DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityM2DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and the root is added by hand below. A true flag with a
    // null parent therefore ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_m2_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing child still throws with the root already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityM2DeviceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The first failing lookup in this order is the one reported; for example, with iv_wifi and
      // nav_view both absent, iv_wifi is named.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ivbg;
      ImageView ivbg = rootView.findViewById(id);
      if (ivbg == null) {
        break missingId;
      }

      // A direct cast rather than a lookup. If the first four lookups succeed and the root is not
      // a DrawerLayout, ClassCastException is thrown here, before the remaining lookups run.
      DrawerLayout layoutDl = (DrawerLayout) rootView;

      id = R.id.layout_terms_title;
      RelativeLayout layoutTermsTitle = rootView.findViewById(id);
      if (layoutTermsTitle == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = rootView.findViewById(id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.title_bar_status_bar_view;
      StatusBarView titleBarStatusBarView = rootView.findViewById(id);
      if (titleBarStatusBarView == null) {
        break missingId;
      }

      id = R.id.tv_pic_person;
      TextView tvPersonPic = rootView.findViewById(id);
      if (tvPersonPic == null) {
        break missingId;
      }

      id = R.id.tv_pic_sys;
      TextView tvSysPic = rootView.findViewById(id);
      if (tvSysPic == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_look;
      TextView tvWifiLook = rootView.findViewById(id);
      if (tvWifiLook == null) {
        break missingId;
      }

      id = R.id.tv_yuan2;
      ImageView tvYuan2 = rootView.findViewById(id);
      if (tvYuan2 == null) {
        break missingId;
      }

      // Casts rootView a second time; by this point it is known to be a DrawerLayout, since the
      // earlier cast succeeded.
      return new ActivityM2DeviceBinding((DrawerLayout) rootView, ivBack, ivLine, ivWifi, ivbg,
          layoutDl, layoutTermsTitle, navView, rlLayout, rlWifi, titleBarStatusBarView, tvPersonPic,
          tvSysPic, tvVideo, tvWifi, tvWifiLook, tvYuan2);
    }
    // Converts the int id held at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
