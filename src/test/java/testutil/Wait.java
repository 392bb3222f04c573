package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.BooleanSupplier;

/**
 * Test helpers that poll a condition while running the Robolectric main looper, and search a view
 * tree for the first view of a class.
 */
public final class Wait {
    /** Runs the main looper until cond holds (replies from other threads land there); fails after 10 s. */
    public static void until(BooleanSupplier cond) throws InterruptedException {
        // The condition is checked before the looper runs, so a condition that already holds
        // returns at once. The 10000 ms deadline counts wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs the tasks queued so far, and the sleep gives background threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first: the root itself comes first, then each child's subtree in index order.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
