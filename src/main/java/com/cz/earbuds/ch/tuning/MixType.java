package com.cz.earbuds.ch.tuning;

/**
 * Mix type.
 */
enum MixType {
	/**
	 * A2DP.
	 */
	A2DP,
	
	/**
	 * SCO.
	 */
	SCO,
	
	/**
	 * VP.
	 */
	VP,
}
