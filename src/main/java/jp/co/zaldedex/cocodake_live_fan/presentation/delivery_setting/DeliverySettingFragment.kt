/*
 * Shows the saved delivery address in an editable form, fills in address fields from a postal-code
 * lookup, saves edits, and asks before discarding unsaved changes. onCreateView inflates mView,
 * starts the address fetch and wires every listener; the fetch callback fills the fields, stores
 * the result in beforeAddress for later comparison, and only then turns on isPostalCode. After
 * that, typing the fourth digit of the second postal-code part fetches the prefecture and street.
 * Saving validates the form, sends the edit and broadcasts "UserAddressAction" on success. Back
 * navigation compares the form with beforeAddress, and dismiss either finishes
 * DeliverySettingActivity or pops the back stack.
 */
package jp.co.zaldedex.cocodake_live_fan.presentation.delivery_setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import jp.co.zaldedex.cocodake_live_fan.R
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.postal_code.PostcodeUseCase
import jp.co.zaldedex.cocodake_live_kit.domain.user.Address
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile.OnBackPressedListener
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility

class DeliverySettingFragment : Fragment(), OnBackPressedListener {

    /**
     * Used both to load the saved address in getUserAddress and to send the edited one in
     * saveAddress.
     */
    private val userUseCase = UserUseCase()
    /**
     * Assigned first in onCreateView; every click handler and network callback looks up its fields
     * through this view, so none of them may run before inflation.
     */
    lateinit var mView: View
    val postcodeUseCase = PostcodeUseCase()
    /**
     * Holds the address as loaded, for contentChangeCheck. It stays null until the fetch succeeds,
     * and for good if the fetch fails.
     */
    var beforeAddress: Address? = null
    /**
     * Starts true and is kept in step with setUserVisibleHint; onStart reads it to decide whether
     * to send the screen event.
     */
    private var isVisibleToUser = true
    /**
     * Stays false while getUserAddress fills the fields. The postal-code watcher fires on setText
     * as well, so without this flag loading a saved four-digit second part would start a lookup
     * and overwrite the loaded street.
     */
    var isPostalCode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = inflater.inflate(R.layout.fragment_delivery_setting, container, false)

        // The fetch starts before the postal-code watcher is attached. Whenever its callback
        // arrives, isPostalCode keeps the watcher from acting until the fields are filled.
        getUserAddress()

