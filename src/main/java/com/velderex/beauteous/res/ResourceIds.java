package com.velderex.beauteous.res;

/**
 * 用于加载R文件
 */
public final class ResourceIds {

    public final static int noneId = 0x00000000;
    public final static int unsetId = 0x00000000;
    public static final int[] listIds= {
    	 2130903045, 2130903046, 2130903047,    2130903060 };
    public static final int[] attrIds = { 2130903042, 2130903094 };

    static {
        (new int[1])[0] = 2130903093;
    }
}
