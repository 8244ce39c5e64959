package com.velnetec.offscreen

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.velnetec.offscreen.mvvm.model.net.api.LoginResponse
import com.velnetec.offscreen.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Starts the stub server once for the test run, on a free port, and points the app's setting at
 * it before ApiHolder is made.
 */
fun useStubServer() {
    if (System.getProperty(ApiHolder.SERVER_KEY) == null) {
        System.setProperty(ApiHolder.SERVER_KEY, StubServer(0).url)
    }
    Utils.init(RuntimeEnvironment.getApplication())
}

/** Asks for a code, reads the one the server prints, and logs in as LoginActivity does. */
fun signIn(phone: String): LoginResponse = runBlocking {
    val repository = LoginRepository()
    val out = System.out
    val printed = ByteArrayOutputStream()
    System.setOut(PrintStream(printed, true))
    try {
        assertEquals(200, repository.getVerifyCode(1, phone).code)
    } finally {
        System.setOut(out)
    }
    val code = Regex("$phone by SMS: (\\d{4})").find(printed.toString())!!.groupValues[1]
    val login = repository.verifyLogin(phone, code).data!!
    SPUtils.getInstance().put("jlkjlijidsajlkjds", login.userId)
    SPUtils.getInstance().put("jmhkjhkvmvgbdhtfj", login.token)
    login
}
