/*
 * Fills ConfirmInfoAct's userStr, chargeType and cardBalance from string extras by the same path
 * as ChargeAct. The intent extras, or an empty Bundle, go to the two-argument injectAttrValue,
 * which reads the auto-wire mode once and applies it to each key.
 */
package com.ky.transfer.acts

import android.os.Bundle
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

class ConfirmInfoAct_Inject : Inject<ConfirmInfoAct> {

    override fun injectAttrValue(target: ConfirmInfoAct) {
        var bundle = target.intent?.extras
        if (null == bundle) {
            bundle = Bundle()
        }

        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: ConfirmInfoAct, bundle: Bundle) {

        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode

        if (ParameterSupport.containsKey(bundle, "data")) {

            when (attrAutoWireMode) {

                AttrAutoWireMode.Default -> target.userStr = ParameterSupport.getString(bundle, "data") ?: target.userStr

                // Here userStr also uses !!, so a present key holding null throws in Override mode
                // rather than storing null.
                AttrAutoWireMode.Override -> target.userStr = ParameterSupport.getString(bundle, "data")!!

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

        if (ParameterSupport.containsKey(bundle, "balance")) {

            when (attrAutoWireMode) {

                // The value is read under the key "balance" but written to cardBalance, so a
                // sender must use "balance", not "cardBalance", to set it on this screen.
                AttrAutoWireMode.Default -> target.cardBalance = ParameterSupport.getString(bundle, "balance") ?: target.cardBalance

                AttrAutoWireMode.Override -> target.cardBalance = ParameterSupport.getString(bundle, "balance")!!

                else -> {
                }
            }

        }

    }

    /**
     * Nothing is injected into services for this screen.
     */
    override fun injectService(target: ConfirmInfoAct) {

    }
}
