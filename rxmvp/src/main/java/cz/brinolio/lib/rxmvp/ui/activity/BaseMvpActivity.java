package cz.brinolio.lib.rxmvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterLoader;

/**
 * Base class for all Activities using MVP architecture
 *
 * Presenter is loaded by LoaderManager and kept alive between configuration changes. If your
 * presenter has to outlive Activity, for example during screen orientacion. Handle these changes
 * directly in Presenter.
 *
 * @param <V> type of view connected with Presenter
 * @param <P> type of Presenter connected with activity
 */
public abstract class BaseMvpActivity<V extends ActivityView, P extends BasePresenter<V>>
        extends AppCompatActivity
        implements LoaderManager.LoaderCallbacks<P> {

    /**
     * Static and non-final, so changing it affects every activity's loader id.
     */
    public static int PRESENTER_LOADER_ID = 1;

    private P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation initLoader reuses the retained loader, so onCreateLoader and the factory
        // run only when no loader exists.
        loadPresenter();
    }

    private void loadPresenter() {
        getSupportLoaderManager().initLoader(PRESENTER_LOADER_ID, null, this);
    }

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<V, P>(this, getPresenterFactory());
    }

    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        presenter = data;
        onPresenterReady();
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        presenter = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Relies on onLoadFinished having delivered the presenter before onStart. If not, this
        // throws rather than leaving the view detached.
        if(presenter != null) {
            // Unchecked cast. The subclass itself must implement V.
            presenter.onViewAttached((V) this);
        } else {
            throw new RuntimeException("presenter=null");
        }
    }

    @Override
    protected void onStop() {
        // May be null after onLoaderReset, so detach is skipped then.
        if(presenter != null) {
            presenter.onViewDetached();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops only this activity's reference. The loader keeps the presenter alive.
        presenter = null;
    }

    protected abstract PresenterFactory<V, P> getPresenterFactory();

    protected P getPresenter() {
        return presenter;
    }

    protected boolean isPresenterAvailable() {
        return presenter != null;
    }

    protected void onPresenterReady() {}

}
