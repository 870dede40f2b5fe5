/*
 * Builds a centered dialog from one layout and fills in its title, message, custom content and
 * buttons through chained setters that each return the dialog. The init block inflates the layout,
 * looks up every view once and installs a default cancel action. The footer is either a two-button
 * row (cancel and confirm) or one single button. Each action setter picks one of these and hides
 * the other, so the last action setter called decides which footer shows. Every button handler
 * runs the caller's callback first and then dismisses the dialog.
 */
package app.dialog.center

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.listener.ClickListener
import com.jaltador.microscopetwo.R

open class MessageDialog(context: Context) : CenterDialog(context) {
    private lateinit var mTitleTv: TextView
    private lateinit var mMessageTv: TextView
    private lateinit var mCancelTv: TextView
    private lateinit var mConfirmTv: TextView
    /**
     * Row holding the cancel and confirm buttons; it is always shown or hidden opposite to
     * mSingleTv.
     */
    private lateinit var mDoubleActionView: View
    private lateinit var mSingleTv: TextView
    private lateinit var mCustomViewContainer: FrameLayout

    init {
        val view: View = layoutInflater.inflate(R.layout.dialog_layout, null)
        setContentView(view)
        initView(view)
    }

    private fun initView(view: View) {
        mTitleTv = view.findViewById(R.id.dialog_title_tv)
        mMessageTv = view.findViewById(R.id.dialog_message_tv)
        mCancelTv = view.findViewById(R.id.dialog_cancel_tv)
        mConfirmTv = view.findViewById(R.id.dialog_confirm_tv)
        mDoubleActionView = view.findViewById(R.id.dialog_double_action_ll)
        mSingleTv = view.findViewById(R.id.dialog_confirm_single_tv)
        mCustomViewContainer = view.findViewById(R.id.dialog_custom_container)

        // The default cancel action keeps the layout's label and has no callback, so tapping
        // cancel only dismisses the dialog.
        setCancelAction()
    }


    /**
     * A null or empty text keeps the current confirm label; a null listener still leaves a handler
     * that dismisses the dialog.
     */
    open fun setConfirmAction(text: CharSequence?, listener: ((View) -> Unit)? = null): MessageDialog {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        if (text?.isNotEmpty() == true) {
            mConfirmTv.text = text
        }
        mConfirmTv.setOnClickListener(ConfirmClickListener(listener, this))
        return this
    }

    /**
     * Changes only the footer layout and the label; no click listener is attached here, so use
     * setConfirmAction to react to taps.
     */
    open fun setConfirmActionTxt(text: CharSequence?): MessageDialog {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        if (text?.isNotEmpty() == true) {
            mConfirmTv.text = text
        }
        return this
    }

    fun setConfirmActionTxtColor(color: Int): MessageDialog {
        mConfirmTv.setTextColor(color)
        return this
    }

    /**
     * Earlier children are removed first, so each call replaces the previous custom view rather
     * than stacking on it.
     */
    open fun setCustomView(view: View, params: FrameLayout.LayoutParams?): MessageDialog {
        mCustomViewContainer.removeAllViews()
        mCustomViewContainer.visibility = View.VISIBLE
        mCustomViewContainer.addView(view, params)
        return this
    }

    /**
     * Gravity is applied only to a non-empty message; setMessage("") hides the view and leaves the
     * old text in place.
     */
    open fun setMessage(message: CharSequence, gravity: Int = Gravity.CENTER): MessageDialog {
        if (message.isNotEmpty()) {
            mMessageTv.text = message
            mMessageTv.visibility = View.VISIBLE
            mMessageTv.gravity = gravity
        } else {
            mMessageTv.visibility = View.GONE
        }
        return this
    }

    /**
     * Switches to the single-button footer; a later setConfirmAction or setCancelAction brings
     * back the two-button row.
     */
    open fun setSingleAction(txt: CharSequence, listener: ((View) -> Unit)? = null): MessageDialog {
        mSingleTv.visibility = View.VISIBLE
        mDoubleActionView.visibility = View.GONE
        mSingleTv.text = txt
        mSingleTv.setOnClickListener(SingleClickListener(listener, this))
        return this
    }

    open fun setTitleInfo(title: CharSequence): MessageDialog {
        if (title.isNotEmpty()) {
            mTitleTv.text = title
            mTitleTv.visibility = View.VISIBLE
        } else {
            mTitleTv.visibility = View.GONE
        }
        return this
    }

    open fun setCancelAction(text: CharSequence? = "", listener: ((View) -> Unit)? = null): MessageDialog {
        mSingleTv.visibility = View.GONE
        mDoubleActionView.visibility = View.VISIBLE
        if (text?.isNotEmpty() == true) {
            mCancelTv.text = text
        }
        mCancelTv.setOnClickListener(CancelClickListener(listener, this))
        return this
    }

    /**
     * All three listener classes share the same body: the callback runs before dismiss, and a null
     * dialog only skips the dismissal.
     */
    class SingleClickListener(private val listener: ((View) -> Unit)?, private val dialog: MessageDialog?) : ClickListener() {
        override fun onViewClick(v: View) {
            listener?.invoke(v)
            dialog?.dismiss()
        }
    }

    class CancelClickListener(private val listener: ((View) -> Unit)?, private val dialog: MessageDialog?) : ClickListener() {
        override fun onViewClick(v: View) {
            listener?.invoke(v)
            dialog?.dismiss()
        }
    }

    class ConfirmClickListener(private val listener: ((View) -> Unit)?, private val dialog: MessageDialog?) : ClickListener() {
        override fun onViewClick(v: View) {
            listener?.invoke(v)
            dialog?.dismiss()
        }
    }
}
