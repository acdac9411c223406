// Stand-in for RxLife's Observable extensions (com.rxjava.rxlife): life(...) ties a subscription
// to an activity's lifecycle (disposed on ON_DESTROY) or to a Scope such as ScopeViewModel;
// lifeOnMain(...) does the same and delivers on the main thread.
package com.rxjava.rxlife

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicBoolean

/**
 * These life and lifeOnMain extensions give back an Observable, so further operators can be
 * chained after them. RxLife's own versions give an ObservableLife, which only offers the
 * subscribe calls.
 */
fun <T : Any> Observable<T>.life(owner: LifecycleOwner): Observable<T> =
    LifeObservable(this) { LifecycleScope(owner.lifecycle) }

fun <T : Any> Observable<T>.life(scope: Scope): Observable<T> = LifeObservable(this) { scope }

fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): Observable<T> =
    observeOn(AndroidSchedulers.mainThread()).life(owner)

fun <T : Any> Observable<T>.lifeOnMain(scope: Scope): Observable<T> =
    observeOn(AndroidSchedulers.mainThread()).life(scope)

private class LifeObservable<T : Any>(
    private val upstream: Observable<T>,
    private val scopeFactory: () -> Scope
) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        upstream.subscribe(LifeObserver(observer, scopeFactory()))
    }
}

/** Passes events on while neither the subscription nor its scope has ended. */
private class LifeObserver<T : Any>(
    private val downstream: Observer<in T>,
    private val scope: Scope
) : Observer<T>, Disposable {
    @Volatile
    private var upstream: Disposable? = null
    private val ended = AtomicBoolean()

    override fun onSubscribe(d: Disposable) {
        upstream = d
        downstream.onSubscribe(this)
        if (!ended.get()) scope.onScopeStart(this)
    }

    override fun onNext(t: T) {
        if (!ended.get()) downstream.onNext(t)
    }

    override fun onError(e: Throwable) {
        if (ended.compareAndSet(false, true)) {
            scope.onScopeEnd(this)
            downstream.onError(e)
        } else {
            RxJavaPlugins.onError(e)
        }
    }

    override fun onComplete() {
        if (ended.compareAndSet(false, true)) {
            scope.onScopeEnd(this)
            downstream.onComplete()
        }
    }

    override fun dispose() {
        if (ended.compareAndSet(false, true)) {
            upstream?.dispose()
            scope.onScopeEnd(this)
        }
    }

    override fun isDisposed(): Boolean = ended.get()
}

/** One subscription's watch on a lifecycle; the observer is added and removed on the main thread. */
private class LifecycleScope(private val lifecycle: Lifecycle) : Scope, LifecycleEventObserver {
    private var disposable: Disposable? = null

    override fun onScopeStart(d: Disposable) {
        disposable = d
        onMain {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) d.dispose()
            else if (!d.isDisposed) lifecycle.addObserver(this)
        }
    }

    override fun onScopeEnd(d: Disposable) {
        onMain { lifecycle.removeObserver(this) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) disposable?.dispose()
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
