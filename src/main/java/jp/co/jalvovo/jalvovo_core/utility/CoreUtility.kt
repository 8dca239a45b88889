/*
 * Collects Android helpers used across the library: alert and progress dialogs, a bottom action
 * sheet, background and selector drawables sized by screen density, duration and relative-time
 * text, keyboard and window flags, bitmap loading, rotation, cropping and saving, link spans and a
 * device identifier. The only shared state is progressDialog, which showProgress sets and
 * dismissProgress clears, so those two calls work as a pair. showError builds its title and then
 * delegates to simpleAlert, and each action sheet row gets its touch feedback from
 * addTappedRipple. The image helpers form a chain: getBitmapFromUri decodes, rotateBitmap makes
 * the image upright and shrinks it, and convertImage or saveImage write the JPEG.
 */
package jp.co.jalvovo.jalvovo_core.utility

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import jp.co.jalvovo.jalvovo_core.R
import jp.co.jalvovo.jalvovo_core.model.ActionSheetItem
import jp.co.jalvovo.jalvovo_core.model.ActionType
import jp.co.jalvovo.jalvovo_core.views.ActionSheetItemView
import kotlin.text.Charsets

/**
 * CoreUtility
 *
 * Library app共通メソッド
 */
object CoreUtility {
    /**
     * Holds the single progress dialog created by showProgress. While it is non-null, further
     * showProgress calls return at once, and only dismissProgress sets it back to null.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Get Application Name
     * @param context Context
     * @return String
     */
    fun appName(context: Context, substitutionText: String = "") : String {
        // If the lookup below finds nothing, the caller's substitute text is returned, and that
        // text defaults to empty.
        var appTitle = substitutionText
        // getIdentifier looks the name up at runtime in the host app's package and returns 0 when
        // no string named app_name exists, so this library needs no compile-time reference to the
        // app's R class.
        val id = context.resources.getIdentifier("app_name", "string", context.packageName)
        if (id != 0) {
            appTitle = context.resources.getString(id)
        }
        return appTitle
    }

    /**
     * Simple Alert
     * タイトル、メッセージをセットするアラート
     * @param context Context
     * @param title String?
     * @param message String?
     * @param isCancelable Boolean
     * @param action ((DialogInterface, Int) -> Unit)?
     * @return Unit
     */
    fun simpleAlert(context: Context, title: String?, message: String?, isCancelable: Boolean = true,
                    action: ((DialogInterface, Int) -> Unit)? = null) {
        // Uses the AppCompat builder with the library dialog style. When action is null, no
        // listener is attached and the OK button only closes the dialog.
        androidx.appcompat.app.AlertDialog.Builder(context, R.style.AppThemeDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.tc_ok, action?.let { DialogInterface.OnClickListener { dialog, which -> it(dialog, which) } })
            .setCancelable(isCancelable)
            .show()
    }

    /**
     * Error Alert
     * エラー時に使用
     * @param context Context
     * @param code Int
     * @param message String
     * @param isCancelable Boolean
     * @param action ((DialogInterface, Int) -> Unit)?
     * @return Unit
     */
    fun showError(context: Context, code: Int, message: String, isCancelable: Boolean = true,
                  action: ((DialogInterface, Int) -> Unit)? = null) {
        // The error title resource takes the code as a format argument, so code 500 fills the
        // placeholder in tc_error_title.
        val title = context.getString(R.string.tc_error_title, code)
        simpleAlert(context, title, message, isCancelable, action)
    }

