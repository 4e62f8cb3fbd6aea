package com.dalvevel.location;

/** Binding variable ids (the databinding compiler's BR), as the bindings use them. */
public class BR {
    public static final int _all = 0;
    public static final int text = 1;
    public static final int observed = 2;
    public static final int item = 3;
    public static final int viewModel = 7;
}
