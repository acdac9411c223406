/*
 * Copies string extras from a ChargeAct's launch intent into four of its properties, following the
 * app-wide attribute auto-wire mode. The one-argument injectAttrValue supplies the intent extras,
 * or an empty Bundle when there are none. It then hands off to the two-argument form, which
 * handles each key on its own.
 */
package com.ky.transfer.acts

import android.os.Bundle
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

class ChargeAct_Inject : Inject<ChargeAct> {

    override fun injectAttrValue(target: ChargeAct) {
        // With no intent or no extras, the empty Bundle makes every key check fail, so all four
        // properties keep their current values.
        var bundle = target.intent?.extras
        if (null == bundle) {
            bundle = Bundle()
        }

        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: ChargeAct, bundle: Bundle) {

        // Read once and shared by all four keys; any mode other than Default or Override leaves
        // the property untouched.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        if (ParameterSupport.containsKey(bundle, "data")) {

            when (attrAutoWireMode) {

                // Default keeps the existing userStr when the stored string is null, while
                // Override assigns the raw result, null included.
                AttrAutoWireMode.Default -> target.userStr = ParameterSupport.getString(bundle, "data") ?: target.userStr

                AttrAutoWireMode.Override -> target.userStr = ParameterSupport.getString(bundle, "data")

                else -> {
                }
            }

        }

        if (ParameterSupport.containsKey(bundle, "balance")) {

            when (attrAutoWireMode) {

                AttrAutoWireMode.Default -> target.balance = ParameterSupport.getString(bundle, "balance") ?: target.balance

                // Unlike userStr, a present key holding null throws NullPointerException here in
                // Override mode instead of storing null.
                AttrAutoWireMode.Override -> target.balance = ParameterSupport.getString(bundle, "balance")!!

                else -> {
                }
            }

        }

        if (ParameterSupport.containsKey(bundle, "chargeType")) {

            when (attrAutoWireMode) {

                AttrAutoWireMode.Default -> target.chargeType = ParameterSupport.getString(bundle, "chargeType") ?: target.chargeType

                AttrAutoWireMode.Override -> target.chargeType = ParameterSupport.getString(bundle, "chargeType")!!

                else -> {
                }
            }

        }

        if (ParameterSupport.containsKey(bundle, "cardBalance")) {

            when (attrAutoWireMode) {

                AttrAutoWireMode.Default -> target.cardBalance = ParameterSupport.getString(bundle, "cardBalance") ?: target.cardBalance

                AttrAutoWireMode.Override -> target.cardBalance = ParameterSupport.getString(bundle, "cardBalance")!!

                else -> {
                }
            }

        }

    }

    /**
     * Nothing is injected into services for this screen.
     */
    override fun injectService(target: ChargeAct) {

    }
}
