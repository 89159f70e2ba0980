/*
 * Tests what a button press sends: an ASCII command with its newline turned into the chosen line
 * ending, hex commands parsed into bytes, commands for each controller, date expansion, the hex
 * error for bad input, and a not-connected toast shown at most three times. press touches down and
 * up and runs the looper after each, so any send caused by either event has happened before the
 * assertions.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest extends AppTestBase {

	private void press(int id) {
		View button = view(id);
		touch(button, MotionEvent.ACTION_DOWN);
		idle();
		touch(button, MotionEvent.ACTION_UP);
		idle();
	}

	@Test
	public void buttonSendsItsAsciiCommandWithNewline() {
		set("btnCODE1", "AB\n");
		startMain();
		connect();
		press(R.id.button1);
		// By default a newline in the command is sent as CR LF.
		assertEquals("AB\r\n", sent());
	}

	@Test
	public void newlineSettingPicksTheLineEnding() {
		set("btnCODE1", "A\n");
		set("newline_key", "CR");
		startMain();
		connect();
		press(R.id.button1);
		assertEquals("A\r", sent());
	}

	@Test
	public void hexCommandGoesOutAsBytes() {
		set("Controller_List", "Controller A");
		set("CODE_List_key_0", "1");
		set("HbtnCODE1", "41420D");
		// CODE_List_key_0 set to 1 puts controller A in hex mode, so HbtnCODE1 is used and the
		// status line says HEX.
		startMain();
		connect();
		assertEquals("connected to HC-05  HEX", status());
		press(R.id.button1);
		// The hex text 41420D becomes three bytes, one for each pair of digits.
		assertArrayEquals(new byte[] {0x41, 0x42, 0x0D}, sentBytes(3));
	}

	@Test
	public void controllerBSendsItsOwnCommands() {
		set("Controller_List", "Controller B");
		set("CODE_List_key_1", "2");
		set("btnCODE1_1", "b1");
		set("btnCODE1", "a1");
		startMain();
		connect();
		press(R.id.button1);
		// With controller B chosen, btnCODE1_1 is sent and btnCODE1 is ignored.
		assertEquals("b1", sent());
	}

	@Test
	public void dateCommandIsExpanded() {
		set("btnCODE1", "T@DATE");
		set("Date_SC_key", true);
		set("DateFormat_key", "yyyy");
		startMain();
		connect();
		press(R.id.button1);
		// The @DATE token is replaced by the date in the stored format; the test formats the
		// current year the same way to compare.
		assertEquals("T" + new SimpleDateFormat("yyyy").format(new Date()), sent());
	}

	@Test
	public void commandThatIsNotHexShowsTheHexError() {
		set("Controller_List", "Controller A");
		set("CODE_List_key_0", "1");
		set("HbtnCODE1", "ZZ");
		startMain();
		connect();
		press(R.id.button1);
		// Non-hex digits bring up the error toast and nothing goes out.
		assertEquals("Error. This is HEX MODE. Enter 0-F.", ShadowToast.getTextOfLatestToast());
		assertNothingSent();
	}

	@Test
	public void notConnectedToastShowsAtMostThreeTimes() {
		set("btnRepeat1", false);
		startMain();
		// Five presses while not connected must show the toast only three times in all.
		for (int i = 0; i < 5; i++) press(R.id.button1);
		assertEquals("You are not connected to a device", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
