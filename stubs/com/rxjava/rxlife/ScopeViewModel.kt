// Stand-in for RxLife's ScopeViewModel (com.rxjava.rxlife): an AndroidViewModel that is a Scope,
// disposing what was subscribed with life(this) when the view model is cleared.
package com.rxjava.rxlife

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class ScopeViewModel(application: Application) : AndroidViewModel(application), Scope {
    private val disposables = CompositeDisposable()

    override fun onScopeStart(d: Disposable) {
        disposables.add(d)
    }

    override fun onScopeEnd(d: Disposable) {
        disposables.delete(d)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
