/*
 * Runs network requests on the app's service interfaces off the calling thread and turns each
 * outcome into a value the caller can act on. The two flow-based helpers build a service, run the
 * caller's lambda on the IO dispatcher, optionally show and dismiss a loading indicator around it,
 * and store the single emitted response in a local variable. A null answer or a thrown exception
 * ends as a BaseResponse carrying NET_WORK_ERROR. requestApi and requestService instead switch to
 * IO with withContext and return null on failure.
 */
package com.quasalor.ugphone

import com.quasalor.ugphone.api.ServiceFactory
import com.quasalor.ugphone.api.response.BaseResponse
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.service.EventUpdateNoLiveDataService
import com.quasalor.ugphone.api.service.GroupDeviceService
import com.quasalor.ugphone.api.service.createEventUpdateService
import com.quasalor.ugphone.api.service.createGroupDeviceService
import com.quasalor.ugphone.utils.LoadingUtils
import com.quasalor.ugphone.utils.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

suspend fun <T> requestWithLoading(
    showLoading: Boolean = false ,
    request: suspend (EventUpdateNoLiveDataService) -> BaseResponse<T>?
): BaseResponse<T> {
    // The flow emits at most one value, so this ends holding the service answer, the
    // NET_WORK_ERROR response built for a null answer, or null when the request threw.
    var responseValue: BaseResponse<T>? = null

    // flowOn moves only this builder to IO, while onStart, onCompletion and collect run in the
    // caller's context, so the loading calls stay on the caller's thread.
    flow<BaseResponse<T>> {
        // 执行耗时请求
        val response = request(createEventUpdateService())
        if (response != null) {
            emit(response)
        } else {
            // 如果 response 为 null
            emit(BaseResponse(ResponseCode.NET_WORK_ERROR.code))
        }
    }.flowOn(Dispatchers.IO)
        .onStart {
            // 在请求开始前显示加载状态
            if (showLoading){
                LoadingUtils.getInstance().show()
            }
        }
        .catch { e ->
            // 捕获异常
        }
        .onCompletion {
            // 在请求完成后取消加载状态
            if (showLoading) {
                // onCompletion sits after catch, so it still runs when the request threw, pairing
                // every show with a dismiss2.
                LoadingUtils.getInstance().dismiss2()
            }
        }.collect { value ->
            // 在这里处理从 flow 发射的值
            responseValue = value
        }

     // 没有收到值时返回网络错误
    return responseValue ?: BaseResponse(ResponseCode.NET_WORK_ERROR.code)
}

/**
 * Same pipeline as requestWithLoading, but the lambda receives a service from
 * createGroupDeviceService.
 */
suspend fun <T> requestGroupWithLoading(
    showLoading: Boolean = false,
    request: suspend (GroupDeviceService) -> BaseResponse<T>?
): BaseResponse<T> {
    var responseValue: BaseResponse<T>? = null

    flow<BaseResponse<T>> {
        // 执行耗时请求
        val response = request(createGroupDeviceService())
        if (response != null) {
            emit(response)
        } else {
            // 如果 response 为 null
            emit(BaseResponse(ResponseCode.NET_WORK_ERROR.code))
        }
    }.flowOn(Dispatchers.IO)
        .onStart {
            // 在请求开始前显示加载状态
            if (showLoading){
                LoadingUtils.getInstance().show()
            }
        }
        .catch { e ->
            // 捕获异常
        }
        .onCompletion {
            // 在请求完成后取消加载状态
            if (showLoading) {
                LoadingUtils.getInstance().dismiss2()
            }
        }.collect { value ->
            // 在这里处理从 flow 发射的值
            responseValue = value
        }

    // 没有收到值时返回网络错误
    return responseValue ?: BaseResponse(ResponseCode.NET_WORK_ERROR.code)
}

/**
 * Runs one suspend call of service S (built through createPlainService) on the IO dispatcher.
 * Returns null when the call throws (network error, unparsable answer), so callers act only on
 * an answer that came back.
 */
suspend inline fun <reified S, R> requestApi(noinline block: suspend S.() -> R): R? =
    withContext(Dispatchers.IO) {
        try {
            // The reified S lets this inline function hand the service class to
            // createPlainService.
            ServiceFactory.createPlainService(S::class.java).block()
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled caller stops, rather than getting null as though the
            // call had failed.
            throw e
        } catch (e: Exception) {
            LogUtil.error("requestApi", "${S::class.java.simpleName}: ${e.message}")
            null
        }
    }

/**
 * requestApi on the EventUpdateNoLiveDataService, the service of the fire-and-forget reports.
 */
suspend fun <T> requestService(request: suspend EventUpdateNoLiveDataService.() -> BaseResponse<T>): BaseResponse<T>? =
    requestApi<EventUpdateNoLiveDataService, BaseResponse<T>>(request)
