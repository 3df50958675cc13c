package com.startapp.networkTest.l.a;

// Calendar fields: year, month, day, hour, minute, second, millisecond
public class a {
    /**
     * Field a is the year, and so on through g, the milliseconds, as TimeFormat.c fills them.
     */
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
}
