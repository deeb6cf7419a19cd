/*
 * Test helpers shared by the suites. start builds and fully sets up ExampleActivity, then drains
 * the main looper so that bound UI work has already run. The lookups cast by container id or view
 * id and assume the example layout.
 */
package cz.brinolio.lib.rxmvp.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the example as Robolectric runs it, and finds its parts for the tests.
 */
public final class ExampleApp {

    public static ActivityController<ExampleActivity> start() {
        // setup() drives create, start, postCreate, resume and visible, so the presenters are
        // attached before idle runs.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Runs what RxAndroid's main-thread scheduler has posted.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ExampleFragment screen(FragmentActivity activity) {
        return (ExampleFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static RecyclerView list(FragmentActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    public static String row(RecyclerView list, int position) {
        // position indexes the laid-out child views, not the adapter, so it matches an item only
        // while every row is on screen.
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

}
