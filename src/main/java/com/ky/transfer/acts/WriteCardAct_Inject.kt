/*
 * Copies string extras from a launching Bundle onto WriteCardAct's userStr, amount, chargeType and
 * type properties. userStr is read under the key "data" and the others under keys matching their
 * names. The one-argument entry point takes the activity's intent extras and passes them to the
 * two-argument version. That version checks each key separately and applies the auto-wire mode
 * read from the component configuration.
 */
package com.ky.transfer.acts

import android.os.Bundle
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

class WriteCardAct_Inject : Inject<WriteCardAct> {

    override fun injectAttrValue(target: WriteCardAct) {
        // A missing intent or missing extras gives an empty Bundle, so every key check below fails
        // and no property changes.
        val bundle: Bundle = (target.intent?.extras) ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: WriteCardAct, bundle: Bundle) {
        // This is read once and shared by all four keys; modes other than Default and Override
        // leave every property as it was.
        val attrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        // When a key is absent the property is never touched, whatever the mode.
        if (ParameterSupport.containsKey(bundle, "data")) {
            when (attrAutoWireMode) {
                // Default keeps the current value when the stored string is null. For example, a
                // null extra leaves userStr unchanged, while "abc" replaces it.
                AttrAutoWireMode.Default -> {
                    // targetName=data
                    // targetSetFunName=setUserStr
                    // targetGetFunName=getUserStr
                    target.userStr = ParameterSupport.getString(bundle, "data") ?: target.userStr
                }
                // Unlike the other three properties, userStr takes the result as it is, so a null
                // extra sets it to null.
                AttrAutoWireMode.Override -> {
                    // 这个key在bundle中存在, 并且自动注入模式是Override, 这个时候不管属性是否为null都进行注入
                    // targetName=data
                    // targetSetFunName=setUserStr
                    // targetGetFunName=getUserStr
                    target.userStr = ParameterSupport.getString(bundle, "data")
                }
                else -> {
                }
            }
        }

        if (ParameterSupport.containsKey(bundle, "amount")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // targetName=amount
                    // targetSetFunName=setAmount
                    // targetGetFunName=getAmount
                    target.amount = ParameterSupport.getString(bundle, "amount") ?: target.amount
                }
                // The !! makes a non-null string under "amount" a precondition here; a null value
                // throws NullPointerException instead of assigning.
                AttrAutoWireMode.Override -> {
                    // 这个key在bundle中存在, 并且自动注入模式是Override, 这个时候不管属性是否为null都进行注入
                    // targetName=amount
                    // targetSetFunName=setAmount
                    // targetGetFunName=getAmount
                    target.amount = ParameterSupport.getString(bundle, "amount")!!
                }
                else -> {
                }
            }
        }

        if (ParameterSupport.containsKey(bundle, "chargeType")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // targetName=chargeType
                    // targetSetFunName=setChargeType
                    // targetGetFunName=getChargeType
                    target.chargeType =
                        ParameterSupport.getString(bundle, "chargeType") ?: target.chargeType
                }
                // The same non-null requirement as amount applies: a null chargeType extra throws.
                AttrAutoWireMode.Override -> {
                    // 这个key在bundle中存在, 并且自动注入模式是Override, 这个时候不管属性是否为null都进行注入
                    // targetName=chargeType
                    // targetSetFunName=setChargeType
                    // targetGetFunName=getChargeType
                    target.chargeType = ParameterSupport.getString(bundle, "chargeType")!!
                }
                else -> {
                }
            }
        }

        if (ParameterSupport.containsKey(bundle, "type")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // targetName=type
                    // targetSetFunName=setType
                    // targetGetFunName=getType
                    target.type = ParameterSupport.getString(bundle, "type") ?: target.type
                }
                // The same rule holds for type: a null extra throws.
                AttrAutoWireMode.Override -> {
                    // 这个key在bundle中存在, 并且自动注入模式是Override, 这个时候不管属性是否为null都进行注入
                    // targetName=type
                    // targetSetFunName=setType
                    // targetGetFunName=getType
                    target.type = ParameterSupport.getString(bundle, "type")!!
                }
                else -> {
                }
            }
        }
    }

    /**
     * This performs no service injection; only attribute injection has any effect for this
     * activity.
     */
    override fun injectService(target: WriteCardAct) {
    }
}
