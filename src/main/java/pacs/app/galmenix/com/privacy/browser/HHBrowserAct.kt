/*
 * Shows an agreement web page inside a WebView, reached through the companion `browser`, which
 * packs a title, a pid and a ref into the launching Intent. onCreate inflates the layout, then
 * initUI wires the toolbar, the WebView and its callbacks before initData reads the extras back,
 * builds the query through HHNetConstants.commonParams and loads the page under baseUrl. mTitle is
 * shared by initData and onReceivedTitle, so a non-empty passed title always wins over the page's
 * own title. The back key and the toolbar up button both step back through the WebView history
 * before leaving.
 */
package pacs.app.galmenix.com.privacy.browser

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.orhanobut.logger.Logger

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.privacy.config.HHNetConstants
import pacs.app.galmenix.com.privacy.config.HHProtocolRef
import pacs.app.galmenix.com.privacy.config.HHRouteKeys
import pacs.app.galmenix.com.privacy.utils.HHCommonUI
import pacs.app.galmenix.com.privacy.utils.HHStatusBarHelper

class HHBrowserAct:AppCompatActivity(){

    private var mWebView:WebView?=null
    private var mProgressBar:ProgressBar?=null
    private var mTitle:String?=null
    /**
     * Computed once per activity instance, when the activity is constructed.
     */
    private val baseUrl = HHNetConstants.host() + "/patient_web/agreement/index.html"

    companion object {
        /**
         * A null title is not put in the Intent, so initData reads null and falls back to the page
         * title. Only ref.value travels, with D2D used when the caller gives no ref.
         */
        fun browser(context: Context, title:String?, pid:String, ref: HHProtocolRef = HHProtocolRef.D2D){
            val intent = Intent(context, HHBrowserAct::class.java)
            title?.let { intent.putExtra(HHRouteKeys.TITLE.key, it) }
            intent.putExtra(HHRouteKeys.PID.key, pid)
            intent.putExtra(HHRouteKeys.REF.key, ref.value)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hh_privacy_browser_layout)
        // initUI must run first: initData loads into mWebView, which is only looked up in initUI,
        // and with the order reversed the safe call on null would silently skip loadUrl.
        initUI()
        initData()
    }

    override fun onBackPressed() {
        if(mWebView != null && mWebView!!.canGoBack()){
            mWebView?.goBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Unlike the back key, the up button calls finish() directly rather than super, once
            // there is no WebView history left.
            android.R.id.home -> {
                if(mWebView != null && mWebView!!.canGoBack()){
                    mWebView?.goBack()
                }else{
                    finish()
                }
                true
            }
            else -> {
                false
            }
        }
    }

    private fun initUI() {
        initActionBar(findViewById(R.id.toolbar))
        mWebView = findViewById(R.id.webView)
        mProgressBar = findViewById(R.id.hh_progress)
        HHCommonUI.configWeb(mWebView)
        addWebCallback()
        HHStatusBarHelper.setStatusBarDarkMode(this)
    }

    private fun initActionBar(toolbar:Toolbar?){
        // Without a toolbar no support action bar is set, so no up arrow appears and
        // android.R.id.home never reaches onOptionsItemSelected.
        if(toolbar == null){
            return
        }
        setSupportActionBar(toolbar)
        initActionBar()
    }

    private fun initActionBar(){
        if(supportActionBar == null){
            return
        }
        // Elevation is only set on API 21 and later, where the setter takes effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            supportActionBar?.elevation = 0F
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun addWebCallback(){
        mWebView?.let {
            it.webChromeClient = object :WebChromeClient(){
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    mProgressBar?.let {
                        it.progress = newProgress
                    }
                    // The bar hides at 100 and is shown again for any lower value, so a new load
                    // reporting 35 makes it visible again.
                    if(newProgress == 100){
                        mProgressBar?.let {
                            it.visibility = View.INVISIBLE
                        }
                    }else{
                        mProgressBar?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // A non-empty title from the Intent overrides every page title, including
                    // titles of pages reached by links.
                    if(TextUtils.isEmpty(mTitle)){
                        setTitle(title)
                    }else{
                        setTitle(mTitle)
                    }
                }
            }
        }
        mWebView?.let {
            it.webViewClient = object : WebViewClient(){
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true drops the navigation for any URL that URLUtil.isValidUrl
                    // rejects; returning false lets the WebView load valid URLs itself.
                    if(!URLUtil.isValidUrl(url)){
                        return true
                    }else{
                        return false
                    }
                }

                // The user is told of the certificate error; the page is not loaded
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    val builder = AlertDialog.Builder(this@HHBrowserAct)
                    builder.setMessage("ssl证书验证失败")
                    builder.setNegativeButton("取消") { _, _ -> handler.cancel() }
                    // Back-key handling matches only ACTION_UP, so cancel and dismiss run once per
                    // press instead of on both the down and the up event.
                    builder.setOnKeyListener { dialog, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel()
                            dialog.dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    builder.create().show()
                }

                // Load errors are ignored
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                }
            }
        }
    }


    private fun initData(){
        mTitle = intent.getStringExtra(HHRouteKeys.TITLE.key)
        // Until the page reports a title, a fixed placeholder title is shown when none was passed.
        setTitle(if(TextUtils.isEmpty(mTitle)) "加载中" else mTitle)
        val pid = intent.getStringExtra(HHRouteKeys.PID.key)
        val ref = intent.getStringExtra(HHRouteKeys.REF.key)
        val map = hashMapOf<String, Any>()
        // ref is added only when present; a missing pid is passed to commonParams as an empty
        // string.
        ref?.let { map["ref"] = it }
        val params = HHNetConstants.commonParams(map, pid ?: "")
        // Whatever query string commonParams returns is appended after "?", so a result of
        // "a=1&b=2" gives baseUrl?a=1&b=2.
        val url = "$baseUrl?$params"
        Logger.e("url == $url")
        mWebView?.loadUrl(url)
    }

}
