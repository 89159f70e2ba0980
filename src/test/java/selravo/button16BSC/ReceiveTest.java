/*
 * Tests how received data is shown: ASCII text under the received-newline setting, hex dumps with
 * or without addresses at eight or sixteen bytes per row, the echo of sent text, clear and
 * backspace bytes, and the second log beside the buttons. receiveAndWait polls until the log
 * equals the expected text, because received data reaches the screen from the connection thread.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest extends AppTestBase {

	private void startTerminal() {
		set("terminal_switch", true);
		startMain();
		connect();
	}

	private void switchToHex() {
		// The mode button toggles between ASCII and HEX, and the status line shows which mode is
		// active.
		view(R.id.button_ascii_change).performClick();
	}

	private void receiveAndWait(String expectedLog, byte... bytes) {
		receive(bytes);
		waitFor(() -> expectedLog.equals(log()));
	}

	@Test
	public void receivedAsciiShowsInTheLog() {
		startTerminal();
		receiveAndWait("ok\r\n", "ok\r\n".getBytes());
	}

	@Test
	public void receivedNewlineFollowsTheSetting() {
		set("newline_received_key", "LF");
		startTerminal();
		// With LF chosen, each received line feed is shown as a carriage return plus a line feed.
		receiveAndWait("a\r\nb", "a\nb".getBytes());
	}

	@Test
	public void receivedHexIsPlainWithoutAddresses() {
		startTerminal();
		switchToHex();
		assertEquals("connected to HC-05  HEX", status());
		// Without addresses, hex output starts on a new line with two lowercase digits per byte
		// and no spaces, so 0x41, 0xff and 0x0a give 41ff0a.
		receiveAndWait("\n41ff0a", (byte) 0x41, (byte) 0xff, (byte) 0x0a);
	}

	@Test
	public void receivedHexRowsOfEightWithAddresses() {
		set("Hex_Address_key", "8 bytes/line");
		startTerminal();
		switchToHex();
		// Each row is a four-digit hex address, a colon and a space, then space-separated bytes;
		// ten bytes fill row 0000 and put 08 09 on row 0008.
		receiveAndWait("\n0000: 00 01 02 03 04 05 06 07\n0008: 08 09", new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
		// the address carries over to the next chunk
		receiveAndWait("\n0000: 00 01 02 03 04 05 06 07\n0008: 08 09 0a 0b 0c 0d 0e 0f\n0010: 10",
				new byte[] {10, 11, 12, 13, 14, 15, 16});
	}

	@Test
	public void receivedHexRowsGoOnPastAddress1000() {
		set("Hex_Address_key", "8 bytes/line");
		startTerminal();
		switchToHex();
		// 4104 is 4096 plus 8, so the last row starts at address 1000 and holds bytes 4096 to
		// 4103, which cast to 00 to 07; the address must not wrap to 0000 there.
		byte[] bytes = new byte[4104];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
		receive(bytes);
		waitFor(() -> log().endsWith("\n0ff8: f8 f9 fa fb fc fd fe ff\n1000: 00 01 02 03 04 05 06 07"));
	}

	@Test
	public void receivedHexRowsOfSixteen() {
		set("Hex_Address_key", "16 bytes/line");
		startTerminal();
		switchToHex();
		byte[] bytes = new byte[17];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
		// Seventeen bytes make one full row of sixteen plus the single byte 10 at address 0010.
		receiveAndWait("\n0000: 00 01 02 03 04 05 06 07 08 09 0a 0b 0c 0d 0e 0f\n0010: 10", bytes);
	}

	@Test
	public void sentDataIsEchoedBetweenMarks() {
		startTerminal();
		receiveAndWait("in", "in".getBytes());
		((TextView) view(R.id.edit_text_out)).setText("out");
		view(R.id.button_send).performClick();
		idle();
		// The sent text is echoed into the log after a blank line, between angle marks, on a line
		// of its own.
		assertEquals("in\n\n< out >\n", log());
		assertEquals("out", sent());
	}

	@Test
	public void clearAndBackspaceBytesActOnTheLog() {
		set("ClearCode_key", true);
		startTerminal();
		receiveAndWait("abc", "abc".getBytes());
		// With ClearCode_key on, byte 8 deletes the last character and byte 12 empties the log;
		// text received afterwards starts afresh.
		receiveAndWait("ab", (byte) 8);
		receiveAndWait("", (byte) 12);
		receiveAndWait("x", "x".getBytes());
	}

	@Test
	public void controllerWithTerminalLogShowsReceivedDataBesideTheButtons() {
		set("Additional_List_key", "+ TERMINAL LOG");
		startMain();
		connect();
		// The additional terminal log setting keeps the buttons and also shows the second log
		// view, which receives the data.
		assertEquals(View.VISIBLE, view(R.id.buttons).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.linearlayoutterminal_2).getVisibility());
		receive("hey".getBytes());
		waitFor(() -> "hey".equals(((TextView) view(R.id.ConversationText_2)).getText().toString()));
	}

	@Test
	public void plainControllerIgnoresReceivedData() {
		startMain();
		connect();
		receive("hey".getBytes());
		// There is no condition to wait for here, so the test gives the looper and the connection
		// thread time to run and then expects the log to still be empty.
		for (int i = 0; i < 20; i++) {
			idle();
			android.os.SystemClock.sleep(5);
		}
		assertEquals("", log());
	}
}