    /**
     * Drawable作成 int
     * 色等はintでセット
     * @param context Context
     * @param fillColor Int?
     * @param cornerRadius Float?
     * @param strokeWidth Int?
     * @param strokeColor Int?
     * @return GradientDrawable
     */
    fun backgroundDrawable(context: Context, fillColor: Int? = null, cornerRadius: Float? = null, strokeWidth: Int? = null, strokeColor: Int? = null) : GradientDrawable {
        // dpに変換
        val density = context.resources.displayMetrics.density

        // ベースとなるBackgroundを設定
        val defaultBackgroundDrawable = GradientDrawable()
        // 枠線を定義
        if (strokeWidth != null && strokeColor != null) {
            // fillColor and strokeColor here are color resource ids resolved through
            // ContextCompat. The width is multiplied by the density rounded to an integer, so
            // width 1 at density 2.625 becomes 1 × 3 = 3 px.
            defaultBackgroundDrawable.setStroke(strokeWidth * Math.round(density), ContextCompat.getColor(context, strokeColor))
        }
        // 角丸定義
        if (cornerRadius != null) {
            // The radius uses the exact float density, so 8 at density 2.625 gives 21 px, unlike
            // the rounded stroke scaling above.
            defaultBackgroundDrawable.cornerRadius = cornerRadius * density
        }
        // カラーセット
        if (fillColor != null) {
            // With no fillColor, setColor is never called and only the stroke, if one was given,
            // is drawn.
            defaultBackgroundDrawable.setColor(ContextCompat.getColor(context, fillColor))
        }
        return defaultBackgroundDrawable
    }

    /**
     * Drawable作成 Color
     * 色等はColorIntでセット
     * @param context Context
     * @param fillColor Int?
     * @param cornerRadius Float?
     * @param strokeWidth Int?
     * @param strokeColor Int?
     * @return GradientDrawable
     */
    fun backgroundDrawableWithColorInt(context: Context, @ColorInt fillColor: Int? = null, cornerRadius: Float? = null, strokeWidth: Int? = null, @ColorInt strokeColor: Int? = null) : GradientDrawable {
        // dpに変換
        val density = context.resources.displayMetrics.density

        // ベースとなるBackgroundを設定
        val defaultBackgroundDrawable = GradientDrawable()
        // 枠線を定義
        if (strokeWidth != null && strokeColor != null) {
            // Same size arithmetic as backgroundDrawable, but both colors are ARGB values and are
            // passed through without a resource lookup.
            defaultBackgroundDrawable.setStroke(strokeWidth * Math.round(density), strokeColor)
        }
        // 角丸定義
        if (cornerRadius != null) {
            defaultBackgroundDrawable.cornerRadius = cornerRadius * density
        }
        // カラーセット
        if (fillColor != null) {
            defaultBackgroundDrawable.setColor(fillColor)
        }
        return defaultBackgroundDrawable
    }

    /**
     * SelectorDrawable
     * var selectedは変換不可で底に固定
     * selectDrawableをセットした後にdeselectDrawableが全ての状態に入る
     * @param selectDrawable Drawable
     * @param deselectDrawable Drawable
     * @return StateListDrawable
     */
    fun selectorDrawableWithSelected(selectDrawable: Drawable , deselectDrawable: Drawable) : StateListDrawable {
        // StateListDrawable matches its entries in insertion order and the first match wins. The
        // negated attribute matches any state without selected, so every view state resolves to
        // one of the two drawables.
        val drawable = StateListDrawable()
        // 設定
        drawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
        drawable.addState(intArrayOf(-android.R.attr.state_selected), deselectDrawable)
        return drawable
    }


    /**
     * SelectorDrawable
     * var enabledは変換不可で底に固定
     * enableDrawableをセットした後にdisableDrawableが全ての状態に入る
     * @param enableDrawable Drawable
     * @param disableDrawable Drawable
     * @return StateListDrawable
     */
    fun selectorDrawableWithEnabled(enableDrawable: Drawable , disableDrawable: Drawable) : StateListDrawable {
        // As in selectorDrawableWithSelected, the second entry with the negated attribute catches
        // every state in which the view is not enabled.
        val drawable = StateListDrawable()
        // 設定
        drawable.addState(intArrayOf(android.R.attr.state_enabled), enableDrawable)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
        return drawable
    }

