package com.vellara.amkmerchant.observer

import com.vellara.amkmerchant.pattern.model.PeriodModel
import java.util.Observable

/**
 * One shared Observable: setting toUpdate passes the new PeriodModel to every observer.
 */
class ObserverActivity private constructor() : Observable() {

    companion object {
        @JvmField
        val instance = ObserverActivity()

        fun getInstance(): ObserverActivity = instance
    }

    var toUpdate: PeriodModel? = null
        set(value) {
            field = value
            setChanged()
            notifyObservers(value)
        }
}
