/*
 * Builds a FloatingLabelEditText from XML-style attributes for a password field. It checks that
 * the attributes are routed to the password layout and its show/hide edit text, not to the plain
 * layout.
 */
package jp.co.jalvovo.jalvovo_ui.views

import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText
import jp.co.jalvovo.jalvovo_ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatingLabelEditTextTest {

    @Test
    fun aPasswordFieldTakesItsXmlAttributes() {
        // The view is built under the app's theme, not the bare application context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.inputTextLayout_hint, "パスワード")
            .addAttribute(R.attr.editText_hint, "8文字まで")
            .addAttribute(R.attr.editText_maxLength, "8")
            .addAttribute(R.attr.showHidePassword_visible, "true")
            .addAttribute(android.R.attr.inputType, "textPassword")
            .build()
        val view = FloatingLabelEditText(context, attrs)

        // textPassword switches the view to its password layout and hides the plain one.
        assertEquals(View.GONE, view.textInputLayout.visibility)
        assertEquals(View.VISIBLE, view.passwordTextInputLayout.visibility)
        assertEquals("8文字まで", view.passwordEditText.hint)
        // textPassword resolves to the text class combined with the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, view.passwordEditText.inputType)
        assert(view.passwordEditText is ShowHidePasswordEditText)

        view.setText("secret-password")
        // editText_maxLength of 8 cuts "secret-password" to its first eight characters,
        // "secret-p".
        assertEquals("secret-p", view.getText())
        // inputTextLayout_hint lands on the password layout, while editText_hint (checked above)
        // lands on the edit text itself.
        assertEquals("パスワード", view.passwordTextInputLayout.hint)
    }
}
