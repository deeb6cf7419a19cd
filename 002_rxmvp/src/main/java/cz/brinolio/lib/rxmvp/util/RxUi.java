/*
 * Helpers that connect an Observable to a subscribing function: ui builds one that delivers items
 * to a consumer on the Android main thread, and bind applies it and returns the subscription's
 * Disposable.
 */
package cz.brinolio.lib.rxmvp.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxUi {

    public static <T> Disposable bind(Observable<? extends T> observable, Function<Observable<? extends T>, Disposable> uiFunc) {
        try {
            return uiFunc.apply(observable);
        } catch (Exception e) {
            // Any exception from apply is rethrown wrapped as unchecked, so callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    public static <T> Function<Observable<T>, Disposable> ui(Consumer<T> action) {
        // observeOn only moves delivery to the main thread; upstream work stays on whatever
        // scheduler the caller set.
        return observable -> observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

}
