/*
 * Exercises the dialog fragment through ExampleDialog. An action from a dialog opened by
 * ExampleFragment reaches that fragment's presenter, even after recreation. A dialog shown
 * directly on an activity reports to the activity as listener, with request code -1. Binding
 * without a request code, or sending with no listener, throws UnsupportedOperationException.
 */
package cz.brinolio.lib.rxmvp.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cz.brinolio.lib.rxmvp.example.ExampleActivity;
import cz.brinolio.lib.rxmvp.example.ExampleApp;
import cz.brinolio.lib.rxmvp.example.ExampleDialog;
import cz.brinolio.lib.rxmvp.example.R;
import cz.brinolio.lib.rxmvp.ui.dialog.model.DialogAction;
import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxDialogFragmentTest {

    /**
     * A host activity that takes dialog actions itself.
     */
    public static class ListeningActivity extends ExampleActivity implements BaseMvpDialogFragment.DialogActionListener {
        /**
         * Records each action in arrival order, so the test can read the first one.
         */
        final List<DialogAction> actions = new ArrayList<>();

        @Override
        public void onDialogAction(int action, int requestCode, Bundle actionData) {
            actions.add(new DialogAction(requestCode, action, actionData));
        }
    }

    /**
     * Index 1 assumes the fragment list holds ExampleFragment first and the dialog second, as it
     * does after Add is clicked on the started example.
     */
    private static ExampleDialog shownDialog(FragmentActivity activity) {
        return (ExampleDialog) activity.getSupportFragmentManager().getFragments().get(1);
    }

    /**
     * Types into the field found by the id ExampleDialog gives it, and clicks Add. It then drains
     * the main looper so the bound action and the dismissal have run before the caller asserts.
     */
    private static void add(ExampleDialog dialog, String item) {
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(android.R.id.edit)).setText(item);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExampleApp.idle();
    }

    @Test
    public void addDialogSendsItsItemToTheFragmentAcrossRecreation() {
        ActivityController<ExampleActivity> controller = ExampleApp.start();
        // The presenter's menu binding answers this click by showing an ExampleDialog tagged with
        // REQUEST_ADD, once idle has run.
        shadowOf(controller.get()).clickMenuItem(R.id.add);
        ExampleApp.idle();
        // Recreating while the dialog is open checks that the restored dialog still reaches the
        // new fragment's presenter.
        controller.recreate();
        ExampleDialog dialog = shownDialog(controller.get());
        add(dialog, "Gamma");

        assertFalse(dialog.isAdded());
        // Position 2 is the third row, after the presenter's two starting items.
        assertEquals("Gamma", ExampleApp.row(ExampleApp.list(controller.get()), 2));
    }

    @Test
    public void hostActivityTakesActionsWithoutTargetFragment() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        ExampleDialog dialog = new ExampleDialog();
        // Shown with no request code and no target fragment, so its action must go to the host
        // activity.
        dialog.show(activity.getSupportFragmentManager(), null);
        ExampleApp.idle();
        add(dialog, "Delta");

        DialogAction action = activity.actions.get(0);
        assertEquals(BaseMvpDialogFragment.ACTION_POSITIVE, action.getAction());
        assertEquals(-1, action.getRequestCode());
        assertEquals("Delta", action.getData().getString(ExampleDialog.ITEM));
    }

    @Test
    public void refusesBindingWithoutRequestCodeAndActionsWithoutListener() {
        ExampleActivity activity = ExampleApp.start().get();
        ExampleDialog dialog = new ExampleDialog();
        // bindFragment needs a request code, so binding a dialog created without one is refused.
        assertThrows(UnsupportedOperationException.class, () -> dialog.bindFragment(ExampleApp.screen(activity)));

        dialog.show(activity.getSupportFragmentManager(), null);
        ExampleApp.idle();
        assertThrows(UnsupportedOperationException.class, () -> dialog.sendAction(BaseMvpDialogFragment.ACTION_POSITIVE));
        // Dismissing needs no listener: the dialog is removed even though sendAction threw.
        RxUi.bind(Observable.just(new Object()), dialog.dismissDialog());
        ExampleApp.idle();
        assertFalse(dialog.isAdded());
    }

}
