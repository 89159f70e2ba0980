package selravo.button16BSC;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose onResume re-reads every stored preference and rebuilds the controller grid,
 * terminal, browser, seek bars and auto-send timer from it, so any settings change takes effect on
 * return.
 */
public class BluetoothChat extends Activity {
	private TextView mConversationTextView;

	private TextView mConversationTextView_2;
	private EditText mOutEditText;
	private Button mSendButton;
	TextView SendDataTextView;
	private Button Clear_Button;
	private Button AsciiChangeButton;
	private Button HexChangeButton;
	private LinearLayout LinearLayoutTerminal;
	private LinearLayout LinearLayoutTerminal_2;
	private LinearLayout LinearLayoutButtons;

	private String mConnectedDeviceName = null;
	private BluetoothChatService mChatService = null;
	SharedPreferences preference;
	SharedPreferences.Editor editor;
	Configuration config;

	private Button mButton[] = new Button[17];
	private boolean isContinue = true;
	Handler testhandler;
	int int_for_repeat;

	private String[][] btnName;

	private String[][] btnVISIBLE;

	private Boolean[][] Repeatflag;

	private String[][] btnRepeat;

	private String[][] btnCODE;
	String btnKEYrepeat_data;
	int Controller_List;

	private String[][] HbtnCODE;
	int CODE_List;
	private String Orientation_data;
	boolean btn_switch;

	private String[][] ibtnRepeatinterval_KEY;
	private String[] Repeat_switch_KEY;

	private int Status_Data;
	private Boolean terminal_switch;
	private int ReadAddress;
	private int Hex_Address_List;
	private int NewLineCode;

	private int NewLineCode_send;
	private int NewLineCode_received;

	private Boolean[] StopCommandBoolean;
	private String[] StopCommandString;

	private String[][] Svisible;
	private String[][] SHvisible;
	private String[][] SbtnKEYcommand;
	private String[][] SHbtnKEYcommand;

	public int NotConnected_flag;
	private int loop_cnt;
	private String[][] loop_command;
	private Boolean[] loop_enable;
	private Timer Refresh_Timer;
	private TimerTask timerTask;
	private Boolean stop_auto_boolean;
	private AdView adview;
	private String[] On_cmd;
	private Boolean OnOff_Boolean;
	private Boolean[] On_cmd_Boolean;
	private Boolean[] On_Off_flag;
	private String[] Main_CMD;

	private LinearLayout Termianl_btn_layout;
	private Button[] Terminal_Buttons;
	private String[][] Terminal_btn_CMD;

	private EditText[] Added_OutEditText;

	private LinearLayout[] TextBox_layout;

	private Boolean ClearCode_enable;

	private Boolean Controller_Terminal;

	private boolean Comb_Sending_bool;

	private Boolean[] Comb_Send_flag;

	private String url;
	private boolean Browser_bool;
	private EditText url_data;
	private WebView webView;
	private Button rtn_btn;
	private Button next_btn;
	private Button reload_btn;
	private LinearLayout Browser_Layout;
	private LinearLayout MainLinearLayout;

	private LinearLayout[] SeekBar_layout;
	private TextView[] SeekBar_name;
	private TextView[] SeekBar_value;
	private SeekBar[] seekBars;
	private String[] seekBar_Marker;
	private Integer[] seekBar_Min;
	private Integer[] seekBar_Max;
	private Boolean seekBar_Ready_bool;
	private String SeekBar_NewLine_str;


	Boolean ShowSendData;

	private boolean AutoSendOnlyOnce_bool;
	private boolean AutoSendOnlyOnce_OnOff;

	private boolean Date_SpecialCommand;
	SimpleDateFormat Date_sdf;

