// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value handed to or from native code.
package com.adobe.fre;

public class FREObject {
	final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	/** Throws ClassCastException when the value is not a string, as the runtime refuses a type mismatch. */
	public String getAsString() {
		return (String) value;
	}

	/**
	 * Non-int: ClassCastException here, not FRETypeMismatchException.
	 */
	public int getAsInt() {
		return (Integer) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
