/*
 * Renders the ordered settings entries in a RecyclerView with three row layouts, chosen by each
 * entry's type: titles, tappable section rows and an app-version footer. getItemViewType maps the
 * entry type to its rawValue, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills in text and wires clicks. Taps never navigate here; they call back into
 * SettingViewInput, which opens a web page, starts an activity built by another screen's builder,
 * or runs logout. The array is read as given, so its order is the on-screen order.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingAppVersionBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingSectionItemBinding
import jp.co.zaldedex.cocodake_live_fan.databinding.ListItemSettingTitleBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.chage_mail_address.ChangeMailAddressBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.change_password.ChangePasswordActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting.DeliverySettingActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.goods_log.GoodsLogActivityBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.unsubscribe.UnsubscribeActivityBuilder
import jp.co.zaldedex.cocodake_live_kit.core.CocodakeLiveKit
import jp.co.zaldedex.cocodake_live_kit.core.Constants
import jp.co.zaldedex.cocodake_live_kit.core.SettingsType
import jp.co.zaldedex.cocodake_live_kit.core.SettingsValues

class SettingAdapter(
    private val fragment: SettingViewInput,
    private val list: Array<SettingsValues>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The context is resolved once at construction by casting the view input to Fragment. The
     * implementation must therefore be a Fragment that is already attached, or the cast or
     * requireContext throws.
     */
    private val context: Context = (fragment as Fragment).requireContext()

    class TitleViewHolder(internal val binding: ListItemSettingTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SectionViewHolder(internal val binding: ListItemSettingSectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AppVersionViewHolder(internal val binding: ListItemSettingAppVersionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The rawValue doubles as the view type, so onCreateViewHolder must compare against the same
     * rawValue constants. Any other entry type falls back to the adapter's default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position].type) {
            SettingsType.TITLE -> SettingsType.TITLE.rawValue
            SettingsType.SECTION -> SettingsType.SECTION.rawValue
            SettingsType.APP_VERSION -> SettingsType.APP_VERSION.rawValue
            else -> super.getItemViewType(position)
        }
    }


    /**
     * Inflates with the parent but without attaching, leaving attachment to RecyclerView. An
     * unmatched view type reaches the else branch and still gets an app-version row, so every
     * position yields a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            SettingsType.TITLE.rawValue -> {
                val binding = ListItemSettingTitleBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return TitleViewHolder(binding)
            }
            SettingsType.SECTION.rawValue -> {
                val binding = ListItemSettingSectionItemBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return SectionViewHolder(binding)
            }
            SettingsType.APP_VERSION.rawValue -> {
                val binding = ListItemSettingAppVersionBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return AppVersionViewHolder(binding)
            }
            else -> {
                // Fallback for unknown view types; it builds the same row as the app-version
                // branch.
                val binding = ListItemSettingAppVersionBinding.inflate(
                    LayoutInflater.from(
                        context
                    ), parent, false
                )
                return AppVersionViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the entry type. The two agree because
     * onCreateViewHolder picks the holder from the entry's rawValue.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = list[position]

        when (holder) {
            is TitleViewHolder -> {
                holder.binding.apply {
                    // The entry's resource id serves as its label and, for sections, as the key
                    // that selects its click action.
                    title.text = context.getString(item.resoueceId)
                    // A title whose label is the logout string stays laid out but hidden, so it
                    // keeps its spacing while showing nothing.
                    title.visibility =
                        if (item.resoueceId == R.string.logout) View.INVISIBLE else View.VISIBLE
                }

            }
            is SectionViewHolder -> {
                holder.binding.apply {
                    sectionName.text = context.getString(item.resoueceId)

                    // The listener is set anew on every bind, so a recycled row always acts on the
                    // item now bound at its position.
                    sectionLayout.setOnClickListener {
                        // Six ids open fixed web URLs, five start other screens through their
                        // builders, and the logout id hands off to the host. Any other id makes
                        // the row do nothing on tap.
                        when (item.resoueceId) {
                            R.string.office_of_participation -> {
                                fragment.showWebView(Constants.WebURL.HOPE_TO_JOIN_OFFICE)
                            }
                            R.string.terms_of_service -> {
                                fragment.showWebView(Constants.WebURL.TERMS_OF_SERVICE)
                            }
                            R.string.specified_commercial_transaction_law -> {
                                fragment.showWebView(Constants.WebURL.SPECIFIED_COMMERCIAL_TRANSACTUIN_LAW)
                            }
                            R.string.money_settlement_method -> {
                                fragment.showWebView(Constants.WebURL.MONEY_SETTLEMENT_METHOD)
                            }
                            R.string.help -> {
                                fragment.showWebView(Constants.WebURL.HELP)
                            }
                            R.string.privacy_policy -> {
                                fragment.showWebView(Constants.WebURL.PRIVACY_POLICY)
                            }
                            R.string.setting_edit_mail_address -> {
                                fragment.showActivity(ChangeMailAddressBuilder().build(context))
                            }
                            R.string.setting_edit_password -> {
                                fragment.showActivity(ChangePasswordActivityBuilder().build(context))
                            }
                            R.string.setting_delivery_address -> {
                                fragment.showActivity(DeliverySettingActivityBuilder().build(context))
                            }
                            R.string.goods_log -> {
                                fragment.showActivity(GoodsLogActivityBuilder().build(context))
                            }
                            // Logout is delegated as a single call; the host decides how to
                            // confirm and clear the session.
                            R.string.logout -> {
                                fragment.logout()
                            }
                            R.string.withdraw -> {
                                fragment.showActivity(UnsubscribeActivityBuilder().build(context))
                            }
                        }
                    }
                }
            }
            is AppVersionViewHolder -> {
                // Fills the app_version string's argument with the kit's version name; this row
                // gets no click handler.
                holder.binding.appNameText.text =
                    context.getString(R.string.app_version, CocodakeLiveKit.versionName)
            }
        }
    }
}
