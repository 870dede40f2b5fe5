/*
 * A permission prompt dialog with a single "next" button. The click first dismisses the dialog,
 * using dismissAllowingStateLoss so it also works after the host has saved its state, and then
 * passes the same view on to the inherited onClickListener, if one is set. The layout comes from
 * the DialogPermissionBinding view binding.
 */
package com.jaltador.microscopetwo.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.dialog.BaseDialog;

import com.jaltador.microscopetwo.databinding.DialogPermissionBinding;

public class PermissionDialog extends BaseDialog<DialogPermissionBinding> implements View.OnClickListener {


    public PermissionDialog() {

    }


    @Override
    public void initAllMembersData(View contentView, Bundle savedInstanceState) {
        bindView.btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @Override
    public DialogPermissionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPermissionBinding.inflate(inflater, container, false);
    }

}
