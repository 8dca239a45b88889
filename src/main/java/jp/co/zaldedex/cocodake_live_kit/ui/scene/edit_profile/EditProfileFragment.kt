/*
 * Lets the current user edit their profile name, picture and, for the IDOL user type, a
 * self-introduction, then sends the edits through UserUseCase. onCreateView fills the form from
 * AccessToken.currentProfile and wires up the save button, the back button and the picture menu. A
 * camera or gallery image goes through onActivityResult, is copied into the media store and handed
 * to UCrop for a square crop. The cropped result becomes imageFile, which the save handler uploads
 * together with deleteImageId. Leaving the screen compares the fields with the values loaded at
 * start and asks for confirmation when anything changed.
 */
package jp.co.zaldedex.cocodake_live_kit.ui.scene.edit_profile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.core.AccessToken
import jp.co.zaldedex.cocodake_live_kit.core.DialogBuilder
import jp.co.zaldedex.cocodake_live_kit.core.FATrackingManager
import jp.co.zaldedex.cocodake_live_kit.core.InternalUtility
import jp.co.zaldedex.cocodake_live_kit.core.UserType
import jp.co.zaldedex.cocodake_live_kit.core.network.APIError
import jp.co.zaldedex.cocodake_live_kit.domain.user.UserUseCase
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_core.utility.RoundedTransformation

import kotlinx.android.synthetic.main.fragment_edit_profile.view.*

class EditProfileFragment : Fragment(), OnBackPressedListener {

    private val API_VERSION = 23
    private lateinit var imm: InputMethodManager

    // Image file sent on save; it stays null until a crop or camera/gallery result sets it, and
    // the delete menu choice clears it.
    var imageFile: File? = null
    private val userUseCase = UserUseCase()

    // The three request codes double as positions in the picture menu, so camera must stay 0,
    // gallery 1 and delete 2 to match the order of the items added to itemlist.
    internal val REQUEST_CODE_GALLERY = 1 //  識別ID
    internal var REQUEST_CODE_CAMERA = 0
    internal val REQUEST_CODE_DELETE = 2
    // Set just before the camera is launched and read back in onActivityResult, so it is only
    // initialised once the camera path has run.
    lateinit var takePhotoUri: Uri
    private lateinit var mview: View

    // Baseline name and self-introduction taken from the profile in onCreateView;
    // ContentChangeCheck compares the current field text against them.
    var afterName: String = ""
    var afterAboutMe: String? = null
    var isChangeImage = false
    var isChangeName = false
    var isChangeSelfIntroduction = false
    // Media id of the profile picture to remove on save, set only by the delete menu choice.
    var deleteImageId: Int? = null
    private lateinit var textButton: TextView

    private val CAMERA_PERMISSION_REQUEST_CODE = 9

    private var isVisibleToUser: Boolean = false
    private var fetchInProgress = false

    // Shows or dismisses the shared progress indicator and records the flag; every call with true
    // in the save handler is paired with a later false on success or on error-dialog dismissal.
    internal fun setFetchInProgress(value: Boolean) {
        if (value) {
            CoreUtility.showProgress(requireContext())
        } else {
            CoreUtility.dismissProgress()
        }
        fetchInProgress = value
    }

    @SuppressLint("SimpleDateFormat")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mview = inflater.inflate(R.layout.fragment_edit_profile, container, false)

        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Clears any URI left from an earlier crop so the image flow starts fresh each time the
        // view is created.
        mPictureUri = null

        val profile = AccessToken.currentProfile
        // With no current profile, the name starts empty and the picture view is left as inflated.
        profile?.let {
            afterName = it.name
            afterAboutMe = it.aboutMe
            val requestCreator = Picasso.get().load(it.media.url).transform(RoundedTransformation())
            requestCreator.into(mview.edit_profile_image)
        }

        mview.edit_profile_edittext_name.setText(afterName)

