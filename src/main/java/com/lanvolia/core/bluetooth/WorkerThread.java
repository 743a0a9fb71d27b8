/*
 * Thread that runs process once with the argument passed to launch; start it only through launch,
 * since run reads the stored task.
 */
package com.lanvolia.core.bluetooth;

public abstract class WorkerThread<T extends WorkerArg> extends Thread {

    private T task;

    public void cancel() {
        onCancel();
    }

    protected abstract void process(T task);

    protected abstract void onCancel();

    public synchronized void launch(T task) {
        this.task = task;
        super.start();
    }

    @Override
    public void run() {
        process(task);
    }
}
