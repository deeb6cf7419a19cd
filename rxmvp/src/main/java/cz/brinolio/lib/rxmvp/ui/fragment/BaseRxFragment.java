/*
 * Gives MVP fragments a shared base that inflates the layout, binds views, sets up the toolbar and
 * then runs initUi, in that order. It implements RxFragmentView: each action wraps a per-value UI
 * change in RxUi.ui, giving a Function from an Observable to a Disposable that the presenter can
 * apply to its streams. Two subjects carry input back to the presenter. Menu item ids come from
 * onOptionsItemSelected, and dialog results come from onDialogAction, which bound RxDialogFragment
 * instances call. Toolbar and view hooks return null or defaults, so subclasses override only what
 * their layout has.
 */
package cz.brinolio.lib.rxmvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cz.brinolio.lib.rxmvp.ui.dialog.BaseMvpDialogFragment;
import cz.brinolio.lib.rxmvp.ui.dialog.RxDialogFragment;
import cz.brinolio.lib.rxmvp.ui.dialog.model.DialogAction;
import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Common base fragment implementation that provides additional helper functionality to the user.
 * Provides views, specific for representing contents in fragment (like progress view, content view, root view, etc.).
 * These views are used by the base implementation of {@link RxFragmentView}.
 * <p>
 * Also takes care of binding views, initializing UI of fragment, support toolbar setup, etc.
 */
public abstract class BaseRxFragment<V extends RxFragmentView, P extends RxFragmentPresenter<V>>
        extends BaseMvpFragment<V, P> implements RxFragmentView, BaseMvpDialogFragment.DialogActionListener {

    /**
     * Sentinel for getTitleResId; updateToolbarView skips setting the title when it sees -1.
     */
    public static int ID_NOT_SET = -1;

    /**
     * Hot stream of clicked menu item ids; a PublishSubject delivers only clicks made after a
     * subscriber joins.
     */
    private Subject<Integer> actionMenuClicksSubject = PublishSubject.create();
    /**
     * Carries each dialog result passed to onDialogAction to observers of observeDialogActions.
     */
    private PublishSubject<DialogAction> dialogActionPublishSubject = PublishSubject.create();

    // Fragment lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        return view;
    }

    /**
     * The toolbar is set up before initUi, so subclass UI code can rely on the support action bar
     * being present.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        initUi();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is emitted and the super result returned, so the click is not marked as consumed
        // here.
        actionMenuClicksSubject.onNext(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Completing ends every actionMenuClicks subscription; a PublishSubject ignores any later
        // onNext.
        actionMenuClicksSubject.onComplete();
        super.onDestroy();
    }

    @Override
    public void onDialogAction(int action, int requestCode, @Nullable Bundle data) {
        // DialogAction takes requestCode first, then action, the reverse of this method's
        // parameter order.
        dialogActionPublishSubject.onNext(new DialogAction(requestCode, action, data));
    }

    protected abstract int getLayoutResId();

    protected void bindViews(View rootView) {
        // DO NOTHING
    }

    protected void initUi() {
        // DO NOTHING
    }

    // Toolbar

    protected Toolbar getToolbarView() {
        return null;
    }

    protected int getTitleResId() {
        return ID_NOT_SET;
    }

    protected boolean isHomeAsUpEnabled() {
        return false;
    }

    // Views

    protected void setupToolbar() {
        Toolbar toolbar = getToolbarView();
        // With no toolbar, the fragment neither requests an options menu nor touches the
        // activity's action bar.
        if (toolbar != null) {
            setHasOptionsMenu(true);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            updateToolbarView();
        }
    }

    protected void updateToolbarView() {
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            final int titleResId = getTitleResId();
            // With the default -1, the action bar keeps whatever title it already has.
            if (titleResId != ID_NOT_SET) {
                actionBar.setTitle(titleResId);
            }
            actionBar.setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
        }
    }

    protected View getContentView() {
        return null;
    }

    protected View getProgressView() {
        return null;
    }

    /**
     * Defaults to the fragment's inflated view, which getView returns as null before onCreateView
     * completes.
     */
    protected View getRootView() {
        return getView();
    }

    // RxFragmentView

    @Override
    public Function<Observable<Boolean>, Disposable> setContentShown() {
        return RxUi.ui(shown -> {
            View contentView = getContentView();
            if (contentView != null) {
                // GONE rather than INVISIBLE, so hidden content takes no layout space; a null
                // content view makes this a no-op.
                contentView.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public Function<Observable<Boolean>, Disposable> setProgressShown() {
        return RxUi.ui(shown -> {
            View progressView = getProgressView();
            if (progressView != null) {
                progressView.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public Function<Observable<Class<? extends Activity>>, Disposable> startActivity() {
        // Each emitted Activity class becomes an explicit Intent built with the fragment's
        // context.
        return RxUi.ui(clazz -> startActivity(new Intent(getContext(), clazz)));
    }

    @Override
    public Function<Observable<Class<? extends Activity>>, Disposable> startActivityAndFinishSelf() {
        return RxUi.ui(clazz -> {
            startActivity(new Intent(getContext(), clazz));
            // The new activity is started first and the host activity finished after it.
            getActivity().finish();
        });
    }

    @Override
    public Function<Observable<Object>, Disposable> finishSelf() {
        return RxUi.ui(ignore -> getActivity().finish());
    }

    @Override
    public Function<Observable<Object>, Disposable> invalidateMenu() {
        return RxUi.ui(ignore -> getActivity().invalidateOptionsMenu());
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
        return RxUi.ui(titleRes -> {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(titleRes);
            }
        });
    }

    @Override
    public Function<Observable<Intent>, Disposable> startActivityFromIntent() {
        // Method reference to Fragment.startActivity(Intent), so each emitted Intent is started
        // unchanged.
        return RxUi.ui(this::startActivity);
    }

    @Override
    public Function<Observable<DialogFragment>, Disposable> showDialogFragment() {
        return RxUi.ui(dialogFragment -> {
            // Binding routes the dialog's actions to onDialogAction and from there to
            // observeDialogActions. The dialog joins this fragment's own manager, the only one
            // that restores it with its target after recreation.
            if (dialogFragment instanceof RxDialogFragment && this instanceof BaseMvpDialogFragment.DialogActionListener) {
                ((RxDialogFragment) dialogFragment).bindFragment(this);
            }
            // Shown with a null tag, so the dialog cannot be looked up by tag later.
            dialogFragment.show(getFragmentManager(), null);
        });
    }

    @Override
    public Observable<Integer> actionMenuClicks() {
        // Returns the same subject on every call, so all callers share one stream.
        return actionMenuClicksSubject;
    }

    @Override
    public Observable<Context> context() {
        // getContext() is read once, when context() is called, not per subscription.
        return Observable.just(getContext());
    }

    @Override
    public Observable<DialogAction> observeDialogActions() {
        return dialogActionPublishSubject;
    }

}
