/*
 * Helpers that connect an Observable to UI code. ui() turns a Consumer into a function that moves
 * emissions onto the Android main thread before calling it. bind() applies such a function and
 * wraps any checked Exception in a RuntimeException.
 */
package cz.brinolio.lib.rxmvp.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxUi {

    public static <T> Disposable bind(Observable<T> observable, Function<Observable<T>, Disposable> uiFunc) {
        try {
            return uiFunc.apply(observable);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> Function<Observable<T>, Disposable> ui(Consumer<T> action) {
        // Only onNext is handled, so a stream error goes to RxJava's global error handler.
        return observable -> observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

}
