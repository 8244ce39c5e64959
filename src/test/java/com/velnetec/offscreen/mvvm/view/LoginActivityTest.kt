/*
 * Logs in through LoginActivity with an SMS code against the stub server. The code is taken from
 * what the server prints to standard output while the request is handled, then typed into the
 * form. The test checks that MainActivity is started and that login values are stored in SPUtils.
 * Preferences are cleared first, so none of these values can be left over from an earlier test.
 */
package com.velnetec.offscreen.mvvm.view

import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.velnetec.offscreen.R
import com.velnetec.offscreen.mvvm.view.tab1lock.idleUntil
import com.velnetec.offscreen.useStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun server() {
        useStubServer()
        SPUtils.getInstance().clear()
    }

    @Test
    fun aCodeBySmsLogsInAndOpensTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone).setText("13800000092")
        val out = System.out
        val printed = ByteArrayOutputStream()
        // The autoflush PrintStream captures the printed code as it is written. The finally block
        // restores the real System.out even if the wait fails.
        System.setOut(PrintStream(printed, true))
        try {
            login.findViewById<View>(R.id.btn_get_sms_verify_code).performClick()
            // The disabled button is the sign that the request has been handled; the output is
            // only searched after that.
            idleUntil { !login.findViewById<View>(R.id.btn_get_sms_verify_code).isEnabled }
        } finally {
            System.setOut(out)
        }
        // The first group captures the four digits printed after the phone number; !! fails the
        // test if no code was printed.
        val code = Regex("13800000092 by SMS: (\\d{4})").find(printed.toString())!!.groupValues[1]
        login.findViewById<EditText>(R.id.et_verify).setText(code)
        login.findViewById<View>(R.id.btn_login).performClick()
        idleUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // -1 is the default for a missing key, so this shows the login stored an int under this
        // key.
        assertTrue(SPUtils.getInstance().getInt("jlkjlijidsajlkjds", -1) != -1)
        assertTrue(SPUtils.getInstance().getString("jmhkjhkvmvgbdhtfj").isNotEmpty())
    }
}
