/*
 * Tests the terminal screen that can replace the button grid: its ASCII/HEX mode toggle, its
 * programmable command buttons, and its extra text boxes. Each test stores its settings with set
 * before calling startMain, an order every test keeps. Tests that check output call connect first,
 * then drive views by clicking or sending keys, and compare sent() or status() with the expected
 * text.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TerminalTest extends AppTestBase {

	/**
	 * With the terminal switch on, the button grid is GONE and the terminal is shown. Only the
	 * ASCII mode button is visible at first, and each click flips the status suffix between ASCII
	 * and HEX.
	 */
	@Test
	public void terminalScreenReplacesTheButtons() {
		set("terminal_switch", true);
		startMain();
		assertEquals(View.GONE, view(R.id.buttons).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.linearlayoutterminal).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.button_ascii_change).getVisibility());
		assertEquals(View.GONE, view(R.id.button_hex_change).getVisibility());
		assertEquals("not connected  ASCII", status());
		view(R.id.button_ascii_change).performClick();
		assertEquals("not connected  HEX", status());
		assertEquals(View.VISIBLE, view(R.id.button_hex_change).getVisibility());
		view(R.id.button_hex_change).performClick();
		assertEquals("not connected  ASCII", status());
	}

	@Test
	public void terminalButtonsSendTheirAsciiOrHexCommand() {
		set("terminal_switch", true);
		set("terminal_buttons_switch", true);
		set("terminal_btnVISIBLE1", true);
		set("terminal_btnNAME1", "Go");
		set("terminal_btnCODE1", "go");
		set("terminal_HbtnCODE1", "4748");
		startMain();
		connect();
		Button first = (Button) view(R.id.terminal_button1);
		assertEquals("Go", first.getText().toString());
		// Only slot 1 is made visible, so slot 2 is expected as INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, view(R.id.terminal_button2).getVisibility());
		first.performClick();
		assertEquals("go", sent());
		// In HEX mode the same button sends its hex code instead: 4748 becomes the bytes 0x47
		// 0x48, which read as GH.
		view(R.id.button_ascii_change).performClick();
		first.performClick();
		assertEquals("GH", sent());
	}

	@Test
	public void extraTextBoxesSendClearAndEnter() {
		set("terminal_switch", true);
		set("quantity_of_textbox_key", "3");
		startMain();
		connect();
		// With a quantity of 3, box 2 is shown while box 3 stays hidden.
		assertEquals(View.VISIBLE, view(R.id.textbox_layout_2).getVisibility());
		assertEquals(View.GONE, view(R.id.textbox_layout_3).getVisibility());
		EditText box = (EditText) view(R.id.edit_text_out_2);
		box.setText("two");
		view(R.id.button_send_2).performClick();
		assertEquals("two", sent());
		// Enter, given as a down then an up event, sends the box again with CR LF appended.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("two\r\n", sent());
		view(R.id.clear_text_button_2).performClick();
		assertEquals("", box.getText().toString());
	}

	/**
	 * Without terminal_switch, the extra boxes stay hidden even when five are asked for.
	 */
	@Test
	public void extraTextBoxesOnlyInTheTerminal() {
		set("quantity_of_textbox_key", "5");
		startMain();
		assertEquals(View.GONE, view(R.id.textbox_layout_1).getVisibility());
	}
}
