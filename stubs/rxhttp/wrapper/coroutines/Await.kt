// Stand-in for RxHttp's runtime (rxhttp.wrapper.coroutines.Await): a request awaited in a coroutine.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
