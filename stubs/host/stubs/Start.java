// The start command, not app code: opens the app from its launcher inside Robolectric with the stand-ins (stubs.App) and runs the lines read on standard input, printing what the app shows after each.
package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] a) {
		System.getProperties().put("stubs.args", a); // the test below runs in Robolectric's class loader
		System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		App app = new App();
		System.out.print(app.start((String[]) System.getProperties().get("stubs.args")));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; !app.ended() && (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				System.out.print(app.run(line));
			}
		}
		app.stop();
	}
}
