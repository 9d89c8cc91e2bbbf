/*
 * Checks the keyed event bus against a hand-driven lifecycle owner. An observer gets only events
 * of its key that are posted after it subscribes. An event posted while the owner is stopped
 * arrives when it starts again. A post from another thread arrives once the main looper runs.
 * After destroy, nothing more arrives.
 */
package com.zennerel.extension.common.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HgEventBusTest {

    /**
     * A minimal LifecycleOwner whose state the test moves by hand through its registry.
     */
    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void observersGetLaterEventsOfTheirKeyWhileStarted() throws InterruptedException {
        Owner owner = new Owner();
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        List<String> got = new ArrayList<>();
        // Posted before anyone observes the key, so it never reaches the observer that subscribes
        // next.
        HgEventBus.get().with("busTest").post("before");
        HgEventBus.get().with("busTest", String.class).observe(owner, got::add);
        HgEventBus.get().with("busTest").post("a");
        HgEventBus.get().with("busTestOther").post("other");
        assertEquals("[a]", got.toString());

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        HgEventBus.get().with("busTest").post("b");
        assertEquals("[a]", got.toString());
        // "b", posted while the owner was stopped, is held back and delivered as soon as the owner
        // starts again.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertEquals("[a, b]", got.toString());

        Thread poster = new Thread(() -> HgEventBus.get().with("busTest").post("c"));
        poster.start();
        poster.join();
        // The post from the other thread is delivered through the main looper, so "c" arrives only
        // after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[a, b, c]", got.toString());

        // Destroying the owner removes its observer, so "d" is dropped.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        HgEventBus.get().with("busTest").post("d");
        assertEquals("[a, b, c]", got.toString());
    }
}
