/*
 * Holds a single raw resource id, 0x7f0a0000, at index zero.
 */
package com.velderex.beauteous;

public final class R$raw {
		public static final int ysf_audio_end_tip=0x7f0a0000;
	}
