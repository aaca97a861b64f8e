package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs tasks one after another off the main thread. */
public final class BackgroundExecutor {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
