/*
 * Shared attribute resource id tables: two pairs and one single-entry array. INDEX_NONE and
 * INDEX_DEFAULT both equal 0, so comparisons cannot tell them apart.
 */
package com.velderex.beauteous.navigation;

import com.velderex.beauteous.R;

public final class ResourceIdTables {

    public static final int INDEX_NONE = 0;
    public static final int INDEX_DEFAULT = 0;
    
    public static final int[] IDS_GROUP_A = new int[] { 
        R.attr.image_bg,
        R.attr.image_direction 
    };

    public static final int[] IDS_GROUP_B = new int[] { 
        R.attr.bubble_bg,
        R.attr.bubble_direction 
    };

    public static final int[] IDS_SINGLE = new int[] { 
        R.attr.view_type 
    };
    
}
