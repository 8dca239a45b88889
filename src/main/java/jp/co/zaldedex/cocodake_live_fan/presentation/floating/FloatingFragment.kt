/*
 * Shows a floating panel for one schedule item and drives the booking, serial-code and lottery
 * actions on it. onCreateView reads the item and a notified-result flag from the arguments or from
 * saved state, draws the panel at once, then starts fetchScheduleFeed to get a fresh copy and draw
 * it again. setScheduleItem picks the header text and the action button's label, color and
 * inactive state from the item's live category, live status, lottery status and flags, using
 * changeHeader, changeFloating, purchaseFlow and serialCodeFloating. Text entered in the input
 * dialog comes back through the "keyInput" fragment result and is sent to liveUseCase.auth; a free
 * booking then goes through bookingLiveCompleted. onCreateView must run before anything else,
 * because binding, item and the use cases are lateinit and are set only there.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.floating

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_fan.databinding.FragmentFloatingBinding
import jp.co.zaldedex.cocodake_live_fan.presentation.audience_stream.AudienceStreamBuilder
import jp.co.zaldedex.cocodake_live_fan.presentation.idol_detail.IdolDetailActivity
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.LiveCategory
import jp.co.zaldedex.cocodake_live_kit.core.LiveStatus
import jp.co.zaldedex.cocodake_live_kit.core.LotteryStatus
import jp.co.zaldedex.cocodake_live_kit.core.PaymentType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.core.network.APIErrorCode
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.live.LiveUseCaseInterface
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.point.PointUseCaseInterface
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleFeedUseCaseInterface
import jp.co.zaldedex.cocodake_live_kit.domain.schedule.ScheduleItem
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ResultDialogFragment
import jp.co.jalvovo.jalvovo_ui.dynamic_view.ToastDialogFragment

/**
 * mainFragment is an optional host callback; when it is null, the floatingCreated and
 * dismissFloating calls are skipped by the safe calls.
 */
class FloatingFragment(val mainFragment: FloatingViewInput? = null): Fragment() {

    /**
     * Holds the input dialog while it is open; didDoneButton and close both dismiss it and reset
     * it to null, so a second dismiss is skipped.
     */
    internal var editDialog: DialogFragment? = null

    /**
     * Guards against sending a second auth request while one is running; it is written only
     * through setFetchInProgress, so the flag and the progress indicator stay paired.
     */
    private var fetchInProgress: Boolean = false
    /**
     * Calling this with true needs an attached fragment, because requireContext throws otherwise;
     * with false it only dismisses the progress indicator.
     */
    internal fun setFetchInProgress(value: Boolean) {
        if(value) {
            CoreUtility.showProgress(requireContext())
        } else {
            CoreUtility.dismissProgress()
        }
        this.fetchInProgress = value
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentFloatingBinding

    private lateinit var manager: FragmentManager

    internal lateinit var liveUseCase: LiveUseCaseInterface
    internal lateinit var pointUseCase: PointUseCaseInterface
    private lateinit var scheduleFeedUseCase: ScheduleFeedUseCaseInterface

    /**
     * Copied from item.id once, in onCreateView, and used as the ID for fetchSchedule, auth and
     * apply; it does not change when item is later replaced by a fetched or booked copy.
     */
    internal var manageId = 0

    /**
     * When true, close shows containerLayout and bookingLiveCompleted sends a reload broadcast
     * instead of opening the audience stream.
     */
    internal var isNotifiedResult = false
    /**
     * The item currently drawn; fetchScheduleFeed and bookingLiveCompleted replace it and then
     * call setScheduleItem to redraw.
     */
    internal lateinit var item: ScheduleItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFloatingBinding.inflate(inflater, container, false)

        // 立ち上げ元からスケジュールを取得する
        item = if(savedInstanceState == null) {
            // The caller must put a ScheduleItem under "keyScheduleItem"; if arguments is null or
            // the key is missing, casting null to the non-null type throws.
            arguments?.getSerializable("keyScheduleItem") as ScheduleItem
        } else {
            savedInstanceState.getSerializable("keyScheduleItem") as ScheduleItem
        }
        // The saved-state branch reads the value that onSaveInstanceState stored with putBoolean,
        // which getSerializable returns as a boxed Boolean; the arguments must supply it the same
        // way.
        isNotifiedResult = if(savedInstanceState == null) {
            arguments?.getSerializable("keyIsNotifiedResult") as Boolean
        } else {
            savedInstanceState.getSerializable("keyIsNotifiedResult") as Boolean
        }

        manageId = item.id
        manager = requireFragmentManager()
        scheduleFeedUseCase = ScheduleFeedUseCase()
        liveUseCase = LiveUseCase()
        pointUseCase = PointUseCase()
        // Tints the rounded header shape with the navy color before any content is drawn.
        binding.headerLayout.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_header_corners, R.color.backgroundNavy)
        // Draws the passed-in item right away; fetchScheduleFeed then redraws when the server copy
        // arrives, so the user first sees the cached data.
        setScheduleItem()
        fetchScheduleFeed()
        // The listener is tied to this fragment's lifecycle. One result may carry both an entered
        // text and a close flag; the text is handled first, then the close.
        parentFragmentManager.setFragmentResultListener("keyInput", this, { requestKey, result ->
            result.getString("keyEditText", null).also {
                if(it != null) {
                    didDoneButton(it)
                }
            }

            if(result.getBoolean("keyClose", false)) {
                close()
            }
        })
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tells the host that the floating panel exists; nothing is sent if mainFragment is null.
        mainFragment?.floatingCreated()

