/*
 * Checks, through ExampleFragment, what the base Rx fragment sets up and the view actions it
 * offers. It covers the toolbar title and up button from the overridden getters, and content shown
 * with progress hidden after attach. It also covers the menu click stream, which completes on
 * destroy, and the title, menu and activity-start actions bound through RxUi.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cz.brinolio.lib.rxmvp.example.ExampleActivity;
import cz.brinolio.lib.rxmvp.example.ExampleApp;
import cz.brinolio.lib.rxmvp.example.ExampleFragment;
import cz.brinolio.lib.rxmvp.example.R;
import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class BaseRxFragmentTest {

    @Test
    public void screenIsSetUpAndHomeFinishesIt() {
        ActivityController<ExampleActivity> controller = ExampleApp.start();
        ExampleActivity activity = controller.get();
        ExampleFragment screen = ExampleApp.screen(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        // "Items" is expected as the text of R.string.title, the id the fragment returns as its
        // title.
        assertEquals("Items", actionBar.getTitle());
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.VISIBLE, ExampleApp.list(activity).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertSame(activity, screen.context().blockingFirst());

        // Subscribed before the click so the home id is caught; the same observer later checks
        // that the stream completes once the activity is destroyed.
        TestObserver<Integer> clicks = screen.actionMenuClicks().test();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ExampleApp.idle();
        clicks.assertValue(android.R.id.home);
        // The presenter maps Home clicks to finishSelf, so the activity should now be finishing.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        clicks.assertComplete();
    }

    @Test
    public void viewActionsDriveTheActivity() {
        ExampleActivity activity = ExampleApp.start().get();
        ExampleFragment screen = ExampleApp.screen(activity);
        ShadowActivity shadow = shadowOf(activity);

        RxUi.bind(Observable.just("Renamed"), screen.setToolbarTitle());
        ExampleApp.idle();
        assertEquals("Renamed", activity.getSupportActionBar().getTitle());
        RxUi.bind(Observable.just(R.string.new_item), screen.setToolbarTitleRes());
        ExampleApp.idle();
        assertEquals("New item", activity.getSupportActionBar().getTitle());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Clearing the menu first shows that invalidateMenu rebuilds it, with onCreateOptionsMenu
        // inflating the Add item again.
        toolbar.getMenu().clear();
        RxUi.bind(Observable.just(new Object()), screen.invalidateMenu());
        // Runs every queued main-looper task, including delayed ones, before the menu is checked.
        shadowOf(activity.getMainLooper()).runToEndOfTasks();
        assertNotNull(toolbar.getMenu().findItem(R.id.add));

        RxUi.bind(Observable.just(new Intent(Intent.ACTION_VIEW)), screen.startActivityFromIntent());
        ExampleApp.idle();
        // Each getNextStartedActivity call takes the oldest recorded start, so the asserts read
        // the starts in order.
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        RxUi.bind(Observable.<Class<? extends Activity>>just(ExampleActivity.class), screen.startActivity());
        ExampleApp.idle();
        assertEquals(ExampleActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        RxUi.bind(Observable.<Class<? extends Activity>>just(ExampleActivity.class), screen.startActivityAndFinishSelf());
        ExampleApp.idle();
        assertNotNull(shadow.getNextStartedActivity());
        // startActivityAndFinishSelf both starts the target and finishes the host.
        assertTrue(activity.isFinishing());
    }

}
