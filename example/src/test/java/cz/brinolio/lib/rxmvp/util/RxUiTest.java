/*
 * Checks that a consumer wrapped with RxUi.ui runs on the main thread even when values arrive from
 * another thread. It also checks that the consumer stops receiving values once the bound
 * Disposable is disposed.
 */
package cz.brinolio.lib.rxmvp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cz.brinolio.lib.rxmvp.example.ExampleApp;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxUiTest {

    @Test
    public void uiRunsTheConsumerOnTheMainThreadUntilDisposed() throws InterruptedException {
        PublishSubject<Integer> values = PublishSubject.create();
        List<Thread> threads = new ArrayList<>();
        Disposable disposable = RxUi.bind(values, RxUi.ui(value -> threads.add(Thread.currentThread())));

        Thread worker = new Thread(() -> values.onNext(1));
        worker.start();
        worker.join();
        // The worker has joined and nothing is recorded yet, because the emission was posted to
        // the main looper instead of running on the worker.
        assertTrue(threads.isEmpty());
        ExampleApp.idle();
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), threads);

        disposable.dispose();
        // Sent after dispose, so idle must not record a second thread.
        values.onNext(2);
        ExampleApp.idle();
        assertEquals(1, threads.size());
    }

}