        //タイトルを設定
        val toolbarTitle = mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.title)
        toolbarTitle.text = getString(R.string.delivery_setting_title)

        //戻るボタン表示、設定
        val backImage = mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back_icon)
        backImage.visibility = View.VISIBLE
        // The toolbar back icon goes through the same unsaved-change check as the system back
        // action.
        backImage.setOnClickListener {
            contentChangeCheck()
        }

        //Text非表示
        val textButton = mView.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.text_button)
        textButton.visibility = View.GONE

        //郵便番号検索リンクをタップした時に郵便番号検索ページを開く
        mView.findViewById<TextView>(R.id.delivery_setting_postal_code_search_link).setOnClickListener{
            // Opens an external postal-code search page with ACTION_VIEW, which leaves the app for
            // whatever handles the link.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.post.japanpost.jp/zipcode/"))
            startActivity(intent)
        }

        //背景をタップした時にフォーカスの外し、キーボードを閉じる
        val inputMethodManager: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val layout = mView.findViewById<ConstraintLayout>(R.id.delivery_setting_layout)
        // Tapping empty background hides the soft keyboard and moves focus to the layout itself,
        // so no field stays focused.
        layout.setOnClickListener {
            inputMethodManager.hideSoftInputFromWindow(layout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            layout.requestFocus()
        }

        //郵便番号のEditTextを監視、編集がされたら住所の候補を表示する
        mView.findViewById<EditText>(R.id.delivery_setting_postal_code_2).addTextChangedListener(object : CoreUtility.CustomTextWatcher {
            override fun afterTextChanged(edit: Editable?) {
                if(edit != null) {
                    // A lookup starts each time the second part reaches exactly four characters.
                    // Deleting one digit and typing it again fetches again. The first part's
                    // length is not checked here.
                    if (edit.length == 4 && isPostalCode) {
                        val postalCode1 = mView.findViewById<EditText>(R.id.delivery_setting_postal_code_1).text.toString()
                        val postalCode2 = mView.findViewById<EditText>(R.id.delivery_setting_postal_code_2).text.toString()

                        // Both parts are joined with no separator, e.g. "100" and "0001" become
                        // "1000001".
                        postcodeUseCase.fetch(postalCode1 + postalCode2) { address ->
                            if(!isAdded || isDetached || activity == null) return@fetch

                            if(address.isSuccess) {
                                val postcodeResponse = address.getOrThrow()
                                // The body's own code is checked apart from Result success. A
                                // non-200 code shows its message, or nothing when the message is
                                // null.
                                if(postcodeResponse.code == 200) {
                                    // Index 0 is the fallback: if the returned prefecture matches
                                    // no entry in R.array.prefectures, the spinner shows the first
                                    // entry. If one matches, e.g. the entry at index 12, the
                                    // selection is 12.
                                    var selected = 0
                                    val prefectures = resources.getStringArray(R.array.prefectures)
                                    for (i in prefectures.indices) {
                                        if (postcodeResponse.data.pref == prefectures[i]) {
                                            selected = i
                                        }
                                    }
                                    mView.findViewById<Spinner>(R.id.delivery_setting_address_prefectures).setSelection(selected)
                                    mView.findViewById<EditText>(R.id.delivery_setting_address_1).setText(postcodeResponse.data.address)
                                } else {
                                    val msg = postcodeResponse.message
                                    if (msg != null) {
                                        CoreUtility.simpleAlert(requireContext(), null, msg, false)
                                    }
                                }
                            } else {
                                // A failed Result shows the shared API error dialog instead of
                                // touching the form.
                                InternalUtility.errorDialog(address.exceptionOrNull() as APIError, requireContext()).show()
                            }
                        }
                    }
                }
            }
        })

        //決定ボタンを設定
        val saveButton = mView.findViewById<Button>(R.id.delivery_setting_save)
        // The save button gets the shared button shape, tinted green.
        saveButton.background = CoreUtility.setDrawableColorFilter(requireContext(), R.drawable.shape_button, R.color.green)
        mView.findViewById<Button>(R.id.delivery_setting_save).setOnClickListener {
            saveAddress()
        }

        return mView
    }

    override fun onBackPressed() {
        contentChangeCheck()
    }

    //userUseCaseから配送先の情報を取得して入力欄に表示し、その後郵便番号検索を有効にする
    private fun getUserAddress() {
        userUseCase.fetchAddress { address ->
            if(!isAdded || isDetached || activity == null) return@fetchAddress
            if(address.isSuccess) {
                val addressResponse = address.getOrThrow()

                var selected = 0
                val prefectures = resources.getStringArray(R.array.prefectures)
                for (i in prefectures.indices) {
                    if (addressResponse.prefectures == prefectures[i]) {
                        selected = i
                    }
                }

                beforeAddress = addressResponse
                mView.findViewById<EditText>(R.id.delivery_setting_first_name).setText(addressResponse.firstName)
                mView.findViewById<EditText>(R.id.delivery_setting_last_name).setText(addressResponse.lastName)
                // The stored code is split into its first three and last four characters, so
                // "1000001" and "100-0001" both give "100" and "0001".
                mView.findViewById<EditText>(R.id.delivery_setting_postal_code_1).setText(addressResponse.postalCode!!.substring(0,3))
                mView.findViewById<EditText>(R.id.delivery_setting_postal_code_2).setText(addressResponse.postalCode!!.substring(addressResponse.postalCode!!.length - 4))
                mView.findViewById<Spinner>(R.id.delivery_setting_address_prefectures).setSelection(selected)
                mView.findViewById<EditText>(R.id.delivery_setting_address_1).setText(addressResponse.address)
                mView.findViewById<EditText>(R.id.delivery_setting_address_2).setText(addressResponse.buildingName)
                mView.findViewById<EditText>(R.id.delivery_setting_phon_number).setText(addressResponse.phoneNumber)

                // Lookup is enabled on both outcomes, so after a failed fetch the user can still
                // fill the address from the postal code.
                isPostalCode = true
            } else {
                isPostalCode = true
            }
        }
    }

    //配送先の情報を登録、保存
    private fun saveAddress() {

        val firstName = mView.findViewById<EditText>(R.id.delivery_setting_first_name).text.toString()
        val lastName = mView.findViewById<EditText>(R.id.delivery_setting_last_name).text.toString()
        val postalCode1 = mView.findViewById<EditText>(R.id.delivery_setting_postal_code_1).text.toString()
        val postalCode2 = mView.findViewById<EditText>(R.id.delivery_setting_postal_code_2).text.toString()
        val address0: String = mView.findViewById<Spinner>(R.id.delivery_setting_address_prefectures).selectedItem.toString()
        val address1 = mView.findViewById<EditText>(R.id.delivery_setting_address_1).text.toString()
        val address2 =  mView.findViewById<EditText>(R.id.delivery_setting_address_2).text.toString()
        val phoneNumber = mView.findViewById<EditText>(R.id.delivery_setting_phon_number).text.toString()

        // Each failed rule adds one line, so a single alert lists every problem at once.
        var errorMessage = ""

        //バリデーション
        if(firstName.isEmpty() || lastName.isEmpty()) { errorMessage += getString(R.string.delivery_setting_error_name) + "\n" }
        // The first part must have at least 3 characters and the second at least 4. Longer input
        // passes this check.
        if(postalCode1.isEmpty() || postalCode1.length < 3 || postalCode2.isEmpty() || postalCode2.length < 4) { errorMessage += getString(R.string.delivery_setting_error_postal_code) + "\n"}
        // address0 is the prefecture text chosen in the spinner, not an EditText.
        if(address0.isEmpty() || address1.isEmpty()) { errorMessage += getString(R.string.delivery_setting_error_address) + "\n"}
        if(phoneNumber.isEmpty()) { errorMessage += getString(R.string.delivery_setting_error_phone_number) + "\n"}

        if(errorMessage.isNotEmpty()) {
            CoreUtility.simpleAlert(requireContext(), null, errorMessage, true) { _, _ ->}
        } else {
            // The progress overlay covers the form while the request runs and is hidden on both
            // success and failure.
            val editAddressProgressbarLayout = mView.findViewById<RelativeLayout>(R.id.edit_address_progressbar_layout)
            editAddressProgressbarLayout.visibility = View.VISIBLE

            userUseCase.editAddress(firstName, lastName, postalCode1 + postalCode2, address0, address1, address2, phoneNumber) { address ->
                if(isAdded && !isDetached && activity != null) {
                    if(address.isSuccess) {
                        val intent = Intent()
                        // An implicit broadcast with only this action string and no extras tells
                        // listeners elsewhere that the address changed.
                        intent.action = "UserAddressAction"
                        requireContext().sendBroadcast(intent)

                        editAddressProgressbarLayout.visibility = View.GONE

                        // The screen closes only after a successful save; on failure the form
                        // stays open with the user's input.
                        dismiss()

                    } else {
                        editAddressProgressbarLayout.visibility = View.GONE

                        InternalUtility.errorDialog(address.exceptionOrNull() as APIError, requireContext()).show()
                    }
                }
            }
        }
    }

    //変更内容チェックメソッド
    //取得済みの配送先と入力内容を比較し、変更があれば破棄確認ダイアログを表示する
    //beforeAddressはnilなのは許容範囲
    //buildingNameのみnilのチェックを行う
    private fun contentChangeCheck() {

        // Any single differing field sets this; the checks never clear it again.
        var changeCheck = false

        if(beforeAddress != null) {
            if (beforeAddress!!.firstName != mView.findViewById<EditText>(R.id.delivery_setting_first_name).text.toString()) {
                changeCheck = true
            }
            if (beforeAddress!!.lastName != mView.findViewById<EditText>(R.id.delivery_setting_last_name).text.toString()) {
                changeCheck = true
            }
            // Uses the same three/four split as getUserAddress, so an unchanged code compares
            // equal even if the stored value has a separator.
            if (beforeAddress!!.postalCode!!.substring(0,3) != mView.findViewById<EditText>(R.id.delivery_setting_postal_code_1).text.toString()) {
                changeCheck = true
            }
            if (beforeAddress!!.postalCode!!.substring(beforeAddress!!.postalCode!!.length - 4) != mView.findViewById<EditText>(R.id.delivery_setting_postal_code_2).text.toString()) {
                changeCheck = true
            }
            if (beforeAddress!!.prefectures != mView.findViewById<Spinner>(R.id.delivery_setting_address_prefectures).selectedItem.toString()) {
                changeCheck = true
            }
            if (beforeAddress!!.address != mView.findViewById<EditText>(R.id.delivery_setting_address_1).text.toString()) {
                changeCheck = true
            }
            if (beforeAddress!!.phoneNumber != mView.findViewById<EditText>(R.id.delivery_setting_phon_number).text.toString()) {
                changeCheck = true
            }
        }

        // A null building name is compared as "", so an empty building field counts as unchanged.
        val ifNullBuildingName = beforeAddress?.buildingName ?: ""

        if(ifNullBuildingName != mView.findViewById<EditText>(R.id.delivery_setting_address_2).text.toString() || changeCheck) {
            //変更した内容を破棄するアラートを表示、破棄するとこのページを閉じる
            val confirmDialog = DialogBuilder.confirmDialog(this.context!!, getString(R.string.destroy), getString(R.string.delivery_setting_delete_confirmation_text))
            // The OK button closes the dialog first and then the screen, so no dialog is left
            // attached to a finishing activity.
            confirmDialog.findViewById<Button>(R.id.confirm_dialog_button_ok).setOnClickListener {
                confirmDialog.dismiss()
                dismiss()
            }
            confirmDialog.show()
        } else {
            //内容に変更がなかったらそのままこの画面を閉じる
            dismiss()
        }
    }

    //キーボードを閉じてこのページを閉じる
    private fun dismiss() {
        // Hides the keyboard through the root view, if it still exists, before the screen goes
        // away.
        this.view?.let { CoreUtility.keyboardWillHide(requireContext(), it) }
        // When the host is DeliverySettingActivity, the activity finishes; otherwise only this
        // fragment is popped from the host's back stack.
        if(this.activity is DeliverySettingActivity) {
            this.activity?.finish()
        } else {
            this.fragmentManager?.popBackStack()
        }
    }

    //計測タグ
    override fun onStart() {
        super.onStart()
        // isVisibleToUser starts true, like the platform's hint, and changes only through
        // setUserVisibleHint, so only a fragment hinted as hidden goes untracked.
        if (isVisibleToUser) {
            // Sends a screen-view event named by R.string.screen_name_delivery_setting each time
            // the fragment starts while visible.
            FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_delivery_setting))
        }
    }
    //計測タグ
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The new value is only stored here; it has no effect until the next onStart.
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }
}
