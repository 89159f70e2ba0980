/*
 * Checks the timed automatic sending of button commands. Preferences turn the refresh on, set an
 * interval, and leave only buttons 1 and 2 visible with codes A and B, all before the activity
 * starts. Each test connects through the device list and then collects what the remote device
 * received over a set time, running the main looper, where the sends happen.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoSendTest extends AppTestBase {

	/** Runs the main looper, where the timer's sends land, for the given time; returns what went out. */
	private static String collectFor(long millis) throws IOException {
		// Unlike sentBytes, this always runs for the full time and runs the looper on each pass,
		// so timed sends can fire.
		InputStream sink = shadowOf(remote()).getOutputStreamSink();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			idle();
			while (sink.available() > 0) out.write(sink.read());
			SystemClock.sleep(5);
		}
		return out.toString();
	}

	private void twoEnabledCommands() {
		set("Refresh_key", true);
		set("Refresh_Interval_key", "30");
		set("btnCODE1", "A");
		set("btnCODE2", "B");
		// Hides buttons 3 to 16, so only buttons 1 and 2 are enabled.
		for (int i = 3; i <= 16; i++) set("btnVISIBLE" + i, false);
	}

	@Test
	public void timerSendsTheEnabledCommandsInTurnUntilStopped() throws IOException {
		twoEnabledCommands();
		startMain();
		connect();
		String sent = collectFor(400);
		assertEquals(true, sent.length() >= 4);
		// The output must be a prefix of the alternating pattern, so the commands go in turn
		// starting with A: "ABAB" passes, "AAB" fails.
		assertEquals(true, ("ABABABABABABABABABABABABABAB").startsWith(sent));
		shadowOf(activity).clickMenuItem(R.id.stoprestart);
		assertEquals("Stop AUTO", ShadowToast.getTextOfLatestToast());
		// The first 100 ms drain a send that may already have been on its way when Stop was
		// chosen; only the next 200 ms must be silent.
		collectFor(100);
		assertEquals("", collectFor(200));
		shadowOf(activity).clickMenuItem(R.id.stoprestart);
		assertEquals("Restart AUTO", ShadowToast.getTextOfLatestToast());
		assertEquals(true, collectFor(200).length() > 0);
	}

	@Test
	public void oneShotModeSendsEachOnceAfterStart() throws IOException {
		twoEnabledCommands();
		set("Auto_OnlyOnce_key", true);
		startMain();
		connect();
		// In one-shot mode the link alone sends nothing; the menu item starts one pass.
		assertEquals("", collectFor(150));
		shadowOf(activity).clickMenuItem(R.id.stoprestart);
		assertEquals("Start AUTO", ShadowToast.getTextOfLatestToast());
		// Each enabled command exactly once, in button order.
		assertEquals("AB", collectFor(400));
	}

	@Test
	public void negativeIntervalRunsAtTheShortestPeriod() throws IOException {
		twoEnabledCommands();
		set("Refresh_Interval_key", "-5");
		startMain();
		connect();
		// A negative interval must still give sends within 200 ms.
		assertEquals(true, collectFor(200).length() > 0);
	}

	@Test
	public void noEnabledCommandSendsNothingAndKeepsTheScreenRunning() throws IOException {
		twoEnabledCommands();
		set("btnVISIBLE1", false);
		set("btnVISIBLE2", false);
		startMain();
		connect();
		assertEquals("", collectFor(200));
	}

	@Test
	public void timerWaitsForAConnection() throws IOException {
		twoEnabledCommands();
		startMain();
		collectFor(150);
		// Without a link the timer raises no toast at all.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
