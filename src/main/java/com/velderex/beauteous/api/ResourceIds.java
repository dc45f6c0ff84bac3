package com.velderex.beauteous.api;

/**
 * Both arrays hold six entries; adding to one leaves the other shorter.
 */
public interface ResourceIds {
	int iconResIds[] = { 2131099776, 2131099775,
			2131099777, 2131099770, 2131099771, 2131099774 };
	int titleResIds[] = { 2131428372, 2131428373, 2131428371,
			2131428369, 2131428370 , 2131428363};
}
