/*
 * Copies the "balance" intent extra into ResultAct.balance, following the globally configured
 * auto-wire mode. With no extras, an empty Bundle is used and the field keeps its default.
 */
package com.ky.transfer.acts

import android.os.Bundle
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

class ResultAct_Inject : Inject<ResultAct> {

    override fun injectAttrValue(target: ResultAct) {
         injectAttrValue(target,target.intent?.extras?: Bundle())
    }






    override fun injectAttrValue(target: ResultAct, bundle: Bundle) {

                      val attrAutoWireModeInner : AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode

                // A missing key leaves balance untouched in every mode.
                if(ParameterSupport.containsKey(bundle, "balance")){

            when(attrAutoWireModeInner){

                AttrAutoWireMode.Override -> {

                    // In Override mode, a key stored with a null value makes the !! throw.
                    target.balance = ParameterSupport.getString(bundle, "balance")!!

                }

                AttrAutoWireMode.Default -> {

                    // In Default mode, a null value falls back to the current balance, such as
                    // "0.00".
                    target.balance = ParameterSupport.getString(bundle, "balance") ?: target.balance

                }

                else -> {}

            }

        }



    }




    override fun injectService(target: ResultAct) {
    }

}
