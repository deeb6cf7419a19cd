package cz.brinolio.lib.rxmvp.arch.presenter;

import cz.brinolio.lib.rxmvp.arch.MvpView;

/**
 * The loader creates and destroys an instance once, while view attach and detach may repeat any
 * number of times in between.
 */
public interface Presenter<V extends MvpView> {

    /**
     * Presenter has been created by Loader
     */
    void onCreatedByLoader();

    /**
     * Presenter is being destroyed for good
     */
    void onDestroyedByLoader();

    /**
     * View is prepared and has been attached to this Presenter
     * @param mvpView reference to instance of view
     */
    void onViewAttached(V mvpView);

    /**
     * View is stopping and has been detached
     */
    void onViewDetached();

}
