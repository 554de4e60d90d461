/*
 * Lists three share outcomes, success, failure and canceled, and hands out every constant as one
 * read-only list kept in declaration order.
 */
package com.mobile.shannon.pax.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ThirdShareState {
    SUCCESS, FAILURE, CANCELED;

    public static List<ThirdShareState> getEntries() {
        return entries;
    }

    private static final List<ThirdShareState> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
