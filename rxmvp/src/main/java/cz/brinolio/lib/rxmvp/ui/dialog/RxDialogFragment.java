/*
 * Implements the dialog view's two commands as functions built by RxUi.ui. Each one takes an
 * Observable and returns a Disposable, and every emitted item triggers one of two effects.
 */
package cz.brinolio.lib.rxmvp.ui.dialog;

import android.os.Bundle;
import android.support.v4.util.Pair;

import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public abstract class RxDialogFragment<
		V extends RxDialogFragmentView,
		P extends RxDialogFragmentPresenter<V>
		>
		extends BaseMvpDialogFragment<V, P> implements RxDialogFragmentView {
	
	@Override
	public Function<Observable<Object>, Disposable> dismissDialog() {
		return RxUi.ui(o -> dismiss());
	}
	
	@Override
	public Function<Observable<Pair<Integer, Bundle>>, Disposable> sendAction() {
		// The pair's first value is the action code and its second is the optional Bundle, both
		// passed to the listener.
		return RxUi.ui(data -> sendAction(data.first, data.second));
	}
	
}
