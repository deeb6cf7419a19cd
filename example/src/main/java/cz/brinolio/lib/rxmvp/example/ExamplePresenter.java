/*
 * Keeps the items in a BehaviorSubject and, on each view attach, pushes the current list to the
 * screen and shows content instead of progress. It also opens ExampleDialog for the Add menu item
 * and finishes the screen on Home. When the add dialog replies with a positive action, its text is
 * appended to the list. All view subscriptions go through uiSubscription, so they end with the
 * attach.
 */
package cz.brinolio.lib.rxmvp.example;

import android.support.v4.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.brinolio.lib.rxmvp.ui.dialog.BaseMvpDialogFragment;
import cz.brinolio.lib.rxmvp.ui.fragment.RxFragmentPresenter;
import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Holds the items, kept by the loader while the fragment comes and goes, and adds the one that
 * ExampleDialog names.
 */
public class ExamplePresenter extends RxFragmentPresenter<ExampleView> {

    /**
     * Tags the add dialog so that observeDialogActions can tell its replies apart from other
     * dialogs' replies.
     */
    private static final int REQUEST_ADD = 1;

    /**
     * Starts with two items; a BehaviorSubject gives each new attach the current list at once.
     */
    private final BehaviorSubject<List<String>> items =
            BehaviorSubject.createDefault(Arrays.asList("Alpha", "Beta"));

    @Override
    public void viewAttached(ExampleView view) {
        uiSubscription(RxUi.bind(items, view.showItems()));
        uiSubscription(RxUi.bind(Observable.just(true), view.setContentShown()));
        uiSubscription(RxUi.bind(Observable.just(false), view.setProgressShown()));
        uiSubscription(RxUi.bind(view.actionMenuClicks()
                .filter(id -> id == R.id.add)
                .map(id -> (DialogFragment) new ExampleDialog().withRequestCode(REQUEST_ADD)),
                view.showDialogFragment()));
        uiSubscription(RxUi.bind(view.actionMenuClicks()
                .filter(id -> id == android.R.id.home)
                .cast(Object.class), view.finishSelf()));
        uiSubscription(view.observeDialogActions()
                .filter(action -> action.getRequestCode() == REQUEST_ADD
                        && action.getAction() == BaseMvpDialogFragment.ACTION_POSITIVE)
                .subscribe(action -> add(action.getData().getString(ExampleDialog.ITEM))));
    }

    private void add(String item) {
        // Copies before adding, so each emission is a new list and the previous value is not
        // changed in place; for example, ["Alpha", "Beta"] plus "Gamma" emits ["Alpha", "Beta",
        // "Gamma"].
        List<String> list = new ArrayList<>(items.getValue());
        list.add(item);
        items.onNext(list);
    }

}
