/*
 * Builds the app's dialogs through factory functions in the companion object, while the
 * DialogFragment class itself adds nothing. Most builders follow the same order: create a Dialog,
 * request no title before any content exists, set window flags and outside-touch behaviour, set a
 * layout or data-binding root, and fill its views from arguments or from AccessToken globals. They
 * then attach click listeners that usually run the caller's callback and then dismiss, and widen
 * the window to the display width. Some builders show the dialog themselves and return Unit, while
 * others return it unshown so the caller chooses when to show it and can wire more listeners. The
 * two list dialogs use a themed AlertDialog.Builder instead.
 */
package jp.co.zaldedex.cocodake_live_kit.core

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.squareup.picasso.Picasso

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.databinding.DialogBuyGoodsBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.DialogReserveBinding
import jp.co.zaldedex.cocodake_live_kit.databinding.DialogReserveDoneBinding
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppConfig
import jp.co.zaldedex.cocodake_live_kit.domain.app.AppUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.GoodsListItem
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveItem
import jp.co.zaldedex.cocodake_live_kit.domain.purchase.PurchaseUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.zaldedex.cocodake_live_kit.domain.settings.Settings
import jp.co.jalvovo.jalvovo_core.extensions.formattedJPString
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

/**
 * All builders live in the companion object, so they are called as DialogBuilder.simpleDialog(...)
 * with no fragment instance or lifecycle, and every call creates a fresh Dialog for the given
 * Context.
 */
class DialogBuilder : DialogFragment() {

  companion object {
    /**
     * One AppUseCase instance is shared by every call through the companion; in this class it is
     * used only to fetch the app config when AccessToken has none cached.
     */
    private val appUseCase = AppUseCase()
    private val purchaseUseCase = PurchaseUseCase()

    /**
     * Returns the dialog unshown and attaches no listener to its button, so the caller must look
     * up simple_dialog_button, handle its clicks (including dismissing) and call show().
     */
    fun simpleDialog(
      context: Context,
      buttonText: String,
      title: String,
      msg: String? = null,
      isCancelable: Boolean = false

    ): Dialog {

      val dialog = Dialog(context)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      // This governs only taps outside the window; the back key still cancels because
      // setCancelable is left at its default.
      dialog.setCanceledOnTouchOutside(isCancelable)
      // setContentView must come after the requestFeature call above, since requesting a window
      // feature once content has been added throws at runtime.
      dialog.setContentView(R.layout.dialog_simple)

      //タイトルセット
      dialog.findViewById<TextView>(R.id.simple_dialog_title).text = title

      dialog.findViewById<Button>(R.id.simple_dialog_button).text = buttonText

      // When msg is null the message view keeps whatever visibility the layout gives it, so a
      // title-only dialog is possible.
      if (msg != null) {
        dialog.findViewById<TextView>(R.id.simple_dialog_message).visibility = View.VISIBLE
        dialog.findViewById<TextView>(R.id.simple_dialog_message).text = msg
      }

      // lp is the window's attributes object, and changing its width has no effect until it is
      // assigned back below; multiplying by 1 keeps the width equal to the display width, e.g.
      // 1080 px on a screen 1080 px wide.
      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels

      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      return dialog
    }

    /**
     * This overload always labels the button with R.string.ok, wires the button itself, and shows
     * the dialog before returning Unit, so the caller gets no handle to dismiss it.
     */
    fun simpleDialog(
      context: Context,
      title: String,
      msg: String? = null,
      isCancelable: Boolean = true,
      action: ((View) -> Unit)? = null

    ) {

      val dialog = Dialog(context)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      dialog.setCanceledOnTouchOutside(isCancelable)
      dialog.setContentView(R.layout.dialog_simple)

      //タイトルセット
      dialog.findViewById<TextView>(R.id.simple_dialog_title).text = title

      //ボタンテキストセット
      dialog.findViewById<Button>(R.id.simple_dialog_button).text = context.getString(R.string.ok)

      if (msg != null) {
        dialog.findViewById<TextView>(R.id.simple_dialog_message).visibility = View.VISIBLE
        dialog.findViewById<TextView>(R.id.simple_dialog_message).text = msg
      }

      // The callback runs before dismiss, so it still sees the dialog on screen; with a null
      // action the button only closes the dialog.
      dialog.findViewById<Button>(R.id.simple_dialog_button).setOnClickListener {
        action?.invoke(it)
        dialog.dismiss()
      }

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels

      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      dialog.show()
    }

    /**
     * Only the cancel button is wired; the OK button gets its label but no listener, so the caller
     * must look up confirm_dialog_button_ok on the returned dialog and handle it, dismissing
     * included.
     */
    fun confirmDialog(
      context: Context,
      buttonText: String,
      title: String,
      msg: String? = null

    ): Dialog {

      val dialog = Dialog(context)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      // Outside taps never close a confirm dialog, so it closes only through a button or the back
      // key.
      dialog.setCanceledOnTouchOutside(false)
      dialog.setContentView(R.layout.dialog_confirm)

      //タイトルセット
      dialog.findViewById<TextView>(R.id.confirm_dialog_title).text = title

      dialog.findViewById<Button>(R.id.confirm_dialog_button_ok).text = buttonText

      dialog.findViewById<Button>(R.id.confirm_dialog_button_cancel).setOnClickListener {
        dialog.dismiss()
      }

      if (msg != null) {
        msg.let {
          dialog.findViewById<TextView>(R.id.confirm_dialog_message).visibility = View.VISIBLE
          dialog.findViewById<TextView>(R.id.confirm_dialog_message).text = it
        }
      }

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels

      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      return dialog
    }

    /**
     * Shows immediately; the GoodsListItem goes to the binding so the layout's expressions fill
     * the views, and each button runs its own callback and then dismisses.
     */
    fun  buyGoods(context: Context,
                  item: GoodsListItem,
                  leftAction:(View) -> Unit,
                  rightAction:(View) -> Unit) {


      val dialog = Dialog(context)

      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )
      dialog.setCanceledOnTouchOutside(true)

      // The binding root becomes the dialog's content only at setContentView below, after the item
      // and both listeners have been attached.
      val binding = DataBindingUtil.inflate<DialogBuyGoodsBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_buy_goods,
        null, true
      )

