/*
 * Gives each of a set of names a fixed integer id, counting up from zero in alphabetical order.
 * The underscore name comes first and takes zero.
 */
package com.chad.library;

public class BR {
    /**
     * Each value must stay distinct, since these ids are plain ints with nothing else to tell the
     * names apart.
     */
    public static final int _all = 0;
    public static final int context = 1;
    public static final int headerModel = 2;
    public static final int hideEndText = 3;
    public static final int loadingModel = 4;
    public static final int loginModel = 5;
    public static final int mainContext = 6;
    public static final int model = 7;
    public static final int paramModel = 8;
    public static final int patient = 9;
    public static final int patientViewModel = 10;
    public static final int textViewModel = 11;
    public static final int typeViewModel = 12;
    public static final int viewModel = 13;
    public static final int vm = 14;
}
