/*
 * Wraps one Guava AsyncEventBus as a Spring bean. register adds an object's @Subscribe methods,
 * and post hands each event to the matching subscribers on a bounded pool instead of the posting
 * thread.
 */
package com.eltavel.nursingcarenewserver.eventbus;

import com.google.common.eventbus.AsyncEventBus;
import com.google.common.eventbus.EventBus;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * @description 事件中心
 */
@Component
public class EventManager {

    private int coreThread = 6;

    private ThreadFactory factory = new ThreadFactoryBuilder().setNameFormat("thread-pool-pushList-%d").build();
    /**
     * Threads beyond six start only when the 10000-slot queue is full; with nine busy,
     * CallerRunsPolicy runs the dispatch on the posting thread.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(
            coreThread,
            coreThread + 3,
            3L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(10000),
            factory,
            new ThreadPoolExecutor.CallerRunsPolicy());
    private final EventBus eventBus = new AsyncEventBus(executor);

    public void register(Object event) {
        eventBus.register(event);
    }

    public void post(Object event) {
        eventBus.post(event);
    }

}
