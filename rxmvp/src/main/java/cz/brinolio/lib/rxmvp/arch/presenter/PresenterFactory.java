package cz.brinolio.lib.rxmvp.arch.presenter;

import cz.brinolio.lib.rxmvp.arch.MvpView;

/**
 * Factory class which takes care of instantiating BasePresenter
 * @param <P> type of BasePresenter
 */
public interface PresenterFactory<V extends MvpView, P extends Presenter<V>> {

    /**
     * Create a new instance of Presenter which will be assigned to proper View (Activity/Fragment)
     * @return Presenter instance
     */
    P create();

}
