package navi.tts.audio.player.core;

/** Work for the TaskManager's threads. */
public abstract class Task implements Runnable {
    public abstract void runTask();

    @Override
    public void run() {
        runTask();
    }
}
