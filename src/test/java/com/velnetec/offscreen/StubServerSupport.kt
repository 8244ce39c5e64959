package com.velnetec.offscreen

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.velnetec.offscreen.mvvm.model.net.api.LoginResponse
import com.velnetec.offscreen.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.net.BindException
import java.net.URI
import java.io.PrintStream

private var started = false

/**
 * Starts the stub server once for the test run, on the free port that the build reserved and set
 * as the app's setting (so ApiHolder, made by whichever test comes first, points at it).
 */
fun useStubServer() {
    if (!started) {
        try {
            StubServer(URI(System.getProperty(ApiHolder.SERVER_KEY)).port)
        } catch (e: BindException) {
        }
        started = true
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