        binding.idolLayout.setOnClickListener { transitionIdolDetail() }

        // サーバー同期日時を表示する
        val basisTime = String.format(
                requireContext().getString(R.string.schedule_feed_basis_time_text),
                CoreUtility.formattedTimer(requireContext(), item.basisTime)
        )
        binding.basisTimeText.text = basisTime

        // The button's click handling is delegated to FloatingButtonClickListener, which receives
        // this fragment.
        binding.buttonText.setOnClickListener(FloatingButtonClickListener(this))
    }

    /**
     * Saves the latest item, which may be the fetched or booked copy, so a restore draws it
     * instead of the original arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("keyScheduleItem", item)
        outState.putBoolean("keyIsNotifiedResult", isNotifiedResult)
    }

    // キーボードで完了ボタンを押した時の処理
    private fun didDoneButton(comment: String) {
        // The dialog is dismissed before the in-progress check, so when a request is already
        // running the entered text is dropped and the dialog is closed anyway.
        editDialog?.dismiss()
        editDialog = null

        // 改行とスペースを "," に変換
        val authId = comment.replace("\n", ",").replace(" ", ",")

        // Only one auth request may run at a time; later input is ignored until the callback
        // clears the flag.
        if(fetchInProgress) {
            return
        }

        setFetchInProgress(true)
        // The progress indicator is cleared before the attachment check, so it does not stay on
        // screen if the fragment was removed while the request ran.
        liveUseCase.auth(manageId, authId) {
            setFetchInProgress(false)
            // The callback may arrive after the fragment is detached; requireContext and binding
            // would fail then, so it returns early.
            if(activity == null || !(isAdded)) {
                return@auth
            }

            it.onSuccess {
                // The payment type is read from the auth result; a result that needs no payment
                // counts as a completed booking.
                if(it.paymentType == PaymentType.UN_NECESSARY.rawValue) {
                    // 0円なので購入完了
                    val item = it.item ?: return@onSuccess
                    this.bookingLiveCompleted(item)

                    if(it.message != null) {
                        // DoneCompletable is subscribed on a new thread and observed on the main
                        // thread, so ShowAuthMessageAction receives the result on the UI thread;
                        // any error goes to IgnoreError.
                        Completable.create(DoneCompletable).subscribeOn(Schedulers.newThread()).observeOn(
                                AndroidSchedulers.mainThread())
                                .subscribe(
                                        ShowAuthMessageAction(it),
                                        IgnoreError
                                )
                    }
                } else if (item.liveStatus == LiveStatus.PLAN.rawValue) {
                    // 外部サイトで購入を済ませてくださいの確認要素
                    val reserveStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.reserveStartTime), "M/d(E) H:mm")
                    val title = requireContext().getString(R.string.floating_reservation_start_time, reserveStartTime)
                    changeHeader(title, false)
                    changeFloating(R.string.external_purchase_title, R.color.noticePink, true, R.string.floating_serial_code_confirmation, R.color.blue)
                } else {
                    // Any other status shows the active purchase button with the serial-code
                    // confirmation subtext, together with the purchase header.
                    purchaseFlow(R.string.floating_serial_code_confirmation_purchase, false)
                }
            }
            it.onFailure {
                // Auth failures go straight to InternalUtility.errorDialog, so the code-1 handling
                // in errorDialog below does not apply here.
                InternalUtility.errorDialog(it as APIError, requireContext()).show()
            }
        }
    }

    // 入力ダイアログを閉じる
    private fun close() {
        // Activity未登録タイミングがあるので確認する
        if(!(isAdded)) {
            // The result listener can fire while the fragment is not added; binding changes are
            // skipped then.
            return
        }

        editDialog?.dismiss()
        editDialog = null
        // containerLayout is shown only in notified-result mode; otherwise its visibility is left
        // as it is.
        if(isNotifiedResult) {
            binding.containerLayout.visibility = View.VISIBLE
        }
    }

    private fun fetchScheduleFeed() {
        // Unlike auth, this request shows no progress indicator and is not guarded by
        // fetchInProgress.
        scheduleFeedUseCase.fetchSchedule(manageId) {
            if(activity == null || !(isAdded)) {
                return@fetchSchedule
            }

            it.onSuccess {
                // 画面書き換え用
                binding.basisTimeText.visibility = View.VISIBLE
                binding.pointImage.visibility = View.VISIBLE
                // Only item is replaced; manageId keeps the value taken at creation.
                this.item = it
                setScheduleItem()

                // 変更した内容をローカルのスケジュールにも適用する
                val intent = Intent()
                // Other screens get the fetched item through this broadcast, under the
                // "keyFloatingFetchItem" extra, so they can update their local schedule.
                intent.action = "UpdateFloatingFetch"
                intent.putExtra("keyFloatingFetchItem", it)
                requireContext().sendBroadcast(intent)
            }
            it.onFailure {
                // エラーダイアログ
                errorDialog(it as APIError)
            }
        }
    }

    /**
     * Draws the whole panel from item and may run many times, because every view it touches is set
     * again. The badge, icons, dates and price are set first, then the branch by liveCategory,
     * then liveStatus, then lotteryStatus or winFlag, picks the header and button; a category
     * other than NORMAL, LIMIT or LOTTERY leaves the header and button as the last call left them.
     */
    private fun setScheduleItem() {
        // 基本データ
        binding.item = item
        // The payment type is bound as an enum, taken from the item's raw value.
        binding.paymentType = PaymentType.rawValueOf(item.paymentType)

        // ライブステータス
        if (item.liveStatus == LiveStatus.LIVE.rawValue || item.liveStatus == LiveStatus.RESERVE.rawValue) {
            binding.statusText.visibility = View.VISIBLE
            if (item.liveStatus == LiveStatus.LIVE.rawValue) {
                binding.statusText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pinkAlpha))
                binding.statusText.text = requireContext().getString(R.string.live_status_live)
            } else {
                if (!item.isSoldOut) {
                    binding.statusText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.greenAlpha))
                    binding.statusText.text = requireContext().getString(R.string.live_status_accepting_fan)
                } else {
                    binding.statusText.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.navyAlpha))
                    binding.statusText.text = requireContext().getString(R.string.live_status_reception_end)
                }
            }
        } else {
            binding.statusText.visibility = View.GONE
        }

        // アイコン表示切り替え
        if(!item.photoFlag) {
            binding.photoNgIconImage.visibility = View.VISIBLE
        } else {
            binding.photoNgIconImage.visibility = View.GONE
            binding.twoShotImage.visibility = if (item.videoFlag == true) {
                if(item.twoShotFlag == true) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }
        }
        // The talk icon needs both videoFlag and audioFlag to be true.
        binding.talkIconImage.visibility = if (item.videoFlag == true) {
            if(item.audioFlag == true) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        // 個別で変化するのはココ
        binding.dateText.text = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "yyyy/M/d(E)")
        val startTimeStr = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.startTime), "H:mm")
        val endTimeStr = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.endTime), "H:mm")
        binding.timeText.text = requireContext().getString(R.string.from_to, startTimeStr, endTimeStr)
        val basisTime = String.format(
                requireContext().getString(R.string.schedule_feed_basis_time_text),
                CoreUtility.formattedTimer(requireContext(), item.basisTime)
        )
        binding.basisTimeText.text = basisTime
        val paymentType = PaymentType.rawValueOf(item.paymentType)
        // The campaign row is shown only when the item needs payment and has a campaignPoint.
        binding.campaignLayout.visibility = if (paymentType == PaymentType.UN_NECESSARY) {
            View.GONE
        } else {
            if (item.campaignPoint != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // For example, point 3000 with campaignPoint 2000 shows "3,000" struck through and "2,000"
        // in the campaign color; "%,d" groups thousands using the default locale.
        if(item.campaignPoint != null) {
            binding.campaignBasePointText.text = requireContext().getString(R.string.campaign_strikethrough, String.format("%,d", item.point))
            binding.pointText.text = String.format("%,d", item.campaignPoint)
            binding.pointText.setTextColor(ContextCompat.getColor(requireContext(), R.color.campaignColor))
            // Adds the strike-through flag to the paint flags the view already has, so its other
            // flags are kept.
            binding.campaignBasePointText.paint.flags = binding.campaignBasePointText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.campaignBasePointText.paint.isAntiAlias = true
        } else {
            binding.pointText.text = String.format("%,d", item.point)
            binding.pointText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
        }
        // If name equals groupName, only the solo name is shown; otherwise the name and group
        // lines are shown.
        binding.idolNameSoloText.visibility = if(item.profile.name == item.profile.groupName) View.VISIBLE else View.GONE
        binding.idolNameText.visibility = if(item.profile.name == item.profile.groupName) View.GONE else View.VISIBLE
        binding.idolGroupNameText.visibility = if(item.profile.name == item.profile.groupName) View.GONE else View.VISIBLE

        // Normal live, before sales start: an interested user sees the inactive external-purchase
        // button waiting for reservations; the others see the active participation-plan button.
        if (item.liveCategory == LiveCategory.NORMAL.rawValue) {
            // 通常ライブ用
            if (item.liveStatus == LiveStatus.PLAN.rawValue) {
                // どちらかを選ぶ
                val title: Int
                var buttonBackgroundColor: Int
                var subText: Int
                var subTextColor: Int
                if (item.interestFlag == true) {
                    // 外部サイトで購入を済ませてくださいの確認要素
                    title = R.string.external_purchase_title
                    buttonBackgroundColor = R.color.noticePink
                    subText = R.string.floating_wait_the_reservation_starts
                    subTextColor = R.color.blue
                } else {
                    title = R.string.floating_participation_plan
                    buttonBackgroundColor = R.color.blue
                    subText = R.string.floating_participation_plan_text
                    subTextColor = R.color.textColorLight
                }
                // The button is inactive only when interestFlag is true; false and null both leave
                // it active.
                changeFloating(title, buttonBackgroundColor, null != item.interestFlag && item.interestFlag!!, subText, subTextColor)

                val reserveStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.reserveStartTime), "M/d(E) H:mm")
                val remainCountTitle = requireContext().getString(R.string.floating_reservation_start_time, reserveStartTime)
                changeHeader(remainCountTitle, false)
            } else {
                // Once a normal live is past PLAN, the purchase button and the seat header come
                // from purchaseFlow, with no subtext.
                purchaseFlow(null, false)
            }
        } else if (item.liveCategory == LiveCategory.LIMIT.rawValue) {
            // 特殊ライブの動作をココに記載する
            // 認証済みの場合シリアルコード認証済として処理
            if (item.authFlag == true) {
                if (item.liveStatus == LiveStatus.PLAN.rawValue) {
                    // 予約時間が設定されているステータスに関しては、予約日時表示をする
                    val reserveStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.reserveStartTime), "M/d(E) H:mm")
                    val title = requireContext().getString(R.string.floating_reservation_start_time, reserveStartTime)
                    changeHeader(title, false)

                    // 外部サイトで購入を済ませてくださいの確認要素
                    changeFloating(R.string.external_purchase_title, R.color.noticePink, true, R.string.floating_serial_code_confirmation, R.color.blue)
                } else {
                    // シリアルコードの確認をしてください
                    purchaseFlow(R.string.floating_serial_code_confirmation_purchase, false)
                }
            } else {
                // For the unauthenticated path, these collect the header text and whether the
                // remaining-seat layout is shown.
                var remainCount = ""
                var naviVisible = false
                if (item.liveStatus == LiveStatus.PLAN.rawValue) {
                    // Before the lottery opens, the serial-code button is shown; the header
                    // changes only if lotteryStartTime is set, otherwise it keeps its previous
                    // text.
                    if (item.lotteryStatus == LotteryStatus.BEFORE.rawValue) {
                        // 受付前のタイミングは受付開始候補を表示するだけ
                        // シリアルコードの確認をしてください
                        serialCodeFloating()

                        // 受付開始日を表示するだけ
                        if (item.lotteryStartTime != null) {
                            val lotteryStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.lotteryStartTime!!), "M/d(E) H:mm")
                            remainCount = requireContext().getString(R.string.floating_lottery_serialcode_receive, lotteryStartTime)
                            changeHeader(remainCount, false)
                        }
                    } else if (item.lotteryStatus == LotteryStatus.CHOOSING.rawValue) {
                        // 選別中
                        // 選別中の告知をする
                        remainCount = requireContext().getString(R.string.floating_lottery_serialcode_choosing)
                        changeHeader(remainCount, false)

                        // ライブチケット受信終了をアピール
                        // シリアルコードの確認をしてくださいをグレーアウト
                        changeFloating(R.string.live_status_reception_end, R.color.noticePink, true, R.string.floating_serial_code_certification, R.color.textColorLight)
                        binding.statusText.visibility = View.GONE
                    } else if (item.lotteryStatus == LotteryStatus.END.rawValue) {
                        // 受付終了
                        // 選別が完了し受付が終了した旨の告知をする
                        remainCount = requireContext().getString(R.string.floating_lottery_serialcode_end)
                        changeHeader(remainCount, false)

                        changeFloating(R.string.live_status_reception_end, R.color.noticePink, true, R.string.floating_serial_code_certification, R.color.textColorLight)
                        binding.statusText.visibility = View.GONE
                    } else {
                        // 受付中
                        // シリアルコードの確認をしてください
                        serialCodeFloating()

                        // 予約日時表示
                        val reserveStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.reserveStartTime), "M/d(E) H:mm")
                        remainCount = requireContext().getString(R.string.floating_reservation_start_time, reserveStartTime)
                        changeHeader(remainCount, false)
                    }
                } else {
                    // After PLAN: e.g. remainingSeats 5, not sold out and lotteryStatus null gives
                    // the serial-code button with "5" in the remain layout. If remainingSeats is
                    // null and the item is not sold out, the header gets an empty string.
                    if (item.isSoldOut) {
                        // 満席です
                        remainCount = requireContext().getString(R.string.floating_sold_out)
                    } else {
                        if (item.remainingSeats != null) {
                            // 残り人数を表示
                            remainCount = item.remainingSeats.toString()
                            naviVisible = true
                        }
                    }
                    if (item.lotteryStatus == null) {
                        serialCodeFloating()
                    } else {
                        // With any lottery status set, the seat count is replaced by a sold-out or
                        // reception-ending text, and naviVisible is forced to false.
                        if (item.isSoldOut) {
                            // 満席です
                            remainCount = requireContext().getString(R.string.floating_sold_out)
                        } else {
                            // まもなく受付終了します(シリアルコード取得期限)
                            remainCount = requireContext().getString(R.string.live_status_reception_ends_)
                        }

                        // ライブチケット受信終了をアピール
                        changeFloating(R.string.live_status_reception_end, R.color.noticePink, true, R.string.floating_serial_code_certification, R.color.textColorLight)
                        binding.statusText.visibility = View.GONE
                        naviVisible = false
                    }
                    changeHeader(remainCount, naviVisible)
                }

                // 売り切り時にボタンを最終入力状態にする
                if (item.isSoldOut) {
                    changeFloating(R.string.sold_out_status, R.color.noticePink, true, R.string.floating_serial_code_certification, R.color.textColorLight)
                }
            }
        } else if (item.liveCategory == LiveCategory.LOTTERY.rawValue) {
            // 抽選ライブの動作をココに記載する
            if (item.liveStatus == LiveStatus.PLAN.rawValue) {
                // Lottery live in PLAN: a winner sees the reservation start time and an inactive
                // button with the wait subtext.
                if (item.winFlag == true) {
                    // プランフラグの方の日数を表示する
                    val reserveStartTime = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.reserveStartTime), "M/d(E) H:mm")
                    val title = requireContext().getString(R.string.floating_reservation_start_time, reserveStartTime)
                    changeHeader(title, false)

                    changeFloating(R.string.external_purchase_title, R.color.noticePink, true, R.string.floating_winning_subtext_wait, R.color.blue)
                } else if (item.winFlag == false) {
                    // 落選
                    val title = requireContext().getString(if(item.appliedFlag == true) R.string.floating_lose else R.string.floating_deadline)
                    changeHeader(title, false)
                    changeFloating(R.string.apply, R.color.blue, true, null, R.color.textColorLight)
                    binding.statusText.visibility = View.GONE
                } else {
                    // With no win result yet, only BEFORE and CHOOSING change the panel; other
                    // lottery statuses leave the header and button as they were.
                    if (item.lotteryStatus == LotteryStatus.BEFORE.rawValue) {
                        // 抽選受付開始日時を表示する
                        if (item.lotteryStartTime != null) {
                            val lotteryStartTime: String = CoreUtility.dateFormat(InternalUtility.changeLocalTime(item.lotteryStartTime!!), "M/d(E) H:mm")
                            val title = requireContext().getString(R.string.floating_lottery_time, lotteryStartTime)
                            changeHeader(title, false)
                        }

                        // ボタンを設置
                        val subColor: Int
                        val subTitle: Int?
                        if (item.appliedFlag == true) {
                            subColor = R.color.blue
                            subTitle = R.string.floating_wait_winning
                        } else {
                            subColor = R.color.textColorLight
                            if (item.premiumFlag == true) {
                                subTitle = R.string.floating_premium_limited
                            } else {
                                subTitle = null
                            }
                        }
                        changeFloating(R.string.apply, R.color.blue, item.appliedFlag == true, subTitle, subColor)
                    } else if (item.lotteryStatus == LotteryStatus.CHOOSING.rawValue) {
                        // 選別中
                        val title = requireContext().getString(if(item.appliedFlag == true) R.string.floating_lottery_choosing else R.string.floating_deadline)
                        changeHeader(title, false)
                        // While choosing, applicants see the wait-for-result subtext; the others
                        // see no subtext, and the button is inactive either way.
                        val moveToReserve: Int? = if (item.appliedFlag == true) {
                            R.string.floating_wait_winning
                        } else {
                            null
                        }
                        changeFloating(R.string.apply, R.color.blue, true, moveToReserve, R.color.blue)
                    }
                }
            } else {
                val remainCount: String
                val naviVisible: Int?
                if (item.winFlag == true) {
                    // 当選
                    if (item.reserveFlag == true) {
                        naviVisible = R.string.floating_winning_subtext_purchase
                        purchaseFlow(naviVisible, true)
                    } else {
                        naviVisible = R.string.floating_winning_subtext_purchase
                        purchaseFlow(naviVisible, false)
                    }
                } else if (item.winFlag == false) {
                    // 落選
                    val title = requireContext().getString(if(item.appliedFlag == true) R.string.floating_lose else R.string.floating_deadline)
                    changeHeader(title, false)
                    changeFloating(R.string.apply, R.color.blue, true, null, R.color.textColorLight)
                    binding.statusText.visibility = View.GONE
                } else {
                    // 選別中
                    remainCount = requireContext().getString(if(item.appliedFlag == true) R.string.floating_lottery_choosing else R.string.floating_deadline)
                    changeHeader(remainCount, false)
                    changeFloating(R.string.apply, R.color.blue, true, if(item.appliedFlag == true) R.string.floating_wait_winning else null, R.color.blue)
                    binding.statusText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * ヘッダーの文言などをセットするメソッド
     */
    private fun changeHeader(text: String, isRemain: Boolean = false) {
        binding.remainLayout.visibility = if (isRemain) View.VISIBLE else View.GONE
        binding.remainCountText.text = text
        binding.headerText.visibility = if (isRemain) View.GONE else View.VISIBLE
        binding.headerText.text = text
    }

    /**
     * フローティングのボタンの文言などをセットするメソッド
     */
    internal fun changeFloating(stringRes: Int, colorRes: Int, isInactive: Boolean = false, subTextStringRes: Int? = null, subTextColorRes: Int = R.color.textColorLight) {
        binding.inactiveView.visibility = if (isInactive) View.VISIBLE else View.GONE
        binding.subText.visibility = if (subTextStringRes != null) View.VISIBLE else View.GONE
        binding.buttonText.text = requireContext().getString(stringRes)
        binding.buttonText.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, colorRes)
        if (subTextStringRes != null) {
            binding.subText.text = requireContext().getText(subTextStringRes)
            binding.subText.setTextColor(ContextCompat.getColor(requireContext(), subTextColorRes))
        }
    }

    /**
     * 購入ダイアログ
     */
    internal fun purchaseDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle)
        builder.setMessage(R.string.dialog_buy_goods_headline)
        builder.setPositiveButton(R.string.buy, PurchaseDialogClickListener(this))
        builder.setNegativeButton(R.string.cancel, NoOpClickListener)
        builder.show()
    }

    /**
     * Order: result dialog, swap the item and redraw, send the purchase and reserve update
     * broadcasts, then either ask for a reload (notified-result mode) or open the audience stream.
     */
    internal fun bookingLiveCompleted(item: ScheduleItem) {
        val dialog = ResultDialogFragment(getString(R.string.floating_reserve_reserved))
        dialog.show(parentFragmentManager, "resultDialogTag")

        this.item = item
        setScheduleItem()

        // Activity内通知
        val intent = Intent("UpdateLivePurchaseAction")
        requireContext().sendBroadcast(intent)
        // Activity内通知
        val intent3 = Intent("UpdateReserveAction")
        requireContext().sendBroadcast(intent3)

        if(isNotifiedResult) {
            // スタンバイで起動
            val intent = Intent("WaitAudienceReloadAudienceStreamAction")
            requireContext().sendBroadcast(intent)
        } else {
            // 画面推移処理(スタンバイ画面)
            transitionStandby(item)
        }
    }

    /**
     * 購入系のボタンとヘッダーをセットする
     */
    private fun purchaseFlow(subTextId: Int? = null, isLotteryReserve: Boolean = false) {
        if (item.isSoldOut) {
            // 売り切りと表示
            changeFloating(R.string.sold_out_status, R.color.noticePink, true, subTextId, R.color.blue)
        } else {
            // 購入ボタンと表示
            if (isLotteryReserve) {
                changeFloating(R.string.purchased, R.color.noticePink, true, subTextId, R.color.blue)
            } else {
                changeFloating(R.string.external_purchase_title, R.color.noticePink, false, subTextId, R.color.blue)
            }
        }

        // ここは購入系なので数をそのまま表示する.
        val remainCount: String
        val naviVisible: Boolean
        if (item.isSoldOut) {
            // 満席ですと表示
            remainCount = requireContext().getString(R.string.floating_sold_out)
            naviVisible = false
        } else {
            if (item.remainingSeats != null) {
                if ((item.remainingSeats !!) > 0) {
                    remainCount = item.remainingSeats.toString()
                    naviVisible = true
                } else {
                    // 満席ですと表示
                    remainCount = requireContext().getString(R.string.floating_sold_out)
                    naviVisible = false
                }
            } else {
                remainCount = ""
                naviVisible = false
            }
        }
        changeHeader(remainCount, naviVisible)
    }

    /**
     * Sends a lottery application for manageId with the progress indicator on; this method does
     * not check fetchInProgress itself.
     */
    internal fun liveSubscription() {
        setFetchInProgress(true)
        liveUseCase.apply(manageId) {
            setFetchInProgress(false)
            if(activity == null || !(isAdded)) {
                return@apply
            }

            it.onSuccess {
                ToastDialogFragment(getString(R.string.floating_complete_apply)).show(parentFragmentManager, "toastDialogTag")
                // On success the button is marked as applied in place; item is not updated, so the
                // next setScheduleItem call draws from whatever item holds at that time.
                binding.inactiveView.visibility = View.VISIBLE
                binding.subText.visibility = View.VISIBLE
                binding.subText.text = requireContext().getString(R.string.floating_wait_winning)
                binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
            }
            it.onFailure {
                errorDialog(it as APIError)
            }
        }
    }

    /**
     * スタンバイ画面に遷移する。
     * audienceStreamを立ち上げる
     */
    private fun transitionStandby(item: ScheduleItem) {
        // The stream intent is built by AudienceStreamBuilder from the given item, not from the
        // field.
        val intent = AudienceStreamBuilder().build(requireContext(), item)
        requireContext().startActivity(intent)
    }

    /**
     * アイドル詳細画面を開く
     */
    private fun transitionIdolDetail() {
        val intent = Intent(requireContext(), IdolDetailActivity::class.java)
        // The detail screen gets the current item's profile under the "profile" extra.
        intent.putExtra("profile", item.profile)
        startActivity(intent)
    }

    /**
     * Sets the active serial-code button with a left-to-right gradient from blue to the
     * gradation-end color, and a greyed certification subtext.
     */
    private fun serialCodeFloating() {
        val blue = ContextCompat.getColor(requireContext(), R.color.blue)
        val gradationEnd = ContextCompat.getColor(requireContext(), R.color.serial_code_gradation_end)
        binding.inactiveView.visibility = View.GONE
        binding.subText.visibility = View.VISIBLE
        binding.buttonText.text = requireContext().getString(R.string.floating_serial_code)
        binding.buttonText.background = CoreUtility.setGradientDrawable(
                requireContext(),
                blue, gradationEnd,
                6f,
                GradientDrawable.Orientation.LEFT_RIGHT
        )
        binding.subText.text = requireContext().getText(R.string.floating_serial_code_certification)
        binding.subText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorLight))
    }

    /**
     * エラーダイアログを表示する.
     * @param error エラーオブジェクト
     */
    internal fun errorDialog(error: APIError) {
        if (error.code == APIErrorCode.UPDATE.rawValue) {
            // AppVersion判定
            InternalUtility.errorDialog(error, requireContext()).show()
        } else {
            val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogStyle)
            val message =  if (error.code == 1) getString(R.string.floating_live_end) else error.message
            builder.setMessage(message)
            builder.setPositiveButton(R.string.ok) { dialog, which ->
                if (error.code == 1 && isAdded) {
                    // 一覧に通知
                    val intent = Intent("UpdateNotSchedule")
                    requireContext().sendBroadcast(intent)
                    mainFragment?.dismissFloating()
                }
            }
            builder.show()
        }
    }
}
