package com.velnetec.offscreen

import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val repository by lazy { LoginRepository() }

    @Before
    fun server() = useStubServer()

    @Test
    fun codeLoginStoresTheUserAndSendsItsToken() = runBlocking {
        val first = signIn("13800000001")
        assertEquals(1, first.type)
        assertEquals(first.userId, repository.refreshState().data!!.userId)
        val again = signIn("13800000001")
        assertEquals(0, again.type)
        assertEquals(first.userId, again.userId)
        assertEquals(first.unlockPwd, repository.refreshState().data!!.unlockPwd)
    }

    @Test
    fun wrongCodeAndMissingTokenAreRefused() = runBlocking {
        repository.getVerifyCode(2, "13800000002")
        assertEquals(40003, repository.verifyLogin("13800000002", "x").code)
        SPUtils.getInstance().remove("jmhkjhkvmvgbdhtfj")
        assertEquals(20002, repository.refreshState().code)
        SPUtils.getInstance().put("jmhkjhkvmvgbdhtfj", "stale")
        assertEquals(20003, repository.refreshState().code)
    }

    @Test
    fun socialLoginFindsTheSameUserByUid() = runBlocking {
        val first = repository.socialLogin(1, "qq-uid-1", "Q", "", "男").data!!
        val again = repository.socialLogin(1, "qq-uid-1", "Q", "", "男").data!!
        val other = repository.socialLogin(2, "qq-uid-1", "W", "", "女").data!!
        assertEquals(first.userId, again.userId)
        assertNotEquals(first.userId, other.userId)
    }
}
