package com.velnetec.offscreen.mvvm.model.net.api

/**
 * The VIP prices, the one shown selected, and whether an upgrade to the lifetime plan is offered.
 */
data class VIPMoney(val selectIndex: Int, val notifyForever: Boolean, val moneyList: List<Money>)