    /**
     * SelectorColor
     * var selectedは底に固定
     * selectとdeselectをColorIntでセット
     * @param selectColor Int
     * @param deselectColor Int
     * @return ColorStateList
     */
    fun selectorColorWithSelected(@ColorInt selectColor: Int ,@ColorInt deselectColor: Int) : ColorStateList {
        //タッチの状態を設定
        val states = arrayOf(intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected))
        //状態に対応するカラーを設定
        val colors = intArrayOf(selectColor,
            deselectColor)
        // ColorStateList pairs states[i] with colors[i] and returns the color of the first spec
        // that matches the view's current state.
        return ColorStateList(states, colors)
    }


    /**
     * SelectorColor
     * var enabledは底に固定
     * EnableとDisableをColorIntでセット
     * @param enableColor Int
     * @param disableColor Int
     * @return ColorStateList
     */
    fun selectorColorWithEnabled(@ColorInt enableColor: Int ,@ColorInt disableColor: Int) : ColorStateList {
        //タッチの状態を設定
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled))
        //状態に対応するカラーを設定
        val colors = intArrayOf(enableColor,
            disableColor)
        return ColorStateList(states, colors)
    }

    /**
     * 時間をフォーマットする
     * @param millisecond Long
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    fun formattedTime(millisecond: Long) : String {
        // Integer division drops the leftover milliseconds. For example, 3,725,000 ms becomes 3725
        // s and 62 min, which is printed as "1:02:05", while 65,000 ms stays under an hour and is
        // printed as "1:05".
        val time = millisecond / 1000
        val minutes = time / 60
        val seconds = time % 60
        return if(minutes > 59){
            val hours = minutes / 60
            val minutes1 = minutes % 60
            String.format("%d:%02d:%02d", hours, minutes1, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Builds a localized duration from whole seconds by joining hour, minute and second resource
     * strings, and leaves out a zero minute or second part once a larger unit is present. For
     * example, 3,605 s gives the hour text for 1 plus the second text for 5, 59 s gives only the
     * second text, and 0 gives the second text for 0.
     */
    fun formattedTimer(context: Context, seconds: Int) : String {
        val minutes = seconds / 60
        val secondsPart = seconds % 60
        return if(minutes >= 60){
            val hours = minutes / 60
            val minutes1 = minutes % 60
            var format = context.getString(R.string.tc_format_date_timer_hours, hours)
            if(minutes1 > 0) {
                format += context.getString(R.string.tc_format_date_timer_minutes, minutes1)
            }
            if(secondsPart > 0) {
                format += context.getString(R.string.tc_format_date_timer_seconds, secondsPart)
            }
            format
        } else if(seconds >= 60) {
            // In this branch minutes is already below 60, so the modulo leaves it unchanged.
            val minutes1 = minutes % 60
            var format: String = context.getString(R.string.tc_format_date_timer_minutes, minutes1)
            if(secondsPart > 0) {
                format += context.getString(R.string.tc_format_date_timer_seconds, secondsPart)
            }
            format
        } else {
            context.getString(R.string.tc_format_date_timer_seconds, seconds)
        }
    }

    /**
     * キーボードを表示する
     * @param context Context
     * @param view View
     */
    fun keyboardWillShow(context: Context, view: View) : Boolean {
        // Making the view focusable first lets views that are not focusable by default take focus.
        // showSoftInput acts on that view and returns whether the input method accepted the
        // request.
        view.isFocusable = true
        view.requestFocus()
        return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * キーボードを非表示に
     * @param context Context
     * @param view View
     */
    fun keyboardWillHide(context: Context, view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needs the view's window token, so the view should be attached to a window.
        // HIDE_NOT_ALWAYS leaves in place a keyboard that was opened with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        view.clearFocus()
    }

    /**
     * Drawableをビットマップ変換
     * @param drawable Drawable
     * @return Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Returns the drawable's own bitmap, not a copy, so recycling the result also affects the
        // drawable.
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Requires a drawable with a positive intrinsic width and height, because the canvas is
        // sized from those values.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 録音時間フォーマット
     * @param time String
     * @return String
     */
    @SuppressLint("SimpleDateFormat")
    fun getRecTimeFormat(time: String) : String {
        // Parses in the default locale and time zone. When the parsed hour is 0, the hour field is
        // dropped from the output, so "00:03:20" comes back as "03:20"; otherwise the full pattern
        // is written again. Text that does not fit the pattern throws ParseException.
        val dateFormat = SimpleDateFormat("hh:mm:ss")
        val date = dateFormat.parse(time)
        return if(date!!.hours == 0) SimpleDateFormat("mm:ss").format(date) else dateFormat.format(date)
    }

    /**
     * TimeDateFormat
     * @param time String
     * @return Date
     */
    @SuppressLint("SimpleDateFormat")
    fun getPostedTimeDateFormat(time: String) : Date {
        // Parses in the device's default time zone. Text that does not match the pattern throws
        // ParseException.
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        return simpleDateFormat.parse(time)!!
    }

    /**
     * Turns the gap between two epoch-millisecond times into a relative label, stepping up from
     * now to minutes, hours, days, weeks and months. After twelve months it falls back to the
     * posted date itself.
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeDifference(context: Context, nowTime: Long, postedTime: Long, postedTimeString: String) : String{
        // The gap is cut down to whole minutes, so any difference under 60 seconds gives the "now"
        // text.
        var timeDifference = (nowTime - postedTime) / 1000
        timeDifference /= 60
        if (timeDifference == 0L) {
            return context.getString(R.string.tc_format_date_interval_now)
        }
        val hour: Long = timeDifference / 60
        if (hour == 0L) {
            return timeDifference.toString() + context.getString(R.string.tc_format_date_interval_minutes)
        }
        val day: Long = hour / 24
        if (day == 0L) {
            return hour.toString() + context.getString(R.string.tc_format_date_interval_hours)
        }
        // Weeks are used for gaps of 7 to 29 days. For example, 20 days gives week 2 and month 0,
        // so the result is "2" followed by the weeks text.
        val week: Long = day / 7
        if (week == 0L) {
            return day.toString() + context.getString(R.string.tc_format_date_interval_days)
        }
        // Months are counted as 30-day blocks, so a gap of 30 to 59 days counts as one month.
        val month: Long = day / 30
        if (month == 0L) {
            return week.toString() + context.getString(R.string.tc_format_date_interval_weeks)
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd")
            // The parse reads only the leading year/month/day part of the posted string, so the
            // time of day is dropped. A string that does not start with that layout throws
            // ParseException.
            var time: String = simpleDateFormat.format(simpleDateFormat.parse(postedTimeString))
            // Month 12 covers gaps up to 389 days. For example, a gap of 400 days gives month 13,
            // and the formatted date is returned instead.
            if (month <= 12) {
                time = month.toString() + context.getString(R.string.tc_format_date_interval_months)
            }
            return time
        }
    }

    /**
     * dpをpxに変換
     * @param context Context
     * @param dp Int
     * @return Int
     */
    fun convertDpToPx(context: Context, dp: Int) : Int {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel, so 10 dp
        // at density 2.625 gives 26.75 and then 27 px.
        return (dp * context.resources.displayMetrics.density + 0.5).toInt()
    }

    /**
     * setDrawableColor
     * @param context Context
     * @param drawable Int
     * @param color Int
     * @return Drawable
     */
    fun setDrawableColorFilter(context: Context, drawable:Int, color:Int) : Drawable {
        val dra = ContextCompat.getDrawable(context, drawable)
        // newDrawable().mutate() makes a separate copy, so the tint does not change other users of
        // the same resource. The !! throws if the resource is missing or has no constant state.
        val mutable = dra?.constantState?.newDrawable()?.mutate()!!
        // SRC_IN keeps the drawable's alpha shape and replaces all of its colors with the resolved
        // color resource.
        mutable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        return mutable
    }

    /**
     * Euclid's algorithm. The arguments are swapped first so the larger one comes first, for
     * example gcd(12, 18) → gcd(18, 12) → gcd(12, 6) → gcd(6, 0) = 6.
     */
    fun gcd(a: Int, b: Int): Int {
        if (a >= b)
            return if (b == 0) a else gcd(b, a % b)
        else
            return gcd(b, a)
    }

    @SuppressLint("SimpleDateFormat")
    fun dateFormat(dateTime: String, pattern: String) : String {
        // Date(String) is the deprecated parser with its own accepted formats, and it throws
        // IllegalArgumentException for text it cannot read. The output uses the default locale and
        // time zone.
        return SimpleDateFormat(pattern).format(Date(dateTime))
    }

    /**
     * IMMERSIVE_STICKY exists only from KitKat onward, so older API levels get fullscreen and a
     * hidden navigation bar without it.
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun getSystemUiVisibility(): Int {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * The window flag hides the status bar, and the decor flags from getSystemUiVisibility also
     * hide the navigation bar.
     */
    fun fullScreenModeOn(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        decorView.systemUiVisibility = getSystemUiVisibility()

    }

    fun fullScreenModeOff(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        // Writing 0 clears every system UI flag on the decor view, not only the ones set by
        // fullScreenModeOn.
        decorView.systemUiVisibility = 0
    }

    fun automaticLockOn(window: Window) {
        // "On" means the screen may time out and lock again, so the keep-screen-on flag is
        // cleared. automaticLockOff below sets it, which keeps the screen awake while this window
        // is visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun automaticLockOff(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun isExternalStorageWritable() : Boolean {
        val state = Environment.getExternalStorageState()
        // Only MEDIA_MOUNTED means read-write access, and every other state returns false.
        return if (Environment.MEDIA_MOUNTED == state) {
            true
        } else false
    }

    fun isExternalStorageReadable() : Boolean {
        val state = Environment.getExternalStorageState()
        // Readable also accepts a read-only mount.
        return if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            true
        }
        else false
    }

    fun base64Encode(str: String) :String? {
        // Flag 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline. Removing
        // "\n" below gives a single line, so "abc" gives "YWJj". Only "\n" is removed.
        val byte = Base64.encode(str.toByteArray(Charsets.UTF_8), 0)
        var base64String : String? = null
        try {
            base64String = String(byte, charset("UTF-8")).replace("\n", "")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return base64String
    }

    fun getDayOfTheWeek(context: Context, date: Date) : String? {
        // Calendar.getInstance uses the default time zone, so the same Date can fall on a
        // different weekday on devices set to different zones.
        val calendar = Calendar.getInstance()
        calendar.time = date

        when(calendar.get(Calendar.DAY_OF_WEEK)){
            Calendar.SUNDAY -> return context.getString(R.string.sunday)
            Calendar.MONDAY -> return context.getString(R.string.monday)
            Calendar.TUESDAY -> return context.getString(R.string.tuesday)
            Calendar.WEDNESDAY -> return context.getString(R.string.wednesday)
            Calendar.THURSDAY -> return context.getString(R.string.thursday)
            Calendar.FRIDAY -> return context.getString(R.string.friday)
            Calendar.SATURDAY -> return context.getString(R.string.saturday)
        }
        return null
    }

    fun calculateAge(birthday: String): Int {
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()

        // Expects year, month and day in that order, separated by "/" or "-". Any other shape
        // throws NumberFormatException or IndexOutOfBoundsException.
        val splitData = birthday.split("/", "-");
        // Starts from the difference in years and then subtracts one below if this year's birthday
        // has not come yet.
        var age = today.get(Calendar.YEAR) - splitData[0].toInt()

        // Calendarの月は0始まり
        birthDate.set(splitData[0].toInt(), splitData[1].toInt() - 1, splitData[2].toInt())
        // Moving the birth date into the current year lets a day-of-year comparison show whether
        // the birthday has already passed.
        birthDate.set(Calendar.YEAR, today.get(Calendar.YEAR))

        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)){
            age--;
        }

        return age
    }

    fun saveImage(file: File, bitmap: Bitmap, context: Context){
        val fos = FileOutputStream(file)
        // Writes the JPEG at quality 100, and any IOException from the stream reaches the caller.
        // The file's path is then registered in MediaStore through the DATA column, and the
        // returned Uri is not used.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        val values = ContentValues()
        val contentResolver = context.contentResolver
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Reads the EXIF orientation from the Uri's stream and returns the bitmap turned upright and
     * scaled to half size. Whenever no transform is applied, it returns the same bitmap instance.
     */
    fun rotateBitmap(uri: Uri, bitmap: Bitmap, context: Context): Bitmap{
        val inputStream = context.contentResolver.openInputStream(uri)
        // If the stream cannot be opened, the original bitmap is returned. use closes the stream
        // on every path inside the block.
        if(inputStream != null) inputStream.use {
            val exif: ExifInterface

            try{
                exif = ExifInterface(inputStream)
            } catch (e : IOException){
                e.printStackTrace()
                return bitmap
            }

            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

            val matrix = Matrix()

            when(orientation){
                // Undefined and normal orientations need no transform, so the input is returned
                // untouched and not recycled.
                ExifInterface.ORIENTATION_UNDEFINED -> return bitmap
                ExifInterface.ORIENTATION_NORMAL -> return bitmap
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                // A 180° turn followed by a horizontal mirror gives a vertical flip.
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                // Rotating 90° and then mirroring gives a transpose. TRANSVERSE below does the
                // same with -90°.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
                else -> return bitmap
            }

            return try{
                // Both dimensions are halved before the matrix is applied, so a 4000×3000 input
                // with ROTATE_90 comes back as 1500×2000.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
                val rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
                // On success the input bitmap is recycled and must not be used by the caller. If
                // OutOfMemoryError is caught, the original bitmap is returned unrecycled.
                bitmap.recycle()
                rotatedBitmap
            } catch (e: OutOfMemoryError){
                e.printStackTrace()
                bitmap
            }
        }
        return bitmap
    }

    fun startCrop(activity: Activity, context: Context, fragment: Fragment, uri: Uri){
        // The crop result always goes to the same cache file, which is overwritten each time. The
        // activity is used only to find that cache directory.
        val uCrop = UCrop.of(uri, Uri.fromFile(File(activity.cacheDir, "CropImage.jpg")))
        uCrop.withAspectRatio(1f, 1f)
        val ucropOptions = UCrop.Options()
        ucropOptions.setHideBottomControls(true)
        uCrop.withOptions(ucropOptions)
        // UCrop starts its crop screen for a result on the given fragment, so the cropped image
        // comes back through that fragment's activity result.
        uCrop.start(context, fragment)
    }


    /**
     * BitmapをFile変換
     * @param context Context
     * @param bitmap Bitmap
     * @param fileName String
     * @return File
     */
    fun convertImage(context: Context, bitmap: Bitmap, fileName: String = "ProfileImage.jpg") : File{
        val file = File(context.cacheDir, fileName)
        // createNewFile returns false if the file already exists. FileOutputStream then truncates
        // it, so repeated calls with the same name overwrite the file.
        file.createNewFile()

        //Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        // The whole JPEG is kept in memory as a byte array before it is written to the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()

        //write the bytes in file
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
        return file
    }


    /**
     * UriからBitmap変換
     * @param context Context
     * @param uri Uri
     * @return Bitmap
     */
    fun getBitmapFromUri(context: Context, uri: Uri) : Bitmap{
        // openFileDescriptor throws FileNotFoundException when the Uri cannot be opened. The image
        // is decoded at full resolution without any sampling.
        val parcelFileDescriptor : ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")
        val image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    }

    fun setSpannableString(text: String): SpannableString {
        // Turns every line ending into <br /> because fromHtml treats raw newlines as whitespace.
        // "\r\n" and "\n\r" are replaced first, so each pair gives one break rather than two.
        val updatedString = text
                .replace("\r\n", "<br />")
                .replace("\n\r", "<br />")
                .replace("\n", "<br />")
                .replace("\r", "<br />")

        val style =  HtmlCompat.fromHtml(updatedString, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spannableString = SpannableString(style)
        Linkify.addLinks(spannableString, Linkify.WEB_URLS)
        // Each URLSpan in the result is swapped for a LinkSpan with the same URL and the same
        // start and end.
        val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        for(span in spans){
            val url = span.url
            spannableString.setSpan(LinkSpan(url), spannableString.getSpanStart(span), spannableString.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.removeSpan(span)
        }
        return spannableString
    }

    /**
     * Adds no behavior, and its instances are still URLSpans, so lookups by URLSpan type also find
     * them.
     */
    class LinkSpan(url: String) : URLSpan(url)

    /**
     * Drawable作成 Gradient
     * 色等はintでセット
     * @param context Context
     * @param startColor Int
     * @param endColor Int
     * @param radius Float?
     * @param orientation GradientDrawable.Orientation
     * @param strokeWidth Int?
     * @param strokeColor Int?
     * @return Drawable
     */
    fun setGradientDrawable(context: Context, startColor: Int, endColor: Int, radius: Float? = null,
                            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                            strokeWidth: Int? = null, strokeColor: Int? = null) : Drawable {
        /**
         * Here both colors are ARGB values. Radius and stroke width scale the same way as in
         * backgroundDrawable, with the exact density for the radius and the rounded density for
         * the width.
         */
        val density = context.resources.displayMetrics.density
        val colors = intArrayOf(startColor, endColor)
        val gradientDrawable = GradientDrawable(orientation, colors)

        if(radius != null){
            gradientDrawable.cornerRadius = radius * density
        }

        if (strokeWidth != null && strokeColor != null) {
            gradientDrawable.setStroke(strokeWidth * Math.round(density), strokeColor)
        }

        return gradientDrawable
    }

    /**
     * Input Text Watcher
     *
     */
    interface CustomTextWatcher : TextWatcher {
        /**
         * These empty defaults leave afterTextChanged as the only callback an implementer has to
         * write.
         */
        override fun beforeTextChanged(charSequence: CharSequence?,  start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Change Local Time
     *
     * @param time : データ形式　 DAY  Y/m/d H:i:s
     */
    fun changeLocalTime(time: String, dateFormat: String = "yyyy/MM/dd HH:mm:ss",
                        outPutDateFormat: String = "yyyy/MM/dd HH:mm:ss"): String {
        // The input is read as UTC and written in the device zone, so 00:00:00 in UTC shows as
        // 09:00:00 on a device set to UTC+9. A ParseException reaches the caller.
        val utcTimeZone = TimeZone.getTimeZone("UTC") // No DST = Daylight Saving Time
        val utcDate =  SimpleDateFormat(dateFormat, Locale.getDefault())
        utcDate.timeZone = utcTimeZone
        utcDate.parse(time)
        val localDate =  SimpleDateFormat(outPutDateFormat, Locale.getDefault())
        localDate.timeZone = TimeZone.getDefault()
        return localDate.format( utcDate.parse(time) )
    }

    /**
     * UTCタイムに変換
     */
    fun changeUtcTime(time: String, inputFormat: String = "yyyy/M/dd HH:mm:ss",
                      outPutFormat: String = "yyyy/MM/dd HH:mm:ss") : String {
        // The default input pattern uses a single M, so one- and two-digit months both parse. The
        // time is read in the local zone and written in UTC, the reverse of changeLocalTime. On
        // ParseException the original text is returned unchanged.
        val localDateFormat =  SimpleDateFormat(inputFormat)
        localDateFormat.timeZone = TimeZone.getDefault()
        val utcDateFormat =  SimpleDateFormat(outPutFormat)
        utcDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        var converted = time
        try {
            converted = utcDateFormat.format(localDateFormat.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return converted
    }

    @SuppressLint("InflateParams")
    fun showProgress(context: Context) {
        // While a dialog is held, repeated calls do not stack another one on top.
        if (progressDialog != null) {
            return
        }

        // Contexts that are not an Activity do nothing, because the dialog needs an activity
        // window.
        if (context is Activity) {
            val progressView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null)
            // The dialog cannot be cancelled, so the back key does not close it. Only
            // dismissProgress does.
            progressDialog = AlertDialog.Builder(context, R.style.transparencyAlertDialog).setView(progressView).setCancelable(false).create()
            val dialog = progressDialog

            // A finishing activity gets no dialog, and the field is cleared so a later call can
            // try again.
            if (context.isFinishing) {
                progressDialog = null
            } else {
                dialog?.show()
            }
        }
    }

    fun dismissProgress() {
        val dialog = progressDialog
        // If the held dialog is not showing, nothing happens and the field stays set.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            progressDialog = null
        }
    }

    /**
     * Builds a bottom sheet with a headline only when a title or message is given. CANCEL items
     * fill one separate cancel row, and every other item becomes its own row in list order. If any
     * exception is thrown while building, it is printed and no sheet appears.
     */
    fun showDialogBottomActionSheet(context: Context, title: String?, message: String?, items: List<ActionSheetItem>,
                                    action: ((ActionSheetItem) -> Unit)? = null) {
        try {
            val dialog = BottomSheetDialog(context)

            val containerView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_action_sheet, null, true)

            // Every headline part is hidden first and then shown only when its text is non-null.
            // An empty string still counts as present.
            containerView.findViewById<LinearLayout>(R.id.headlineContainer).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.titleTextView).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.messageTextView).visibility = View.GONE

            if (title != null || message != null) {
                containerView.findViewById<LinearLayout>(R.id.headlineContainer).visibility = View.VISIBLE
            }

            if (title != null) {
                containerView.findViewById<TextView>(R.id.titleTextView).text = title
                containerView.findViewById<TextView>(R.id.titleTextView).visibility = View.VISIBLE
            }

            if (message != null) {
                containerView.findViewById<TextView>(R.id.messageTextView).text = message
                containerView.findViewById<TextView>(R.id.messageTextView).visibility = View.VISIBLE
            }

            val cancelContainer = containerView.findViewById<LinearLayout>(R.id.cancelContainer)
            val cancelLinearLayout = containerView.findViewById<LinearLayout>(R.id.cancelLinearLayout)
            val cancelTextView = containerView.findViewById<TextView>(R.id.cancelTextView)

            cancelContainer.visibility = View.GONE

            var isFirstActionItem = true

            for (item in items) {
                // All CANCEL items share one row, so with several of them the last one's title and
                // click handler take effect.
                if (item.type == ActionType.CANCEL) {
                    cancelContainer.visibility = View.VISIBLE
                    cancelTextView.text = item.title

                    item.color?.let {
                        cancelTextView.setTextColor(it)
                    }

                    addTappedRipple(context, cancelLinearLayout)

                    cancelLinearLayout.setOnClickListener {
                        // The callback runs before the sheet is dismissed, and it may be null.
                        action?.invoke(item)
                        dialog.dismiss()
                    }
                } else {
                    val actionSheetItem = ActionSheetItemView(context)
                    actionSheetItem.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                    actionSheetItem.findViewById<TextView>(R.id.textView).text = item.title

                    item.color?.let {
                        actionSheetItem.findViewById<TextView>(R.id.textView).setTextColor(it)
                    }

                    val linearLayout = actionSheetItem.findViewById<LinearLayout>(R.id.linearLayout)

                    addTappedRipple(context, linearLayout)

                    // Without a headline, the first non-cancel row hides its top border so the
                    // sheet does not open with a divider.
                    if (title == null && message == null && isFirstActionItem) {
                        actionSheetItem.findViewById<View>(R.id.border).visibility = View.GONE

                        isFirstActionItem = false
                    }

                    actionSheetItem.findViewById<LinearLayout>(R.id.linearLayout).setOnClickListener {
                        action?.invoke(item)
                        dialog.dismiss()
                    }

                    containerView.findViewById<LinearLayout>(R.id.action_sheet_container).addView(actionSheetItem)
                }
            }

            dialog.setContentView(containerView)
            dialog.show()

            // Runs after show, when the material sheet container exists, and clears its background
            // so only the inflated layout's background is visible.
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addTappedRipple(context: Context, view: View, isBorderRes: Boolean = false) {
        // Below API 23 the view's background is left as it is. resolveAttribute with resolveRefs
        // true gives the resource id of the theme's selectable background, and the borderless
        // variant is chosen when isBorderRes is true.
        if (Build.VERSION.SDK_INT >= 23) {
            val outValue  = TypedValue()

            /** ripple */
            val resId = if (isBorderRes) {
                android.R.attr.selectableItemBackgroundBorderless
            } else {
                android.R.attr.selectableItemBackground
            }

            context.theme.resolveAttribute(resId, outValue, true)
            view.setBackgroundResource(outValue.resourceId)
        }
    }

    /**
     * Reads the device-unique-id property from MediaDrm and returns it Base64-encoded with DEFAULT
     * flags, so the text ends in a newline. It tries the UUID built from two longs first and, on
     * any exception, the UUID parsed from text. An exception from that second attempt reaches the
     * caller.
     */
    @SuppressLint("InlinedApi")
    fun uniqueId(): String {
        val id: String
        try {
            val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            val wvDrm = MediaDrm(WIDEVINE_UUID)
            val deviceId = try {
                wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                // Releasing in finally frees the MediaDrm object even when reading the property
                // throws.
                wvDrm.release()
            }
            id = Base64.encodeToString(deviceId, Base64.DEFAULT)
        } catch (exception: Exception) {
            exception.printStackTrace()
            val FALLBACK_UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
            val fallbackDrm = MediaDrm(FALLBACK_UUID)
            val fallbackId = try {
                fallbackDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                fallbackDrm.release()
            }
            val imei = Base64.encodeToString(fallbackId, Base64.DEFAULT)

            if (imei == "") {
                // An empty encoded id is passed to the thread's uncaught-exception handler, and
                // the id is still returned afterward.
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalArgumentException())
            }

            return imei
        }

        if (id == "") {
            Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalArgumentException())
        }

        return id
    }
}
