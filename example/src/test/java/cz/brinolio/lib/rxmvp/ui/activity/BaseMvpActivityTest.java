/*
 * Checks, through ExampleActivity, how the base MVP activity handles its presenter. The presenter
 * appears at start, is attached from start to stop, and is kept across recreation. The loader
 * keeps it through stop and restart until the activity finishes; then its loader work is disposed,
 * and a fresh start gets a new presenter.
 */
package cz.brinolio.lib.rxmvp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;
import cz.brinolio.lib.rxmvp.example.ExampleActivity;
import cz.brinolio.lib.rxmvp.example.ExampleApp;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    @Test
    public void presenterIsAttachedFromStartToStop() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).create();
        // The create step alone is not enough; the test expects a presenter only from start on.
        assertNull(controller.get().getPresenter());

        BasePresenter<ActivityView> presenter = controller.start().get().getPresenter();
        assertTrue(presenter.isViewAttached());
        // Recreation must hand the same presenter to the new activity instance and attach it
        // again.
        controller.recreate();
        assertSame(presenter, controller.get().getPresenter());
        assertTrue(presenter.isViewAttached());
        controller.stop();
        assertFalse(presenter.isViewAttached());
    }

    @Test
    public void loaderKeepsPresenterUntilActivityFinishes() {
        ActivityController<ExampleActivity> controller = ExampleApp.start();
        BasePresenter<ActivityView> presenter = controller.get().getPresenter();
        Disposable loaderWork = Disposables.empty();
        // An empty Disposable registered as loader work shows, through isDisposed, when the
        // presenter's loader lifetime ends.
        presenter.loaderSubscription(loaderWork);

        controller.pause().stop();
        // Lets the activity really stop its loaders.
        ExampleApp.idle();
        controller.restart().resume();
        assertSame(presenter, controller.get().getPresenter());
        assertFalse(loaderWork.isDisposed());

        // Finishing before the teardown makes this destroy final, and only then does the test
        // expect the loader work to be disposed, unlike after the earlier stop.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertTrue(loaderWork.isDisposed());
        assertNotSame(presenter, ExampleApp.start().get().getPresenter());
    }

}
