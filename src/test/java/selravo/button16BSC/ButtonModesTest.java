/*
 * Drives the main screen's command buttons with simulated touches and checks what goes out over
 * the connection. It covers repeating while a button is held, at the common interval or at the
 * button's own interval, and the stop command sent on release or cancel. It also covers a single
 * send when repeat is off and on/off buttons that latch. Each test stores its preferences with set
 * before startMain, so the screen reads them as it starts. Time moves only through advance, which
 * runs the main looper's clock forward, so the expected repeat counts depend on the exact
 * milliseconds passed.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonModesTest extends AppTestBase {

	/**
	 * Moves the main looper's clock forward and runs every task that falls due in that span, so a
	 * repeat scheduled every 300 ms fires once per advance(300).
	 */
	private static void advance(long millis) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Returns the drawable resource id the button's current background was created from, which
	 * tells the pressed look from the normal one.
	 */
	private int background(int id) {
		return shadowOf(view(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void heldButtonRepeatsAtTheCommonIntervalAndSendsStopOnRelease() {
		set("btnCODE1", "R");
		set("btnRepeatinterval", "300");
		set("SbtnVISIBLE1", true);
		set("SbtnCODE1", "S");
		startMain();
		connect();
		View button = view(R.id.button1);
		// The down sends the first R at once, and each later 300 ms step is expected to send
		// exactly one more, so the test reads one command per step.
		touch(button, MotionEvent.ACTION_DOWN);
		idle();
		assertEquals("R", sent());
		advance(300);
		assertEquals("R", sent());
		advance(300);
		assertEquals("R", sent());
		touch(button, MotionEvent.ACTION_UP);
		// After the release, the 1000 ms advance gives any leftover repeat time a chance to fire;
		// only the stop command S may appear, and then nothing more.
		advance(1000);
		assertEquals("S", sent());
		assertNothingSent();
	}

	@Test
	public void cancelledTouchStopsLikeARelease() {
		set("btnCODE1", "R");
		set("btnRepeatinterval", "300");
		set("SbtnVISIBLE1", true);
		set("SbtnCODE1", "S");
		set("btnCODE2", "P");
		set("btnRepeat2", false);
		set("SbtnVISIBLE2", true);
		set("SbtnCODE2", "Q");
		startMain();
		connect();
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		idle();
		touch(view(R.id.button1), MotionEvent.ACTION_CANCEL);
		advance(1000);
		// A cancel must end repeating and send the stop code just as an up does: R from the press
		// and S from the cancel, two bytes in all.
		assertEquals("RS", new String(sentBytes(2)));
		touch(view(R.id.button2), MotionEvent.ACTION_DOWN);
		touch(view(R.id.button2), MotionEvent.ACTION_CANCEL);
		idle();
		assertEquals("PQ", new String(sentBytes(2)));
		// A cancelled press must also bring back the normal background rather than leave the
		// pressed look.
		assertEquals(R.drawable.button_normal, background(R.id.button2));
		assertNothingSent();
	}

	@Test
	public void repeatButtonsOwnTapClicksOnce() {
		set("btnCODE1", "R");
		startMain();
		connect();
		View button = view(R.id.button1);
		button.setOnTouchListener(null); // the button's own touch handling, without the screen's listener
		touch(button, MotionEvent.ACTION_DOWN);
		idle();
		touch(button, MotionEvent.ACTION_UP);
		idle();
		// A single R is expected from the button's own tap, with no repeat following it.
		assertEquals("R", sent());
		assertNothingSent();
	}

	@Test
	public void repeatSwitchUsesTheButtonsOwnInterval() {
		set("btnCODE1", "R");
		set("btnRepeatinterval", "5000");
		set("Repeat_switch_0", true);
		set("ibtnRepeatinterval1", "100");
		startMain();
		connect();
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		idle();
		// With the per-button switch on, the 100 ms interval replaces the common 5000 ms one: one
		// send on the down plus one per 100 ms step gives RRR.
		advance(100);
		advance(100);
		touch(view(R.id.button1), MotionEvent.ACTION_UP);
		assertEquals("RRR", new String(sentBytes(3)));
	}

	@Test
	public void withRepeatOffAPressSendsOnce() {
		set("btnCODE1", "R");
		set("btnRepeat1", false);
		startMain();
		connect();
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		// Even three seconds of holding must not send again while btnRepeat1 is off.
		advance(3000);
		touch(view(R.id.button1), MotionEvent.ACTION_UP);
		idle();
		assertEquals("R", sent());
		assertNothingSent();
	}

	@Test
	public void onOffButtonLatchesThenSendsTheOnOffCommand() {
		set("OnOff_key", true);
		set("OnOff_Controller_key", "Controller B");
		set("btnCODE1", "ON");
		set("btnCODE1_1", "OFF");
		startMain();
		connect();
		// In on/off mode the first down sends the command stored under btnCODE1 and latches the
		// button in the pressed look; the pause and resume check that the latch survives.
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		idle();
		assertEquals("ON", sent());
		assertEquals(R.drawable.button_pressed, background(R.id.button1));
		pauseAndResume();
		assertEquals(R.drawable.button_pressed, background(R.id.button1));
		// A second down, with no up in between, toggles back: the command stored under btnCODE1_1
		// goes out and the normal background returns.
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		idle();
		assertEquals("OFF", sent());
		assertEquals(R.drawable.button_normal, background(R.id.button1));
	}

	@Test
	public void onOffOffForAButtonKeepsItAPlainButton() {
		set("OnOff_key", true);
		set("Enable_OnOff_1", false);
		set("btnRepeat1", false);
		set("btnCODE1", "P");
		startMain();
		connect();
		// Enable_OnOff_1 off exempts button 1 from on/off mode, so a down and an up send P once
		// and leave no latched background.
		touch(view(R.id.button1), MotionEvent.ACTION_DOWN);
		touch(view(R.id.button1), MotionEvent.ACTION_UP);
		idle();
		assertEquals("P", sent());
		assertEquals(R.drawable.button_normal, background(R.id.button1));
	}
}
