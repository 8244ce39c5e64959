/*
 * Fetches payment orders, VIP pricing, an order-success confirmation and purchase history through
 * VipRepository, and publishes each outcome to its own LiveData. Each refresh method calls
 * launchOnIO with two blocks: a try block that converts the repository response with toResult and
 * passes it to handleResult, and an exception block for anything thrown. The failure branch of
 * handleResult and the exception block post the same failure state. The getters hand out the same
 * MutableLiveData objects that the refresh methods post to, so observers see every update. The
 * calls are independent, and none reads another's state.
 */
package com.velnetec.offscreen

import androidx.lifecycle.MutableLiveData
import com.velnetec.offscreen.mvvm.model.net.api.AlipayOrder
import com.velnetec.offscreen.mvvm.model.net.api.BuyHistory
import com.velnetec.offscreen.mvvm.model.net.api.NetworkState
import com.velnetec.offscreen.mvvm.model.net.api.VIPMoney
import com.velnetec.offscreen.mvvm.model.net.api.WxOrder

/**
 * The repository is a public val, so callers outside the view model can also reach it directly.
 */
class VIPViewModel(val vipRepository: VipRepository) : BaseViewModel() {

    private val TAG = "VIPViewModel"

    /**
     * Each request writes only to its own LiveData, so a slow Alipay reply never overwrites a
     * WeChat result and the reverse is also true.
     */
    private val alipayOrderLiveData = MutableLiveData<NetworkState<AlipayOrder?>>()
    private val wxOrderLiveData = MutableLiveData<NetworkState<WxOrder?>>()
    private val alipayVipOrderLiveData = MutableLiveData<NetworkState<AlipayOrder?>>()
    private val wxVipOrderLiveData = MutableLiveData<NetworkState<WxOrder?>>()
    private val orderSuccessLiveData = MutableLiveData<NetworkState<Any?>>()
    private val vipMoneyLiveData = MutableLiveData<NetworkState<VIPMoney?>>()
    private val buyHistoryLiveData = MutableLiveData<NetworkState<List<BuyHistory>>>()

    /**
     * These aliases point to the same objects as the fields above, not to copies. A post to
     * alipayOrderLiveData is therefore seen by whoever observes alipayOrderState.
     */
    private val alipayOrderState = alipayOrderLiveData
    private val wxOrderState = wxOrderLiveData
    private val alipayVipOrderState = alipayVipOrderLiveData
    private val wxVipOrderState = wxVipOrderLiveData
    private val orderSuccessState = orderSuccessLiveData
    private val vipMoneyState = vipMoneyLiveData
    private val buyHistoryState = buyHistoryLiveData

    // NetworkState status: 0 on success, 2 on failure
    fun refreshAlipayOrder(bId: Int) {
        // postValue lets the result be delivered from whichever thread launchOnIO runs on.
        launchOnIO(
            tryBlock = {
                handleResult(
                    result = vipRepository.getAlipayOrder(bId).toResult(),
                    onSuccess = {
                        alipayOrderLiveData.postValue(NetworkState(0, it))
                    },
                    onFailure = {
                        alipayOrderLiveData.postValue(NetworkState(2, null))
                        it.logApiException()
                    }
                )
            },
            exceptionBlock = {
                alipayOrderLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            }
        )
    }

    /**
     * Only bannerId varies here; the three trailing string arguments are always passed empty.
     */
    fun refreshAlipayVIPOrder(bannerId: Int){
        launchOnIO(
            tryBlock = {
                handleResult(vipRepository.getAlipayVipOrder(bannerId, "", "", "").toResult(),onSuccess = {
                    alipayVipOrderLiveData.postValue(NetworkState(0, it))
                }, onFailure = {
                    alipayVipOrderLiveData.postValue(NetworkState(2, null))
                    it.logApiException()
                })
            },
            exceptionBlock = {
                alipayVipOrderLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            })
    }

