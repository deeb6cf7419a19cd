package cz.brinolio.lib.rxmvp.ui.activity;

import cz.brinolio.lib.rxmvp.arch.MvpView;

/**
 * Interface which must be implemented by Activities to be used in RxMvp Architecture
 */
@SuppressWarnings("ALL")
public interface ActivityView extends MvpView {

}
