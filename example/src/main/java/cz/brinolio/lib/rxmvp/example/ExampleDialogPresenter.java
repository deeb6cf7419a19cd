/*
 * Binds the dialog's Add presses twice, each registered through uiSubscription: once mapped to a
 * positive action whose bundle holds the text, and once to dismiss the dialog.
 */
package cz.brinolio.lib.rxmvp.example;

import android.os.Bundle;
import android.support.v4.util.Pair;

import cz.brinolio.lib.rxmvp.ui.dialog.BaseMvpDialogFragment;
import cz.brinolio.lib.rxmvp.ui.dialog.RxDialogFragmentPresenter;
import cz.brinolio.lib.rxmvp.util.RxUi;

public class ExampleDialogPresenter extends RxDialogFragmentPresenter<ExampleDialogView> {

    @Override
    public void viewAttached(ExampleDialogView view) {
        uiSubscription(RxUi.bind(view.addClicks().map(ExampleDialogPresenter::positive), view.sendAction()));
        uiSubscription(RxUi.bind(view.addClicks().cast(Object.class), view.dismissDialog()));
    }

    /**
     * For the item "Gamma" this builds the pair (ACTION_POSITIVE, bundle with ITEM = "Gamma").
     */
    private static Pair<Integer, Bundle> positive(String item) {
        Bundle data = new Bundle();
        data.putString(ExampleDialog.ITEM, item);
        return Pair.create(BaseMvpDialogFragment.ACTION_POSITIVE, data);
    }

}
