/*
 * Dialog view contract in which each method returns a function that turns an Observable into a
 * Disposable, so presenters drive the view with streams.
 */
package cz.brinolio.lib.rxmvp.ui.dialog;

import android.os.Bundle;
import android.support.v4.util.Pair;

import cz.brinolio.lib.rxmvp.arch.MvpView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public interface RxDialogFragmentView extends MvpView {
	
	Function<Observable<Object>, Disposable> dismissDialog();
	
	Function<Observable<Pair<Integer, Bundle>>, Disposable> sendAction();
	
}
