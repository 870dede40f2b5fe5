/*
 * Callback that BaseDialog invokes once when it is destroyed.
 */
package ui.dialog;

public interface OnDismissListener {
    void onDismiss();
}
