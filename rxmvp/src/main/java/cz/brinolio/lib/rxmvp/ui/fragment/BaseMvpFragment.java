/*
 * Base fragment that gets its presenter from a loader started in onActivityCreated. It stores the
 * presenter when the loader delivers it, attaches itself as the view from onResume to onPause, and
 * drops the reference in onDestroy. onResume throws if no presenter has arrived by then.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterLoader;

public abstract class BaseMvpFragment<V extends FragmentView, P extends BasePresenter<V>>
		extends Fragment
		implements LoaderManager.LoaderCallbacks<P> {


	public static int PRESENTER_LOADER_ID = 1;

	private P presenter;


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPresenter();
	}

	private void loadPresenter() {
		getLoaderManager().initLoader(PRESENTER_LOADER_ID, null, this);
	}

	@Override
	public Loader<P> onCreateLoader(int id, Bundle args) {
		return new PresenterLoader<>(getContext(), getPresenterFactory());
	}

	@Override
	public void onLoadFinished(Loader<P> loader, P data) {
		this.presenter = data;
		// Runs on every delivery from the loader, not only the first, so subclass setup here must
		// tolerate repeats.
		onPresenterReady();
	}

	@Override
	public void onLoaderReset(Loader<P> loader) {
		this.presenter = null;
	}



	@Override
	public void onResume() {
		super.onResume();
		if (presenter != null) {
			// Unchecked cast, so the concrete subclass must implement V.
			presenter.onViewAttached((V) this);
		}
		else throw new RuntimeException("presenter=null");
	}

	@Override
	public void onPause() {
		if (presenter != null) presenter.onViewDetached();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the fragment's reference is cleared; the loader decides whether the presenter
		// itself is kept.
		presenter = null;
	}

	

	protected P getPresenter() {
		return presenter;
	}

	protected boolean isPresenterAvailable() {
		return presenter != null;
	}

	protected void onPresenterReady() { }



	protected abstract PresenterFactory<V, P> getPresenterFactory();

}
