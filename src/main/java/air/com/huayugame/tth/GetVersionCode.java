/*
 * Prints the fixed version string "1.11.4" to standard output.
 */
package air.com.huayugame.tth;

/**
 * 输出当前的versionName
 *
 */
public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("1.11.4");
	}

}
