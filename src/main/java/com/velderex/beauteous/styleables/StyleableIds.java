package com.velderex.beauteous.styleables;

/**
 * 自定义控件属性的 styleable 数组及其下标
 */
public final class StyleableIds
{

	/**
	 * Attributes are read by position, so reordering an array changes which attribute each index
	 * refers to.
	 */
	public static final int[] layoutAttrs =
	{ 16842927, 16842948, 2130903048, 2130903055, 2130903095, };

	/**
	 * Every Index constant is 0, the first entry of its array.
	 */
	public static final int layoutAttrsIndex = 0;

	public static final int[] containerAttrs =
	{ 16842931, 2130903057, 2130903058, };

	public static final int containerAttrsIndex = 0;

	public static final int[] itemAttrs =
	{ 2130903052, 2130903059, 2130903088, 2130903091, };

	public static final int itemAttrsIndex = 0;

	public static final int[] styleAttrs =
	{ 2130903081, 2130903082, 2130903083, 2130903084, 2130903085,
			2130903086, 2130903087, };

	public static final int styleAttrsIndex = 0;

}
