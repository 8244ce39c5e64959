/*
 * The constants are compile-time values, and @JvmStatic gives Java callers a static
 * getFromWhereKey that returns the same key.
 */
package com.velnetec.offscreen.mvvm.view.tab5me.vip

/**
 * The extra that tells VIP2Activity which page sent the user there (it is reported with the pay
 * type chosen), and the tags that only one page sends.
 */
object FromWhereConstants {
    const val fromWhereKey = "fromWhere"
    const val LockFragmentMoneyPop = "LockFragmentMoneyPop"

    @JvmStatic
    fun getFromWhereKey() = fromWhereKey
}
