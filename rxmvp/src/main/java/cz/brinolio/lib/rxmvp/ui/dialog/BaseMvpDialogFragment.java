/*
 * Base dialog fragment that gets its presenter from a loader, attaches itself as the presenter's
 * view from onStart to onStop, and reports user actions to a listener. The listener is the hosting
 * context if it implements DialogActionListener (set in onAttach), and then the target fragment if
 * it does (set in onCreate, which runs after onAttach, so it wins). Each action is tagged with
 * requestCode, which survives recreation through the saved instance state. Subclasses supply the
 * presenter factory and the Dialog itself.
 */
package cz.brinolio.lib.rxmvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import cz.brinolio.lib.rxmvp.arch.MvpView;
import cz.brinolio.lib.rxmvp.arch.presenter.BasePresenter;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.arch.presenter.PresenterLoader;

public abstract class BaseMvpDialogFragment<V extends MvpView, P extends BasePresenter<V>>
		extends DialogFragment implements LoaderManager.LoaderCallbacks<P> {
	
	
	private static final String STATE_REQUEST_CODE = "request_code";
	
	public static final int ACTION_NEUTRAL = 0;
	public static final int ACTION_POSITIVE = 1;
	public static final int ACTION_NEGATIVE = -1;
	
	private static int PRESENTER_LOADER_ID = 1;
	
	/**
	 * -1 means no request code has been set, and bindFragment refuses to run in that state.
	 */
	private int requestCode = -1;
	private DialogActionListener listener;
	private P presenter;
	
	public BaseMvpDialogFragment withRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}
	
	/**
	 * Call withRequestCode first, because the target fragment is keyed by the request code;
	 * otherwise this throws.
	 */
	public BaseMvpDialogFragment bindFragment(Fragment fragment) {
		if (requestCode == -1)
			throw new UnsupportedOperationException("requestCode = -1, unable to bind FragmentDialog with Fragment");
		setTargetFragment(fragment, requestCode);
		return this;
	}
	
	protected void sendAction(int action) {
		sendAction(action, null);
	}
	
	/**
	 * Throws if neither the target fragment nor the context implements DialogActionListener, or if
	 * this runs after onDetach.
	 */
	protected void sendAction(int action, @Nullable Bundle data) {
		if (listener != null)
			listener.onDialogAction(action, requestCode, data);
		else throw new UnsupportedOperationException("sendAction called without attached listener");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_REQUEST_CODE, requestCode);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the code saved by onSaveInstanceState, replacing the -1 default a recreated
			// instance starts with.
			requestCode = savedInstanceState.getInt(STATE_REQUEST_CODE);
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getTargetFragment() != null && getTargetFragment() instanceof DialogActionListener)
			listener = (DialogActionListener) getTargetFragment();
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof DialogActionListener)
			listener = (DialogActionListener) context;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Not in onCreate: a loader kept across recreation delivers only once the loaders started.
		loadPresenter();
		// The presenter must be delivered synchronously by initLoader above; if onLoadFinished has
		// not run yet, this throws.
		if (presenter != null) {
			// Unchecked cast, so the concrete subclass must itself implement V.
			presenter.onViewAttached((V) this);
			onPresenterReady();
		}
		else throw new RuntimeException("presenter=null");
	}
	
	@Override
	public void onStop() {
		if (presenter != null) presenter.onViewDetached();
		super.onStop();
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialog();
	}
	
	@Override
	public Loader<P> onCreateLoader(int id, Bundle args) {
		// Only called when no loader with this ID exists yet, so a kept presenter is reused
		// instead of rebuilt.
		return new PresenterLoader<>(getContext(), getPresenterFactory());
	}
	
	@Override
	public void onLoadFinished(Loader<P> loader, P data) {
		this.presenter = data;
	}
	
	public void onLoaderReset(Loader<P> loader) {
		this.presenter = null;
	}
	
	private void loadPresenter() {
		getLoaderManager().initLoader(PRESENTER_LOADER_ID, null, this);
	}
	
	protected P getPresenter() {
		return presenter;
	}
	
	protected boolean isPresenterAvailable() {
		return presenter != null;
	}
	
	protected void onPresenterReady() { }
	
	
	protected abstract PresenterFactory<V, P> getPresenterFactory();
	
	protected abstract Dialog createDialog();
	
	
	public interface DialogActionListener {
		void onDialogAction(int action, int requestCode, @Nullable Bundle actionData);
	}
	
}
