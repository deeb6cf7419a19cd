/*
 * Fragment view contract for ExamplePresenter: the standard fragment actions plus one function
 * that takes a stream of item lists and returns a Disposable.
 */
package cz.brinolio.lib.rxmvp.example;

import java.util.List;

import cz.brinolio.lib.rxmvp.ui.fragment.RxFragmentView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public interface ExampleView extends RxFragmentView {

    /**
     * Each list emitted becomes the rows of the list.
     */
    Function<Observable<List<String>>, Disposable> showItems();

}
