package tasks;

/**
 * Background work started by BaniListFragment (kind 1) for the Gurmukhi and Hindi lists.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object owner;

    public BackgroundTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
