package jp.co.zaldedex.cocodake_live_kit.ui.scene.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.util.Locale

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ToastDialogFragment

class WebViewFragment : Fragment() {
    /**
     * Written only by setUserVisibleHint; it starts false, so onStart sends no tracking unless a
     * hint of true arrived first.
     */
    private var isVisibleToUser = false
    private var pageStartFlg : Boolean = false
    /**
     * When the title argument is present, it overrides the page's own title in onPageFinished.
     */
    private var fixedTitle: String? = null
    /**
     * Becomes true on the first page start and is never reset, so showProgressBar shows the
     * spinner only for the first load.
     */
    private var loadFlg: Boolean = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_web_view, container, false)

        val toolbar = view.findViewById<View>(R.id.toolbar)
        val titleTextView = toolbar.findViewById<TextView>(R.id.title)
        val backButton = toolbar.findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener {
            dismiss()
        }

        // 端末のアクセストークンを取得してクッキーに保存する
        setCookie("access_token", AccessToken.current?.authenticationToken)

        val webView = view.findViewById<WebView>(R.id.webView)
        val arguments = arguments
        // With no arguments bundle, the null result becomes the text "null" through toString; a
        // bundle without the key yields an empty string.
        val url = arguments?.getString("url", "").toString()
        fixedTitle = arguments?.getString("title")
        titleTextView.text = fixedTitle

        // JavaScriptを有効化
        val ws = webView.settings
        ws.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgressBar()
                pageStartFlg = true

                // Substring checks on every page start, in the order cancel, success, failure;
                // each one closes the screen, and success and failure show a toast first.
                if (url?.contains("/pay/goods/?cancel=true") == true) {
                    // 購入画面キャンセル時
                    dismiss()
                } else if (url?.contains("/pay/goods/?isSuccess=true") == true) {
                    // 購入成功時
                    showToast(getString(R.string.purchase_success))
                    dismiss()
                } else if (url?.contains("/pay/goods/?isSuccess=false") == true) {
                    // 購入失敗時
                    showToast(getString(R.string.purchase_failure))
                    dismiss()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Falls back to the loaded page's title only when no fixed title was given.
                titleTextView.text = fixedTitle ?: view?.title
                hideProgressBar()
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Hides the spinner once the page first becomes visible, before onPageFinished.
                hideProgressBar()
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?
            ) {
                // Every challenge is answered with the same constant credentials, whatever the
                // host or realm.
                handler?.proceed(Constants.BASIC_USER_NAME, Constants.BASIC_PASSWORD)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideProgressBar()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Both overloads reduce to the private string version; a null request or url falls
                // back to the default behaviour.
                return request?.let {
                    val stringUrl = it.url.toString()
                    shouldOverrideUrlLoading(stringUrl)
                } ?: super.shouldOverrideUrlLoading(view, request)
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return url?.let {
                    shouldOverrideUrlLoading(it)
                } ?: super.shouldOverrideUrlLoading(view, url)
            }
        }

        // デフォルトのuser agentの後ろにアプリ側のuser agentを追記して付与する
        val defaultUserAgent = System.getProperty("http.agent")
        // Combines app name, version name, application id and build code with the system agent and
        // the device language, e.g. a Japanese locale ends with LanguageCode:ja.
        val appUserAgent = "CocodakeLive/${CocodakeLiveKit.versionName} (${CocodakeLiveKit.applicationId}; build:${CocodakeLiveKit.versionCode};) $defaultUserAgent) LanguageCode:${Locale.getDefault().language}"
        webView.settings.userAgentString = appUserAgent
        webView.webChromeClient = WebChromeClient()

        // Only ACTION_UP of the back key is handled; returning false when nothing is left to go
        // back to lets the activity process the key.
        webView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 画面の戻るボタン
                if (event.action == KeyEvent.ACTION_UP) {
                    return@setOnKeyListener pressedBackButton()
                }
            }
            return@setOnKeyListener false
        }

        // URLを読み込み
        webView.loadUrl(url)

        return view
    }

    override fun onStart() {
        super.onStart()
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_web_view))
        }
    }

    /**
     * Fragmentの表示非表示状態を取得
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * メールアドレスの場合にメールアプリを開くか判別して処理
     */
    private fun toMail(url: String): Boolean {
        // Always returns true for mailto, even when no mail app exists, so the WebView never tries
        // to load the link itself.
        return if (url.startsWith("mailto:")) {
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            true
        } else {
            false
        }
    }

    /**
     * cookieを設定
     */
    private fun setCookie(key: String, value: String?) {
        val cookieManager = CookieManager.getInstance()
        val domain = Constants.WebURL.baseURL

        // The cookie is keyed to baseURL and lasts one hour; flush writes it to storage before
        // loadUrl runs.
        cookieManager.setCookie(domain, "$key=$value; domain=live.example; path=/; max-age=3600; Secure; HttpOnly")
        cookieManager.flush()
    }

    /**
     * Fragmentを閉じる処理
     */
    private fun dismiss() {
        // With a non-empty back stack, closing goes through pressedBackButton, which first goes
        // back in WebView history if it can and pops the stack only otherwise.
        fragmentManager?.let {
            if (it.backStackEntryCount > 0) {
                pressedBackButton()

                return
            }
        }

        // FragmentならfinishだとActivityが閉じられてしまう
        requireActivity().finish()
    }

    /**
     * トーストを表示する
     */
    private fun showToast(text: String) {
        ToastDialogFragment(text, 16)
            .show(parentFragmentManager, "toastDialogTag")
    }

    /**
     * バックアイコン押下時処理
     */
    private fun pressedBackButton(): Boolean {
        // requireView throws if the view is not created, so this must run only while the view
        // exists.
        val webView = requireView().findViewById<WebView>(R.id.webView)
        // Order: WebView history first, then the fragment back stack; false means nothing here
        // handled the back press.
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            fragmentManager?.let {
                if (it.backStackEntryCount > 0) {
                    it.popBackStack()
                    true
                } else {
                    false
                }
            } ?: false
        }
    }

    /**
     * URLが変化したときの変化処理
     */
    private fun shouldOverrideUrlLoading(url: String): Boolean {
        return if (toMail(url)) {
            // メールアプリ
            true
        } else {
            if (isLiveHost(url) || url.startsWith(
                    "twitter://"
                )
            ) {
                // 本文がURLの場合とtwitterウェブサイト(アプリで見てね)押された場合以外は外部ブラウザで開く
                false
            } else {
                // 外部ブラウザで表示
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // Returns true even when no app can open the URL, so the WebView never loads it.
                try {
                    startActivity(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                   true
                }
            }
        }
    }

    /**
     * URLのホストがlive.exampleまたはそのサブドメインか判別
     */
    private fun isLiveHost(url: String): Boolean {
        // A URL without a parsable host counts as external; the leading dot in the suffix means a
        // host like notlive.example does not match.
        val host = Uri.parse(url).host ?: return false
        return host.equals("live.example", ignoreCase = true) ||
            host.endsWith(".live.example", ignoreCase = true)
    }

    /**
     * プログレス開始処理
     */
    private fun showProgressBar() {
        // Guards page callbacks that arrive after the fragment is detached, where requireView
        // would throw.
        if (!isAdded) return

        if (!loadFlg) {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            loadFlg = true
        }
    }

    /**
     * プログレス非表示処理
     */
    private fun hideProgressBar() {
        if (!isAdded) return

        // Hides the bar unconditionally, whether or not it is currently showing.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
    }
}
