package com.ky.transfer.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 金额计算：参数和结果都是十进制字符串，如分与元的换算
 * With a scale, results are rounded half up to that many decimals ("1500" / "100", 2 gives "15.00").
 */
object BigDecimalUtil {
    //不指定精度的除法，先保留的小数位数，再去掉末尾的0
    private const val DEF_DIV_SCALE = 10

    fun add(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).add(BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    fun sub(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).subtract(BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    fun mul(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).multiply(BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString()

    fun div(v1: String, v2: String, scale: Int): String =
        BigDecimal(v1).divide(BigDecimal(v2), scale, RoundingMode.HALF_UP).toPlainString()

    /** Without a scale no trailing zeros are kept: "15000" / "100" gives "150", "1250" gives "12.5". */
    fun div(v1: String, v2: String): String =
        BigDecimal(v1).divide(BigDecimal(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
}
