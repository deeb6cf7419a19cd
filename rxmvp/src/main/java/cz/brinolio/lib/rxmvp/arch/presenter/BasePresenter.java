package cz.brinolio.lib.rxmvp.arch.presenter;

import cz.brinolio.lib.rxmvp.arch.MvpView;
import cz.brinolio.lib.rxmvp.util.Notification;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * BasePresenter implementation which provides some common functionalities
 *
 * @param <V> type of View associated with this Presenter
 */
public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {
    /**
     * Created once per presenter rather than per attach, so subscribers keep getting every later
     * attach. Being a PublishSubject, it gives late subscribers no earlier attaches.
     */
    private PublishSubject<Object> viewAttachedSubject = PublishSubject.create();
    private CompositeDisposable viewDisposable;
    private CompositeDisposable loaderDisposable;
    @SuppressWarnings("WeakerAccess") protected V mvpView;
    private boolean firstAttachement = true;

    @Override
    public void onCreatedByLoader() {
        loaderDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroyedByLoader() {
        // Requires onCreatedByLoader to have run first, or loaderDisposable is still null.
        loaderDisposable.dispose();
    }

    @Override
    public final void onViewAttached(V v) {
        mvpView = v;
        // A new composite on each attach is needed because the one disposed on detach would
        // dispose anything added to it afterwards.
        viewDisposable = new CompositeDisposable();
        viewAttached(v);
        viewAttachedSubject.onNext(Notification.INSTANCE);
        // Cleared only after viewAttached and the emission, so both still see true on the first
        // attach.
        firstAttachement = false;
    }

    @Override
    public final void onViewDetached() {
        //clear subscriptions to view
        viewDisposable.dispose();
        //call method where Presenter may clear any unused references
        viewDetached();
        //set references to View to null
        mvpView = null;
    }

    /**
     * View (Activity/Fragment) has been attached to this Presenter
     * @param v reference to View
     */
    public abstract void viewAttached(V v);

    /**
     * View (Activity/Fragment) has been detached from Presenter
     */
    public void viewDetached() {}

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public boolean isFirstAttachement() {
        return firstAttachement;
    }

    public Observable<Object> observeViewAttach() {
        return viewAttachedSubject;
    }

    public void uiSubscription(Disposable disposable) {
        // Valid only after the first attach. Before it viewDisposable is null; after a detach, the
        // disposable is disposed at once.
        viewDisposable.add(disposable);
    }

    public void loaderSubscription(Disposable disposable) {
        loaderDisposable.add(disposable);
    }

}
