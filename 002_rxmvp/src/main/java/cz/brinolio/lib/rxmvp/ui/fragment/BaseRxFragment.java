/*
 * A base fragment that inflates a layout, lets subclasses bind views and build their UI, and
 * exposes UI actions to a presenter as reactive sinks. Each sink method returns a function that
 * the caller applies to an Observable and that hands back a Disposable; the work is wrapped by
 * RxUi.ui. Menu clicks leave through a subject that emits item ids and completes in onDestroy.
 * Toolbar setup is driven by overridable hooks, but nothing in this class calls setupToolbar, so a
 * subclass must call it itself, for example from initUi.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseRxFragment<V extends RxFragmentView, P extends RxFragmentPresenter<V>>
        extends BaseMvpFragment<V, P> implements RxFragmentView {

    /**
     * Sentinel meaning no title resource; updateToolbarView skips setTitle when getTitleResId
     * returns it.
     */
    public static int ID_NOT_SET = -1;

    /**
     * A PublishSubject does not replay, so a subscriber only sees clicks made after it subscribes.
     */
    private Subject<Integer> actionMenuClicksSubject = PublishSubject.create();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the views were bound in onCreateView, so initUi can use them.
        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is emitted before delegating; whether the click counts as consumed is still
        // decided by super.
        actionMenuClicksSubject.onNext(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // After completion, subscribers are released and later onNext calls deliver nothing.
        actionMenuClicksSubject.onComplete();
        super.onDestroy();
    }

    protected abstract int getLayoutResId();

    protected void bindViews(View view) {

    }

    protected void initUi() {

    }

    @Nullable
    protected Toolbar getToolbarView() {
        return null;
    }

    protected int getTitleResId() {
        return ID_NOT_SET;
    }

    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    protected void setupToolbar() {
        Toolbar toolbarView = getToolbarView();
        if (toolbarView != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarView);
            updateToolbarView();
        }
    }

    protected void updateToolbarView() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null)
            return;
        int titleRes = getTitleResId();
        // With the defaults, -1 leaves the title unchanged, and home-as-up is set to false.
        if (titleRes != ID_NOT_SET)
            actionBar.setTitle(titleRes);
        actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
    }

    @Nullable
    protected View getContentView() {
        return null;
    }

    @Nullable
    protected View getProgressView() {
        return null;
    }

    @Nullable
    protected View getRootView() {
        // Null before onCreateView has returned or after the view is destroyed.
        return getView();
    }

    @Override
    public Function<Observable<Boolean>, Disposable> setContentShown() {
        return RxUi.ui(shown -> {
            View view = getContentView();
            if (view != null) {
                // true maps to VISIBLE and false to GONE, so hidden content frees its layout
                // space; a null view is ignored.
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public Function<Observable<Boolean>, Disposable> setProgressShown() {
        return RxUi.ui(shown -> {
            View view = getProgressView();
            if (view != null) {
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public Function<Observable<Class<? extends Activity>>, Disposable> startActivity() {
        return RxUi.ui(activityClass -> startActivity(new Intent(getContext(), activityClass)));
    }

    @Override
    public Function<Observable<Class<? extends Activity>>, Disposable> startActivityAndFinishSelf() {
        return RxUi.ui(activityClass -> {
            startActivity(new Intent(getContext(), activityClass));
            // The new activity is started before the host finishes.
            getActivity().finish();
        });
    }

    @Override
    public Function<Observable<Object>, Disposable> finishSelf() {
        // The emitted value is ignored; any emission finishes the host.
        return RxUi.ui(object -> getActivity().finish());
    }

    @Override
    public Function<Observable<Object>, Disposable> invalidateMenu() {
        return RxUi.ui(object -> getActivity().invalidateOptionsMenu());
    }

    @Override
    public Function<Observable<String>, Disposable> setToolbarTitle() {
        return RxUi.ui(title -> {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        });
    }

    @Override
    public Function<Observable<Integer>, Disposable> setToolbarTitleRes() {
        return RxUi.ui(title -> {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The integer is passed to setTitle(int), so it must be a string resource id.
                actionBar.setTitle(title);
            }
        });
    }

    @Override
    public Observable<Integer> actionMenuClicks() {
        return actionMenuClicksSubject;
    }

    @Override
    public Observable<Context> context() {
        // getContext() is read when this method is called, not when the Observable is subscribed.
        return Observable.just(getContext());
    }
}
