/*
 * Sends requests through RxHttp to a local back-end started from a JSON data file, with
 * UrlPath.baseUrl pointed at it. setUp also starts collecting BaseApp.vm.eventFlow into events on
 * the main dispatcher. tearDown cancels that collection before stopping the server. One test logs
 * in, stores the returned token and makes an encrypted wallet query. The other checks two things:
 * a failed result hands the server's message to onFail, and an invalid token becomes get_token
 * events.
 */
package com.ky.transfer.myHttp

import android.os.Looper
import com.ky.transfer.base.BaseApp
import com.ky.transfer.bean.WalletEntity
import com.ky.transfer.sys.EventKeys
import com.ky.transfer.viewModel.MainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttp
import server.BackendServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    private lateinit var server: BackendServer
    private val events = mutableListOf<String>()
    /**
     * Collection runs on the main dispatcher, so events are appended only when the main looper
     * runs, which is why awaitEvents idles it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun setUp() {
        server = BackendServer.start("stubs/server/data.json")
        UrlPath.baseUrl = server.baseUrl
        // Collection starts before each test, so events posted during the test are caught.
        scope.launch { BaseApp.vm.eventFlow.collect { events += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /**
     * The login is sent with RxHttp's assembly step turned off, and blockingFirst waits on the
     * calling thread for the parsed bean.
     */
    private fun login(equipmentNumber: String): ResponseBean<String> =
        RxHttp.postJson(UrlPath.infoCostEquipmentLogin).setAssemblyEnabled(false)
            .add("equipmentNumber", equipmentNumber).toObservableResultForResp(String::class.java).blockingFirst()

    /** Runs the main looper until [count] events arrived or 10 s pass. */
    private fun awaitEvents(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        // Idling runs what is already queued, and the sleep gives background request threads time
        // to post more. The loop ends early once count is reached, or after 10 s without failing,
        // leaving the shortfall to the caller's assertion.
        while (events.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loginTokenThenEncryptedWalletQueryGetsResponseBean() {
        val bean = login("KT2024000001")
        assertTrue(bean.success)
        // The token from login is stored on BaseApp before the wallet query is made.
        BaseApp.deviceToken = bean.data!!
        val wallet = RxHttp.getEncrypt(UrlPath.infoCostRecordUserWallet).add("userId", 1001L)
            .toObservableResultForResp(WalletEntity::class.java).blockingFirst()
        assertEquals(200, wallet.status)
        // amount1 arrives as the string "12000", not a number.
        assertEquals("12000", wallet.data?.amount1)
    }

    @Test
    fun failedResultShowsServerMessageButInvalidTokenPostsGetToken() {
        // onFinish counts the latch down, so await returns once the observer is done, whether it
        // succeeded or failed.
        val done = CountDownLatch(1)
        var message = ""
        RxHttp.postJson(UrlPath.infoCostEquipmentLogin).setAssemblyEnabled(false).add("equipmentNumber", "unknown")
            .toObservableResult(String::class.java).subscribe(object : MyObserver<String>() {
                override fun onSuccess(data: String) {}
                override fun onFail(errMessage: String) { message = errMessage }
                override fun onFinish() { done.countDown() }
            })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("设备未注册", message)

        // Both calls below run with this invalid token, so each should post exactly one get_token
        // event, making two in all.
        BaseApp.deviceToken = "expired"
        // the data-only parser (upload token) and the whole-bean parser (deleted users) alike
        MainModel().doWork("get7niuToken")
        MainModel().doWork("getDeleteUser")
        awaitEvents(2)
        assertEquals(listOf(EventKeys.get_token, EventKeys.get_token), events)
    }
}
