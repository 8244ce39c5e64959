package com.velnetec.offscreen

import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    @Test
    fun appliesTheThemeStoredUnderTheme() {
        SPUtils.getInstance().put("theme", 4)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val value = TypedValue()
        activity.theme.resolveAttribute(R.attr.custom_attr_app_fg, value, true)
        assertEquals(ContextCompat.getColor(activity, R.color.theme_color_purple), value.data)
        assertEquals("星空紫", activity.getThemeAttr()[4].name)
    }
}
