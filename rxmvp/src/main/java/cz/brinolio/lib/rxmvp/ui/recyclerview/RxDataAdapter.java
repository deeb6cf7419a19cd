/*
 * Adapts a RecyclerView to data that arrives through RxJava. Storage and lookup go to a
 * DataHolder, and row layouts and binders come from an ItemViewOperator. updateData() builds a
 * function that subscribes a stream. Each emission is delivered on the main thread, replaces the
 * holder's contents and refreshes every row. Count, view type and item per position are all read
 * back from the same holder.
 */
package cz.brinolio.lib.rxmvp.ui.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public abstract class RxDataAdapter<T, D>
        extends RecyclerView.Adapter<RxDataAdapter.SimpleViewHolder<D>> {

    private final DataHolder<T, D> dataHolder;
    private ItemViewOperator<D> itemViewOperator;

    public RxDataAdapter(DataHolder<T, D> dataHolder,
                         ItemViewOperator<D> itemViewOperator) {
        this.dataHolder = dataHolder;
        this.itemViewOperator = itemViewOperator;
    }

    /**
     * The function suits RxUi.bind, and whoever applies it owns the Disposable that stops further
     * updates. notifyDataSetChanged rebinds every visible row, because no per-item difference is
     * worked out.
     */
    public Function<Observable<T>, Disposable> updateData() {
        return RxUi.ui(data -> {
            dataHolder.updateData(data);
            notifyDataSetChanged();
        });
    }

    @Override
    public SimpleViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout's params resolve.
        final View rootView = inflater.inflate(itemViewOperator.getItemLayout(viewType), parent, false);
        // A fresh binder per holder lets each binder keep references to its own row's views.
        return new SimpleViewHolder<>(rootView, itemViewOperator.newViewBinder(viewType));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder<D> holder, int position) {
        D dataItem = dataHolder.getItem(position);
        holder.bind(dataItem);
    }

    @Override
    public int getItemCount() {
        return dataHolder.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHolder.getItemViewType(position);
    }

    public static abstract class ItemViewOperator<D> {
        public abstract int getItemLayout(int viewType);
        public abstract ViewBinder<D> newViewBinder(int viewType);
    }

    public static abstract class ViewBinder<D> {
        public abstract void bindViews(View rootView);
        public abstract void bindData(View rootView, D item);
    }

    public interface DataHolder<T, D> {
        void updateData(T data);
        D getItem(int position);
        int getItemViewType(int position);
        int getItemCount();
    }

    public static class SimpleViewHolder<D> extends RecyclerView.ViewHolder {

        private ViewBinder<D> viewBinder;

        public SimpleViewHolder(@NonNull View itemView, @NonNull ViewBinder<D> viewBinder) {
            super(itemView);
            this.viewBinder = viewBinder;
            // bindViews runs once per holder, before any bindData call, and bindData then repeats
            // on each reuse of the holder.
            this.viewBinder.bindViews(itemView);
        }

        public void bind(D data) {
            viewBinder.bindData(itemView, data);
        }

    }

}
