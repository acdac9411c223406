/*
 * Wraps a request as an Observable. Each subscription asks the CallFactory for a new OkHttp call
 * and enqueues it. CallObserver turns OkHttp's callback into one onNext followed by onComplete, or
 * into one onError. Disposing sets a flag and cancels the call, and the disposed and done flags
 * keep late callbacks away from the observer. An optional progress consumer is attached to a
 * StreamParser before the call starts.
 */
package rxhttp;

import java.io.IOException;
import java.util.Objects;
import java.util.function.Consumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.StreamParser;

/**
 * Makes the call asynchronously on each subscription and emits the parsed answer once; disposing
 * cancels the call.
 */
public class ObservableCall<T> extends Observable<T> {
    private final CallFactory callFactory;
    private final Parser<T> parser;
    private Consumer<Progress> progressConsumer;

    public ObservableCall(CallFactory callFactory, Parser<T> parser) {
        this.callFactory = callFactory;
        this.parser = parser;
    }

    /**
     * Download progress, given on the main thread.
     */
    public ObservableCall<T> onMainProgress(Consumer<Progress> progressConsumer) {
        this.progressConsumer = progressConsumer;
        return this;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        CallObserver<T> callObserver = new CallObserver<>(observer, parser);
        // onSubscribe comes before the call is made, so the observer can dispose at once; the
        // disposed check below catches that.
        observer.onSubscribe(callObserver);
        // The callback is set on the parser this ObservableCall holds, so every subscription
        // reports to the same consumer. Each update is posted to the main thread.
        if (progressConsumer != null && parser instanceof StreamParser) {
            ((StreamParser) parser).setProgressCallback((progress, currentSize, totalSize) ->
                AndroidSchedulers.mainThread().scheduleDirect(() ->
                    progressConsumer.accept(new Progress(progress, currentSize, totalSize))));
        }
        Call call;
        try {
            call = callFactory.newCall();
        } catch (Throwable e) {
            // Fatal errors are rethrown; any other failure goes to the observer.
            Exceptions.throwIfFatal(e);
            callObserver.onError(e);
            return;
        }
        // The call is stored before disposed is read, and both fields are volatile. A concurrent
        // dispose therefore either finds the call and cancels it, or has already set the flag that
        // is read here.
        callObserver.call = call;
        if (callObserver.disposed) {
            call.cancel();
            return;
        }
        call.enqueue(callObserver);
    }

    private static final class CallObserver<T> implements Callback, Disposable {
        private final Observer<? super T> observer;
        private final Parser<T> parser;
        volatile Call call;
        volatile boolean disposed;
        private boolean done;

        CallObserver(Observer<? super T> observer, Parser<T> parser) {
            this.observer = observer;
            this.parser = parser;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            onError(e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            T t;
            try {
                // A null result becomes an error, since an Observable may not emit null.
                t = Objects.requireNonNull(parser.onParse(response), "The parser returned null");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }
            // If the subscriber disposed while parsing ran, the value is dropped.
            if (disposed) return;
            done = true;
            observer.onNext(t);
            observer.onComplete();
        }

        void onError(Throwable e) {
            // Once the observer has been disposed or has finished, a failure is dropped, so it
            // gets at most one terminal event.
            if (disposed || done) return;
            done = true;
            observer.onError(e);
        }

        @Override
        public void dispose() {
            disposed = true;
            Call c = call;
            if (c != null) c.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
