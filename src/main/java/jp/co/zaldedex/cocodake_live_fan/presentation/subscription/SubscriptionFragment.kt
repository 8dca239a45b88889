/*
 * Shows the subscription offer: a toolbar, a web page loaded with an app-specific user agent, a
 * monthly price, and either a subscribe button or a subscribed label. The product id comes from
 * settings, or else from the first item of the fetched subscription amount feed. The subscribe and
 * restore taps pass that id to the injected presenter. onCreateView must run first, because it
 * sets the lateinit views that onActivityCreated and changeButton read. A user observer re-runs
 * changeButton on profile events until onDetach disposes it and ends the presenter's connection.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.subscription

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient

import java.util.Locale

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.SettingsRepository
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * サブスクリプションFragment
 */
class SubscriptionFragment(
    private val purchaseBasePresenter: PurchaseBasePresenterInterface
) : Fragment() {

    private lateinit var mview: View
    private lateinit var toolbar: RelativeLayout
    private val userObserver by lazy {
        UserObserver()
    }
    private val purchaseUseCase = PurchaseUseCase()
    /**
     * Stays null until a product id is known, and both button handlers skip the presenter call
     * while it is null.
     */
    private var productId: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mview = inflater.inflate(R.layout.fragment_subscription, container, false)
        toolbar = mview.findViewById(jp.co.jalvovo.jalvovo_ui.R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.title)
            .text = getString(R.string.subscription_title)

        toolbar.findViewById<ImageView>(R.id.backButton)
            .isVisible = true

        productId = SettingsRepository.subscriptionProductId
        if (productId == null) {
            // The feed is fetched only when settings hold no id; if it fails or has no items, the
            // id stays null and both buttons do nothing.
            purchaseUseCase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_SUBSCRIPTION) { result ->
                result.onSuccess {
                    // This writes the fragment's field, not the lambda parameter that shadows it,
                    // so a tap sees the id once this callback has run.
                    it.items.firstOrNull()?.productId?.let { productId -> this.productId = productId }
                }
            }
        }

        mview.findViewById<TextView>(R.id.doneSubscriptionText).background =
            CoreUtility.backgroundDrawable(requireContext(), R.color.alreadySubscription, 6f)

        mview.findViewById<LinearLayout>(R.id.subscriptionButtonLayout).background =
            CoreUtility.backgroundDrawable(requireContext(), R.color.subscription, 6f)

        mview.findViewById<TextView>(R.id.restoreText).background =
            CoreUtility.backgroundDrawable(
                requireContext(),
                null,
                6f,
                1,
                R.color.subscription
            )

        changeButton()
        setSubscriptionText()

        // Joins the app version name, application id and version code with the system http.agent
        // value and the default locale's language code, giving the page the app build and
        // language.
        val webUA =
            "CocodakeLive/" + CocodakeLiveKit.versionName + " (" + CocodakeLiveKit.applicationId +
                    "; build:" + CocodakeLiveKit.versionCode + ";) " + System.getProperty("http.agent") +
                    ") LanguageCode:" + Locale.getDefault().language
        mview.findViewById<WebView>(R.id.subscriptionWebView).settings.userAgentString =
            webUA //アプリのユーザーエージェントを設定
        mview.findViewById<WebView>(R.id.subscriptionWebView).settings.javaScriptEnabled =
            true // jsの許可
        mview.findViewById<WebView>(R.id.subscriptionWebView).webChromeClient = WebChromeClient()

        mview.findViewById<WebView>(R.id.subscriptionWebView).loadUrl(Constants.WebURL.SUBSCRIPTION)

        return mview
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.findViewById<ImageView>(R.id.backButton)
            .setOnClickListener {
                // When hosted directly by SubscriptionActivity, the whole screen closes; in any
                // other host the fragment is popped from its manager's back stack.
                if (activity is SubscriptionActivity) {
                    activity?.finish()
                } else {
                    fragmentManager?.popBackStack()
                }
            }

        mview.findViewById<LinearLayout>(R.id.subscriptionButtonLayout).setOnClickListener {
            productId?.let { purchaseBasePresenter.launchBillingFlow(requireActivity(), BillingClient.SkuType.SUBS, it) }
        }

        mview.findViewById<TextView>(R.id.restoreText).setOnClickListener {
            productId?.let { purchaseBasePresenter.restoreAsyncFlow(it) }
        }

        // Only PROFILE events are handled; changeButton then reads the current user's subscription
        // flag again, and other event types are ignored.
        userObserver.observe(requireContext()) { event ->
            when (event.type) {
                UserEventType.PROFILE -> changeButton()
                else -> {
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here stops profile callbacks once the fragment leaves its activity, and the
        // presenter's connection is ended with it.
        userObserver.dispose()
        purchaseBasePresenter.endConnection()
    }

    /**
     * サブスク中であればサブスク済みボタンを表示する
     */
    private fun changeButton() {
        // True when there is no current user or the flag is false or null, so only a user whose
        // flag is true sees the subscribed label instead of the button.
        val changeButton: Boolean = AccessToken.currentUser?.subscriptionFlag != true
        mview.findViewById<LinearLayout>(R.id.subscriptionButtonLayout).isVisible = changeButton
        mview.findViewById<TextView>(R.id.doneSubscriptionText).isVisible = !changeButton
    }

    /**
     * ボタンテキストを更新
     */
    private fun setSubscriptionText() {
        // Guards getString, which needs the fragment attached to a context.
        if (!isAdded) {
            return
        }

        // The price comes only from settings and is filled into the monthly_price format string as
        // its single argument.
        val localizedPrice = SettingsRepository.subscriptionLocalizedPrice

        mview.findViewById<TextView>(R.id.monthlyPriceText).text =
            getString(
                R.string.monthly_price,
                localizedPrice
            )
    }

}
