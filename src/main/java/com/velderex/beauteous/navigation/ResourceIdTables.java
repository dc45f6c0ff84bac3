package com.velderex.beauteous.navigation;

public final class ResourceIdTables {

    /**
     * INDEX_NONE and INDEX_DEFAULT are both 0, so they cannot be told apart by value.
     */
    public static final int INDEX_NONE = 0;
    public static final int INDEX_DEFAULT = 0;
    
    public static final int[] IDS_GROUP_A = new int[] { 
        2130903053,
        2130903054 
    };

    public static final int[] IDS_GROUP_B = new int[] { 
        2130903043,
        2130903044 
    };

    /**
     * Holds a single entry, so 0 is its only valid index.
     */
    public static final int[] IDS_SINGLE = new int[] { 
        2130903093 
    };
    
}
