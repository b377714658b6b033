package com.belmetix.batterysaver.data;

/**
 * Values shared between screens for the life of the process.
 */
public class ConstantData {

	/**
	 * Set once the brightness picker has saved the brightness preference, so that it reopens at
	 * that value instead of the advanced-mode one.
	 */
	public static boolean advancebrightness = false;
}
