/*
 * Base DialogFragment whose subclasses supply a view binding and an init step. onCreateView builds
 * the binding, gives the window a transparent background, applies the outside-touch and back-key
 * settings, then calls initAllMembersData with the root view. The setters only store flags, so
 * they must be called before the dialog is created or started to have any effect. onStart removes
 * the dim when asked, and onDestroy fires the dismiss listener once.
 */
package ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialog<T extends ViewBinding> extends DialogFragment {

    /**
     * 获取ViewBinding
     */
    public abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化基本数据
     */
    public abstract void initAllMembersData(View view, Bundle savedInstanceState);

    /**
     * Null until onCreateView assigns it.
     */
    public T bindView;

    /**
     * Defaults: dimmed background, cancelable by outside touch and by the back key.
     */
    public BaseDialog() {
        isTransparentBackground = false;
        isCanceledOnTouchOutside = true;

        isCanceledOnBack = true;
    }

    public View.OnClickListener onClickListener;

    private boolean isTransparentBackground, isCanceledOnTouchOutside, isCanceledOnBack;

    private OnDismissListener onDismissListener;

    /**
     * False before the dialog exists, as well as when it exists but is hidden.
     */
    public boolean isShow() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindView = getViewBinding(inflater, container);
        View root = bindView.getRoot();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        if (!isCanceledOnBack) {
            //屏蔽Back键
            getDialog().setOnKeyListener(
                    new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returning true consumes the back key when its repeat count is zero;
                            // other keys are left to default handling.
                            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                        }
                    });
        }
        initAllMembersData(root, savedInstanceState);
        return root;
    }

    @Override
    public void onDestroy() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
            // Cleared so the listener runs at most once and the fragment drops its reference.
            onDismissListener = null;
        }
        onClickListener = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isTransparentBackground) {
            // Zero dim keeps the screen behind the dialog undarkened.
            getDialog().getWindow().setDimAmount(0);
        }
    }

    public void setCanceledOnBack(boolean canceledOnBack) {
        isCanceledOnBack = canceledOnBack;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setTransparentBackground(boolean isTransparent) {
        this.isTransparentBackground = isTransparent;
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds with an empty tag and commits asynchronously; the dialog shows once the transaction
        // runs.
        transaction.add(this, "");
        transaction.commit();
    }
}
