package navi.tts.audio.player.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs each added task on a background thread of its own pool. */
public final class TaskManager {
    private static final TaskManager instance = new TaskManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskManager getInstance() {
        return instance;
    }

    public void addTask(Task task) {
        executor.execute(task);
    }
}
