/*
 * Runs submitted Runnables on one shared five-thread pool. The pool is created lazily on the first
 * submit. stop tears the pool down and clears the field, so the next submit builds a fresh pool.
 */
package com.jaltador.microscopetwo.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum TaskEngine {

    INSTANCE;

    /**
     * 任务执行的线程池
     */
    private volatile Executor taskExecutor;

    /**
     * 停止所有任务
     */
    public void stop() {
        Executor executor = taskExecutor;
        if (executor != null) {
            // The cast holds because submit only stores a pool from newFixedThreadPool;
            // shutdownNow interrupts running tasks and discards queued ones.
            ExecutorService service = (ExecutorService) executor;
            if (service.isShutdown() == false) {
                service.shutdownNow();
            }
        }
        taskExecutor = null;
    }

    /**
     * 提交任务
     */
    public synchronized void submit(Runnable runnable) {
        Executor executor = taskExecutor;
        if (executor == null) {
            int n = 5;
            taskExecutor = executor = Executors.newFixedThreadPool(n);
        }

        ExecutorService service = (ExecutorService) executor;
        // A pool that is already shut down would throw RejectedExecutionException on execute; this
        // check drops the task instead.
        if (service.isShutdown() == false) {
            service.execute(runnable);
        }
    }

}
