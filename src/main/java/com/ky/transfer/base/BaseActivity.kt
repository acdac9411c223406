package com.ky.transfer.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xiaojinzi.component.Component
import com.xuexiang.xui.widget.toast.XToast

/**
 * 功    能：界面基类
 * 绑定布局，注入路由参数，再依次调用 initAdapter、initData、initListener、initLifecycle。
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var bindingView: T

    val me get() = this

    /** Delayed work of the screen (timeouts and the like); dropped when the screen is destroyed. */
    val baseHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initListener()

    // 在 initData 之前调用，列表在填数据前已就绪
    open fun initAdapter() {}

    open fun initLifecycle() {}

    /** A hardware key, by the names of [keyCodes]. */
    open fun onKeyClick(key: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = DataBindingUtil.setContentView(this, getLayoutId())
        // 路由参数注入到界面的字段
        Component.inject(this)
        initAdapter()
        initData()
        initListener()
        initLifecycle()
    }

    /**
     * 顶部提示，type：2 错误，其他为普通提示
     */
    fun showTopTips(msg: String, type: Int = 0) {
        if (type == 2) XToast.error(me, msg).show() else Toast.makeText(me, msg, Toast.LENGTH_SHORT).show()
    }

    /** Hardware keys by name; a repeated key keeps its last pair, so F2 is "search". */
    protected val keyCodes = hashMapOf<Int, String>(
        KeyEvent.KEYCODE_0 to "0",
        KeyEvent.KEYCODE_1 to "1",
        KeyEvent.KEYCODE_2 to "2",
        KeyEvent.KEYCODE_3 to "3",
        KeyEvent.KEYCODE_4 to "4",
        KeyEvent.KEYCODE_5 to "5",
        KeyEvent.KEYCODE_6 to "6",
        KeyEvent.KEYCODE_7 to "7",
        KeyEvent.KEYCODE_8 to "8",
        KeyEvent.KEYCODE_9 to "9",
        KeyEvent.KEYCODE_PERIOD to ".",
        KeyEvent.KEYCODE_NUMPAD_ADD to "+",
        KeyEvent.KEYCODE_F1 to "setting",//设置
        KeyEvent.KEYCODE_F2 to "refund", //退货
        KeyEvent.KEYCODE_DPAD_UP to "norm",//  正式
        KeyEvent.KEYCODE_DPAD_DOWN to "normal",//  官方
        KeyEvent.KEYCODE_F2 to "search",//查询
        KeyEvent.KEYCODE_ESCAPE to "back",
        KeyEvent.KEYCODE_DEL to "clear",
        KeyEvent.KEYCODE_ENTER to "enter"
    )

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val key = keyCodes[keyCode] ?: return super.onKeyDown(keyCode, event)
        onKeyClick(key)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        baseHandler.removeCallbacksAndMessages(null)
    }
}
