/*
 * Checks, through ExampleFragment and ExamplePresenter, how the base MVP fragment attaches its
 * presenter. It attaches only between resume and pause and keeps the same presenter across
 * activity recreation. The first attach is reported once, and view-scoped subscriptions are
 * disposed on detach.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.brinolio.lib.rxmvp.example.ExampleActivity;
import cz.brinolio.lib.rxmvp.example.ExampleApp;
import cz.brinolio.lib.rxmvp.example.ExamplePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpFragmentTest {

    @Test
    public void presenterIsAttachedFromResumeToPause() {
        // Stopping at start leaves the fragment created but not resumed, so its presenter exists
        // but is not yet attached.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).create().start();
        ExamplePresenter presenter = ExampleApp.screen(controller.get()).getPresenter();
        assertFalse(presenter.isViewAttached());
        controller.resume();
        assertTrue(presenter.isViewAttached());
        controller.pause();
        assertFalse(presenter.isViewAttached());

        // Resuming before recreate brings the recreated fragment back resumed, so the kept
        // presenter must be attached again.
        controller.resume().recreate();
        assertSame(presenter, ExampleApp.screen(controller.get()).getPresenter());
        assertTrue(presenter.isViewAttached());
    }

    @Test
    public void presenterTellsFirstAttachAndDropsViewWorkOnDetach() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).create().start();
        ExamplePresenter presenter = ExampleApp.screen(controller.get()).getPresenter();
        List<Boolean> firstAttaches = new ArrayList<>();
        // The subscriber reads isFirstAttachement at each attach event, so the list should record
        // true once and then false.
        presenter.observeViewAttach().subscribe(attach -> firstAttaches.add(presenter.isFirstAttachement()));

        controller.resume();
        // idle lets the presenter's main-thread bindings run before the visibility is checked.
        ExampleApp.idle();
        // viewAttached ran: the presenter showed the content.
        assertEquals(View.VISIBLE, ExampleApp.list(controller.get()).getVisibility());
        Disposable viewWork = Disposables.empty();
        // Registered after the attach, so it must be the pause that disposes it.
        presenter.uiSubscription(viewWork);

        controller.pause();
        assertTrue(viewWork.isDisposed());
        controller.resume();
        assertFalse(presenter.isFirstAttachement());
        assertEquals(Arrays.asList(true, false), firstAttaches);
    }

}
