/*
 * Renders the example screen from a layout with a toolbar, a progress view and a RecyclerView
 * whose rows come from an RxListAdapter of strings. The getters hand the base fragment the views
 * and values it needs for the title, the up button, the menu and the switch between content and
 * progress. ExamplePresenter drives all of it through the view methods, pushing item lists into
 * showItems.
 */
package cz.brinolio.lib.rxmvp.example;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import cz.brinolio.lib.rxmvp.arch.presenter.PresenterFactory;
import cz.brinolio.lib.rxmvp.ui.fragment.BaseRxFragment;
import cz.brinolio.lib.rxmvp.ui.recyclerview.RxDataAdapter;
import cz.brinolio.lib.rxmvp.ui.recyclerview.RxListAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * A toolbar with an Add item, and the list of items that ExamplePresenter holds.
 */
public class ExampleFragment extends BaseRxFragment<ExampleView, ExamplePresenter> implements ExampleView {

    /**
     * Built once per fragment instance; every row uses the platform's single-line text layout
     * whatever the viewType, so all rows share one kind of binder.
     */
    private final RxListAdapter<String> adapter = new RxListAdapter<>(new RxDataAdapter.ItemViewOperator<String>() {
        @Override
        public int getItemLayout(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RxDataAdapter.ViewBinder<String> newViewBinder(int viewType) {
            // One binder per created row: bindViews caches the TextView once, and bindData only
            // sets its text, so bindData relies on bindViews having run on this binder first.
            return new RxDataAdapter.ViewBinder<String>() {
                private TextView text;

                @Override
                public void bindViews(View rootView) {
                    text = rootView.findViewById(android.R.id.text1);
                }

                @Override
                public void bindData(View rootView, String item) {
                    text.setText(item);
                }
            };
        }
    });

    private Toolbar toolbar;
    private View progress;
    private RecyclerView list;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_example;
    }

    /**
     * The getters below return these fields, which stay null until this method has run.
     */
    @Override
    protected void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        progress = rootView.findViewById(R.id.progress);
        list = rootView.findViewById(R.id.list);
    }

    @Override
    protected void initUi() {
        list.setAdapter(adapter);
    }

    @Override
    protected Toolbar getToolbarView() {
        return toolbar;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * The tests expect the list to be visible and the progress view to be gone once the presenter
     * has attached.
     */
    @Override
    protected View getContentView() {
        return list;
    }

    @Override
    protected View getProgressView() {
        return progress;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.example, menu);
    }

    @Override
    protected PresenterFactory<ExampleView, ExamplePresenter> getPresenterFactory() {
        return ExamplePresenter::new;
    }

    /**
     * Hands out the adapter's updater, so each list bound through it replaces the rows; the
     * presenter binds its item subject to it on every attach.
     */
    @Override
    public Function<Observable<List<String>>, Disposable> showItems() {
        return adapter.updateData();
    }

}
