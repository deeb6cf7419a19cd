/*
 * Shows an alert dialog with one text field and an Add button, and pushes the typed text into a
 * subject on each Add press. ExampleDialogPresenter turns each press into a positive action
 * carrying that text, plus a dismissal; the dialog itself only reports clicks.
 */
package cz.brinolio.lib.rxmvp.example;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.ui.dialog.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for the name of a new item; its action carries the name under ITEM.
 */
public class ExampleDialog extends RxDialogFragment<ExampleDialogView, ExampleDialogPresenter>
        implements ExampleDialogView {

    /**
     * Bundle key under which ExampleDialogPresenter stores the entered text and ExamplePresenter
     * reads it back.
     */
    public static final String ITEM = "item";

    /**
     * A PublishSubject replays nothing, so a press made while no presenter is subscribed is
     * dropped.
     */
    private final PublishSubject<String> addClicks = PublishSubject.create();

    @Override
    protected Dialog createDialog() {
        EditText input = new EditText(getContext());
        // With an id, the text entered is kept when the dialog is recreated.
        input.setId(android.R.id.edit);
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.new_item)
                .setView(input)
                .setPositiveButton(R.string.add, (dialog, which) -> addClicks.onNext(input.getText().toString()))
                .create();
    }

    @Override
    protected PresenterFactory<ExampleDialogView, ExampleDialogPresenter> getPresenterFactory() {
        return ExampleDialogPresenter::new;
    }

    @Override
    public Observable<String> addClicks() {
        return addClicks;
    }

}
