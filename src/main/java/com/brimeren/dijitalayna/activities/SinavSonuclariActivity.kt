/*
 * Shows the front and back pages of an exam result in one WebView, with a tab for each side.
 * onCreate reads both URLs, installs the WebView client, adds the tabs and loads the front page.
 * Each load shows a new loading dialog kept in p, and the client hides whatever dialog p holds
 * when a page finishes.
 */
package com.brimeren.dijitalayna.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.tabs.TabLayout
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.databinding.ActivitySinavSonuclariBinding
import com.brimeren.dijitalayna.databinding.CustomTabsTextBinding
import com.quavatra.techlib.utils.AppUtils

class SinavSonuclariActivity : BaseActivity<ActivitySinavSonuclariBinding>() {

    /**
     * Holds only the most recently shown dialog; each load replaces it.
     */
    var p: ProgressDialog? = null
    /**
     * Apart from the URL it receives, this does the same work as GetirOnyuzKarne.
     */
    private fun GetirArkayuzKarne(url: String) {

        val myWebView = binding.webviewSinavsonucliste

        p = AppUtils.infiniteLoadingCircle(this@SinavSonuclariActivity, "Yükleniyor.", false)
        p?.show()

        myWebView.loadUrl(url)

    }

    private fun GetirOnyuzKarne(url: String) {

        val myWebView = binding.webviewSinavsonucliste

        p = AppUtils.infiniteLoadingCircle(this@SinavSonuclariActivity, "Yükleniyor.", false)
        p?.show()

        myWebView.loadUrl(url)

    }

    private fun bindUi() {
        val myWebView = binding.webviewSinavsonucliste
        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                AppUtils.hideLoadingCircle(p)
            }
        }
        myWebView.settings.javaScriptEnabled = true
    }

    private fun initTabs(onYuzUrl: String, arkaYuzUrl: String) {

        val tabs = binding.tabsOnarka
        val onyuzTab = CustomTabsTextBinding.inflate(layoutInflater)
        val arkayuzTab = CustomTabsTextBinding.inflate(layoutInflater)

        val onyuz = tabs.newTab()
        onyuz.text = "Ön Yüz"
        onyuz.customView = onyuzTab.root
        tabs.addTab(onyuz)

        val arkayuz = tabs.newTab()
        arkayuz.text = "Arka Yüz"
        arkayuz.customView = arkayuzTab.root
        tabs.addTab(arkayuz)

        val listener = object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing, so tapping it again does not reload the
            // page.
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {

                p0 ?: return

                // Position 0 loads the front URL and 1 the back; any other position is ignored.
                when (p0.position) {
                    0 -> GetirOnyuzKarne(onYuzUrl)
                    1 -> GetirArkayuzKarne(arkaYuzUrl)
                }
            }

        }

        tabs.addOnTabSelectedListener(listener)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onYuzUrl = intent.getStringExtra("OnYuzUrl")
        val arkaYuzUrl = intent.getStringExtra("ArkaYuzUrl")

        // Without both URLs the activity stays open with no tabs and no page.
        if(onYuzUrl == null || arkaYuzUrl == null) return

        bindUi()
        initTabs(onYuzUrl, arkaYuzUrl)

        // The listener is attached only after both tabs are added, so the first tab's initial
        // selection loads nothing and the front page is loaded here instead.
        GetirOnyuzKarne(onYuzUrl)

    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivitySinavSonuclariBinding = ActivitySinavSonuclariBinding.inflate(layoutInflater)
}
