/*
 * Shows the privacy policy through showPolicy, on the layout it shares with the user agreement
 * screen. The companion's startActivity opens the screen from a given context.
 */
package com.jaltador.microscopetwo.ui.policy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jaltador.microscopetwo.R
import com.jaltador.microscopetwo.base.AppActivity
import com.jaltador.microscopetwo.databinding.ActivityTermsBinding

/**
 * The privacy policy, shipped with the app as a string resource.
 */
class PrivacyPolicyActivity : AppActivity<ActivityTermsBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPolicy(this, binding, R.string.privacy_policy, R.string.privacy_policy_text)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
        }
    }
}
