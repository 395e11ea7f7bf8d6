package com.sellarel.jlimomapprototype;

/** What the data-binding compiler would generate: ids of the bindable variables (FragmentProfileEditorBindingImpl). */
public class BR {
    /**
     * These ids must match the cases in DataBinderMapperImpl.convertBrIdToString; _all stays 0.
     */
    public static final int _all = 0;
    public static final int geocoderApiOrder = 1;
    public static final int placeApiOrder = 2;
}