	@SuppressLint("SimpleDateFormat")
	@Override
	public synchronized void onResume() {
		super.onResume();
		Log.e("BluetoothSerialController\u300016", "+ ON RESUME +");



		// State 0 means the service is idle, so it is restarted only when it is not already
		// listening or connected.
		if (mChatService != null) {
			if (mChatService.getState() == 0) {
				mChatService.start();
			}
		}


		Controller_Terminal = preference.getBoolean("controller_terminal_switch", false);

		// A one-shot flag from another screen switches the additional view to the terminal log,
		// then is cleared so it is not applied again.
		if (Controller_Terminal) {
			editor.putBoolean("controller_terminal_switch", false);
			editor.commit();
			editor.putString("Additional_List_key", "+ TERMINAL LOG");
			editor.commit();

		}


		if (preference.getString("Additional_List_key", "DEFAULT").equals("+ TERMINAL LOG")) {
			Controller_Terminal = true;
		} else {
			Controller_Terminal = false;
		}

		if (preference.getString("Additional_List_key", "DEFAULT").equals("+ BROWSER")) {
			Browser_bool = true;
		} else {
			Browser_bool = false;
		}


		ClearCode_enable = preference.getBoolean("ClearCode_key", false);
		boolean textbox_switch = preference.getBoolean("textbox_switch", true);
		Comb_Sending_bool = preference.getBoolean("Combination_key", false);

		if (Comb_Sending_bool) {
			// Buttons are numbered 1 to 16; index 0 of every per-button array is never used.
			for (Integer i = 1; i < 17; i++) {
				Comb_Send_flag[i] = preference.getBoolean("Comb_Send_"+i.toString(), false);
			}
		}
		if ((!textbox_switch) && (!Comb_Sending_bool)) {
			Clear_Button.setVisibility(View.GONE);
			mOutEditText.setVisibility(View.GONE);
			mSendButton.setVisibility(View.GONE);
		} else {
			Clear_Button.setVisibility(View.VISIBLE);
			mOutEditText.setVisibility(View.VISIBLE);
			mSendButton.setVisibility(View.VISIBLE);
		}

		Orientation_data = preference.getString("Orientation_key", "LANDSCAPE");

		if (Orientation_data.equals("LANDSCAPE")) {
			btn_switch = false;
		} else {
			btn_switch = true;
		}
		if (btn_switch) {
			if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		// An unrecognised controller name leaves Controller_List and CODE_List as they were, so
		// the previous selection stays in use.
		String Controller_List_val = preference.getString("Controller_List", "");
		if (Controller_List_val.equals("Controller A")) {
			Controller_List = 0;
			// CODE_List 0 selects ASCII commands and 1 selects HEX; each controller keeps its own
			// stored code choice.
			if (preference.getString("CODE_List_key_0", "").equals("0")) {
				CODE_List = 0;
			} else {
				CODE_List = 1;
			}
		} else if (Controller_List_val.equals("Controller B")) {
			Controller_List = 1;
			if (preference.getString("CODE_List_key_1", "").equals("2")) {
				CODE_List = 0;
			} else {
				CODE_List = 1;
			}
		} else if (Controller_List_val.equals("Controller C")) {
			Controller_List = 2;
			if (preference.getString("CODE_List_key_2", "").equals("4")) {
				CODE_List = 0;
			} else {
				CODE_List = 1;
			}
		} else if (Controller_List_val.equals("Controller D")) {
			Controller_List = 3;
			if (preference.getString("CODE_List_key_3", "").equals("6")) {
				CODE_List = 0;
			} else {
				CODE_List = 1;
			}
		} else if (Controller_List_val.equals("Controller E")) {
			Controller_List = 4;
			if (preference.getString("CODE_List_key_4", "").equals("8")) {
				CODE_List = 0;
			} else {
				CODE_List = 1;
			}
		}
		for (int i = 1; i < 17; i++) {
			String btnkey = btnName[Controller_List][i];
			String btnNAME = preference.getString(btnkey, "def");
			mButton[i].setText(btnNAME);
		}
		Boolean[] Button_Visible = new Boolean[17];
		for (int i = 1; i < 17; i++) {
			String mybtnVISIBLE = btnVISIBLE[Controller_List][i];
			boolean checkbox_preference = preference.getBoolean(mybtnVISIBLE, true);
			if (checkbox_preference == true) {
				mButton[i].setVisibility(View.VISIBLE);
				Button_Visible[i] = true;
			} else {
				mButton[i].setVisibility(View.INVISIBLE);
				Button_Visible[i] = false;
			}
		}
		// The 16 buttons form a 4x4 grid with rows 1-4, 5-8, 9-12 and 13-16. Fully hidden outer
		// rows collapse to GONE, and an inner row collapses only when the outer row next to it has
		// also collapsed, so the remaining rows are not left with blank gaps.
		if ((Button_Visible[1] == false) && (Button_Visible[2] == false) && (Button_Visible[3] == false) && (Button_Visible[4] == false)) {
			mButton[1].setVisibility(View.GONE);
			mButton[2].setVisibility(View.GONE);
			mButton[3].setVisibility(View.GONE);
			mButton[4].setVisibility(View.GONE);
			if ((Button_Visible[5] == false) && (Button_Visible[6] == false) && (Button_Visible[7] == false) && (Button_Visible[8] == false)) {
				mButton[5].setVisibility(View.GONE);
				mButton[6].setVisibility(View.GONE);
				mButton[7].setVisibility(View.GONE);
				mButton[8].setVisibility(View.GONE);
			}
		}
		if ((Button_Visible[13] == false) && (Button_Visible[14] == false) && (Button_Visible[15] == false) && (Button_Visible[16] == false)) {
			mButton[13].setVisibility(View.GONE);
			mButton[14].setVisibility(View.GONE);
			mButton[15].setVisibility(View.GONE);
			mButton[16].setVisibility(View.GONE);
			if ((Button_Visible[9] == false) && (Button_Visible[10] == false) && (Button_Visible[11] == false) && (Button_Visible[12] == false)) {
				mButton[9].setVisibility(View.GONE);
				mButton[10].setVisibility(View.GONE);
				mButton[11].setVisibility(View.GONE);
				mButton[12].setVisibility(View.GONE);
			}
		}
		// The same collapse runs for columns: column 1,5,9,13 then 2,6,10,14 from the left, and
		// 4,8,12,16 then 3,7,11,15 from the right.
		if ((Button_Visible[1] == false) && (Button_Visible[5] == false) && (Button_Visible[9] == false) && (Button_Visible[13] == false)) {
			mButton[1].setVisibility(View.GONE);
			mButton[5].setVisibility(View.GONE);
			mButton[9].setVisibility(View.GONE);
			mButton[13].setVisibility(View.GONE);
			if ((Button_Visible[2] == false) && (Button_Visible[6] == false) && (Button_Visible[10] == false) && (Button_Visible[14] == false)) {
				mButton[2].setVisibility(View.GONE);
				mButton[6].setVisibility(View.GONE);
				mButton[10].setVisibility(View.GONE);
				mButton[14].setVisibility(View.GONE);
			}
		}
		if ((Button_Visible[4] == false) && (Button_Visible[8] == false) && (Button_Visible[12] == false) && (Button_Visible[16] == false)) {
			mButton[4].setVisibility(View.GONE);
			mButton[8].setVisibility(View.GONE);
			mButton[12].setVisibility(View.GONE);
			mButton[16].setVisibility(View.GONE);
			if ((Button_Visible[3] == false) && (Button_Visible[7] == false) && (Button_Visible[11] == false) && (Button_Visible[15] == false)) {
				mButton[3].setVisibility(View.GONE);
				mButton[7].setVisibility(View.GONE);
				mButton[11].setVisibility(View.GONE);
				mButton[15].setVisibility(View.GONE);
			}
		}

		for (int i = 1; i < 17; i++) {
			String mybtnRepeat = btnRepeat[Controller_List][i];
			Repeatflag[Controller_List][i] = preference.getBoolean(mybtnRepeat, true);
		}

		if (Controller_List == 0) {
			btnKEYrepeat_data = "btnRepeatinterval";
		} else if (Controller_List == 1) {
			btnKEYrepeat_data = "btnRepeatinterval_1";
		} else if (Controller_List == 2) {
			btnKEYrepeat_data = "btnRepeatinterval_2";
		} else if (Controller_List == 3) {
			btnKEYrepeat_data = "btnRepeatinterval_3";
		} else if (Controller_List == 4) {
			btnKEYrepeat_data = "btnRepeatinterval_4";
		}

		if (CODE_List == 0) {
			for (int i = 1; i < 17; i++) {
				StopCommandBoolean[i] = preference.getBoolean(Svisible[Controller_List][i], false);
				StopCommandString[i] = preference.getString(SbtnKEYcommand[Controller_List][i], "");
			}
		} else {
			for (int i = 1; i < 17; i++) {
				StopCommandBoolean[i] = preference.getBoolean(SHvisible[Controller_List][i], false);
				StopCommandString[i] = preference.getString(SHbtnKEYcommand[Controller_List][i], "");
			}
		}

		for (int i = 1; i < 17; i++) {
			if (CODE_List == 0) {
				Main_CMD[i] = preference.getString(btnCODE[Controller_List][i], "def");
			} else {
				Main_CMD[i] = preference.getString(HbtnCODE[Controller_List][i], "FF");
			}
		}

		// Latch states reset on every resume; they are reloaded from storage only when on/off mode
		// is enabled.
		for (int i = 1; i < 17; i++) {
			On_Off_flag[i] = false;
		}
		OnOff_Boolean = preference.getBoolean("OnOff_key", false);
		for (int i = 1; i < 17; i++) {
			On_cmd_Boolean[i] = true;
		}
		if (OnOff_Boolean) {
			for (Integer i = 1; i < 17; i++) {
				On_Off_flag[i] = preference.getBoolean("On_Off_flag"+i.toString(), false);
			}

			Integer OnOff_controller;
			String OnOff_controller_val;
			// An unknown value maps to the last controller, index 4, rather than keeping an older
			// value.
			OnOff_controller_val = preference.getString("OnOff_Controller_key", "Controller A");
			if (OnOff_controller_val.equals("Controller A")) {
				OnOff_controller = 0;
			} else if (OnOff_controller_val.equals("Controller B")) {
				OnOff_controller = 1;
			} else if (OnOff_controller_val.equals("Controller C")) {
				OnOff_controller = 2;
			} else if (OnOff_controller_val.equals("Controller D")) {
				OnOff_controller = 3;
			} else {
				OnOff_controller = 4;
			}


			for (Integer i = 1; i < 17; i++) {
				On_cmd_Boolean[i] = preference.getBoolean("Enable_OnOff_"+i.toString(), true);

				if (On_cmd_Boolean[i]) {
					if (CODE_List == 0) {
						On_cmd[i] = preference.getString(btnCODE[OnOff_controller][i], "def");
					} else {
						On_cmd[i] = preference.getString(HbtnCODE[OnOff_controller][i], "FF");
					}
				}
			}
		} else {
			// With on/off mode off, stored latch states are cleared so they do not come back when
			// the mode is later enabled.
			for (int i = 1; i < 17; i++) {
				mButton[i].setBackgroundResource(R.drawable.button_normal);
			}
			for (Integer i = 1; i < 17; i++) {
				editor.putBoolean("On_Off_flag"+i.toString(), false);
			}
			editor.commit();
		}
		for (int i = 1; i < 17; i++) {
			if (On_Off_flag[i]) {
				mButton[i].setBackgroundResource(R.drawable.button_pressed);
			} else {
				mButton[i].setBackgroundResource(R.drawable.button_normal);
			}
		}
		for (int i = 1; i < 17; i++) {
			// int_for_repeat must be set before each listener is built, because the anonymous
			// classes copy it into their own fields during construction.
			int_for_repeat = i;
			// Hold-to-repeat is attached only when repeat is on and the button is not acting as an
			// on/off toggle; toggle mode takes precedence over both repeat and single-press
			// handling.
			if ((Repeatflag[Controller_List][i]) && ((On_cmd_Boolean[i] == false) || (OnOff_Boolean == false))) {
				mButton[i].setOnTouchListener(new android.view.View.OnTouchListener() {
					// Captures the loop index at the time the listener is built; int_for_repeat is
					// a shared field that keeps changing, so reading it later inside onTouch would
					// give the last index.
					int sci = int_for_repeat;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(R.drawable.button_pressed);

							// isContinue must be true before the runnable is posted, or its first
							// run would stop without sending.
							isContinue = true;

							testhandler.post(repeatRunnable);

						} else if (event.getAction() == MotionEvent.ACTION_UP) {

							v.setBackgroundResource(R.drawable.button_normal);

							// Clearing the flag and removing callbacks together stops the loop
							// whether the runnable is already queued or is running at that moment.
							isContinue = false;
							testhandler.removeCallbacks(repeatRunnable);

							if (StopCommandBoolean[sci]) {

								sendMessage(StopCommandString[sci]);

							}
						}
						return true;
					}

					Runnable repeatRunnable = new Runnable() {
						// Index, controller and per-button repeat switch are fixed when the
						// listener is created, so a later controller change does not alter a
						// listener that is already attached.
						int k = int_for_repeat;
						int Controller_List_runnable = Controller_List;
						Boolean Repeat_data = preference.getBoolean(Repeat_switch_KEY[Controller_List_runnable], false);

						public void run() {
							String btnRepeatinterval;
							int btnRepeatinterval_data;

							if (isContinue) {
								mButton[k].performClick();
								if (Repeat_data) {
									btnRepeatinterval = preference.getString(ibtnRepeatinterval_KEY[Controller_List_runnable][k], "1000");
								} else {
									btnRepeatinterval = preference.getString(btnKEYrepeat_data, "1000");
								}

								// An unparseable interval falls back to 1000 ms and writes "1000"
								// back, so the bad value is replaced once instead of failing on
								// every repeat.
								try {
									btnRepeatinterval_data = Integer.parseInt(btnRepeatinterval);
								} catch (Exception e) {
									btnRepeatinterval_data = 1000;
									if (Repeat_data) {
										editor.putString(ibtnRepeatinterval_KEY[Controller_List_runnable][k], "1000");
									} else {
										editor.putString(btnKEYrepeat_data, "1000");
									}
									editor.commit();
								}

								// Re-posts itself after the interval, for example every 1000 ms
								// while the button is held; it stops once isContinue is false.
								testhandler.postDelayed(this, btnRepeatinterval_data);
							}
						}
					};
				});
			} else if ((Repeatflag[Controller_List][i] == false) && (On_cmd_Boolean[i] == false || OnOff_Boolean == false)) {
				mButton[i].setOnTouchListener(new android.view.View.OnTouchListener() {
					int sci = int_for_repeat;


					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(R.drawable.button_pressed);
							v.performClick();
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							v.setBackgroundResource(R.drawable.button_normal);
							if (StopCommandBoolean[sci]) {
								sendMessage(StopCommandString[sci]);
							}


						}
						return true;
					}

				});
			} else if (On_cmd_Boolean[i] && OnOff_Boolean) {
				mButton[i].setOnTouchListener(new android.view.View.OnTouchListener() {


					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// The button number comes from the view tag, so every button must carry a
						// numeric string tag from 1 to 16, or parseInt throws.
						int btn_number = Integer.parseInt((String) v.getTag());

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							// A second press of a latched button sends the stored on/off command
							// and unlatches it; the first press only clicks and latches.
							if (On_Off_flag[btn_number] == true) {
								// In combination mode the text box contents are appended to the
								// command, for example "A1" plus "23" sends "A1 23".
								if (Comb_Sending_bool && Comb_Send_flag[btn_number]) {
									sendMessage(On_cmd[btn_number] + mOutEditText.getText().toString());
								} else {
									sendMessage(On_cmd[btn_number]);
								}
								v.playSoundEffect(android.view.SoundEffectConstants.CLICK);
								v.setBackgroundResource(R.drawable.button_normal);
								On_Off_flag[btn_number] = false;
							} else {
								v.performClick();
								v.setBackgroundResource(R.drawable.button_pressed);
								On_Off_flag[btn_number] = true;
							}
						}

						return true;
					}

				});

			}
		}

		// The hex dump address counter restarts at 0 on each resume.
		ReadAddress = 0;
		String Hex_Address_List_val = preference.getString("Hex_Address_key", "");
		// Hex_Address_List: 0 means no address column, 1 means 8 bytes per line and 2 means 16
		// bytes per line.
		if (Hex_Address_List_val.equals("8 bytes/line")) {
			Hex_Address_List = 1;
		} else if (Hex_Address_List_val.equals("16 bytes/line")) {
			Hex_Address_List = 2;
		} else {
			Hex_Address_List = 0;
		}

		String NewLineCode_val = preference.getString("newline_key", "");
		// Newline codes: 0 is LF, 1 is CR, and anything else, including an unset value, is 2,
		// which is treated as CR+LF (for example "0D0A" in the seek bar newline below).
		if (NewLineCode_val.equals("LF")) {
			NewLineCode = 0;
		} else if (NewLineCode_val.equals("CR")) {
			NewLineCode = 1;
		} else {
			NewLineCode = 2;
		}
		NewLineCode_val = preference.getString("newline_send_key", "");
		if (NewLineCode_val.equals("LF")) {
			NewLineCode_send = 0;
		} else if (NewLineCode_val.equals("CR")) {
			NewLineCode_send = 1;
		} else {
			NewLineCode_send = 2;
		}
		NewLineCode_val = preference.getString("newline_received_key", "");
		if (NewLineCode_val.equals("LF")) {
			NewLineCode_received = 0;
		} else if (NewLineCode_val.equals("CR")) {
			NewLineCode_received = 1;
		} else {
			NewLineCode_received = 2;
		}

		if (Status_Data == 1) {
			if (CODE_List == 0) {
				setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  ASCII");
			} else {
				setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  HEX");
			}
		} else if (Status_Data == 2) {
			if (CODE_List == 0) {
				setStatus(getString(R.string.title_connecting) + "  ASCII");
			} else {
				setStatus(getString(R.string.title_connecting) + "  HEX");
			}
		} else if (Status_Data == 3) {
			if (CODE_List == 0) {
				setStatus(getString(R.string.title_not_connected) + "  ASCII");
			} else {
				setStatus(getString(R.string.title_not_connected) + "  HEX");
			}
		}

		terminal_switch = preference.getBoolean("terminal_switch", false);

		if (terminal_switch) {
			Browser_Layout.setVisibility(View.GONE);

			LinearLayoutButtons.setVisibility(View.GONE);
			LinearLayoutTerminal.setVisibility(View.VISIBLE);
			LinearLayoutTerminal_2.setVisibility(View.GONE);
			Clear_Button.setVisibility(View.VISIBLE);
			mOutEditText.setVisibility(View.VISIBLE);
			mSendButton.setVisibility(View.VISIBLE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.VISIBLE);
			HexChangeButton.setVisibility(View.GONE);
			// Terminal mode always runs in ASCII, overriding the controller's code choice chosen
			// above, so the status text is rewritten to match.
			CODE_List = 0;
			if (Status_Data == 1) {
				setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  ASCII");
			} else if (Status_Data == 2) {
				setStatus(getString(R.string.title_connecting) + "  ASCII");
			} else if (Status_Data == 3) {
				setStatus(getString(R.string.title_not_connected) + "  ASCII");
			}

		} else if ((!terminal_switch) && Controller_Terminal && Orientation_data.equals("PORTRAIT")) {

			Browser_Layout.setVisibility(View.GONE);
			LinearLayoutButtons.setVisibility(View.VISIBLE);
			LinearLayoutTerminal.setVisibility(View.VISIBLE);
			LinearLayoutTerminal_2.setVisibility(View.GONE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.GONE);
			HexChangeButton.setVisibility(View.GONE);


		} else if ((!terminal_switch) && Controller_Terminal && (!Orientation_data.equals("PORTRAIT"))) {

			Browser_Layout.setVisibility(View.GONE);
			LinearLayoutButtons.setVisibility(View.VISIBLE);
			LinearLayoutTerminal.setVisibility(View.GONE);
			LinearLayoutTerminal_2.setVisibility(View.VISIBLE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.GONE);
			HexChangeButton.setVisibility(View.GONE);
		} else if ((!terminal_switch) && Browser_bool) {

			try {
				// WebView.onResume is called by reflection, so a missing method only logs an error
				// instead of stopping the resume.
				WebView.class.getMethod("onResume").invoke(webView);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Browser_Layout.setVisibility(View.VISIBLE);
			LinearLayoutButtons.setVisibility(View.VISIBLE);
			LinearLayoutTerminal.setVisibility(View.GONE);
			LinearLayoutTerminal_2.setVisibility(View.GONE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.GONE);
			HexChangeButton.setVisibility(View.GONE);
			Browser_Layout.setVisibility(View.VISIBLE);

			url = preference.getString("url_data_preference", "https://www.google.com/");
			url_data.setText(url);
			// The URL is read back from the text field; an empty string becomes about:blank so
			// loadUrl always gets a valid address.
			url = url_data.getText().toString();
			if (url.equals("")) {
				url = "about:blank";
			}
			webView.loadUrl(url);


			String IpHistory_str = "";
			Boolean IpHistory_same = false;

			// IpHistory is a comma-separated list of URLs, each followed by a trailing comma, for
			// example "a,b,".
			try {
				FileInputStream fileInputStream = openFileInput("IpHistory");
				byte[] readBytes = new byte[fileInputStream.available()];
				fileInputStream.read(readBytes);
				IpHistory_str = new String(readBytes);

				String[] strAry = IpHistory_str.split(",");
				for (int i = 0; i < strAry.length; i++) {
					if (url.equals(strAry[i])) {
						IpHistory_same = true;
					}
				}
			} catch (FileNotFoundException e) {
				// On first use the file is created with the current URL, but IpHistory_same is
				// still false at that point, so the block below writes the URL a second time.
				FileOutputStream outStream;
				try {

					outStream = openFileOutput("IpHistory", Context.MODE_PRIVATE);
					BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
					outBW.write(url + ",");
					outBW.flush();
					outBW.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}


			} catch (Exception e) {
				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			}


			// The URL is appended only when it is not already in the history; the whole file is
			// rewritten as old contents plus the new entry.
			if (!IpHistory_same) {

				FileOutputStream outStream;
				try {
					outStream = openFileOutput("IpHistory", Context.MODE_PRIVATE);
					BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
					outBW.write(IpHistory_str + url + ",");
					outBW.flush();
					outBW.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}


		} else {

			Browser_Layout.setVisibility(View.GONE);

			LinearLayoutButtons.setVisibility(View.VISIBLE);
			LinearLayoutTerminal.setVisibility(View.GONE);
			LinearLayoutTerminal_2.setVisibility(View.GONE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.GONE);
			HexChangeButton.setVisibility(View.GONE);
		}

		if (terminal_switch || Controller_Terminal) {
			boolean discover_switch = preference.getBoolean("discoverable_switch", false);
			if (discover_switch) {
				ensureDiscoverable();
			}
		}



		int button_size_portrait = Size_TryCatch("button_size_portrait_key", 70);
		int button_size_landscape = Size_TryCatch("button_size_landscape_key", 70);
		int button_text_size_portrait = Size_TryCatch("button_text_size_portrait_key", 18);
		int button_text_size_landscape = Size_TryCatch("button_text_size_landscape_key", 18);

		// Stored sizes are in dp; multiplying by density converts them to pixels, for example 70
		// dp at density 2.0 gives 140 px.
		float scale = getResources().getDisplayMetrics().density;

		for (int i = 1; i < 17; i++) {

			if (btn_switch) {
				mButton[i].setWidth((int) (button_size_portrait * scale));
				mButton[i].setHeight((int) (button_size_portrait * scale));
				mButton[i].setTextSize(button_text_size_portrait);

			} else {
				mButton[i].setWidth((int) (button_size_landscape * scale));
				mButton[i].setHeight((int) (button_size_landscape * scale));
				mButton[i].setTextSize(button_text_size_landscape);
			}
		}


		if (terminal_switch || Controller_Terminal) {
			int log_text_size;
			try {
				log_text_size = Integer.parseInt(preference.getString("log_text_size_key", "14"));
			} catch (Exception e) {
				log_text_size = 14;
				editor.putString("log_text_size_key", "14");
				editor.commit();

			}
			mConversationTextView.setTextSize(log_text_size);
			mConversationTextView_2.setTextSize(log_text_size);

		}
		ShowSendData = preference.getBoolean("send_data_key", false);
		if (ShowSendData && !terminal_switch) {
			SendDataTextView.setVisibility(View.VISIBLE);
			SendDataTextView.setText("Sent Data");
		} else if (terminal_switch) {
			SendDataTextView.setVisibility(View.GONE);
		} else {

			SendDataTextView.setVisibility(View.INVISIBLE);
		}
		NotConnected_flag = 0;

		if (terminal_switch) {
			adview.setVisibility(View.VISIBLE);
		} else {
			adview.setVisibility(View.GONE);
		}

		AutoSendOnlyOnce_OnOff = false;
		// Auto-send repeats the chosen controller's commands on a Timer. The timer thread is
		// separate from the UI thread.
		if (preference.getBoolean("Refresh_key", false)) {
			AutoSendOnlyOnce_bool = preference.getBoolean("Auto_OnlyOnce_key", false);
			stop_auto_boolean = false;

			int Refresh_Interval;
			try {
				Refresh_Interval = Integer.parseInt(preference.getString("Refresh_Interval_key", "5000"));
			} catch (Exception e) {
				Refresh_Interval = 5000;
				editor.putString("Refresh_Interval_key", "5000");
				editor.commit();

			}

			String loop_controller_val;
			int loop_controller;
			loop_controller_val = preference.getString("Auto_Controller_key", "Controller A");
			if (loop_controller_val.equals("Controller A")) {
				loop_controller = 0;
			} else if (loop_controller_val.equals("Controller B")) {
				loop_controller = 1;
			} else if (loop_controller_val.equals("Controller C")) {
				loop_controller = 2;
			} else if (loop_controller_val.equals("Controller D")) {
				loop_controller = 3;
			} else {
				loop_controller = 4;
			}


			// In terminal mode both ASCII and HEX command sets are loaded, because the terminal
			// can switch between them; otherwise only the active set is loaded.
			for (int i = 1; i < 17; i++) {
				if (terminal_switch) {
					loop_command[0][i] = preference.getString(btnCODE[loop_controller][i], "def");
					loop_command[1][i] = preference.getString(HbtnCODE[loop_controller][i], "FF");
				} else if (CODE_List == 0) {
					loop_command[0][i] = preference.getString(btnCODE[loop_controller][i], "def");
				} else {
					loop_command[1][i] = preference.getString(HbtnCODE[loop_controller][i], "FF");
				}
				loop_enable[i] = preference.getBoolean(btnVISIBLE[loop_controller][i], true);
			}
			// Auto-send starts from button 1.
			loop_cnt = 1;
			Refresh_Timer = new Timer();
			timerTask = new Refresh_Timer_Task(this);
			// Timer.schedule rejects a period of 0 or less, so 0 is raised to 1 ms.
			if (Refresh_Interval == 0) {
				Refresh_Interval = 1;
			}
			Refresh_Timer.schedule(timerTask, Refresh_Interval, Refresh_Interval);
		}

		boolean terminal_btn = preference.getBoolean("terminal_buttons_switch", false);
		if (terminal_btn && terminal_switch) {
			Termianl_btn_layout.setVisibility(View.VISIBLE);

			// Terminal buttons are numbered 1 to 5.
			for (Integer i = 1; i < 6; i++) {
				if (preference.getBoolean("terminal_btnVISIBLE"+i.toString(), false)) {
					Terminal_Buttons[i].setVisibility(View.VISIBLE);
					Terminal_Buttons[i].setText(preference.getString("terminal_btnNAME"+i.toString(), "Button"));
					Terminal_btn_CMD[0][i] = preference.getString("terminal_btnCODE"+i.toString(), "def");
					Terminal_btn_CMD[1][i] = preference.getString("terminal_HbtnCODE"+i.toString(), "FF");
				} else {
					Terminal_Buttons[i].setVisibility(View.INVISIBLE);
				}
			}

		} else {
			Termianl_btn_layout.setVisibility(View.GONE);
		}

		String TextBox_Quantity = preference.getString("quantity_of_textbox_key", "1");
		// Extra text boxes are shown only in terminal mode; the controller screen always has a
		// single box.
		if (!terminal_switch) {
			TextBox_Quantity = "1";
		}
		// TextBox_layout[1..4] are the added boxes, so a quantity of n shows n-1 of them; any
		// value other than 1 to 4 shows all four.
		if (TextBox_Quantity.equals("1")) {
			TextBox_layout[1].setVisibility(View.GONE);
			TextBox_layout[2].setVisibility(View.GONE);
			TextBox_layout[3].setVisibility(View.GONE);
			TextBox_layout[4].setVisibility(View.GONE);
		} else if (TextBox_Quantity.equals("2")) {
			TextBox_layout[1].setVisibility(View.VISIBLE);
			TextBox_layout[2].setVisibility(View.GONE);
			TextBox_layout[3].setVisibility(View.GONE);
			TextBox_layout[4].setVisibility(View.GONE);
		} else if (TextBox_Quantity.equals("3")) {
			TextBox_layout[1].setVisibility(View.VISIBLE);
			TextBox_layout[2].setVisibility(View.VISIBLE);
			TextBox_layout[3].setVisibility(View.GONE);
			TextBox_layout[4].setVisibility(View.GONE);
		} else if (TextBox_Quantity.equals("4")) {
			TextBox_layout[1].setVisibility(View.VISIBLE);
			TextBox_layout[2].setVisibility(View.VISIBLE);
			TextBox_layout[3].setVisibility(View.VISIBLE);
			TextBox_layout[4].setVisibility(View.GONE);
		} else {
			TextBox_layout[1].setVisibility(View.VISIBLE);
			TextBox_layout[2].setVisibility(View.VISIBLE);
			TextBox_layout[3].setVisibility(View.VISIBLE);
			TextBox_layout[4].setVisibility(View.VISIBLE);
		}
		if (preference.getBoolean("prevent_sleep_key", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}


		if (!terminal_switch) {
			// seekBar_Ready_bool stays false while the bars are configured, so progress changes
			// made here are not taken as user input.
			seekBar_Ready_bool = false;
			SeekBar_layout[0].setVisibility(View.VISIBLE);
			if (preference.getBoolean("SeekBar_1_switch", false)) {
				SeekBar_layout[1].setVisibility(View.VISIBLE);
				// The maximum is capped at 255 and falls back to 255 if unparseable. A minimum
				// above the maximum resets to 0. The bar's range is max minus min, for example min
				// 10 and max 200 give progress 0 to 190.
				int MaxValue = 255;
				try {
					MaxValue = Integer.parseInt(preference.getString("SeekBar_1_max_key", "255"));
					if (MaxValue > 255) {
						MaxValue = 255;
					}

				} catch (Exception e) {
				}
				seekBar_Max[1] = MaxValue;
				try {
					seekBar_Min[1] = Integer.parseInt(preference.getString("SeekBar_1_min_key", "0"));
					if (MaxValue < seekBar_Min[1]) {
						seekBar_Min[1] = 0;
					}
				} catch (Exception e) {
					seekBar_Min[1] = 0;
				}
				seekBars[1].setMax(MaxValue - seekBar_Min[1]);
				// A stored progress that would exceed the maximum after adding the minimum is
				// reset to 0. This parse has no fallback, so a non-numeric stored value throws.
				int Val_tmp = Integer.parseInt(preference.getString("seekBar_1_val", "0"));
				if (seekBar_Min[1] + Val_tmp > MaxValue) {
					seekBars[1].setProgress(0);
				} else {
					seekBars[1].setProgress(Val_tmp);
				}

				SeekBar_name[1].setText(preference.getString("SeekBar_1_name_key", "def"));


				if (CODE_List == 0) {
					seekBar_Marker[1] = preference.getString("SeekBar_1_ascii_key", "def");

				} else {
					seekBar_Marker[1] = preference.getString("SeekBar_1_hex_key", "FF");
				}
			} else {
				SeekBar_layout[1].setVisibility(View.GONE);
			}
			if (preference.getBoolean("SeekBar_2_switch", false)) {
				SeekBar_layout[2].setVisibility(View.VISIBLE);
				int MaxValue = 255;
				try {
					MaxValue = Integer.parseInt(preference.getString("SeekBar_2_max_key", "255"));
					if (MaxValue > 255) {
						MaxValue = 255;
					}
				} catch (Exception e) {
				}
				seekBar_Max[2] = MaxValue;
				try {
					seekBar_Min[2] = Integer.parseInt(preference.getString("SeekBar_2_min_key", "0"));
					if (MaxValue < seekBar_Min[2]) {
						seekBar_Min[2] = 0;
					}
				} catch (Exception e) {
					seekBar_Min[2] = 0;
				}
				seekBars[2].setMax(MaxValue - seekBar_Min[2]);
				int Val_tmp = Integer.parseInt(preference.getString("seekBar_2_val", "0"));
				if (seekBar_Min[2] + Val_tmp > MaxValue) {
					seekBars[2].setProgress(0);
				} else {
					seekBars[2].setProgress(Val_tmp);
				}

				SeekBar_name[2].setText(preference.getString("SeekBar_2_name_key", "def"));
				if (CODE_List == 0) {
					seekBar_Marker[2] = preference.getString("SeekBar_2_ascii_key", "def");
				} else {
					seekBar_Marker[2] = preference.getString("SeekBar_2_hex_key", "FF");
				}
			} else {
				SeekBar_layout[2].setVisibility(View.GONE);
			}
			if (preference.getBoolean("SeekBar_3_switch", false)) {
				SeekBar_layout[3].setVisibility(View.VISIBLE);
				int MaxValue = 255;
				try {
					MaxValue = Integer.parseInt(preference.getString("SeekBar_3_max_key", "255"));
					if (MaxValue > 255) {
						MaxValue = 255;
					}
				} catch (Exception e) {
				}
				seekBar_Max[3] = MaxValue;
				try {
					seekBar_Min[3] = Integer.parseInt(preference.getString("SeekBar_3_min_key", "0"));
					if (MaxValue < seekBar_Min[3]) {
						seekBar_Min[3] = 0;
					}
				} catch (Exception e) {
					seekBar_Min[3] = 0;
				}
				seekBars[3].setMax(MaxValue - seekBar_Min[3]);
				int Val_tmp = Integer.parseInt(preference.getString("seekBar_3_val", "0"));
				if (seekBar_Min[3] + Val_tmp > MaxValue) {
					seekBars[3].setProgress(0);
				} else {
					seekBars[3].setProgress(Val_tmp);
				}

				SeekBar_name[3].setText(preference.getString("SeekBar_3_name_key", "def"));
				if (CODE_List == 0) {
					seekBar_Marker[3] = preference.getString("SeekBar_3_ascii_key", "def");
				} else {
					seekBar_Marker[3] = preference.getString("SeekBar_3_hex_key", "FF");
				}
			} else {
				SeekBar_layout[3].setVisibility(View.GONE);
			}
			seekBar_Ready_bool = true;
			float scale2 = getResources().getDisplayMetrics().density;
			for (int i = 1; i < 4; i++) {
				SeekBar_name[i].setTextSize(Size_TryCatch("seekbar_text_size_key", 14));
				SeekBar_value[i].setTextSize(Size_TryCatch("seekbar_text_size_key", 14));
				SeekBar_name[i].setWidth((int) (Size_TryCatch("seekbar_name_size_key", 70) * scale2));
				SeekBar_value[i].setWidth((int) (Size_TryCatch("seekbar_value_size_key", 50) * scale2));
			}
		} else {
			SeekBar_layout[0].setVisibility(View.GONE);
		}
		if (preference.getBoolean("SeekBar_Newline_switch", false)) {
			// The ASCII newline is "\n". In HEX mode the newline is built from the send setting
			// when the terminal view is shown, otherwise from the general setting: 1 gives "0D", 2
			// gives "0D0A", and anything else gives "0A".
			if (CODE_List == 0) {
				SeekBar_NewLine_str = "\n";
			} else {
				if (Controller_Terminal) {
					if (NewLineCode_send == 1) {
						SeekBar_NewLine_str = "0D";
					} else if (NewLineCode_send == 2) {
						SeekBar_NewLine_str = "0D0A";
					} else {
						SeekBar_NewLine_str = "0A";
					}
				} else {
					if (NewLineCode == 1) {
						SeekBar_NewLine_str = "0D";
					} else if (NewLineCode == 2) {
						SeekBar_NewLine_str = "0D0A";
					} else {
						SeekBar_NewLine_str = "0A";
					}
				}
			}
		} else {
			SeekBar_NewLine_str = "";
		}
		try {
			if (preference.getBoolean("white_background_key", false)) {
				MainLinearLayout.setBackgroundResource(R.drawable.screen_background_holo_light);
				int color_data = Color.BLACK;
				mConversationTextView.setTextColor(color_data);
				mConversationTextView_2.setTextColor(color_data);
				for (int i = 1; i < 4; i++) {
					SeekBar_name[i].setTextColor(color_data);
					SeekBar_value[i].setTextColor(color_data);
				}
				SendDataTextView.setTextColor(color_data);
				mOutEditText.setTextColor(color_data);
				for (Integer i = 1; i < 5; i++) {
					Added_OutEditText[i].setTextColor(color_data);
				}
				url_data.setTextColor(color_data);
				rtn_btn.setBackgroundResource(R.drawable.ic_action_back_2);
				next_btn.setBackgroundResource(R.drawable.ic_action_forward_2);
				reload_btn.setBackgroundResource(R.drawable.ic_action_refresh_2);
			} else {
				MainLinearLayout.setBackgroundResource(R.drawable.screen_background_holo_dark);
				int color_data = 0xFFF3F3F3;
				mConversationTextView.setTextColor(color_data);
				mConversationTextView_2.setTextColor(color_data);
				for (int i = 1; i < 4; i++) {
					SeekBar_name[i].setTextColor(color_data);
					SeekBar_value[i].setTextColor(color_data);
				}
				SendDataTextView.setTextColor(color_data);
				mOutEditText.setTextColor(color_data);
				for (Integer i = 1; i < 5; i++) {
					Added_OutEditText[i].setTextColor(color_data);
				}
				url_data.setTextColor(color_data);
				rtn_btn.setBackgroundResource(R.drawable.ic_action_back);
				next_btn.setBackgroundResource(R.drawable.ic_action_forward);
				reload_btn.setBackgroundResource(R.drawable.ic_action_refresh);
			}
		} catch (Exception e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
		}

		Date_SpecialCommand = preference.getBoolean("Date_SC_key", false);
		String DateForm_data;
		if (Date_SpecialCommand) {
			// An invalid date pattern makes SimpleDateFormat throw; the exception is ignored, so
			// the previous Date_sdf, possibly null, stays in place.
			try {
				DateForm_data = preference.getString("DateFormat_key", "MM-dd-yyyy kk:mm:ss");
				Date_sdf = new SimpleDateFormat(DateForm_data);
			} catch (Exception e) {
			}
		}
	}

}
