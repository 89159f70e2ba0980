/*
 * Tests the main text box: its send and clear buttons, what Enter sends in ASCII and HEX mode, how
 * combination mode adds the box text to a button's command, and hiding the box. Tests that check
 * output start the main screen, connect, and then read sent().
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextBoxTest extends AppTestBase {

	private EditText box(int id) {
		return (EditText) view(id);
	}

	/**
	 * Sends a full Enter press as a down and up pair, then calls idle() before the caller checks
	 * what was sent.
	 */
	private static void pressEnter(EditText box) {
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		idle();
	}

	@Test
	public void sendButtonSendsTheBoxAndClearEmptiesIt() {
		startMain();
		connect();
		box(R.id.edit_text_out).setText("hello");
		view(R.id.button_send).performClick();
		assertEquals("hello", sent());
		view(R.id.clear_text_button).performClick();
		assertEquals("", box(R.id.edit_text_out).getText().toString());
	}

	@Test
	public void enterSendsWithNewlineInAscii() {
		startMain();
		connect();
		box(R.id.edit_text_out).setText("hi");
		pressEnter(box(R.id.edit_text_out));
		assertEquals("hi\r\n", sent());
	}

	/**
	 * These two settings give hex mode, so 4142 is sent as the bytes 0x41 0x42, read as AB, with
	 * no CR LF added.
	 */
	@Test
	public void enterInHexModeSendsTheBytesAlone() {
		set("Controller_List", "Controller A");
		set("CODE_List_key_0", "1");
		startMain();
		connect();
		box(R.id.edit_text_out).setText("4142");
		pressEnter(box(R.id.edit_text_out));
		assertEquals("AB", sent());
	}

	/**
	 * Only button 1 has Comb_Send on, so it appends the box text: SET followed by 42 gives SET 42.
	 * Button 2 sends GET alone.
	 */
	@Test
	public void combinationModeAppendsTheBoxToTheButtonCommand() {
		set("Combination_key", true);
		set("Comb_Send_1", true);
		set("btnCODE1", "SET ");
		set("btnCODE2", "GET");
		set("btnRepeat1", false);
		set("btnRepeat2", false);
		startMain();
		connect();
		box(R.id.edit_text_out).setText("42");
		view(R.id.button1).performClick();
		assertEquals("SET 42", sent());
		view(R.id.button2).performClick();
		assertEquals("GET", sent());
	}

	/**
	 * With combination mode left unset, switching the text box off hides both the box and its send
	 * button.
	 */
	@Test
	public void textBoxHidesWhenSwitchedOffOutsideCombinationMode() {
		set("textbox_switch", false);
		startMain();
		assertEquals(View.GONE, view(R.id.edit_text_out).getVisibility());
		assertEquals(View.GONE, view(R.id.button_send).getVisibility());
	}
}
