/*
 * Builds a typed holder for the dialog_permission layout, which exposes its root and the btn_next
 * button as final fields. inflate creates the view tree and passes it to bind. bind can also be
 * called on a view that was already inflated from the same layout. If the button is missing, bind
 * throws, so no holder with a null field is ever built.
 */
package com.jaltador.microscopetwo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaltador.microscopetwo.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNext;

  private DialogPermissionBinding(LinearLayout rootView, Button btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, and the inflated root
   * is what gets returned. When attachToParent is true, the code adds the view itself, which
   * requires parent to be non-null.
   */
  public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogPermissionBinding((LinearLayout) rootView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
