/*
 * Opens the URL passed as the "mUrl" extra in a WebView with JavaScript enabled, showing a loading
 * dialog until a page finishes. If the intent carries no extras, nothing is shown or loaded.
 */
package com.brimeren.dijitalayna.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.databinding.ActivityWebViewBinding
import com.quavatra.techlib.utils.AppUtils

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extra = intent.extras

        extra?.run {
            val mUrl = getString("mUrl")

            // The dialog is local and captured by the client, so every onPageFinished, including
            // those of later navigations, calls hide on this same dialog.
            val p = AppUtils.infiniteLoadingCircle(this@WebViewActivity, "Yükleniyor..", false)
            p?.show()

            with(binding) {
                wvActivity.webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView, url: String) {
                        AppUtils.hideLoadingCircle(p)
                    }
                }
                wvActivity.settings.javaScriptEnabled = true
                wvActivity.loadUrl(mUrl!!)
            }
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityWebViewBinding = ActivityWebViewBinding.inflate(layoutInflater)
}
