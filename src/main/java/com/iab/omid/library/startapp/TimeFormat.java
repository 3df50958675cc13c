/*
 * Turns epoch milliseconds into time in the device's default zone, either as one of two text forms
 * or as separate calendar fields in a plain holder.
 */
package com.iab.omid.library.startapp;

import com.startapp.networkTest.l.a.a;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class TimeFormat {

    private static ZonedDateTime zoned(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
    }

    // Tableau's form
    public static String a(long millis) {
        // Has no offset, so the same instant prints differently on devices in different zones.
        return zoned(millis).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
    }

    // ISO 8601 with the offset
    public static String b(long millis) {
        // XXX writes the offset in the form +05:30, or Z when the offset is zero.
        return zoned(millis).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
    }

    public static a c(long millis) {
        ZonedDateTime time = zoned(millis);
        a fields = new a();
        fields.a = time.getYear();
        fields.b = time.getMonthValue();
        fields.c = time.getDayOfMonth();
        fields.d = time.getHour();
        fields.e = time.getMinute();
        fields.f = time.getSecond();
        // Integer division truncates to whole milliseconds in the range 0 to 999; 123999999 ns
        // gives 123.
        fields.g = time.getNano() / 1000000;
        return fields;
    }
}
