/*
 * Runs GetVersionCode.main with standard output captured and checks that it prints exactly the app
 * package's versionName followed by one line separator.
 */
package air.com.huayugame.tth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class GetVersionCodeTest {

	@Test
	public void printsTheManifestsVersionName() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Autoflush sends each println straight into the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restoring in finally keeps later output going to the console even if main throws.
			System.setOut(stdout);
		}
		// The expected value is read from the package manager, so it follows the manifest.
		String versionName = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("air.com.huayugame.tth", 0).versionName;
		assertEquals(versionName + System.lineSeparator(), out.toString());
	}
}