    /**
     * Success posts a null payload, so observers can learn only whether the call succeeded, not
     * what it returned.
     */
    fun refreshOrderSuccess(){
        launchOnIO(
            tryBlock = {
                handleResult(vipRepository.getOrderSuccess().toResult(),onSuccess = {
                    orderSuccessLiveData.postValue(NetworkState(0, null))
                }, onFailure = {
                    orderSuccessLiveData.postValue(NetworkState(2, null))
                    it.logApiException()
                })
            },
            exceptionBlock = {
                orderSuccessLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            })
    }

    /**
     * On failure vipMoneyLiveData carries status 2 with null, so an observer must check the status
     * before using the data.
     */
    fun refreshVIPMoney(){
        launchOnIO(
            tryBlock = {
                handleResult(vipRepository.getVipMoney().toResult(),onSuccess = {
                    vipMoneyLiveData.postValue(NetworkState(0, it))
                }, onFailure = {
                    vipMoneyLiveData.postValue(NetworkState(2, null))
                    it.logApiException()
                })
            },
            exceptionBlock = {
                vipMoneyLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            })
    }

    /**
     * This follows the same pattern as refreshAlipayOrder, but it calls getWxOrder and posts to
     * wxOrderLiveData.
     */
    fun refreshWxOrder(bId: Int) {
        launchOnIO(
            tryBlock = {
                handleResult(
                    result = vipRepository.getWxOrder(bId).toResult(),
                    onSuccess = {
                        wxOrderLiveData.postValue(NetworkState(0, it))
                    },
                    onFailure = {
                        wxOrderLiveData.postValue(NetworkState(2, null))
                        it.logApiException()
                    }
                )
            },
            exceptionBlock = {
                wxOrderLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            }
        )
    }

    /**
     * This mirrors refreshAlipayVIPOrder, with the same three empty strings, for the WeChat VIP
     * order.
     */
    fun refreshWxVIPOrder(bannerId: Int){
        launchOnIO(
            tryBlock = {
                handleResult(vipRepository.getWxVipOrder(bannerId, "", "", "").toResult(),onSuccess = {
                    wxVipOrderLiveData.postValue(NetworkState(0, it))
                }, onFailure = {
                    wxVipOrderLiveData.postValue(NetworkState(2, null))
                    it.logApiException()
                })
            },
            exceptionBlock = {
                wxVipOrderLiveData.postValue(NetworkState(2, null))
                it.logThrowable()
            })
    }

    /**
     * Both failure paths post an empty list instead of null, because the LiveData's list type is
     * non-nullable.
     */
    fun getBuyHistory() {
        launchOnIO(
            tryBlock = {
                handleResult(
                    result = vipRepository.getBuyHistory().toResult(),
                    onSuccess = {
                        buyHistoryLiveData.postValue(NetworkState(0, it))
                    },
                    onFailure = {
                        buyHistoryLiveData.postValue(NetworkState(2, mutableListOf()))
                        it.logApiException()
                    }
                )
            },
            exceptionBlock = {
                buyHistoryLiveData.postValue(NetworkState(2, mutableListOf()))
                it.logThrowable()
            }
        )
    }

    /**
     * Each getter returns the MutableLiveData itself, so callers receive the writable object that
     * these methods post to.
     */
    fun getAlipayOrderLiveData() = alipayOrderState
    fun getWxOrderLiveData() = wxOrderState
    fun getAlipayVipOrderLiveData() = alipayVipOrderState
    fun getWxVipOrderLiveData() = wxVipOrderState
    fun getOrderSuccessLiveData() = orderSuccessState
    fun getVipMoneyData() = vipMoneyState
    fun getBuyHistoryLiveData() = buyHistoryState

    // The names the VIP screens use (as VipViewModel)
    fun refreshVipMoney() = refreshVIPMoney()
    val vipMoneyData @JvmName("vipMoneyDataOf") get() = vipMoneyState
}
