package com.startapp.networkTest.j;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a {
    private static final a a = new a();
    private final Executor b = Executors.newCachedThreadPool();

    public static a a() {
        return a;
    }

    public Executor b() {
        return b;
    }
}
