package com.velnetec.offscreen

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
    @Before
    fun server() = useStubServer()

    @Test
    fun profileChangesAndBindingsShowOnRefresh() = runBlocking {
        signIn("13800000011")
        val model = AccountViewModel()
        val api = model.accountApi
        assertEquals(200, api.updateNickname("Reader").code)
        assertEquals(200, api.updateGender("女").code)
        assertEquals(200, api.bindQq("qq-11").code)
        model.refreshUserInfo().join()
        ShadowLooper.idleMainLooper()
        val user = model.userInfoState.value!!.data!!
        assertEquals(listOf("Reader", "女", true, false), listOf(user.username, user.gender, user.qq, user.wx))

        // the same QQ account can't be bound to a second user
        signIn("13800000012")
        assertNotEquals(200, api.bindQq("qq-11").code)
        assertEquals(200, api.deleteAccount().code)
        assertTrue(api.refreshState().code == 20003)
    }
}
