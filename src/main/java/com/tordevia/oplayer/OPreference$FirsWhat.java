package com.tordevia.oplayer;

/**
 * Each constant maps to its own boolean key in OPreference. A new constant reads as true and
 * writes nothing until it is added to both switches there.
 */
public enum OPreference$FirsWhat {
	PREF_KEY_FIRST_TOKYO,
	PREF_KEY_FIRST_SWIPE,
	PREF_KEY_FIRST_SCAN
}
