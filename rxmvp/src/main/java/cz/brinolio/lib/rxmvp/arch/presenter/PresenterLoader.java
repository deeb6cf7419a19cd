/*
 * Caches one presenter for the loader's lifetime: starting delivers the cached instance or builds
 * one through the factory, and reset tells the presenter it is destroyed and drops it.
 */
package cz.brinolio.lib.rxmvp.arch.presenter;

import android.content.Context;
import android.support.v4.content.Loader;

import cz.brinolio.lib.rxmvp.arch.MvpView;

/**
 * Loader class which instantiate and maintains presenter
 */
public class PresenterLoader<V extends MvpView, P extends BasePresenter<V>> extends Loader<P> {

    private P presenterInstance;
    private PresenterFactory<V, P> factory;

    public PresenterLoader(Context context, PresenterFactory<V, P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        if(presenterInstance != null) {
            deliverResult(presenterInstance);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        presenterInstance = factory.create();
        // Runs before delivery so the presenter's loader disposable exists before any receiver can
        // add subscriptions to it.
        presenterInstance.onCreatedByLoader();
        deliverResult(presenterInstance);
    }

    @Override
    protected void onReset() {
        if(presenterInstance != null) {
            presenterInstance.onDestroyedByLoader();
            // Nulling the cache makes the next start call the factory again.
            presenterInstance = null;
        }
    }

}
