package rxhttp

import com.ky.transfer.myHttp.ResponseBean
import com.ky.transfer.myHttp.ResultForResponseParser

import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

//============================普通请求同步方法============================//

/**
 * 执行普通的Get、Post请求
 */
inline fun <reified T> BaseRxHttp.executeClass(): T = executeClass(typeOf<T>().javaType)


//============================BaseRxHttp扩展，以下为Rx操作符方法扩展============================//

/**
 * ObservableCall<T>  RxJava的 Observable
 */
inline fun <reified T> BaseRxHttp.toObservable(): ObservableCall<T> = toObservable(typeOf<T>().javaType)

/**
 * ObservableCall<ResponseBean<T>>  RxJava的 Observable
 */
inline fun <reified T> BaseRxHttp.toObservableResultForResp(): ObservableCall<ResponseBean<T>> = toObservableResultForResp(typeOf<T>().javaType)

/**
 * ObservableCall<T>  RxJava的 Observable
 */
inline fun <reified T> BaseRxHttp.toObservableResult(): ObservableCall<T> = toObservableResult(typeOf<T>().javaType)

/**
 * Await<ResponseBean<T>>  协程 挂起 Deferred
 */
inline fun <reified T> CallFactory.toAwaitResultForResp(): Await<ResponseBean<T>> = toAwait(ResultForResponseParser<T>(typeOf<T>().javaType))

/**
 * Flow<ResponseBean<T>>  协程 Flow
 */
inline fun <reified T> CallFactory.toFlowResultForResp(): Flow<ResponseBean<T>> = toAwait(ResultForResponseParser<T>(typeOf<T>().javaType)).toFlow()
/**
 * 携带进度信息Call请求
 *
 * @param capacity 背压缓存大小
 * @param progress 回调下载进度监听
 */
inline fun <reified T> BodyParamFactory.toFlowResultForResp(
        capacity: Int = 2,
        noinline progress: suspend (Progress) -> Unit
): Flow<ResponseBean<T>> = toFlowProgress(toAwait(ResultForResponseParser<T>(typeOf<T>().javaType)), capacity).onEachProgress(progress)

/**
 * 携带进度信息Call请求
 *
 * @param capacity 背压缓存大小
 * @return 可携带下载进度的ProgressT对象
 */
inline fun <reified T> BodyParamFactory.toFlowResultForRespProgress(
        capacity: Int = 2
): Flow<ProgressT<ResponseBean<T>>> = toFlowProgress(toAwait(ResultForResponseParser<T>(typeOf<T>().javaType)), capacity)





/**
 * Await<T>  协程 挂起 Deferred
 */
inline fun <reified T> CallFactory.toAwaitResult(): Await<T> = toAwait(BaseRxHttp.wrapResultParser<T>(typeOf<T>().javaType))

/**
 * Flow<T>  协程 Flow
 */
inline fun <reified T> CallFactory.toFlowResult(): Flow<T> = toAwait(BaseRxHttp.wrapResultParser<T>(typeOf<T>().javaType)).toFlow()

/**
 * 携带进度信息Call请求
 * @param capacity 背压缓存大小
 * @param progress 回调下载进度监听
 */
inline fun <reified T> BodyParamFactory.toFlowResult(
        capacity: Int = 2,
        noinline progress: suspend (Progress) -> Unit
): Flow<T> = toFlowProgress(toAwait(BaseRxHttp.wrapResultParser<T>(typeOf<T>().javaType)), capacity).onEachProgress(progress)

/**
 * 携带进度信息Call请求
 *
 * @param capacity 背压缓存大小
 * @return 可携带下载进度的ProgressT对象
 */
inline fun <reified T> BodyParamFactory.toFlowResultProgress(
        capacity: Int = 2
): Flow<ProgressT<T>> = toFlowProgress(toAwait(BaseRxHttp.wrapResultParser<T>(typeOf<T>().javaType)), capacity)

/**
 * 执行普通的Get、Post请求，返回泛型为List<T> 的数据
 */
inline fun <reified T> BaseRxHttp.executeList(): List<T> = executeClass(typeOf<List<T>>().javaType)

/**
 * ObservableCall<T>  RxJava的 Observable
 */
inline fun <reified T> BaseRxHttp.toObservableList(): ObservableCall<List<T>> = toObservable(typeOf<List<T>>().javaType)

/**
 * ObservableCall<T>  RxJava3的 Observable
 */
inline fun <reified V> BaseRxHttp.toObservableMapString(): ObservableCall<Map<String, V>> =
        toObservable(typeOf<Map<String, V>>().javaType)
