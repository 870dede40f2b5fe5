/*
 * Wraps the dialog_privacy layout, a RelativeLayout root holding text buttons, two LinearLayout
 * groups, a ScrollView and two text views. Each is resolved once by id and exposed as a public
 * final field. inflate builds the tree and hands it to bind. bind either returns a fully populated
 * holder or throws naming the first missing id. Nothing is looked up again after construction.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnEnter;

  public final TextView btnExit;

  public final TextView btnPrivacy;

  public final TextView btnUser;

  public final LinearLayout layoutToDo;

  public final LinearLayout llUser;

  public final ScrollView scrollView;

  public final TextView tvNote;

  public final TextView tvPrivacyTips;

  /**
   * Private, so a holder can only come from bind, and only after every view has been found.
   */
  private DialogPrivacyBinding(RelativeLayout rootView, TextView btnEnter, TextView btnExit,
      TextView btnPrivacy, TextView btnUser, LinearLayout layoutToDo, LinearLayout llUser,
      ScrollView scrollView, TextView tvNote, TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExit = btnExit;
    this.btnPrivacy = btnPrivacy;
    this.btnUser = btnUser;
    this.layoutToDo = layoutToDo;
    this.llUser = llUser;
    this.scrollView = scrollView;
    this.tvNote = tvNote;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params because attachToRoot is false. Because of that,
   * inflate returns the layout's own root, which bind then casts. An attachToParent of true with a
   * null parent fails at addView.
   */
  public static DialogPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine ids in a fixed order inside the labelled block. The first null result breaks out
   * while id still holds that id. So only the earliest missing view is reported: if both tv_note
   * and tv_privacy_tips are absent, the message names tv_note.
   */
  public static DialogPrivacyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_enter;
      TextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      TextView btnPrivacy = rootView.findViewById(id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_user;
      TextView btnUser = rootView.findViewById(id);
      if (btnUser == null) {
        break missingId;
      }

      id = R.id.layout_to_do;
      LinearLayout layoutToDo = rootView.findViewById(id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = rootView.findViewById(id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Even when every child was found,
      // another root type throws ClassCastException here.
      return new DialogPrivacyBinding((RelativeLayout) rootView, btnEnter, btnExit, btnPrivacy,
          btnUser, layoutToDo, llUser, scrollView, tvNote, tvPrivacyTips);
    }
    // Reached only through a break, so id is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
