// Stand-in for the Adobe AIR runtime's FREExtension (the runtime is not to be had): what an extension offers the runtime.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
