/*
 * Shows the user agreement and defines showPolicy, which both policy screens use. showPolicy sets
 * the title, makes the back button finish the activity, and adds the text as a padded, scrollable
 * TextView to the binding's container.
 */
package com.jaltador.microscopetwo.ui.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.databinding.ActivityTermsBinding

/**
 * The user agreement, shipped with the app as a string resource.
 */
class TermsActivity : AppActivity<ActivityTermsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPolicy(this, binding, R.string.user_agreement, R.string.user_agreement_text)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TermsActivity::class.java))
        }
    }
}

/**
 * Shows a policy text under its title; the title bar's back button closes the screen.
 */
internal fun showPolicy(activity: AppActivity<ActivityTermsBinding>, binding: ActivityTermsBinding, titleRes: Int, textRes: Int) {
    binding.titleBarMainTitleTv.setText(titleRes)
    binding.titleBarBackIv.setOnClickListener { activity.finish() }
    val text = TextView(activity)
    // 16 dp converted to pixels, with any fraction cut off. At density 3.0 this gives 48 px.
    val padding = (16 * activity.resources.displayMetrics.density).toInt()
    text.setPadding(padding, padding, padding, padding)
    text.setText(textRes)
    val scroll = ScrollView(activity)
    // The text is wrapped in a ScrollView so that text longer than the screen can scroll. A
    // ScrollView takes only one direct child.
    scroll.addView(text)
    // Each call adds another scroll view, so a screen must call showPolicy only once, from
    // onCreate.
    binding.webViewContainer.addView(scroll)
}
