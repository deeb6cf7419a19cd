/*
 * Presenter base for dialogs whose view offers dismiss and action streams.
 */
package cz.brinolio.lib.rxmvp.ui.dialog;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;

public abstract class RxDialogFragmentPresenter<V extends RxDialogFragmentView> extends BasePresenter<V> { }
