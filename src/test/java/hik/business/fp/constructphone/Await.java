package hik.business.fp.constructphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Lets the main looper run, its clock going on as the platform's would, until a condition holds
 * (work on Rx's io threads and the downloader's threads goes on meanwhile); fails after ten
 * seconds.
 */
public class Await {

    public static void until(BooleanSupplier condition) {
        if (!reached(condition)) {
            throw new AssertionError("condition not reached in time");
        }
    }

    /**
     * Waits until a state written on another thread reads as expected, and asserts the value last
     * read, so that a later write can't slip in between the wait and the assertion.
     */
    public static <T> void until(T expected, Supplier<T> actual) {
        Object[] last = new Object[1];
        reached(() -> Objects.equals(expected, last[0] = actual.get()));
        assertEquals(expected, last[0]);
    }

    private static boolean reached(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }
}
