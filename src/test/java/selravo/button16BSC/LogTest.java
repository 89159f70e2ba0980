/*
 * Tests the terminal log's menu actions: saving the log to a file, choosing internal or external
 * storage, loading a file back, deleting a file after a confirmation dialog, and clearing.
 * openFromMenu clicks a main menu item, checks which screen was requested for a result, builds
 * that screen from the same intent, and keeps the request in pending. returnResult then uses
 * pending to hand the screen's result code and intent back to the main screen. Each test first
 * starts the terminal with some received text and waits until that text reaches the log.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogTest extends AppTestBase {

	/**
	 * Request of the last screen opened by openFromMenu; returnResult reads it, so openFromMenu
	 * must run first.
	 */
	private ShadowActivity.IntentForResult pending;

	/** Starts the log screen from the main menu; finish() hands its result back to the main screen. */
	private <T extends Activity> ActivityController<T> openFromMenu(int item, Class<T> screen) {
		shadowOf(activity).clickMenuItem(item);
		// The menu item must start its screen for a result, and the class name check catches a
		// wrong item.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(screen.getName(), request.intent.getComponent().getClassName());
		pending = request;
		return Robolectric.buildActivity(screen, request.intent).setup();
	}

	private void returnResult(Activity screen) {
		// Delivers the finished screen's result to the main screen as the platform would, then
		// runs the looper so the main screen handles it.
		shadowOf(activity).receiveResult(pending.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
	}

	/**
	 * Types the file name, taps save and returns the result to the main screen, so the file can be
	 * read afterwards.
	 */
	private void saveLog(String name) {
		LogSaveActivity screen = openFromMenu(R.id.LOG_Save, LogSaveActivity.class).get();
		((EditText) screen.findViewById(R.id.log_save_editText)).setText(name);
		screen.findViewById(R.id.log_save_button).performClick();
		returnResult(screen);
	}

	private void startTerminalWithLog(String text) {
		set("terminal_switch", true);
		startMain();
		connect();
		receive(text.getBytes());
		// Waits because received bytes reach the log from the connection's thread, not
		// immediately.
		waitFor(() -> text.equals(log()));
	}

	private static void pick(Activity screen, String name) {
		ListView list = (ListView) screen.findViewById(R.id.log_load_ListView);
		shadowOf(list).populateItems();
		// Clicks the row whose text equals the file name; a missing name fails the test rather
		// than clicking the wrong row.
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void saveAppendsTheLogWithATimeStamp() throws IOException {
		startTerminalWithLog("temp 21C");
		saveLog("day1");
		File file = new File(activity.getFilesDir(), "day1");
		String first = read(file);
		// The first save holds the log, a blank line, a stamp of two-digit, two-digit and
		// four-digit date parts with a 12-hour time marked AM or PM, then another blank line.
		assertTrue(first, first.matches("temp 21C\n\n\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M\n\n"));
		saveLog("day1");
		// Saving again under the same name appends: the file keeps the first block and the log
		// follows it again.
		assertTrue(read(file).startsWith(first + "temp 21C\n\n"));
	}

	@Test
	public void saveUnderExternalPathWhenChosen() throws IOException {
		startTerminalWithLog("x");
		ActivityController<LogFilePathActivity> pathScreen = openFromMenu(R.id.LOG_FilePath, LogFilePathActivity.class);
		LogFilePathActivity path = pathScreen.get();
		RadioButton external = (RadioButton) path.findViewById(R.id.FilePath_Ex);
		// Picking external unchecks internal and closes the path screen.
		external.performClick();
		assertFalse(((RadioButton) path.findViewById(R.id.FilePath_In)).isChecked());
		assertTrue(path.isFinishing());
		pathScreen.destroy(); // the screen stores the choice as it closes
		// The stored value 1 means external, so the next save lands in the TerminalLog folder of
		// external storage.
		assertEquals(1, prefs().getInt("FilePath_type", 0));
		saveLog("ext");
		assertTrue(read(new File(Environment.getExternalStorageDirectory(), "TerminalLog/ext")).startsWith("x\n\n"));
	}

	@Test
	public void loadPutsTheFileInTheLog() throws IOException {
		startTerminalWithLog("now");
		// The file is written straight into the app's files directory so that the load screen
		// lists it.
		Files.write(new File(activity.getFilesDir(), "old").toPath(), "earlier text".getBytes(StandardCharsets.UTF_8));
		LogLoadActivity screen = openFromMenu(R.id.LOG_Load, LogLoadActivity.class).get();
		pick(screen, "old");
		returnResult(screen);
		// Loading replaces the log instead of appending, so only the file's text remains.
		assertEquals("earlier text", log());
	}

	/** Writes a log file, then picks it on the delete screen opened from the main menu. */
	private LogDeleteActivity pickForDelete(File file) throws IOException {
		// One byte of content is enough for the file to exist and be listed.
		Files.write(file.toPath(), "x".getBytes(StandardCharsets.UTF_8));
		LogDeleteActivity screen = openFromMenu(R.id.LOG_Delete, LogDeleteActivity.class).get();
		pick(screen, file.getName());
		return screen;
	}

	/**
	 * Clicks the given button on the newest dialog, then runs the looper so the button's handler
	 * takes effect.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void deleteAsksThenRemovesTheFile() throws IOException {
		startTerminalWithLog("now");
		File file = new File(activity.getFilesDir(), "gone");
		LogDeleteActivity screen = pickForDelete(file);
		// Picking alone must not delete; the file goes only after the positive answer.
		assertTrue(file.exists());
		answer(DialogInterface.BUTTON_POSITIVE);
		returnResult(screen);
		assertFalse(file.exists());
	}

	@Test
	public void deleteAfterNoOnTheReopenedScreen() throws IOException {
		startTerminalWithLog("now");
		File file = new File(activity.getFilesDir(), "gone");
		LogDeleteActivity first = pickForDelete(file);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Answering no closes this screen and starts a fresh delete screen.
		assertTrue(first.isFinishing());
		Intent reopen = nextStarted(first);
		// the platform hands the reopened screen's answer to the main screen only with this flag
		assertTrue((reopen.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		LogDeleteActivity second = Robolectric.buildActivity(LogDeleteActivity.class, reopen).setup().get();
		pick(second, "gone");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The second screen's result is handed straight to the main screen's result handling, as a
		// forwarded result would be, and that removes the file.
		shadowOf(activity).callOnActivityResult(7, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
		assertFalse(file.exists());
	}

	@Test
	public void clearEmptiesTheLog() {
		startTerminalWithLog("abc");
		// Clear acts immediately from the menu, with no extra screen or result.
		shadowOf(activity).clickMenuItem(R.id.LOG_Clear);
		assertEquals("", log());
	}
}
