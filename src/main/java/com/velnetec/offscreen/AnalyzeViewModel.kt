/*
 * Supplies analysis data for a screen as LiveData streams, each filled by a background fetch from
 * one of two repositories. Most public properties are lazy, so the first read starts the matching
 * refresh and returns the backing MutableLiveData; after that, data only changes when a refresh
 * method is called again. Off-time data goes through launchOnIO with toResult and handleResult,
 * while usage data uses viewModelScope, the IO dispatcher and try/catch. Each failure path posts a
 * fallback value (an empty list or MyTrend(1000)) instead of leaving the stream empty.
 */
package com.velnetec.offscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnetec.offscreen.mvvm.model.net.api.MyTrend
import com.velnetec.offscreen.mvvm.model.net.api.OffTimeDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnalyzeViewModel(
    private val usageRepository: UsageRepository,
    private val offTimeRepository: OffTimeRepository,
) : BaseViewModel() {

    private val logTag = "AnalyzeViewModel"

    private val _yesterdayTop = MutableLiveData<List<OffTimeDetail>>()
    /**
     * The lazy block runs once, so the fetch starts on the first read only and every later read
     * returns the same LiveData; postValue lets the IO coroutine publish without switching to the
     * main thread.
     */
    val yesterdayTop by lazy { refreshYesterdayTop(); _yesterdayTop }

    private val _todayTop = MutableLiveData<List<OffTimeDetail>>()
    val todayTop by lazy { refreshTodayTop(); _todayTop }


    // Filled only when refreshTodayTrend() is called.
    private val _todayTrend = MutableLiveData<List<OffTimeDetail>>()
    /**
     * Reading this property starts no fetch, unlike its neighbours.
     */
    val todayTrend by lazy { _todayTrend }

    private val _appUsageTimeToday = MutableLiveData<List<AppUsageRecord>>()
    val appUsageTimeToday by lazy { refreshAppUsageTimeToday(); _appUsageTimeToday }

    private val _appAnalyzeToday = MutableLiveData<List<AppAnalyzeItem>>()
    val appAnalyzeToday by lazy { refreshAppAnalyzeToday(); _appAnalyzeToday }

    private val _myTrend = MutableLiveData<MyTrend>()
    val myTrend by lazy { refreshMyTrend(); _myTrend }

    private val _myTrendYesterday = MutableLiveData<MyTrend>()
    val myTrendYesterday by lazy { refreshMyTrendYesterday(); _myTrendYesterday }

    private val _lockLength = MutableLiveData<List<Int>>()
    val lockLength by lazy { refreshLockLength(); _lockLength }


    /**
     * Passes 0 to getMyTrend, where the yesterday variant passes -1; otherwise the two methods
     * match, including the MyTrend(1000) fallback.
     */
    fun refreshMyTrend() {
        // The first lambda handles a result that came back as an API error, and the second handles
        // a thrown error; both post the same fallback, so observers see one value either way.
        launchOnIO({
            offTimeRepository
                .getMyTrend(0)
                .toResult()
                .handleResult({
                    _myTrend.postValue(it)
                }, {
                    _myTrend.postValue(MyTrend(1000))
                    logApiError(it)
                })
        }, {
            _myTrend.postValue(MyTrend(1000))
            logThrowable(it)
        })
    }

    fun refreshMyTrendYesterday() {
        launchOnIO({
            offTimeRepository
                .getMyTrend(-1)
                .toResult()
                .handleResult({
                    _myTrendYesterday.postValue(it)
                }, {
                    _myTrendYesterday.postValue(MyTrend(1000))
                    logApiError(it)
                })
        }, {
            _myTrendYesterday.postValue(MyTrend(1000))
            logThrowable(it)
        })
    }

    /**
     * Same shape as refreshMyTrend, but the fallback is an empty list, so observers can treat "no
     * data" and "failed" alike.
     */
    fun refreshTodayTop() {
        launchOnIO({
            offTimeRepository
                .getTodayTop()
                .toResult()
                .handleResult({
                    _todayTop.postValue(it)
                }, {
                    _todayTop.postValue(ArrayList())
                    logApiError(it)
                })
        }, {
            _todayTop.postValue(ArrayList())
            logThrowable(it)
        })
    }

    fun refreshTodayTrend() {
        launchOnIO({
            offTimeRepository
                .getTodayTrend()
                .toResult()
                .handleResult({
                    _todayTrend.postValue(it)
                }, {
                    _todayTrend.postValue(ArrayList())
                    logApiError(it)
                })
        }, {
            _todayTrend.postValue(ArrayList())
            logThrowable(it)
        })
    }

    fun refreshYesterdayTop() {
        launchOnIO({
            offTimeRepository
                .getYesterdayTop()
                .toResult()
                .handleResult({
                    _yesterdayTop.postValue(it)
                }, {
                    _yesterdayTop.postValue(ArrayList())
                    logApiError(it)
                })
        }, {
            _yesterdayTop.postValue(ArrayList())
            logThrowable(it)
        })
    }


    /**
     * Runs in viewModelScope, so the work is dropped when the ViewModel is cleared; withContext
     * moves the repository call off the main thread.
     */
    fun refreshAppAnalyzeToday() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The repository result is posted as-is; any exception from the call leads to
                    // the empty list below.
                    _appAnalyzeToday.postValue(usageRepository.getAppAnalyze())
                } catch (e: Exception) {
                    _appAnalyzeToday.postValue(ArrayList())
                    logThrowable(e)
                }
            }
        }
    }

    fun refreshAppUsageTimeToday() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    _appUsageTimeToday.postValue(usageRepository.getTodayAppUsageTimeRank())
                } catch (e: Exception) {
                    _appUsageTimeToday.postValue(ArrayList())
                    logThrowable(e)
                }
            }
        }
    }

    /**
     * Each refresh overwrites the previous value, and on failure it replaces it with an empty list
     * rather than keeping stale data.
     */
    fun refreshLockLength() {
        launchOnIO({
            offTimeRepository
                .getLockLength()
                .toResult()
                .handleResult({
                    _lockLength.postValue(it)
                }, {
                    _lockLength.postValue(ArrayList())
                    logApiError(it)
                })
        }, {
            _lockLength.postValue(ArrayList())
            logThrowable(it)
        })
    }
}
