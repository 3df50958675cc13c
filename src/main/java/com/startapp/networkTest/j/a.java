/*
 * One process-wide cached thread pool that reuses idle threads and starts new ones with no upper
 * bound.
 */
package com.startapp.networkTest.j;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a {
    private static final a instance = new a();
    private final Executor executor = Executors.newCachedThreadPool();

    public static a a() {
        return instance;
    }

    public Executor b() {
        return executor;
    }
}
