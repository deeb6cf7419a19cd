package cz.brinolio.lib.rxmvp.ui.fragment;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public interface RxFragmentView extends FragmentView {

    /**
     * Provides Context from View for ui interactions.
     * It can be used for start activity, show alert dialog or other UI interaction which needs
     * Context for execute.
     * @return {@link Observable} of Context
     */
    Observable<Context> context();

    /**
     * Emits the item id of each selected options menu entry.
     */
    Observable<Integer> actionMenuClicks();

    /**
     * Each function takes a stream and returns the Disposable that ends its handling. True shows
     * the view, false hides it.
     */
    Function<Observable<Boolean>, Disposable> setContentShown();

    Function<Observable<Boolean>, Disposable> setProgressShown();

    Function<Observable<Class<? extends Activity>>, Disposable> startActivity();

    Function<Observable<Class<? extends Activity>>, Disposable> startActivityAndFinishSelf();

    Function<Observable<Object>, Disposable> finishSelf();

    Function<Observable<Object>, Disposable> invalidateMenu();

    Function<Observable<String>, Disposable> setToolbarTitle();

    Function<Observable<Integer>, Disposable> setToolbarTitleRes();
}
