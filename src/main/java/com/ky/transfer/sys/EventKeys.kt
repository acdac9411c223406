/*
 * String keys naming app-wide events, from payment and charge outcomes to network changes and USB
 * card reading; each value equals its constant's name.
 */
package com.ky.transfer.sys

object EventKeys {
    const val end_pay = "end_pay"
    const val pay_success = "pay_success"
    const val charge_success = "charge_success"
    const val charge_fail = "charge_fail"
    const val pay_fail = "pay_fail"
    const val pay_cancel = "pay_cancel"
    const val network_connect_changge = "network_connect_changge"
    const val refresh_equipment = "refresh_equipment"
    /**
     * Posted by DealExceptionUtil when a request fails to parse with error code "401".
     */
    const val get_token = "get_token"
    const val init_usb_card = "init_usb_card"
    const val stop_read_usb_card = "stop_read_usb_card"
}
