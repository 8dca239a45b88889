/*
 * Shows a purchase screen for consumable items. When the view is created, it inflates the layout,
 * shows the current user's point balance, settles any pending consumable purchase and fetches the
 * Android in-app amount feed. The feed's items fill a vertical RecyclerView whose adapter receives
 * this fragment, and onItemClick passes a product id to the injected presenter to launch an in-app
 * billing flow. A UserObserver registered in onActivityCreated refreshes the point display on
 * profile events, and onDestroy disposes it and ends the presenter's connection.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.in_app_purchase

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.core.InternalUtil
import jp.co.zaldedex.cocodake_live_fan.presentation.purchase.PurchaseBasePresenterInterface
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserEventType
import jp.co.zaldedex.cocodake_live_kit.core.observer.UserObserver
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.AmountItem
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.webview.WebViewActivity
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

import kotlinx.android.synthetic.main.fragment_in_app_purchase.view.*

/**
 * 消費アイテムの購入画面
 */
class InAppPurchaseFragment(
    private val purchaseBasePresenter: PurchaseBasePresenterInterface
) : Fragment(), InAppPurchaseViewInput{

    // Root of the inflated layout. Like inAppPurchaseBaseView, it is assigned only in
    // onCreateView, so reading either field earlier throws UninitializedPropertyAccessException.
    private lateinit var mview: View
    private lateinit var inAppPurchaseBaseView: View

    private val purchaseUseCase = PurchaseUseCase()

    private val userObserver by lazy { UserObserver() }
    // Both list and adapter are assigned only when the feed fetch succeeds, so after a failed or
    // still-pending fetch they remain uninitialized.
    private lateinit var list: List<AmountItem>
    private lateinit var adapter: ConsumableRecyclerAdapter

    // フラグメント表示判定フラグ
    private var isVisibleToUser: Boolean = false

    /**
     * 表示中の場合のみ画面トラッキングを送信
     */
    override fun onStart() {
        super.onStart()
        // The flag starts false and changes only through setUserVisibleHint, so if that is never
        // called, no screen tracking is sent.
        if (isVisibleToUser) {
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_consumable))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mview = inflater.inflate(R.layout.fragment_in_app_purchase, container, false)
        inAppPurchaseBaseView = mview.inAppPurchaseBaseLayout

        inAppPurchaseBaseView.display_point_layout.background =
            CoreUtility.backgroundDrawable(requireContext(), R.color.white, 6f)

        // Falls back to "0" when there is no current user or the user has no point value.
        inAppPurchaseBaseView.display_point_num.text =
            AccessToken.currentUser?.point?.formattedJPString() ?: "0"

        val toolbarView = mview.toolbar
        val closeBtn = toolbarView.findViewById<ImageView>(R.id.close)
        val titleTextView = toolbarView.findViewById<TextView>(R.id.title)
        titleTextView.text = requireContext().getString(R.string.in_app_purchase_title)
        closeBtn.visibility = View.VISIBLE
        closeBtn.setOnClickListener {
            activity?.finish()
        }

        // 未処理の消費アイテム購入があれば処理する
        if (AccessToken.currentPurchaseConsumable != null) {
            // This runs before the feed fetch is started, so the pending purchase is handed off
            // first.
            InternalUtil.purchaseConsumable(requireContext())
        }

         // The fetch is asynchronous, so the view is returned before the list is filled; the
         // callback populates it later.
         fetchPointPurchase()

        return mview;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inAppPurchaseBaseView.consumable_money_settlement_method.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        inAppPurchaseBaseView.consumable_specified_commercial_transaction_law.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        inAppPurchaseBaseView.consumable_money_settlement_method.setOnClickListener {
            showWebView(Constants.WebURL.MONEY_SETTLEMENT_METHOD)
        }
        inAppPurchaseBaseView.consumable_specified_commercial_transaction_law.setOnClickListener {
            showWebView(Constants.WebURL.SPECIFIED_COMMERCIAL_TRANSACTUIN_LAW)
        }

        // Registered here rather than in onCreateView; it relies on inAppPurchaseBaseView already
        // being set, and it stays active until onDestroy.
        userObserver.observe(requireContext()) { event ->
            when (event.type) {
                UserEventType.PROFILE -> {
                    inAppPurchaseBaseView.display_point_num.text =
                        AccessToken.currentUser?.point?.formattedJPString() ?: "0"
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        userObserver.dispose()
        // Ends the billing connection of the injected presenter when the fragment is destroyed.
        purchaseBasePresenter.endConnection()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stores the flag that onStart reads to decide whether to send tracking.
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     *  WebViewを表示
     */
    private fun showWebView(url: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The target address is passed under the key "url".
        intent.putExtra("url", url)

        startActivity(intent)
    }

    private fun fetchPointPurchase() {
        purchaseUseCase.fetchAmountFeed(Constants.SettlementWay.ANDROID_INAPP_PURCHASE) { result ->
            if (activity != null && !isDetached) {
                result
                    .onSuccess { feed ->
                        list = feed.items
                        // A new adapter is built on every successful fetch, and this fragment is
                        // passed in alongside the items.
                        adapter = ConsumableRecyclerAdapter(this, list)
                        inAppPurchaseBaseView.inAppPurchaseRecyclerView.adapter = adapter
                        inAppPurchaseBaseView.inAppPurchaseRecyclerView.layoutManager = LinearLayoutManager(
                                requireContext(),
                                RecyclerView.VERTICAL,
                                false
                            )
                    }
                    .onFailure {error ->
                        InternalUtility.errorDialog(error as APIError, requireContext()).show()
                    }
            }
        }
    }

    // Starts an INAPP-type billing flow for the given product id through the presenter, using the
    // host activity, which must be attached or requireActivity throws.
    override fun onItemClick(productId: String) {
        purchaseBasePresenter.launchBillingFlow(requireActivity(), BillingClient.SkuType.INAPP, productId)
    }
}