        mview.toolbar.title.setText(getString(R.string.edit_profile_title))
        mview.toolbar.backButton.visibility = View.VISIBLE
        mview.toolbar.backButton.setOnClickListener {
            ContentChangeCheck()
        }
        textButton = mview.findViewById<RelativeLayout>(R.id.toolbar).findViewById<TextView>(R.id.textButton)
        textButton.text = getString(R.string.edit_profile_menu_save)
        textButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
        textButton.visibility = View.VISIBLE


        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val editProfileLayout = mview.edit_profile_layout
        // Tapping the empty background closes the keyboard and moves focus off the text fields.
        editProfileLayout.setOnClickListener {
            imm.hideSoftInputFromWindow(editProfileLayout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            editProfileLayout.requestFocus()
        }



        // IDOL users get the self-introduction fields and a 30-character name limit; other types
        // edit only a nickname capped at 15 characters.
        if (InternalUtility.userType == UserType.IDOL) {
            mview.self_introduction_text.visibility = View.VISIBLE
            mview.self_introduction_edittext.visibility = View.VISIBLE
            mview.self_introduction_edittext.setText(afterAboutMe)
            mview.name_or_nickname_text.setText(R.string.edit_profile_name)
            mview.edit_profile_edittext_name.setHint(R.string.edit_profile_name_maximum_number)
            mview.edit_profile_edittext_name.filters = arrayOf(InputFilter.LengthFilter(30))
        } else {
            mview.self_introduction_text.visibility = View.GONE
            mview.self_introduction_edittext.visibility = View.GONE
            mview.name_or_nickname_text.setText(R.string.edit_profile_nickname)
            mview.edit_profile_edittext_name.setHint(R.string.edit_profile_nickname_maximum_number)
            mview.edit_profile_edittext_name.filters = arrayOf(InputFilter.LengthFilter(15))
        }

        // Save handler: closes the keyboard, shows progress, then submits name, self-introduction
        // (IDOL only, else null), deleteImageId and imageFile in one request.
        textButton.setOnClickListener {

            hideKeyboard()

            setFetchInProgress(true)

            val aboutMe: String? = mview.self_introduction_edittext.text.toString()

            userUseCase.editProfile(requireView().edit_profile_edittext_name.text.toString(),
                    if (InternalUtility.userType == UserType.IDOL) aboutMe else null,

                    deleteImageId, imageFile) { result ->

                if (isAdded && !isDetached && activity != null) {
                    // プロフィール更新をBroadcastで通知
                    val intent = Intent()
                    // The "UserProfileAction" broadcast is sent after every response, success or
                    // failure, as long as the fragment is still attached.
                    intent.action = "UserProfileAction"
                    requireContext().sendBroadcast(intent)

                    if (result.isSuccess) {
                        // On success the progress stays up for 3000 ms before it is dismissed and
                        // the fragment pops itself off the back stack.
                        Handler().postDelayed({
                            setFetchInProgress(false)
                            fragmentManager?.popBackStack()
                        }, 3000)
                    } else if (isAdded) {
                        // A failure is read as an APIError; progress is only dismissed once the
                        // user closes the error dialog.
                        val resultError = result.exceptionOrNull() as APIError
                        val alert = InternalUtility.errorDialog(resultError, requireContext())
                        alert.setOnDismissListener {
                            setFetchInProgress(false)
                        }
                        alert.show()
                    }
                }
            }
        }

        mview.edit_profile_image_frame.setOnClickListener {
            // The menu opens only when both camera and storage permissions are held; otherwise
            // both are requested together, and the user must tap again after granting.
            if (checkCameraPermission() && checkStragePermission()) {
                val itemlist = arrayListOf(getString(R.string.edit_profile_select_camera),
                        getString(R.string.edit_profile_select_gallery))
                // The delete entry, index 2, is offered only to USER accounts, so
                // REQUEST_CODE_DELETE can only be chosen by them.
                if (InternalUtility.userType == UserType.USER) {
                    itemlist.add(getString(R.string.edit_profile_select_delete))
                }

                // "which" is the tapped item's index and is matched against the request-code
                // constants.
                DialogBuilder.menuListDialog(requireContext(), itemlist.toTypedArray()) { which ->
                    when (which) {
                        REQUEST_CODE_CAMERA -> {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            //保存先のフォルダーを作成
                            val cameraPath = File(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES),
                                    "IMG")
                            //フォルダーが作成されてなかったら作る
                            if (!cameraPath.exists()) {
                                cameraPath.mkdirs()
                            }
                            //ファイル名の作成
                            val file: File?
                            val timeStamp: String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())

                            // The timestamp, for example 20240101120000, becomes the file-name
                            // prefix, and createTempFile adds a unique suffix plus ".jpg" inside
                            // Pictures/IMG.
                            file = File.createTempFile(timeStamp, ".jpg", cameraPath)
                            // File-> URIに変換
                            takePhotoUri = FileProvider.getUriForFile(requireContext(), getString(R.string.authoritiesPath), file)

                            //インテントに保存先を指定
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
                            startActivityForResult(intent, REQUEST_CODE_CAMERA) //  Activityを起動
                        }
                        REQUEST_CODE_GALLERY -> {
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            //フィルタリング
                            intent.type = "image/*"
                            startActivityForResult(intent, REQUEST_CODE_GALLERY) //  アクティビティを起動 (ギャラリーを開く)
                        }
                        REQUEST_CODE_DELETE -> {
                            // Deletion is only recorded locally: the picture shows the
                            // placeholder, no new file is uploaded, and the current media id is
                            // sent on save.
                            isChangeImage = true
                            imageFile = null
                            deleteImageId = profile?.media?.id
                            Picasso.get().load(R.drawable.img_noimage).transform(RoundedTransformation()).into(requireView().edit_profile_image)
                        }
                    }
                }.show()
            } else {
                grantCameraPermission() // 許可を出してもらう
            }
        }
        return mview
    }


    // Two passes: a camera or gallery result is decoded, rotated and copied into the media store,
    // then sent to UCrop; the crop result then becomes imageFile and the displayed picture.
    // Cancelled results are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var bitmap: Bitmap? = null
        if (resultCode == Activity.RESULT_OK) { //resultcodeは処理の結果を示す

            if (requestCode == REQUEST_CODE_GALLERY) {
                // A gallery result without a data URI ends the method with nothing changed.
                val uri = data?.data ?: return
                bitmap = CoreUtility.getBitmapFromUri(requireContext(), uri)
                bitmap = InternalUtility.rotateBitmap(uri, bitmap, requireContext())
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                bitmap = CoreUtility.getBitmapFromUri(requireContext(), takePhotoUri)
                bitmap = InternalUtility.rotateBitmap(takePhotoUri, bitmap, requireContext())
            } else if(requestCode == UCrop.REQUEST_CROP) {

                // The crop output URI is read; if UCrop returns none, the method returns without
                // touching the image state.
                val resultUri = UCrop.getOutput(data!!)
                resultUri?.let { uri ->
                    mPictureUri = uri
                    bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, mPictureUri)
                    // convertImage also replaces mPictureUri with a new media store entry, and
                    // that entry is what Picasso loads on the next line.
                    imageFile = convertImage(bitmap!!)
                    Picasso.get().load(mPictureUri).transform(RoundedTransformation()).into(requireView().edit_profile_image)
                    isChangeImage = true
                } ?: return
            }
            // mPictureUri is cleared so it reflects only this call's convertImage: when the media
            // store insert gives a URI the crop starts from it; otherwise the converted file is
            // used uncropped as imageFile.
            if (requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
                mPictureUri = null
                val file = bitmap?.let { convertImage(it) }
                mPictureUri?.let {
                    startCrop(it)
                } ?: file?.let {
                    imageFile = it
                }
            }

        }
    }

    // URI of the latest media store copy or crop output; it carries the image between
    // convertImage, startCrop and the crop result.
    var mPictureUri: Uri? = null

    override fun onBackPressed() {
        ContentChangeCheck()
    }

    override fun onStart() {
        super.onStart()
        // Screen tracking is sent only when setUserVisibleHint last reported the fragment as
        // visible.
        if (isVisibleToUser) FATrackingManager.sendScreenTracking(requireContext(), getString(R.string.screen_name_edit_profile))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    // Change flags are only ever set to true here, so once a change is seen the confirmation keeps
    // appearing for this fragment even if the text is put back.
    private fun ContentChangeCheck() {
        if (InternalUtility.userType == UserType.IDOL) {
            if (afterAboutMe != requireView().self_introduction_edittext.text.toString()) isChangeSelfIntroduction = true
        }
        if (afterName != requireView().edit_profile_edittext_name.text.toString()) isChangeName = true

        // With any change pending, leaving needs the OK button of a confirmation dialog; with
        // none, the fragment pops at once.
        if (isChangeImage || isChangeName || isChangeSelfIntroduction) {
            val alert = DialogBuilder.confirmDialog(requireContext(),
                    getString(R.string.destroy),
                    getString(R.string.edit_profile_delete_confirmation_text))


            alert.findViewById<Button>(R.id.confirm_dialog_button_ok).setOnClickListener {
                alert.dismiss()
                this@EditProfileFragment.fragmentManager?.popBackStack()
            }
            alert.show()
        } else {
            this@EditProfileFragment.fragmentManager?.popBackStack()
        }
    }

    // Fixed name in the cache dir, so each crop overwrites the previous crop output.
    private val DESTINATION_FILE_NAME = "CropImage.jpg"

    // Starts UCrop with a 1:1 ratio and hidden bottom controls; its result comes back to this
    // fragment's onActivityResult as UCrop.REQUEST_CROP.
    private fun startCrop(uri: Uri) {
        // Uriを画像ファイルの形で取得
        val uCrop = UCrop.of(uri, Uri.fromFile(File(requireActivity().cacheDir, DESTINATION_FILE_NAME)))

        //正方形を出す
        uCrop.withAspectRatio(1f, 1f)
                .withOptions(UCrop.Options().also {
                    it.setHideBottomControls(true)
                })
                .start(requireContext(), this) // Fragment から呼ぶ場合は requireContext() と this を引数に入れる
    }

    // Returns the file from CoreUtility.convertImage and, while the fragment is attached, also
    // saves the bitmap to the media store titled "profile", storing the returned URI in
    // mPictureUri as a side effect.
    private fun convertImage(bitmap: Bitmap): File? {
        val file = CoreUtility.convertImage(requireContext(), bitmap)
        if (isAdded) {
            val path: String? = MediaStore.Images.Media.insertImage(
                    requireContext().contentResolver, bitmap, "profile", null)
            path?.let {
                mPictureUri = Uri.parse(it)
            }
        }
        return file
    }



    internal fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    internal fun checkStragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    // Requests camera and external-storage write together under code 9.
    internal fun grantCameraPermission() {
        ActivityCompat.requestPermissions(requireActivity(),
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                CAMERA_PERMISSION_REQUEST_CODE)
    }

    // Hides the keyboard via the save button's window token and removes focus from both text
    // fields.
    internal fun hideKeyboard() {
        imm.hideSoftInputFromWindow(textButton.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        mview.edit_profile_edittext_name.clearFocus()
        mview.self_introduction_edittext.clearFocus()
    }

}
