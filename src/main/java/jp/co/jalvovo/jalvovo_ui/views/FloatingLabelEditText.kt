/*
 * A compound input view that inflates two floating-label rows, one with a plain EditText and one
 * with a ShowHidePasswordEditText, and shows only one of them based on a styled attribute. The
 * constructor reads every attribute first, then copies each configured value onto both rows, so
 * switching rows never loses styling. Focus listeners move the hint between the inner field and
 * the floating label and thicken the underline while focused. setText and setHintText write to
 * both rows, while getText reads only the row that is shown.
 */
package jp.co.jalvovo.jalvovo_ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText
import jp.co.jalvovo.jalvovo_core.utility.CoreUtility
import jp.co.jalvovo.jalvovo_ui.R

/**
 * attrs is non-null, so this view can only be built through XML inflation or a caller that
 * supplies an AttributeSet.
 */
class FloatingLabelEditText(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // TextInputLayout の設定項目
    private var inputLayoutHint: String? = null
    /**
     * Resource-id fields use 0 to mean the attribute was not set, and each apply step below is
     * skipped when its field is 0.
     */
    private var inputLayoutTextColorHint: Int = 0
    private var inputLayoutHintTextAppearance: Int = 0

    // EditText の設定項目
    private var editHint: String? = null
    private var editTextAppearance: Int = 0
    /**
     * Read with getInt and a default of 0, so an explicit value of 0 in XML is treated the same as
     * no value.
     */
    private var editMaxLines: Int = 0
    private var editMaxLength: Int = 0
    private var editInputType: Int = 0
    private var editCursorColor: Int = 0
    private var editUnderLineColor: Int = 0

    // ShowHidePasswordEditText の設定項目
    private var showHidePasswordVisible: Boolean = false
    private var showHidePasswordTintColor: Int = 0

    val textInputLayout: TextInputLayout
    val passwordTextInputLayout: TextInputLayout
    val editText: EditText
    val passwordEditText: EditText
    val underLine: View
    val passwordUnderLine: View

    init {
        // 各種属性設定の適用
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.FloatingLabelEditText, 0, 0)

        try {
            // TextInputLayout の設定項目
            inputLayoutHint = a.getString(R.styleable.FloatingLabelEditText_inputTextLayout_hint)
            inputLayoutTextColorHint = a.getResourceId(
                    R.styleable.FloatingLabelEditText_inputTextLayout_textColorHint, 0)
            inputLayoutHintTextAppearance = a.getResourceId(
                    R.styleable.FloatingLabelEditText_inputTextLayout_hintTextAppearance, 0)

            // EditText の設定項目
            editHint = a.getString(R.styleable.FloatingLabelEditText_editText_hint)
            editTextAppearance = a.getResourceId(
                    R.styleable.FloatingLabelEditText_editText_textAppearance, 0)
            editMaxLines = a.getInt(R.styleable.FloatingLabelEditText_editText_maxLines, 0)
            editMaxLength = a.getInt(R.styleable.FloatingLabelEditText_editText_maxLength, 0)
            editInputType = a.getInt(R.styleable.FloatingLabelEditText_android_inputType, 0)
            editCursorColor = a.getResourceId(
                    R.styleable.FloatingLabelEditText_editText_cursorColor, 0)
            editUnderLineColor = a.getResourceId(
                    R.styleable.FloatingLabelEditText_editText_underLineColor, 0)

            // ShowHidePasswordEditText の設定項目
            showHidePasswordVisible = a.getBoolean(
                    R.styleable.FloatingLabelEditText_showHidePassword_visible, false)
            showHidePasswordTintColor = a.getResourceId(
                    R.styleable.FloatingLabelEditText_showHidePassword_tintColor, 0)
        } finally {
            a.recycle()
        }

        // Passing this as root attaches the inflated children to this LinearLayout, so v is this
        // view itself and the lookups below search its own children.
        val v = LayoutInflater.from(context).inflate(R.layout.layout_floating_label_edit_text, this)

        // フローティングラベルEditTextパーツの取得
        textInputLayout = v.findViewById(R.id.textInputLayout)
        passwordTextInputLayout = v.findViewById(R.id.passwordTextInputLayout)
        editText = v.findViewById(R.id.editText)
        // The password field is kept as a plain EditText for the shared code, and it is cast back
        // to ShowHidePasswordEditText wherever that type's setters are needed.
        passwordEditText = v.findViewById<ShowHidePasswordEditText>(R.id.passwordShowEditText) as EditText
        underLine = v.findViewById(R.id.underLine)
        passwordUnderLine = v.findViewById(R.id.passwordUnderLine)
        // Exactly one of the two rows is visible, and the hidden row is GONE so it takes no layout
        // space.
        if (showHidePasswordVisible) {
            textInputLayout.visibility = View.GONE
            passwordTextInputLayout.visibility = View.VISIBLE
        } else {
            textInputLayout.visibility = View.VISIBLE
            passwordTextInputLayout.visibility = View.GONE
        }

        // TextInputLayout の設定項目の適用
        if (inputLayoutTextColorHint != 0) {
            textInputLayout.defaultHintTextColor = ContextCompat.getColorStateList(context, inputLayoutTextColorHint)
            passwordTextInputLayout.defaultHintTextColor = ContextCompat.getColorStateList(context, inputLayoutTextColorHint)
        }
        if (inputLayoutHintTextAppearance != 0) {
            textInputLayout.setHintTextAppearance(inputLayoutHintTextAppearance)
            passwordTextInputLayout.setHintTextAppearance(inputLayoutHintTextAppearance)
        }

        // EditText の設定項目の適用
        if (editTextAppearance != 0) {
            // The single-argument setTextAppearance exists only from API 23, and older devices use
            // the overload that takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                editText.setTextAppearance(editTextAppearance)
                passwordEditText.setTextAppearance(editTextAppearance)
            } else {
                editText.setTextAppearance(context, editTextAppearance)
                passwordEditText.setTextAppearance(context, editTextAppearance)
            }
        }
        // Only the plain field gets the maxLines value. A value of 1 makes both fields
        // single-line.
        if (editMaxLines != 0) {
            editText.maxLines = editMaxLines
            if (editMaxLines == 1) {
                editText.setSingleLine()
                passwordEditText.setSingleLine()
            }
        }
        if (editMaxLength != 0) {
            // Replaces any input filters the fields already had with a single length filter.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editMaxLength))
            (passwordEditText as ShowHidePasswordEditText).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editMaxLength))
        }
        if (editInputType != 0) {
            editText.inputType = editInputType
            (passwordEditText as ShowHidePasswordEditText).inputType = editInputType
        }
        if (editUnderLineColor != 0) {
            underLine.setBackgroundColor(ContextCompat.getColor(context, editUnderLineColor))
            passwordUnderLine.setBackgroundColor(ContextCompat.getColor(context, editUnderLineColor))
        }
        // This call runs even when no cursor colour attribute was set, in which case 0 is passed
        // as the colour.
        setCursorColor(editText, editCursorColor)
        setCursorColor(passwordEditText, editCursorColor)

        // ShowHidePasswordEditText の設定項目の適用
        if (showHidePasswordTintColor != 0) {
            (passwordEditText as ShowHidePasswordEditText).setTintColor(ContextCompat.getColor(context, showHidePasswordTintColor))
        }

        // The floating labels start empty and the inner fields show editHint as a placeholder. A
        // label appears only after the field gains focus or setText is called.
        textInputLayout.hint = ""
        passwordTextInputLayout.hint = ""
        editText.hint = editHint
        (passwordEditText as ShowHidePasswordEditText).hint = editHint
        // Example: with an empty field, gaining focus shows inputLayoutHint as the label, makes
        // the underline 2dp and clears the placeholder. Losing focus with the field still empty
        // clears the label, makes the underline 1dp again and restores editHint.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    textInputLayout.hint = inputLayoutHint

                    // A new LayoutParams carries only width and height, so any margins or weight
                    // the underline had in XML are dropped on the first focus change.
                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, CoreUtility.convertDpToPx(context, 2))
                    underLine.layoutParams = params

                    editText.hint = ""
                } else {
                    // When text remains, the label stays set so it keeps floating above the
                    // entered value.
                    if (editText.text.toString() == "") {
                        textInputLayout.hint = ""
                    }

                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, CoreUtility.convertDpToPx(context, 1))
                    underLine.layoutParams = params

                    editText.hint = editHint
                }
            }
        }
        // Mirrors the plain-field listener for the password row and its own underline.
        passwordEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    passwordTextInputLayout.hint = inputLayoutHint

                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, CoreUtility.convertDpToPx(context, 2))
                    passwordUnderLine.layoutParams = params

                    passwordEditText.hint = ""
                } else {
                    if (passwordEditText.text.toString() == "") {
                        passwordTextInputLayout.hint = ""
                    }

                    val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, CoreUtility.convertDpToPx(context, 1))
                    passwordUnderLine.layoutParams = params

                    passwordEditText.hint = editHint
                }
            }
        }
    }

    /**
     * Sets the cursor drawable through reflection on the framework's TextView and Editor
     * internals. Any lookup or access failure is caught and only printed, so the field keeps its
     * default cursor.
     */
    private fun setCursorColor(editText: EditText, color: Int) {
        try {
            // Look up the cursor resource field
            var field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true

            // Get the editor
            field = TextView::class.java.getDeclaredField("mEditor")
            field.isAccessible = true
            val editor = field.get(editText)

            // Get the drawable and set a color filter
            val drawable: Drawable?
            drawable = CoreUtility.setDrawableColorFilter(getContext(), R.drawable.shape_cursor, color)
            // The editor field is given a two-element array with the same tinted drawable in both
            // slots.
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = drawable
            drawables[1] = drawable
            field = editor!!.javaClass.getDeclaredField("mCursorDrawable")
            field.isAccessible = true
            field.set(editor, drawables)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the label on both rows before writing the text, so the label floats even if the field
     * never had focus. This happens even when text is empty.
     */
    fun setText(text: String) {
        textInputLayout.hint = inputLayoutHint
        passwordTextInputLayout.hint = inputLayoutHint
        // Both fields receive the text, so the value is still there if the shown row is the other
        // one.
        editText.text = SpannableStringBuilder(text)
        passwordEditText.text = SpannableStringBuilder(text)
    }

    /**
     * Reads only the visible row. Text typed into the hidden row is never returned.
     */
    fun getText(): String {
        return if (showHidePasswordVisible) {
            passwordEditText.text.toString()
        } else {
            editText.text.toString()
        }
    }

    /**
     * A null argument leaves that hint unchanged. A new editTextHint is shown at once on both
     * fields as the placeholder, even if a field has focus.
     */
    fun setHintText(editTextHint: String?, inputHint: String?) {
        if (editTextHint != null) {
            editHint = editTextHint
            editText.hint = editHint
            passwordEditText.hint = editHint
        }
        // The label hint is only stored here. It becomes visible on the next focus gain or setText
        // call, so a label that is already shown keeps its old text.
        if (inputHint != null) {
            inputLayoutHint = inputHint
        }
    }
}
