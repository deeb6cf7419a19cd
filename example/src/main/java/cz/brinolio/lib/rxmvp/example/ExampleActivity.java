/*
 * Starts the example screen: on first creation it puts ExampleFragment in the window's content
 * container. It also supplies a presenter that does nothing when the view attaches, so the base
 * activity still has a presenter to attach and detach with its lifecycle.
 */
package cz.brinolio.lib.rxmvp.example;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.ui.activity.ActivityView;
import cz.brinolio.lib.rxmvp.ui.activity.BaseMvpActivity;

/**
 * The example's only screen: hosts ExampleFragment, which does the work.
 */
public class ExampleActivity extends BaseMvpActivity<ActivityView, BasePresenter<ActivityView>>
        implements ActivityView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Without the check, each recreation would add another ExampleFragment on top of the
            // restored one; ExampleApp.screen looks the fragment up by this same
            // android.R.id.content id.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ExampleFragment())
                    .commit();
        }
    }

    @Override
    protected PresenterFactory<ActivityView, BasePresenter<ActivityView>> getPresenterFactory() {
        // The activity has nothing to present: its presenter only follows its lifecycle.
        return () -> new BasePresenter<ActivityView>() {
            @Override
            public void viewAttached(ActivityView view) {
                // DO NOTHING
            }
        };
    }

}
