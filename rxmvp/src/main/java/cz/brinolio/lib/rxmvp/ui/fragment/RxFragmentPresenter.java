package cz.brinolio.lib.rxmvp.ui.fragment;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;

/**
 * Common base presenter for {@link RxFragmentView} implementations.
 */
public abstract class RxFragmentPresenter<V extends RxFragmentView> extends BasePresenter<V> {

}
