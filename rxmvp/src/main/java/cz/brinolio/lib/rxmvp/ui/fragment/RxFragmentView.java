/*
 * Defines the contract between a fragment and its presenter. Queries return Observables the
 * presenter subscribes to. Actions are Functions the presenter applies to an Observable of values;
 * each yields a Disposable for that binding. BaseRxFragment supplies the default behavior for
 * every member.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import cz.brinolio.lib.rxmvp.ui.dialog.model.DialogAction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * Base "fragment" view implementation providing some common utility methods such as progress
 * view toggle or showing dialogs.
 */
public interface RxFragmentView extends FragmentView {

    /**
     * Emits the view's context at the moment of the call.
     */
    Observable<Context> context();

    /**
     * Emits the item id of each selected options menu item.
     */
    Observable<Integer> actionMenuClicks();

    /**
     * Emits results from dialogs shown through showDialogFragment.
     */
    Observable<DialogAction> observeDialogActions();

    // Actions

    Function<Observable<Boolean>, Disposable> setContentShown();

    /**
     * true shows the progress view, false hides it.
     */
    Function<Observable<Boolean>, Disposable> setProgressShown();

    Function<Observable<Intent>, Disposable> startActivityFromIntent();

    Function<Observable<Class<? extends Activity>>, Disposable> startActivity();

    Function<Observable<Class<? extends Activity>>, Disposable> startActivityAndFinishSelf();

    Function<Observable<Object>, Disposable> finishSelf();

    Function<Observable<Object>, Disposable> invalidateMenu();

    Function<Observable<String>, Disposable> setToolbarTitle();

    Function<Observable<Integer>, Disposable> setToolbarTitleRes();

    /**
     * Each emitted dialog is shown; RxDialogFragment instances also report their results back to
     * observeDialogActions.
     */
    Function<Observable<DialogFragment>, Disposable> showDialogFragment();

}
