package cz.brinolio.lib.rxmvp.ui.fragment;

import cz.brinolio.lib.rxmvp.arch.MvpView;

/**
 * Base interface for "fragments" - basically any MVP view that can be used inside
 * {@link BaseMvpFragment}.
 */
public interface FragmentView extends MvpView {
}
