// Stand-in for RxLife's Scope (com.rxjava.rxlife): what a subscription made through life(...)
// is tied to. The scope disposes the subscriptions it holds when it ends.
package com.rxjava.rxlife

import io.reactivex.rxjava3.disposables.Disposable

interface Scope {
    /** A subscription starts in this scope; dispose it when the scope ends. */
    fun onScopeStart(d: Disposable)

    /** The subscription ended first (completed, failed or disposed); stop holding it. */
    fun onScopeEnd(d: Disposable)
}
