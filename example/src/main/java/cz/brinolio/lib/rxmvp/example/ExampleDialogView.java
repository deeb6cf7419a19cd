/*
 * Adds to the dialog-fragment view contract the one input that ExampleDialogPresenter reacts to.
 */
package cz.brinolio.lib.rxmvp.example;

import cz.brinolio.lib.rxmvp.ui.dialog.RxDialogFragmentView;

import io.reactivex.Observable;

public interface ExampleDialogView extends RxDialogFragmentView {

    /**
     * Emits the text entered each time the Add button is pressed.
     */
    Observable<String> addClicks();

}
