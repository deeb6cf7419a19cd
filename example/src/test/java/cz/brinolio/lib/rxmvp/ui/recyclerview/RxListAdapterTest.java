/*
 * Checks RxListAdapter through the example list and through a standalone adapter. A new list
 * replaces the rows only once the main looper runs. The type getter passed to the constructor
 * picks each row's view type, and the type is 0 when no getter is given.
 */
package cz.brinolio.lib.rxmvp.ui.recyclerview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cz.brinolio.lib.rxmvp.example.ExampleActivity;
import cz.brinolio.lib.rxmvp.example.ExampleApp;
import cz.brinolio.lib.rxmvp.util.RxUi;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxListAdapterTest {

    @Test
    public void eachListReplacesTheRowsOnTheMainThread() {
        ExampleActivity activity = ExampleApp.start().get();
        RecyclerView list = ExampleApp.list(activity);
        assertEquals("Beta", ExampleApp.row(list, 1));

        List<String> items = new ArrayList<>(Arrays.asList("One", "Two", "Three"));
        RxUi.bind(Observable.just(items), ExampleApp.screen(activity).showItems());
        // Still the two starting rows: the update is delivered on the main thread, which has not
        // run yet.
        assertEquals(2, list.getAdapter().getItemCount());
        ExampleApp.idle();
        // The test expects the count to stay at 3 even though the source list grows after
        // delivery.
        items.add("Four");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, list.getChildCount());
        assertEquals("One", ExampleApp.row(list, 0));
        assertEquals("Three", ExampleApp.row(list, 2));
    }

    @Test
    public void itemTypeGetterPicksEachRowsViewType() {
        // With String::length as the type getter, "a" gets type 1 and "abc" gets type 3.
        RxListAdapter<String> typed = new RxListAdapter<>(null, String::length);
        RxUi.bind(Observable.just(Arrays.asList("a", "abc")), typed.updateData());
        ExampleApp.idle();
        assertEquals(1, typed.getItemViewType(0));
        assertEquals(3, typed.getItemViewType(1));

        RecyclerView.Adapter<?> untyped = ExampleApp.list(ExampleApp.start().get()).getAdapter();
        // The example adapter has no type getter, so every row reports type 0.
        assertEquals(0, untyped.getItemViewType(1));
    }

}