      binding.item = item

      binding.leftButton.setOnClickListener {
        leftAction.invoke(it)
        dialog.dismiss()
      }

      binding.rightButton.setOnClickListener {
        rightAction.invoke(it)
        dialog.dismiss()
      }

      dialog.setContentView(binding.root)

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels
      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      dialog.show()
    }

    /**
     * Shows immediately and ignores outside taps; message and buttonText come from the caller,
     * while the point balance is read from AccessToken.currentUser once at build time and is not
     * refreshed while the dialog is open.
     */
    fun reserveDialog(context: Context,
                      item: ScheduleItem,
                      message: String,
                      buttonText: String,
                      leftAction: (View) -> Unit,
                      rightAction: (View) -> Unit) {

      val dialog = Dialog(context)

      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )
      dialog.setCanceledOnTouchOutside(false)


      val binding = DataBindingUtil.inflate<DialogReserveBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_reserve,
        null, true
      )

      binding.item = item
      // Both button backgrounds come from CoreUtility.setDrawableColorFilter on shape_button, with
      // darkGray for the left button and green for the right.
      binding.leftButton.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_button, R.color.darkGray)
      binding.rightButton.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_button, R.color.green)

      // The schedule_feed_basis_time_text resource is a format string whose placeholder receives
      // CoreUtility.formattedTimer's rendering of item.basisTime.
      binding.basisTime.text = String.format(
        context.getString(R.string.schedule_feed_basis_time_text),
        CoreUtility.formattedTimer(context,item.basisTime)
      )
      binding.dialogMessage.text = message
      // %,d inserts locale grouping separators, e.g. 12345 becomes 12,345 in an English locale;
      // with no current user the null argument is printed as the text null.
      binding.owningPoint.text = String.format("%,d", AccessToken.currentUser?.point)
      binding.rightButton.text = buttonText

      binding.leftButton.setOnClickListener {
        leftAction.invoke(it)
        dialog.dismiss()
      }

      binding.rightButton.setOnClickListener {
        rightAction.invoke(it)
        dialog.dismiss()
      }

      dialog.setContentView(binding.root)

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels
      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      dialog.show()
    }

    /**
     * Returns the completion dialog unshown; its only button just dismisses it, and an outside tap
     * also closes it.
     */
    fun reservedDialog(context: Context, item: ScheduleItem): Dialog {

      val dialog = Dialog(context)

      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )
      dialog.setCanceledOnTouchOutside(true)

      val binding = DataBindingUtil.inflate<DialogReserveDoneBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_reserve_done,
        null, true
      )

      binding.item = item
      binding.okButton.background = CoreUtility.setDrawableColorFilter(context, R.drawable.shape_button, R.color.green)

      binding.okButton.setOnClickListener {
        dialog.dismiss()
      }

      dialog.setContentView(binding.root)

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels
      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      return dialog
    }

    //dialogのmenuをlistで表示
    fun menuListDialog(context: Context,
                       items: Array<String>,
                       dialogCallback:(Int) -> Unit): Dialog {

      //ダイアログのテーマカラーを設定
      val builder = AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
      //リストをセットしボタン押下操作
      builder.setItems(items){ di, i ->
        //コールバック
        dialogCallback.invoke(i)
        // Tapping a row passes its zero-based index in items to the callback before dismissing,
        // e.g. the third entry yields 2.
        di.dismiss()
      }
      // The dialog is created but not shown, and it has no buttons, so cancelling it closes it
      // without invoking the callback.
      return builder.create()
    }

    //ラジオボタンダイアログ生成
    fun radioButtonDialog(
      context: Context,
      checkedItem: Int,
      items: Array<String>,
      dialogCallback:(Int) -> Unit

    ): Dialog {

      // selectItem is captured by both listeners below: each radio tap overwrites it and only Done
      // reports it, so cancelling discards the choice. With checkedItem 1, taps on 0 and then 3
      // followed by Done give callback(3), and Done with no tap gives callback(1).
      var selectItem = checkedItem

      //ダイアログのテーマカラーを設定
      val builder = AlertDialog.Builder(context, R.style.MyAlertDialogStyle)

      //リストをセットしボタン押下操作
      builder.setSingleChoiceItems(items, checkedItem) { _, which ->
        selectItem = which
      }

      // If checkedItem is -1, which AlertDialog treats as no preselection, and Done is pressed
      // without a choice, the callback receives -1.
      builder.setPositiveButton(context.getString(R.string.done)) { di, _ ->
        dialogCallback.invoke(selectItem)
        di.dismiss()
      }

      return builder.create()
    }

    //プログレスバーダイアログ生成
    fun progressbarDialog(context: Context): Dialog {

      // Unlike the other Dialog builders, this one keeps the window width that the layout and
      // theme give it and attaches no listeners; it ignores outside taps, and the caller shows and
      // dismisses it around the work it covers.
      val dialog = Dialog(context)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      dialog.setCanceledOnTouchOutside(false)
      dialog.setContentView(R.layout.dialog_progressbar)

      return dialog
    }

    @SuppressLint("SetTextI18n")
    fun recordedDialog(
      context: Context,
      item: LiveItem,
      linkAction: (View) -> Unit,
      rightAction: (View) -> Unit

    ): Dialog {

      val dialog = Dialog(context)
      // The time label code needs time to contain a space and to be at least 16 characters long:
      // the date is everything before the first space, and the clock part is characters 11 to 15
      // followed by 〜. Without a space, substring(0, -1) throws, and a shorter string throws at
      // substring(11, 16).
      val time = InternalUtility.changeLocalTime(item.postedTime)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      dialog.setCanceledOnTouchOutside(false)
      dialog.setContentView(R.layout.dialog_recorded_feed)

      // Picasso loads the image asynchronously, so the ImageView may still be empty when the
      // dialog first appears.
      Picasso.get().load(item.media.url)
        .into(dialog.findViewById<ImageView>(R.id.recoded_feed_idol_image))

      dialog.findViewById<TextView>(R.id.recoded_feed_date).text =
        time.substring(0, time.indexOf(" "))

      dialog.findViewById<TextView>(R.id.recoded_feed_cheki_title).text = item.title

      dialog.findViewById<TextView>(R.id.recoded_feed_how_to_text).apply {
        setupHowToText(this, context)
      }

      dialog.findViewById<TextView>(R.id.recoded_feed_consumption_point).apply {
        setupConsumptionPointText(this)
      }

      // With no current user the chained ?. calls make the text null, which a TextView shows as
      // empty.
      dialog.findViewById<TextView>(R.id.recoded_feed_income_point).text =
        AccessToken.currentUser?.point?.formattedJPString()

      dialog.findViewById<Button>(R.id.common_dialog_button_ok).background =
        CoreUtility.setDrawableColorFilter(
          context,
          R.drawable.shape_button,
          R.color.noticePink
        )

      dialog.findViewById<TextView>(R.id.recodedFeedName).text = item.profile.name

      dialog.findViewById<TextView>(R.id.recodedFeedGroupName).text = item.profile.groupName

      dialog.findViewById<TextView>(R.id.recoded_feed_time).text = "${time.substring(11, 16)}〜"


      //ボタン操作
      dialog.findViewById<Button>(R.id.common_dialog_button_cancel).setOnClickListener {
        dialog.dismiss()
      }
      // The how-to link runs its callback but leaves the dialog open, unlike the OK button, which
      // runs rightAction and then dismisses.
      dialog.findViewById<TextView>(R.id.recoded_feed_how_to).setOnClickListener {
        linkAction.invoke(it)
      }
      dialog.findViewById<Button>(R.id.common_dialog_button_ok).setOnClickListener {
        rightAction.invoke(it)
        dialog.dismiss()
      }

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels

      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      return dialog
    }

    /**
     * Formats recorded_feed_premium_plan_text with the subscription price read from
     * SettingsRepository and parses the result as HTML, so markup in the resource renders as
     * styled text.
     */
    private fun setupHowToText(textView: TextView, context: Context) {

      val subscriptionLocalizedPrice = SettingsRepository.subscriptionLocalizedPrice

      textView.text = Html.fromHtml(
        context.resources.getString(
          R.string.recorded_feed_premium_plan_text,
          subscriptionLocalizedPrice
        )
      )
    }

    private fun setupConsumptionPointText(textView: TextView) {

      // let returns Unit whenever a config is cached, so the elvis branch runs only when
      // currentAppConfig is null; a cached viewingPoint of 300, for example, shows 300 at once
      // with no fetch.
      AccessToken.currentAppConfig?.let {
        textView.text = "${it.viewingPoint}"

      } ?: apply {
        // The dash is shown at once so the field is not blank while the fetch is pending.
        var viewingPoint = "-"
        textView.text = viewingPoint

        // 設定が未取得のときはサーバーから取得して表示を更新
        appUseCase.fetchConfig { result: Result<AppConfig> ->
          if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first; on failure the
            // callback does nothing and the dash stays.
            val config: AppConfig = result.getOrThrow()
            viewingPoint = "${config.viewingPoint}"
            textView.text = viewingPoint
          }
        }
      }
    }

    @SuppressLint("SetTextI18n")
    fun liveCautionDialog(
      context: Context,
      linkAction: (View) -> Unit,
      confirmAction: (View) -> Unit

    ): Dialog {

      val dialog = Dialog(context)

      //ダイアログタイトル消す
      dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

      //ダイアログ領域外をGone
      dialog.window?.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
      )

      dialog.setCanceledOnTouchOutside(true)
      dialog.setContentView(R.layout.dialog_live_caution)

      // When no settings are cached, a default Settings() supplies the initial selected state of
      // the confirm icon.
      val settings = AccessToken.currentSettings ?: Settings()

      //初期化
      dialog.findViewById<ImageView>(R.id.confirmIcon).isSelected = settings.isLiveCaution


      //ボタン操作
      dialog.findViewById<Button>(R.id.closeButton).setOnClickListener {
        dialog.dismiss()
      }

      // The rules link runs linkAction and then closes the dialog, while closeButton closes it
      // without any callback.
      dialog.findViewById<TextView>(R.id.ruleTextView).setOnClickListener {
        linkAction.invoke(it)
        dialog.dismiss()
      }

      // The icon's selected state is toggled before confirmAction runs, so the callback can read
      // the new state; the dialog itself never stores that state, so saving it is left to the
      // caller.
      dialog.findViewById<ImageView>(R.id.confirmIcon).setOnClickListener {
        dialog.findViewById<ImageView>(R.id.confirmIcon).isSelected =
          !dialog.findViewById<ImageView>(R.id.confirmIcon).isSelected
        confirmAction.invoke(it)
      }

      // Tapping the label toggles the same icon, but confirmAction then receives the label view
      // rather than the icon, so the view it is passed does not carry the icon's selected state.
      dialog.findViewById<TextView>(R.id.confirmTextView).setOnClickListener {
        dialog.findViewById<ImageView>(R.id.confirmIcon).isSelected =
          !dialog.findViewById<ImageView>(R.id.confirmIcon).isSelected
        confirmAction.invoke(it)
      }

      val lp = dialog.window?.attributes
      val deviceWidth = context.resources.displayMetrics.widthPixels

      lp?.width = (deviceWidth * 1).toInt()
      dialog.window?.attributes = lp

      return dialog
    }
  }
}
