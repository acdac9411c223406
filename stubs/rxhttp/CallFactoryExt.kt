// Stand-in for RxHttp's runtime coroutine extensions (rxhttp.toAwait, toFlow, toFlowProgress, onEachProgress).
package rxhttp

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.BodyParamFactory
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The call is made on each await and cancelled with the coroutine.
 */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = suspendCancellableCoroutine { cont ->
        val call = newCall()
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)

            override fun onResponse(call: Call, response: Response) {
                runCatching { parser.onParse(response) }.fold({ cont.resume(it) }, { cont.resumeWithException(it) })
            }
        })
    }
}

fun <T> Await<T>.toFlow(): Flow<T> = flow { emit(await()) }

/**
 * Upload steps, then the result as the last element.
 */
fun <T> BodyParamFactory.toFlowProgress(await: Await<T>, capacity: Int = 2): Flow<ProgressT<T>> = channelFlow {
    param.setProgressCallback { progress, currentSize, totalSize ->
        trySend(ProgressT<T>(progress, currentSize, totalSize))
    }
    send(ProgressT(await.await()))
}.buffer(capacity, BufferOverflow.DROP_OLDEST)

fun <T> Flow<ProgressT<T>>.onEachProgress(progress: suspend (Progress) -> Unit): Flow<T> =
    onEach { if (it.result == null) progress(it) }.mapNotNull { it.result }
