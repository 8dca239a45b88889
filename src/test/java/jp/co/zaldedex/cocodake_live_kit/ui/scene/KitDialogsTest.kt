package jp.co.zaldedex.cocodake_live_kit.ui.scene

import android.os.Bundle
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import jp.co.zaldedex.cocodake_live_kit.R
import jp.co.zaldedex.cocodake_live_kit.ui.scene.bottom_edit_dialog.BottomEditDialogBuilder
import jp.co.zaldedex.cocodake_live_kit.ui.scene.common.EditTextDialogFragment
import jp.co.zaldedex.cocodake_live_kit.ui.scene.common.DateTimePickerDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The kit's input dialogs hand their input back as a "keyInput" fragment result. */
@RunWith(RobolectricTestRunner::class)
class KitDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setContentView(FrameLayout(this)) }
    private val results = mutableListOf<Bundle>()

    private fun show(dialog: DialogFragment): DialogFragment {
        activity.supportFragmentManager.setFragmentResultListener("keyInput", activity) { _, bundle ->
            results.add(Bundle(bundle))
        }
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun dateTimePickerGivesAWholeHourWithinTheNextMonth() {
        val dialog = show(DateTimePickerDialogFragment())
        val view = dialog.requireView()
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        val timePicker = view.findViewById<TimePicker>(R.id.timePicker)
        val today = Calendar.getInstance()
        assertEquals(today[Calendar.DATE], Calendar.getInstance().apply { timeInMillis = datePicker.minDate }[Calendar.DATE])
        assertTrue(datePicker.maxDate > today.timeInMillis + 27L * 24 * 3600 * 1000)

        val next = Calendar.getInstance().apply { add(Calendar.DATE, 3) }
        datePicker.updateDate(next[Calendar.YEAR], next[Calendar.MONTH], next[Calendar.DATE])
        timePicker.hour = 21
        timePicker.minute = 45
        view.findViewById<TextView>(R.id.sendTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val result = results.single()
        assertEquals(next[Calendar.YEAR], result.getInt("keyYear"))
        assertEquals(next[Calendar.MONTH] + 1, result.getInt("keyMonth"))
        assertEquals(next[Calendar.DATE], result.getInt("keyDay"))
        assertEquals(21, result.getInt("keyHour"))
        assertEquals(0, result.getInt("keyMinute"))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun bottomEditDialogSendsTypedTextAndClosesWhenEmpty() {
        val dialog = show(BottomEditDialogBuilder().build("serial code", "Done"))
        val view = dialog.requireView()
        val editText = view.findViewById<EditText>(R.id.inputEditTExt)
        val button = view.findViewById<TextView>(R.id.buttonText)
        assertEquals("serial code", editText.hint)
        assertEquals("Done", button.text)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.isEmpty())

        editText.setText("AB12\nCD34")
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("AB12\nCD34", results.single().getString("keyEditText"))
        assertNull(results.single().get("keyClose"))
        assertEquals("", editText.text.toString())

        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.last().getBoolean("keyClose"))
        // The close result carries no earlier text, which the panel would submit again.
        assertNull(results.last().getString("keyEditText"))
    }

    @Test
    fun editTextDialogMarksOnlyTheTappedSendAsASend() {
        val dialog = show(EditTextDialogFragment())
        dialog.requireView().findViewById<EditText>(R.id.editText).setText("hi")
        dialog.requireView().findViewById<TextView>(R.id.sendTextView).performClick()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The result of the dialog's pause is no second send.
        assertEquals(listOf(true, false), results.map { it.getBoolean("keySend") })
        assertEquals("hi", results.last().getString("keyComment"))
    }
}
