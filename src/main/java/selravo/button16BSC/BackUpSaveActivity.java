/*
 * Exports the button settings of one of five controllers from the app's default SharedPreferences
 * into a comma-separated text file in a "Controller Backup" folder under external storage.
 * onCreate reads the "Controller_List" preference to pick a controller row, fills tables mapping
 * each controller and button number 1–25 to a preference key name, shows the target folder and
 * wires the OK button. Pressing OK scans the folder for the typed name and asks before
 * overwriting, or writes at once when no match is found. Both paths build the whole file text in
 * memory, write it as UTF-8 and finish the activity.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Every table below is filled once in onCreate and only read afterwards, and Controller_List picks
 * the single row that every read uses for the life of the activity. The click listener and the
 * dialog callbacks are anonymous inner classes that reach these instance fields directly. That is
 * how fields such as file and sameFile_boolean carry values from the OK press into the later
 * dialog handler, instead of being passed as arguments.
 */
public class BackUpSaveActivity extends Activity {
	// フラグ
	private final static String TAG = "BackUpSaveActivity";
    	/**
    	 * Debug switch: while true, each OK press logs the external storage root under the tag
    	 * "Multi" before the file path is built.
    	 */
    	private static final boolean D = true;
      
	/**
	 * Default SharedPreferences of the app, assigned in onCreate before the OK listener is
	 * attached, so every callback can read it; this class only reads from it and stores nothing
	 * back.
	 */
	SharedPreferences preference;
	/**
	 * Table shape shared by all [5][26] fields: the first index is the controller row from
	 * Controller_List (0–4), the second the button number 1–25, and column 0 stays null because
	 * every loop starts at 1. Cells hold preference key names, not values; for example
	 * btnName[2][7] is "btnNAME7_2", and the string stored under that key becomes the seventh
	 * value on the NAME line when controller 2 is chosen.
	 */
	private String[][] btnName = new String[5][26];
	/**
	 * Keys for each button's shown/hidden flag, read with getBoolean and a default of true, so a
	 * button with no stored flag is written as "t" on the VISIBLE line.
	 */
	private String[][] btnVISIBLE = new String[5][26];
	/**
	 * Keys for each button's repeat flag, read with getBoolean and a default of true; they feed
	 * the REPEATABLE line.
	 */
	private String[][] btnRepeat = new String[5][26];
	/**
	 * Keys for each button's text command; the value, "def" when missing, goes to the CMD_ASCII
	 * line after each newline is replaced by "<EOL>".
	 */
	private String[][] btnCODE = new String[5][26];
	/**
	 * Holds the same text as Repeat_interval_KEY[0]; the writers read the interval through
	 * Repeat_interval_KEY, so changing this field alone changes nothing in the file.
	 */
	String btnKEYrepeat_data="btnRepeatinterval";
	/**
	 * Keys for each button's hex command, written to the CMD_HEX line as stored, with "ff" when
	 * missing and no newline escaping.
	 */
	private String[][] HbtnCODE = new String[5][26];
	/**
	 * Keys for each button's own repeat interval, read as strings with "1000" as default and
	 * written on the last line of the file.
	 */
	private String[][] ibtnRepeatinterval_KEY = new String[5][26];
	/**
	 * One boolean key per controller, not per button; it gives the single value of the REPEAT_TYPE
	 * line, "f" when the key is missing.
	 */
	private String[] Repeat_switch_KEY= new String[5];
	/**
	 * One string key per controller for the shared repeat interval, written as the single value of
	 * the REPEAT_INTERVAL line, "1000" when missing.
	 */
	private String[] Repeat_interval_KEY= new String[5];
    /**
     * Keys for each button's flag that enables its text stop command; missing keys read as false
     * and are written as "f" on ENABLE_STOPCMD_ASCII.
     */
    private String[][] Svisible = new String[5][26];
    /**
     * Same role as Svisible for the hex stop command, feeding ENABLE_STOPCMD_HEX with a default of
     * false.
     */
    private String[][] SHvisible = new String[5][26];
    /**
     * Keys for each button's text stop command, written to STOPCMD_ASCII with newlines turned into
     * "<EOL>" and "def" when missing.
     */
    private String[][] SbtnKEYcommand = new String[5][26];
    /**
     * Keys for each button's hex stop command, written to STOPCMD_HEX as stored, "ff" when
     * missing.
     */
    private String[][] SHbtnKEYcommand = new String[5][26];
	/**
	 * One key per controller whose value is a number kept as a string; only its parity is used, to
	 * write "A" or "H" on the CMD_TYPE line.
	 */
	private String[] CODE_List_key= new String[5];
	/**
	 * Row index 0–4 into every key table, set once in onCreate from the "Controller_List"
	 * preference and read by both write paths.
	 */
	private int Controller_List=0;
	/**
	 * Kept as a field so the click listener reads whatever text is in the box at the moment OK is
	 * pressed, not at creation time.
	 */
	private EditText Save_EditText;
	/**
	 * Target of the current save, reassigned on every OK press; the Yes handler of the overwrite
	 * dialog reads this field rather than a captured local, so it uses the path from the most
	 * recent press.
	 */
	private File file ;
	/**
	 * Set true by the folder scan when an entry has exactly the typed name; the click handler
	 * resets it to false before showing the dialog, so the next press starts from false.
	 */
	private Boolean sameFile_boolean=false;
	/**
	 * Scratch holder for one text value while its newlines are replaced; it carries no meaning
	 * from one loop step to the next.
	 */
	String NewLineCheck_str="";
	/**
	 * Sets up the screen and all key tables, then hooks the OK button; no file is touched until
	 * that button is pressed. The order is fixed: window feature before layout, layout before
	 * findViewById, and preferences plus tables before the listener, because the listener reads
	 * all of them.
	 */
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Android requires the superclass onCreate to be called; skipping it makes the
			// platform throw when the activity starts.
			super.onCreate(savedInstanceState);
			
	        // Window features must be requested before any content is set, which is why this comes
	        // before setContentView; requesting it afterwards makes the platform throw.
	        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			
			this.setContentView(R.layout.backup_save);
			// Sets the result a caller that used startActivityForResult would receive, before any
			// path can call finish; no other setResult call appears in this class.
			setResult(Activity.RESULT_CANCELED);
			
			// Same preference file that holds the button settings; every later getString and
			// getBoolean goes through this object.
			preference = PreferenceManager.getDefaultSharedPreferences(this);
			// A missing key falls back to "Controller A", which maps to row 0.
			String Controller_List_val = preference.getString("Controller_List", "Controller A");
			// Maps the stored label to a row by exact, case-sensitive match; "Controller C" gives
			// 2, and any label outside the five listed keeps this 0, so the export then uses
			// controller A's keys.
			Controller_List=0;
			if(Controller_List_val.equals("Controller A")){
				Controller_List=0;

			}else  if(Controller_List_val.equals("Controller B")){
				Controller_List=1;

			}else  if(Controller_List_val.equals("Controller C")){
				Controller_List=2;

			}else  if(Controller_List_val.equals("Controller D")){
				Controller_List=3;

			}else  if(Controller_List_val.equals("Controller E")){
				Controller_List=4;

			}
			// Key names for the per-controller command type value; index n reads
			// "CODE_List_key_n", so index 0 carries a suffix too, unlike the per-button tables.
			CODE_List_key[0]="CODE_List_key_0";
			CODE_List_key[1]="CODE_List_key_1";
			CODE_List_key[2]="CODE_List_key_2";
			CODE_List_key[3]="CODE_List_key_3";
			CODE_List_key[4]="CODE_List_key_4";
			
	        // Per-controller repeat switch keys; as with CODE_List_key every index, 0 included,
	        // ends in its own number.
	        Repeat_switch_KEY[0] = "Repeat_switch_0";
	        Repeat_switch_KEY[1] = "Repeat_switch_1";
	        Repeat_switch_KEY[2] = "Repeat_switch_2";
	        Repeat_switch_KEY[3] = "Repeat_switch_3";
	        Repeat_switch_KEY[4] = "Repeat_switch_4";
	  
	        // Interval keys break that pattern: controller 0 uses the bare "btnRepeatinterval"
	        // while controllers 1–4 add "_1" to "_4". The bare name is also the value of
	        // btnKEYrepeat_data.
	        Repeat_interval_KEY[0] = "btnRepeatinterval";
	        Repeat_interval_KEY[1] = "btnRepeatinterval_1";
	        Repeat_interval_KEY[2] = "btnRepeatinterval_2";
	        Repeat_interval_KEY[3] = "btnRepeatinterval_3";
	        Repeat_interval_KEY[4] = "btnRepeatinterval_4";
			//リピート用ID
			ibtnRepeatinterval_KEY[0][1] = "ibtnRepeatinterval1";
			ibtnRepeatinterval_KEY[0][2] = "ibtnRepeatinterval2";
			ibtnRepeatinterval_KEY[0][3] = "ibtnRepeatinterval3";
			ibtnRepeatinterval_KEY[0][4] = "ibtnRepeatinterval4";
			ibtnRepeatinterval_KEY[0][5] = "ibtnRepeatinterval5";
			ibtnRepeatinterval_KEY[0][6] = "ibtnRepeatinterval6";
			ibtnRepeatinterval_KEY[0][7] = "ibtnRepeatinterval7";
			ibtnRepeatinterval_KEY[0][8] = "ibtnRepeatinterval8";
			ibtnRepeatinterval_KEY[0][9] = "ibtnRepeatinterval9";
			ibtnRepeatinterval_KEY[0][10] = "ibtnRepeatinterval10";
			ibtnRepeatinterval_KEY[0][11] = "ibtnRepeatinterval11";
			ibtnRepeatinterval_KEY[0][12] = "ibtnRepeatinterval12";
			ibtnRepeatinterval_KEY[0][13] = "ibtnRepeatinterval13";
			ibtnRepeatinterval_KEY[0][14] = "ibtnRepeatinterval14";
			ibtnRepeatinterval_KEY[0][15] = "ibtnRepeatinterval15";
			ibtnRepeatinterval_KEY[0][16] = "ibtnRepeatinterval16";
			ibtnRepeatinterval_KEY[0][17] = "ibtnRepeatinterval17";
			ibtnRepeatinterval_KEY[0][18] = "ibtnRepeatinterval18";
			ibtnRepeatinterval_KEY[0][19] = "ibtnRepeatinterval19";
			ibtnRepeatinterval_KEY[0][20] = "ibtnRepeatinterval20";
			ibtnRepeatinterval_KEY[0][21] = "ibtnRepeatinterval21";
			ibtnRepeatinterval_KEY[0][22] = "ibtnRepeatinterval22";
			ibtnRepeatinterval_KEY[0][23] = "ibtnRepeatinterval23";
			ibtnRepeatinterval_KEY[0][24] = "ibtnRepeatinterval24";
			ibtnRepeatinterval_KEY[0][25] = "ibtnRepeatinterval25";
			
			// From controller 1 on, each key is the controller 0 name followed by "_" and the
			// controller number; button 12 of controller 3 is "ibtnRepeatinterval12_3". The same
			// rule holds for every per-button table below, and a key read here must match the name
			// used wherever the setting is stored, or the export falls back to the default.
			ibtnRepeatinterval_KEY[1][1] = "ibtnRepeatinterval1_1";
			ibtnRepeatinterval_KEY[1][2] = "ibtnRepeatinterval2_1";
			ibtnRepeatinterval_KEY[1][3] = "ibtnRepeatinterval3_1";
			ibtnRepeatinterval_KEY[1][4] = "ibtnRepeatinterval4_1";
			ibtnRepeatinterval_KEY[1][5] = "ibtnRepeatinterval5_1";
			ibtnRepeatinterval_KEY[1][6] = "ibtnRepeatinterval6_1";
			ibtnRepeatinterval_KEY[1][7] = "ibtnRepeatinterval7_1";
			ibtnRepeatinterval_KEY[1][8] = "ibtnRepeatinterval8_1";
			ibtnRepeatinterval_KEY[1][9] = "ibtnRepeatinterval9_1";
			ibtnRepeatinterval_KEY[1][10] = "ibtnRepeatinterval10_1";
			ibtnRepeatinterval_KEY[1][11] = "ibtnRepeatinterval11_1";
			ibtnRepeatinterval_KEY[1][12] = "ibtnRepeatinterval12_1";
			ibtnRepeatinterval_KEY[1][13] = "ibtnRepeatinterval13_1";
			ibtnRepeatinterval_KEY[1][14] = "ibtnRepeatinterval14_1";
			ibtnRepeatinterval_KEY[1][15] = "ibtnRepeatinterval15_1";
			ibtnRepeatinterval_KEY[1][16] = "ibtnRepeatinterval16_1";
			ibtnRepeatinterval_KEY[1][17] = "ibtnRepeatinterval17_1";
			ibtnRepeatinterval_KEY[1][18] = "ibtnRepeatinterval18_1";
			ibtnRepeatinterval_KEY[1][19] = "ibtnRepeatinterval19_1";
			ibtnRepeatinterval_KEY[1][20] = "ibtnRepeatinterval20_1";
			ibtnRepeatinterval_KEY[1][21] = "ibtnRepeatinterval21_1";
			ibtnRepeatinterval_KEY[1][22] = "ibtnRepeatinterval22_1";
			ibtnRepeatinterval_KEY[1][23] = "ibtnRepeatinterval23_1";
			ibtnRepeatinterval_KEY[1][24] = "ibtnRepeatinterval24_1";
			ibtnRepeatinterval_KEY[1][25] = "ibtnRepeatinterval25_1";
			
			ibtnRepeatinterval_KEY[2][1] = "ibtnRepeatinterval1_2";
			ibtnRepeatinterval_KEY[2][2] = "ibtnRepeatinterval2_2";
			ibtnRepeatinterval_KEY[2][3] = "ibtnRepeatinterval3_2";
			ibtnRepeatinterval_KEY[2][4] = "ibtnRepeatinterval4_2";
			ibtnRepeatinterval_KEY[2][5] = "ibtnRepeatinterval5_2";
			ibtnRepeatinterval_KEY[2][6] = "ibtnRepeatinterval6_2";
			ibtnRepeatinterval_KEY[2][7] = "ibtnRepeatinterval7_2";
			ibtnRepeatinterval_KEY[2][8] = "ibtnRepeatinterval8_2";
			ibtnRepeatinterval_KEY[2][9] = "ibtnRepeatinterval9_2";
			ibtnRepeatinterval_KEY[2][10] = "ibtnRepeatinterval10_2";
			ibtnRepeatinterval_KEY[2][11] = "ibtnRepeatinterval11_2";
			ibtnRepeatinterval_KEY[2][12] = "ibtnRepeatinterval12_2";
			ibtnRepeatinterval_KEY[2][13] = "ibtnRepeatinterval13_2";
			ibtnRepeatinterval_KEY[2][14] = "ibtnRepeatinterval14_2";
			ibtnRepeatinterval_KEY[2][15] = "ibtnRepeatinterval15_2";
			ibtnRepeatinterval_KEY[2][16] = "ibtnRepeatinterval16_2";
			ibtnRepeatinterval_KEY[2][17] = "ibtnRepeatinterval17_2";
			ibtnRepeatinterval_KEY[2][18] = "ibtnRepeatinterval18_2";
			ibtnRepeatinterval_KEY[2][19] = "ibtnRepeatinterval19_2";
			ibtnRepeatinterval_KEY[2][20] = "ibtnRepeatinterval20_2";
			ibtnRepeatinterval_KEY[2][21] = "ibtnRepeatinterval21_2";
			ibtnRepeatinterval_KEY[2][22] = "ibtnRepeatinterval22_2";
			ibtnRepeatinterval_KEY[2][23] = "ibtnRepeatinterval23_2";
			ibtnRepeatinterval_KEY[2][24] = "ibtnRepeatinterval24_2";
			ibtnRepeatinterval_KEY[2][25] = "ibtnRepeatinterval25_2";
			
			ibtnRepeatinterval_KEY[3][1] = "ibtnRepeatinterval1_3";
			ibtnRepeatinterval_KEY[3][2] = "ibtnRepeatinterval2_3";
			ibtnRepeatinterval_KEY[3][3] = "ibtnRepeatinterval3_3";
			ibtnRepeatinterval_KEY[3][4] = "ibtnRepeatinterval4_3";
			ibtnRepeatinterval_KEY[3][5] = "ibtnRepeatinterval5_3";
			ibtnRepeatinterval_KEY[3][6] = "ibtnRepeatinterval6_3";
			ibtnRepeatinterval_KEY[3][7] = "ibtnRepeatinterval7_3";
			ibtnRepeatinterval_KEY[3][8] = "ibtnRepeatinterval8_3";
			ibtnRepeatinterval_KEY[3][9] = "ibtnRepeatinterval9_3";
			ibtnRepeatinterval_KEY[3][10] = "ibtnRepeatinterval10_3";
			ibtnRepeatinterval_KEY[3][11] = "ibtnRepeatinterval11_3";
			ibtnRepeatinterval_KEY[3][12] = "ibtnRepeatinterval12_3";
			ibtnRepeatinterval_KEY[3][13] = "ibtnRepeatinterval13_3";
			ibtnRepeatinterval_KEY[3][14] = "ibtnRepeatinterval14_3";
			ibtnRepeatinterval_KEY[3][15] = "ibtnRepeatinterval15_3";
			ibtnRepeatinterval_KEY[3][16] = "ibtnRepeatinterval16_3";
			ibtnRepeatinterval_KEY[3][17] = "ibtnRepeatinterval17_3";
			ibtnRepeatinterval_KEY[3][18] = "ibtnRepeatinterval18_3";
			ibtnRepeatinterval_KEY[3][19] = "ibtnRepeatinterval19_3";
			ibtnRepeatinterval_KEY[3][20] = "ibtnRepeatinterval20_3";
			ibtnRepeatinterval_KEY[3][21] = "ibtnRepeatinterval21_3";
			ibtnRepeatinterval_KEY[3][22] = "ibtnRepeatinterval22_3";
			ibtnRepeatinterval_KEY[3][23] = "ibtnRepeatinterval23_3";
			ibtnRepeatinterval_KEY[3][24] = "ibtnRepeatinterval24_3";
			ibtnRepeatinterval_KEY[3][25] = "ibtnRepeatinterval25_3";
			
			ibtnRepeatinterval_KEY[4][1] = "ibtnRepeatinterval1_4";
			ibtnRepeatinterval_KEY[4][2] = "ibtnRepeatinterval2_4";
			ibtnRepeatinterval_KEY[4][3] = "ibtnRepeatinterval3_4";
			ibtnRepeatinterval_KEY[4][4] = "ibtnRepeatinterval4_4";
			ibtnRepeatinterval_KEY[4][5] = "ibtnRepeatinterval5_4";
			ibtnRepeatinterval_KEY[4][6] = "ibtnRepeatinterval6_4";
			ibtnRepeatinterval_KEY[4][7] = "ibtnRepeatinterval7_4";
			ibtnRepeatinterval_KEY[4][8] = "ibtnRepeatinterval8_4";
			ibtnRepeatinterval_KEY[4][9] = "ibtnRepeatinterval9_4";
			ibtnRepeatinterval_KEY[4][10] = "ibtnRepeatinterval10_4";
			ibtnRepeatinterval_KEY[4][11] = "ibtnRepeatinterval11_4";
			ibtnRepeatinterval_KEY[4][12] = "ibtnRepeatinterval12_4";
			ibtnRepeatinterval_KEY[4][13] = "ibtnRepeatinterval13_4";
			ibtnRepeatinterval_KEY[4][14] = "ibtnRepeatinterval14_4";
			ibtnRepeatinterval_KEY[4][15] = "ibtnRepeatinterval15_4";
			ibtnRepeatinterval_KEY[4][16] = "ibtnRepeatinterval16_4";
			ibtnRepeatinterval_KEY[4][17] = "ibtnRepeatinterval17_4";
			ibtnRepeatinterval_KEY[4][18] = "ibtnRepeatinterval18_4";
			ibtnRepeatinterval_KEY[4][19] = "ibtnRepeatinterval19_4";
			ibtnRepeatinterval_KEY[4][20] = "ibtnRepeatinterval20_4";
			ibtnRepeatinterval_KEY[4][21] = "ibtnRepeatinterval21_4";
			ibtnRepeatinterval_KEY[4][22] = "ibtnRepeatinterval22_4";
			ibtnRepeatinterval_KEY[4][23] = "ibtnRepeatinterval23_4";
			ibtnRepeatinterval_KEY[4][24] = "ibtnRepeatinterval24_4";
			ibtnRepeatinterval_KEY[4][25] = "ibtnRepeatinterval25_4";
			
			//ボタン名用ID
			btnName[0][1] = "btnNAME1";
			btnName[0][2] = "btnNAME2";
			btnName[0][3] = "btnNAME3";
			btnName[0][4] = "btnNAME4";
			btnName[0][5] = "btnNAME5";
			btnName[0][6] = "btnNAME6";
			btnName[0][7] = "btnNAME7";
			btnName[0][8] = "btnNAME8";
			btnName[0][9] = "btnNAME9";
			btnName[0][10] = "btnNAME10";
			btnName[0][11] = "btnNAME11";
			btnName[0][12] = "btnNAME12";
			btnName[0][13] = "btnNAME13";
			btnName[0][14] = "btnNAME14";
			btnName[0][15] = "btnNAME15";
			btnName[0][16] = "btnNAME16";
			btnName[0][17] = "btnNAME17";
			btnName[0][18] = "btnNAME18";
			btnName[0][19] = "btnNAME19";
			btnName[0][20] = "btnNAME20";
			btnName[0][21] = "btnNAME21";
			btnName[0][22] = "btnNAME22";
			btnName[0][23] = "btnNAME23";
			btnName[0][24] = "btnNAME24";
			btnName[0][25] = "btnNAME25";
			
			//ボタン表示・非表示用ID
			btnVISIBLE[0][1] = "btnVISIBLE1";
			btnVISIBLE[0][2] = "btnVISIBLE2";
			btnVISIBLE[0][3] = "btnVISIBLE3";
			btnVISIBLE[0][4] = "btnVISIBLE4";
			btnVISIBLE[0][5] = "btnVISIBLE5";
			btnVISIBLE[0][6] = "btnVISIBLE6";
			btnVISIBLE[0][7] = "btnVISIBLE7";
			btnVISIBLE[0][8] = "btnVISIBLE8";
			btnVISIBLE[0][9] = "btnVISIBLE9";
			btnVISIBLE[0][10] = "btnVISIBLE10";
			btnVISIBLE[0][11] = "btnVISIBLE11";
			btnVISIBLE[0][12] = "btnVISIBLE12";
			btnVISIBLE[0][13] = "btnVISIBLE13";
			btnVISIBLE[0][14] = "btnVISIBLE14";
			btnVISIBLE[0][15] = "btnVISIBLE15";
			btnVISIBLE[0][16] = "btnVISIBLE16";
			btnVISIBLE[0][17] = "btnVISIBLE17";
			btnVISIBLE[0][18] = "btnVISIBLE18";
			btnVISIBLE[0][19] = "btnVISIBLE19";
			btnVISIBLE[0][20] = "btnVISIBLE20";
			btnVISIBLE[0][21] = "btnVISIBLE21";
			btnVISIBLE[0][22] = "btnVISIBLE22";
			btnVISIBLE[0][23] = "btnVISIBLE23";
			btnVISIBLE[0][24] = "btnVISIBLE24";
			btnVISIBLE[0][25] = "btnVISIBLE25";
			
			//ボタンリピート用ID
			btnRepeat[0][1] = "btnRepeat1";
			btnRepeat[0][2] = "btnRepeat2";
			btnRepeat[0][3] = "btnRepeat3";
			btnRepeat[0][4] = "btnRepeat4";
			btnRepeat[0][5] = "btnRepeat5";
			btnRepeat[0][6] = "btnRepeat6";
			btnRepeat[0][7] = "btnRepeat7";
			btnRepeat[0][8]= "btnRepeat8";
			btnRepeat[0][9]= "btnRepeat9";
			btnRepeat[0][10] = "btnRepeat10";
			btnRepeat[0][11] = "btnRepeat11";
			btnRepeat[0][12] = "btnRepeat12";
			btnRepeat[0][13] = "btnRepeat13";
			btnRepeat[0][14] = "btnRepeat14";
			btnRepeat[0][15] = "btnRepeat15";
			btnRepeat[0][16] = "btnRepeat16";
			btnRepeat[0][17] = "btnRepeat17";
			btnRepeat[0][18] = "btnRepeat18";
			btnRepeat[0][19] = "btnRepeat19";
			btnRepeat[0][20] = "btnRepeat20";
			btnRepeat[0][21] = "btnRepeat21";
			btnRepeat[0][22] = "btnRepeat22";
			btnRepeat[0][23] = "btnRepeat23";
			btnRepeat[0][24] = "btnRepeat24";
			btnRepeat[0][25] = "btnRepeat25";
			
			//ボタンＩＤ用ID 
			btnCODE[0][1] = "btnCODE1";
			btnCODE[0][2] = "btnCODE2";
			btnCODE[0][3] = "btnCODE3";
			btnCODE[0][4] = "btnCODE4";
			btnCODE[0][5] = "btnCODE5";
			btnCODE[0][6] = "btnCODE6";
			btnCODE[0][7] = "btnCODE7";
			btnCODE[0][8] = "btnCODE8";
			btnCODE[0][9] = "btnCODE9";
			btnCODE[0][10] = "btnCODE10";
			btnCODE[0][11] = "btnCODE11";
			btnCODE[0][12] = "btnCODE12";
			btnCODE[0][13] = "btnCODE13";
			btnCODE[0][14] = "btnCODE14";
			btnCODE[0][15] = "btnCODE15";
			btnCODE[0][16] = "btnCODE16";
			btnCODE[0][17] = "btnCODE17";
			btnCODE[0][18] = "btnCODE18";
			btnCODE[0][19] = "btnCODE19";
			btnCODE[0][20] = "btnCODE20";
			btnCODE[0][21] = "btnCODE21";
			btnCODE[0][22] = "btnCODE22";
			btnCODE[0][23] = "btnCODE23";
			btnCODE[0][24] = "btnCODE24";
			btnCODE[0][25] = "btnCODE25";
			
			//ボタ16進数ン用ID 
			HbtnCODE[0][1] = "HbtnCODE1";
			HbtnCODE[0][2] = "HbtnCODE2";
			HbtnCODE[0][3] = "HbtnCODE3";
			HbtnCODE[0][4] = "HbtnCODE4";
			HbtnCODE[0][5] = "HbtnCODE5";
			HbtnCODE[0][6] = "HbtnCODE6";
			HbtnCODE[0][7] = "HbtnCODE7";
			HbtnCODE[0][8] = "HbtnCODE8";
			HbtnCODE[0][9] = "HbtnCODE9";
			HbtnCODE[0][10] = "HbtnCODE10";
			HbtnCODE[0][11] = "HbtnCODE11";
			HbtnCODE[0][12] = "HbtnCODE12";
			HbtnCODE[0][13] = "HbtnCODE13";
			HbtnCODE[0][14] = "HbtnCODE14";
			HbtnCODE[0][15] = "HbtnCODE15";
			HbtnCODE[0][16] = "HbtnCODE16";
			HbtnCODE[0][17] = "HbtnCODE17";
			HbtnCODE[0][18] = "HbtnCODE18";
			HbtnCODE[0][19] = "HbtnCODE19";
			HbtnCODE[0][20] = "HbtnCODE20";
			HbtnCODE[0][21] = "HbtnCODE21";
			HbtnCODE[0][22] = "HbtnCODE22";
			HbtnCODE[0][23] = "HbtnCODE23";
			HbtnCODE[0][24] = "HbtnCODE24";
			HbtnCODE[0][25] = "HbtnCODE25";
			
			//ボタン名用ID
			btnName[1][1] = "btnNAME1_1";
			btnName[1][2] = "btnNAME2_1";
			btnName[1][3] = "btnNAME3_1";
			btnName[1][4] = "btnNAME4_1";
			btnName[1][5] = "btnNAME5_1";
			btnName[1][6] = "btnNAME6_1";
			btnName[1][7] = "btnNAME7_1";
			btnName[1][8] = "btnNAME8_1";
			btnName[1][9] = "btnNAME9_1";
			btnName[1][10] = "btnNAME10_1";
			btnName[1][11] = "btnNAME11_1";
			btnName[1][12] = "btnNAME12_1";
			btnName[1][13] = "btnNAME13_1";
			btnName[1][14] = "btnNAME14_1";
			btnName[1][15] = "btnNAME15_1";
			btnName[1][16] = "btnNAME16_1";
			btnName[1][17] = "btnNAME17_1";
			btnName[1][18] = "btnNAME18_1";
			btnName[1][19] = "btnNAME19_1";
			btnName[1][20] = "btnNAME20_1";
			btnName[1][21] = "btnNAME21_1";
			btnName[1][22] = "btnNAME22_1";
			btnName[1][23] = "btnNAME23_1";
			btnName[1][24] = "btnNAME24_1";
			btnName[1][25] = "btnNAME25_1";
			
			//ボタン表示・非表示用ID
			btnVISIBLE[1][1] = "btnVISIBLE1_1";
			btnVISIBLE[1][2] = "btnVISIBLE2_1";
			btnVISIBLE[1][3] = "btnVISIBLE3_1";
			btnVISIBLE[1][4] = "btnVISIBLE4_1";
			btnVISIBLE[1][5] = "btnVISIBLE5_1";
			btnVISIBLE[1][6] = "btnVISIBLE6_1";
			btnVISIBLE[1][7] = "btnVISIBLE7_1";
			btnVISIBLE[1][8] = "btnVISIBLE8_1";
			btnVISIBLE[1][9] = "btnVISIBLE9_1";
			btnVISIBLE[1][10] = "btnVISIBLE10_1";
			btnVISIBLE[1][11] = "btnVISIBLE11_1";
			btnVISIBLE[1][12] = "btnVISIBLE12_1";
			btnVISIBLE[1][13] = "btnVISIBLE13_1";
			btnVISIBLE[1][14] = "btnVISIBLE14_1";
			btnVISIBLE[1][15] = "btnVISIBLE15_1";
			btnVISIBLE[1][16] = "btnVISIBLE16_1";
			btnVISIBLE[1][17] = "btnVISIBLE17_1";
			btnVISIBLE[1][18] = "btnVISIBLE18_1";
			btnVISIBLE[1][19] = "btnVISIBLE19_1";
			btnVISIBLE[1][20] = "btnVISIBLE20_1";
			btnVISIBLE[1][21] = "btnVISIBLE21_1";
			btnVISIBLE[1][22] = "btnVISIBLE22_1";
			btnVISIBLE[1][23] = "btnVISIBLE23_1";
			btnVISIBLE[1][24] = "btnVISIBLE24_1";
			btnVISIBLE[1][25] = "btnVISIBLE25_1";
			
			//ボタンリピート用ID
			btnRepeat[1][1] = "btnRepeat1_1";
			btnRepeat[1][2] = "btnRepeat2_1";
			btnRepeat[1][3] = "btnRepeat3_1";
			btnRepeat[1][4] = "btnRepeat4_1";
			btnRepeat[1][5] = "btnRepeat5_1";
			btnRepeat[1][6] = "btnRepeat6_1";
			btnRepeat[1][7] = "btnRepeat7_1";
			btnRepeat[1][8]= "btnRepeat8_1";
			btnRepeat[1][9]= "btnRepeat9_1";
			btnRepeat[1][10] = "btnRepeat10_1";
			btnRepeat[1][11] = "btnRepeat11_1";
			btnRepeat[1][12] = "btnRepeat12_1";
			btnRepeat[1][13] = "btnRepeat13_1";
			btnRepeat[1][14] = "btnRepeat14_1";
			btnRepeat[1][15] = "btnRepeat15_1";
			btnRepeat[1][16] = "btnRepeat16_1";
			btnRepeat[1][17] = "btnRepeat17_1";
			btnRepeat[1][18] = "btnRepeat18_1";
			btnRepeat[1][19] = "btnRepeat19_1";
			btnRepeat[1][20] = "btnRepeat20_1";
			btnRepeat[1][21] = "btnRepeat21_1";
			btnRepeat[1][22] = "btnRepeat22_1";
			btnRepeat[1][23] = "btnRepeat23_1";
			btnRepeat[1][24] = "btnRepeat24_1";
			btnRepeat[1][25] = "btnRepeat25_1";
			
			//ボタンＩＤ用ID 
			btnCODE[1][1] = "btnCODE1_1";
			btnCODE[1][2] = "btnCODE2_1";
			btnCODE[1][3] = "btnCODE3_1";
			btnCODE[1][4] = "btnCODE4_1";
			btnCODE[1][5] = "btnCODE5_1";
			btnCODE[1][6] = "btnCODE6_1";
			btnCODE[1][7] = "btnCODE7_1";
			btnCODE[1][8] = "btnCODE8_1";
			btnCODE[1][9] = "btnCODE9_1";
			btnCODE[1][10] = "btnCODE10_1";
			btnCODE[1][11] = "btnCODE11_1";
			btnCODE[1][12] = "btnCODE12_1";
			btnCODE[1][13] = "btnCODE13_1";
			btnCODE[1][14] = "btnCODE14_1";
			btnCODE[1][15] = "btnCODE15_1";
			btnCODE[1][16] = "btnCODE16_1";
			btnCODE[1][17] = "btnCODE17_1";
			btnCODE[1][18] = "btnCODE18_1";
			btnCODE[1][19] = "btnCODE19_1";
			btnCODE[1][20] = "btnCODE20_1";
			btnCODE[1][21] = "btnCODE21_1";
			btnCODE[1][22] = "btnCODE22_1";
			btnCODE[1][23] = "btnCODE23_1";
			btnCODE[1][24] = "btnCODE24_1";
			btnCODE[1][25] = "btnCODE25_1";
			
			//ボタ16進数ン用ID 
			HbtnCODE[1][1] = "HbtnCODE1_1";
			HbtnCODE[1][2] = "HbtnCODE2_1";
			HbtnCODE[1][3] = "HbtnCODE3_1";
			HbtnCODE[1][4] = "HbtnCODE4_1";
			HbtnCODE[1][5] = "HbtnCODE5_1";
			HbtnCODE[1][6] = "HbtnCODE6_1";
			HbtnCODE[1][7] = "HbtnCODE7_1";
			HbtnCODE[1][8] = "HbtnCODE8_1";
			HbtnCODE[1][9] = "HbtnCODE9_1";
			HbtnCODE[1][10] = "HbtnCODE10_1";
			HbtnCODE[1][11] = "HbtnCODE11_1";
			HbtnCODE[1][12] = "HbtnCODE12_1";
			HbtnCODE[1][13] = "HbtnCODE13_1";
			HbtnCODE[1][14] = "HbtnCODE14_1";
			HbtnCODE[1][15] = "HbtnCODE15_1";
			HbtnCODE[1][16] = "HbtnCODE16_1";
			HbtnCODE[1][17] = "HbtnCODE17_1";
			HbtnCODE[1][18] = "HbtnCODE18_1";
			HbtnCODE[1][19] = "HbtnCODE19_1";
			HbtnCODE[1][20] = "HbtnCODE20_1";
			HbtnCODE[1][21] = "HbtnCODE21_1";
			HbtnCODE[1][22] = "HbtnCODE22_1";
			HbtnCODE[1][23] = "HbtnCODE23_1";
			HbtnCODE[1][24] = "HbtnCODE24_1";
			HbtnCODE[1][25] = "HbtnCODE25_1";
			
			//ボタン名用ID
			btnName[2][1] = "btnNAME1_2";
			btnName[2][2] = "btnNAME2_2";
			btnName[2][3] = "btnNAME3_2";
			btnName[2][4] = "btnNAME4_2";
			btnName[2][5] = "btnNAME5_2";
			btnName[2][6] = "btnNAME6_2";
			btnName[2][7] = "btnNAME7_2";
			btnName[2][8] = "btnNAME8_2";
			btnName[2][9] = "btnNAME9_2";
			btnName[2][10] = "btnNAME10_2";
			btnName[2][11] = "btnNAME11_2";
			btnName[2][12] = "btnNAME12_2";
			btnName[2][13] = "btnNAME13_2";
			btnName[2][14] = "btnNAME14_2";
			btnName[2][15] = "btnNAME15_2";
			btnName[2][16] = "btnNAME16_2";
			btnName[2][17] = "btnNAME17_2";
			btnName[2][18] = "btnNAME18_2";
			btnName[2][19] = "btnNAME19_2";
			btnName[2][20] = "btnNAME20_2";
			btnName[2][21] = "btnNAME21_2";
			btnName[2][22] = "btnNAME22_2";
			btnName[2][23] = "btnNAME23_2";
			btnName[2][24] = "btnNAME24_2";
			btnName[2][25] = "btnNAME25_2";
			
			//ボタン表示・非表示用ID
			btnVISIBLE[2][1] = "btnVISIBLE1_2";
			btnVISIBLE[2][2] = "btnVISIBLE2_2";
			btnVISIBLE[2][3] = "btnVISIBLE3_2";
			btnVISIBLE[2][4] = "btnVISIBLE4_2";
			btnVISIBLE[2][5] = "btnVISIBLE5_2";
			btnVISIBLE[2][6] = "btnVISIBLE6_2";
			btnVISIBLE[2][7] = "btnVISIBLE7_2";
			btnVISIBLE[2][8] = "btnVISIBLE8_2";
			btnVISIBLE[2][9] = "btnVISIBLE9_2";
			btnVISIBLE[2][10] = "btnVISIBLE10_2";
			btnVISIBLE[2][11] = "btnVISIBLE11_2";
			btnVISIBLE[2][12] = "btnVISIBLE12_2";
			btnVISIBLE[2][13] = "btnVISIBLE13_2";
			btnVISIBLE[2][14] = "btnVISIBLE14_2";
			btnVISIBLE[2][15] = "btnVISIBLE15_2";
			btnVISIBLE[2][16] = "btnVISIBLE16_2";
			btnVISIBLE[2][17] = "btnVISIBLE17_2";
			btnVISIBLE[2][18] = "btnVISIBLE18_2";
			btnVISIBLE[2][19] = "btnVISIBLE19_2";
			btnVISIBLE[2][20] = "btnVISIBLE20_2";
			btnVISIBLE[2][21] = "btnVISIBLE21_2";
			btnVISIBLE[2][22] = "btnVISIBLE22_2";
			btnVISIBLE[2][23] = "btnVISIBLE23_2";
			btnVISIBLE[2][24] = "btnVISIBLE24_2";
			btnVISIBLE[2][25] = "btnVISIBLE25_2";
			
			//ボタンリピート用ID
			btnRepeat[2][1] = "btnRepeat1_2";
			btnRepeat[2][2] = "btnRepeat2_2";
			btnRepeat[2][3] = "btnRepeat3_2";
			btnRepeat[2][4] = "btnRepeat4_2";
			btnRepeat[2][5] = "btnRepeat5_2";
			btnRepeat[2][6] = "btnRepeat6_2";
			btnRepeat[2][7] = "btnRepeat7_2";
			btnRepeat[2][8]= "btnRepeat8_2";
			btnRepeat[2][9]= "btnRepeat9_2";
			btnRepeat[2][10] = "btnRepeat10_2";
			btnRepeat[2][11] = "btnRepeat11_2";
			btnRepeat[2][12] = "btnRepeat12_2";
			btnRepeat[2][13] = "btnRepeat13_2";
			btnRepeat[2][14] = "btnRepeat14_2";
			btnRepeat[2][15] = "btnRepeat15_2";
			btnRepeat[2][16] = "btnRepeat16_2";
			btnRepeat[2][17] = "btnRepeat17_2";
			btnRepeat[2][18] = "btnRepeat18_2";
			btnRepeat[2][19] = "btnRepeat19_2";
			btnRepeat[2][20] = "btnRepeat20_2";
			btnRepeat[2][21] = "btnRepeat21_2";
			btnRepeat[2][22] = "btnRepeat22_2";
			btnRepeat[2][23] = "btnRepeat23_2";
			btnRepeat[2][24] = "btnRepeat24_2";
			btnRepeat[2][25] = "btnRepeat25_2";
			
			//ボタンＩＤ用ID 
			btnCODE[2][1] = "btnCODE1_2";
			btnCODE[2][2] = "btnCODE2_2";
			btnCODE[2][3] = "btnCODE3_2";
			btnCODE[2][4] = "btnCODE4_2";
			btnCODE[2][5] = "btnCODE5_2";
			btnCODE[2][6] = "btnCODE6_2";
			btnCODE[2][7] = "btnCODE7_2";
			btnCODE[2][8] = "btnCODE8_2";
			btnCODE[2][9] = "btnCODE9_2";
			btnCODE[2][10] = "btnCODE10_2";
			btnCODE[2][11] = "btnCODE11_2";
			btnCODE[2][12] = "btnCODE12_2";
			btnCODE[2][13] = "btnCODE13_2";
			btnCODE[2][14] = "btnCODE14_2";
			btnCODE[2][15] = "btnCODE15_2";
			btnCODE[2][16] = "btnCODE16_2";
			btnCODE[2][17] = "btnCODE17_2";
			btnCODE[2][18] = "btnCODE18_2";
			btnCODE[2][19] = "btnCODE19_2";
			btnCODE[2][20] = "btnCODE20_2";
			btnCODE[2][21] = "btnCODE21_2";
			btnCODE[2][22] = "btnCODE22_2";
			btnCODE[2][23] = "btnCODE23_2";
			btnCODE[2][24] = "btnCODE24_2";
			btnCODE[2][25] = "btnCODE25_2";
			
			//ボタ16進数ン用ID 
			HbtnCODE[2][1] = "HbtnCODE1_2";
			HbtnCODE[2][2] = "HbtnCODE2_2";
			HbtnCODE[2][3] = "HbtnCODE3_2";
			HbtnCODE[2][4] = "HbtnCODE4_2";
			HbtnCODE[2][5] = "HbtnCODE5_2";
			HbtnCODE[2][6] = "HbtnCODE6_2";
			HbtnCODE[2][7] = "HbtnCODE7_2";
			HbtnCODE[2][8] = "HbtnCODE8_2";
			HbtnCODE[2][9] = "HbtnCODE9_2";
			HbtnCODE[2][10] = "HbtnCODE10_2";
			HbtnCODE[2][11] = "HbtnCODE11_2";
			HbtnCODE[2][12] = "HbtnCODE12_2";
			HbtnCODE[2][13] = "HbtnCODE13_2";
			HbtnCODE[2][14] = "HbtnCODE14_2";
			HbtnCODE[2][15] = "HbtnCODE15_2";
			HbtnCODE[2][16] = "HbtnCODE16_2";
			HbtnCODE[2][17] = "HbtnCODE17_2";
			HbtnCODE[2][18] = "HbtnCODE18_2";
			HbtnCODE[2][19] = "HbtnCODE19_2";
			HbtnCODE[2][20] = "HbtnCODE20_2";
			HbtnCODE[2][21] = "HbtnCODE21_2";
			HbtnCODE[2][22] = "HbtnCODE22_2";
			HbtnCODE[2][23] = "HbtnCODE23_2";
			HbtnCODE[2][24] = "HbtnCODE24_2";
			HbtnCODE[2][25] = "HbtnCODE25_2";
			
			
			//ボタン名用ID
			btnName[3][1] = "btnNAME1_3";
			btnName[3][2] = "btnNAME2_3";
			btnName[3][3] = "btnNAME3_3";
			btnName[3][4] = "btnNAME4_3";
			btnName[3][5] = "btnNAME5_3";
			btnName[3][6] = "btnNAME6_3";
			btnName[3][7] = "btnNAME7_3";
			btnName[3][8] = "btnNAME8_3";
			btnName[3][9] = "btnNAME9_3";
			btnName[3][10] = "btnNAME10_3";
			btnName[3][11] = "btnNAME11_3";
			btnName[3][12] = "btnNAME12_3";
			btnName[3][13] = "btnNAME13_3";
			btnName[3][14] = "btnNAME14_3";
			btnName[3][15] = "btnNAME15_3";
			btnName[3][16] = "btnNAME16_3";
			btnName[3][17] = "btnNAME17_3";
			btnName[3][18] = "btnNAME18_3";
			btnName[3][19] = "btnNAME19_3";
			btnName[3][20] = "btnNAME20_3";
			btnName[3][21] = "btnNAME21_3";
			btnName[3][22] = "btnNAME22_3";
			btnName[3][23] = "btnNAME23_3";
			btnName[3][24] = "btnNAME24_3";
			btnName[3][25] = "btnNAME25_3";
			
			//ボタン表示・非表示用ID
			btnVISIBLE[3][1] = "btnVISIBLE1_3";
			btnVISIBLE[3][2] = "btnVISIBLE2_3";
			btnVISIBLE[3][3] = "btnVISIBLE3_3";
			btnVISIBLE[3][4] = "btnVISIBLE4_3";
			btnVISIBLE[3][5] = "btnVISIBLE5_3";
			btnVISIBLE[3][6] = "btnVISIBLE6_3";
			btnVISIBLE[3][7] = "btnVISIBLE7_3";
			btnVISIBLE[3][8] = "btnVISIBLE8_3";
			btnVISIBLE[3][9] = "btnVISIBLE9_3";
			btnVISIBLE[3][10] = "btnVISIBLE10_3";
			btnVISIBLE[3][11] = "btnVISIBLE11_3";
			btnVISIBLE[3][12] = "btnVISIBLE12_3";
			btnVISIBLE[3][13] = "btnVISIBLE13_3";
			btnVISIBLE[3][14] = "btnVISIBLE14_3";
			btnVISIBLE[3][15] = "btnVISIBLE15_3";
			btnVISIBLE[3][16] = "btnVISIBLE16_3";
			btnVISIBLE[3][17] = "btnVISIBLE17_3";
			btnVISIBLE[3][18] = "btnVISIBLE18_3";
			btnVISIBLE[3][19] = "btnVISIBLE19_3";
			btnVISIBLE[3][20] = "btnVISIBLE20_3";
			btnVISIBLE[3][21] = "btnVISIBLE21_3";
			btnVISIBLE[3][22] = "btnVISIBLE22_3";
			btnVISIBLE[3][23] = "btnVISIBLE23_3";
			btnVISIBLE[3][24] = "btnVISIBLE24_3";
			btnVISIBLE[3][25] = "btnVISIBLE25_3";
			
			//ボタンリピート用ID
			btnRepeat[3][1] = "btnRepeat1_3";
			btnRepeat[3][2] = "btnRepeat2_3";
			btnRepeat[3][3] = "btnRepeat3_3";
			btnRepeat[3][4] = "btnRepeat4_3";
			btnRepeat[3][5] = "btnRepeat5_3";
			btnRepeat[3][6] = "btnRepeat6_3";
			btnRepeat[3][7] = "btnRepeat7_3";
			btnRepeat[3][8]= "btnRepeat8_3";
			btnRepeat[3][9]= "btnRepeat9_3";
			btnRepeat[3][10] = "btnRepeat10_3";
			btnRepeat[3][11] = "btnRepeat11_3";
			btnRepeat[3][12] = "btnRepeat12_3";
			btnRepeat[3][13] = "btnRepeat13_3";
			btnRepeat[3][14] = "btnRepeat14_3";
			btnRepeat[3][15] = "btnRepeat15_3";
			btnRepeat[3][16] = "btnRepeat16_3";
			btnRepeat[3][17] = "btnRepeat17_3";
			btnRepeat[3][18] = "btnRepeat18_3";
			btnRepeat[3][19] = "btnRepeat19_3";
			btnRepeat[3][20] = "btnRepeat20_3";
			btnRepeat[3][21] = "btnRepeat21_3";
			btnRepeat[3][22] = "btnRepeat22_3";
			btnRepeat[3][23] = "btnRepeat23_3";
			btnRepeat[3][24] = "btnRepeat24_3";
			btnRepeat[3][25] = "btnRepeat25_3";
			
			//ボタンＩＤ用ID 
			btnCODE[3][1] = "btnCODE1_3";
			btnCODE[3][2] = "btnCODE2_3";
			btnCODE[3][3] = "btnCODE3_3";
			btnCODE[3][4] = "btnCODE4_3";
			btnCODE[3][5] = "btnCODE5_3";
			btnCODE[3][6] = "btnCODE6_3";
			btnCODE[3][7] = "btnCODE7_3";
			btnCODE[3][8] = "btnCODE8_3";
			btnCODE[3][9] = "btnCODE9_3";
			btnCODE[3][10] = "btnCODE10_3";
			btnCODE[3][11] = "btnCODE11_3";
			btnCODE[3][12] = "btnCODE12_3";
			btnCODE[3][13] = "btnCODE13_3";
			btnCODE[3][14] = "btnCODE14_3";
			btnCODE[3][15] = "btnCODE15_3";
			btnCODE[3][16] = "btnCODE16_3";
			btnCODE[3][17] = "btnCODE17_3";
			btnCODE[3][18] = "btnCODE18_3";
			btnCODE[3][19] = "btnCODE19_3";
			btnCODE[3][20] = "btnCODE20_3";
			btnCODE[3][21] = "btnCODE21_3";
			btnCODE[3][22] = "btnCODE22_3";
			btnCODE[3][23] = "btnCODE23_3";
			btnCODE[3][24] = "btnCODE24_3";
			btnCODE[3][25] = "btnCODE25_3";
			
			//ボタ16進数ン用ID 
			HbtnCODE[3][1] = "HbtnCODE1_3";
			HbtnCODE[3][2] = "HbtnCODE2_3";
			HbtnCODE[3][3] = "HbtnCODE3_3";
			HbtnCODE[3][4] = "HbtnCODE4_3";
			HbtnCODE[3][5] = "HbtnCODE5_3";
			HbtnCODE[3][6] = "HbtnCODE6_3";
			HbtnCODE[3][7] = "HbtnCODE7_3";
			HbtnCODE[3][8] = "HbtnCODE8_3";
			HbtnCODE[3][9] = "HbtnCODE9_3";
			HbtnCODE[3][10] = "HbtnCODE10_3";
			HbtnCODE[3][11] = "HbtnCODE11_3";
			HbtnCODE[3][12] = "HbtnCODE12_3";
			HbtnCODE[3][13] = "HbtnCODE13_3";
			HbtnCODE[3][14] = "HbtnCODE14_3";
			HbtnCODE[3][15] = "HbtnCODE15_3";
			HbtnCODE[3][16] = "HbtnCODE16_3";
			HbtnCODE[3][17] = "HbtnCODE17_3";
			HbtnCODE[3][18] = "HbtnCODE18_3";
			HbtnCODE[3][19] = "HbtnCODE19_3";
			HbtnCODE[3][20] = "HbtnCODE20_3";
			HbtnCODE[3][21] = "HbtnCODE21_3";
			HbtnCODE[3][22] = "HbtnCODE22_3";
			HbtnCODE[3][23] = "HbtnCODE23_3";
			HbtnCODE[3][24] = "HbtnCODE24_3";
			HbtnCODE[3][25] = "HbtnCODE25_3";
			
			
			//ボタン名用ID
			btnName[4][1] = "btnNAME1_4";
			btnName[4][2] = "btnNAME2_4";
			btnName[4][3] = "btnNAME3_4";
			btnName[4][4] = "btnNAME4_4";
			btnName[4][5] = "btnNAME5_4";
			btnName[4][6] = "btnNAME6_4";
			btnName[4][7] = "btnNAME7_4";
			btnName[4][8] = "btnNAME8_4";
			btnName[4][9] = "btnNAME9_4";
			btnName[4][10] = "btnNAME10_4";
			btnName[4][11] = "btnNAME11_4";
			btnName[4][12] = "btnNAME12_4";
			btnName[4][13] = "btnNAME13_4";
			btnName[4][14] = "btnNAME14_4";
			btnName[4][15] = "btnNAME15_4";
			btnName[4][16] = "btnNAME16_4";
			btnName[4][17] = "btnNAME17_4";
			btnName[4][18] = "btnNAME18_4";
			btnName[4][19] = "btnNAME19_4";
			btnName[4][20] = "btnNAME20_4";
			btnName[4][21] = "btnNAME21_4";
			btnName[4][22] = "btnNAME22_4";
			btnName[4][23] = "btnNAME23_4";
			btnName[4][24] = "btnNAME24_4";
			btnName[4][25] = "btnNAME25_4";
			
			//ボタン表示・非表示用ID
			btnVISIBLE[4][1] = "btnVISIBLE1_4";
			btnVISIBLE[4][2] = "btnVISIBLE2_4";
			btnVISIBLE[4][3] = "btnVISIBLE3_4";
			btnVISIBLE[4][4] = "btnVISIBLE4_4";
			btnVISIBLE[4][5] = "btnVISIBLE5_4";
			btnVISIBLE[4][6] = "btnVISIBLE6_4";
			btnVISIBLE[4][7] = "btnVISIBLE7_4";
			btnVISIBLE[4][8] = "btnVISIBLE8_4";
			btnVISIBLE[4][9] = "btnVISIBLE9_4";
			btnVISIBLE[4][10] = "btnVISIBLE10_4";
			btnVISIBLE[4][11] = "btnVISIBLE11_4";
			btnVISIBLE[4][12] = "btnVISIBLE12_4";
			btnVISIBLE[4][13] = "btnVISIBLE13_4";
			btnVISIBLE[4][14] = "btnVISIBLE14_4";
			btnVISIBLE[4][15] = "btnVISIBLE15_4";
			btnVISIBLE[4][16] = "btnVISIBLE16_4";
			btnVISIBLE[4][17] = "btnVISIBLE17_4";
			btnVISIBLE[4][18] = "btnVISIBLE18_4";
			btnVISIBLE[4][19] = "btnVISIBLE19_4";
			btnVISIBLE[4][20] = "btnVISIBLE20_4";
			btnVISIBLE[4][21] = "btnVISIBLE21_4";
			btnVISIBLE[4][22] = "btnVISIBLE22_4";
			btnVISIBLE[4][23] = "btnVISIBLE23_4";
			btnVISIBLE[4][24] = "btnVISIBLE24_4";
			btnVISIBLE[4][25] = "btnVISIBLE25_4";
			
			//ボタンリピート用ID
			btnRepeat[4][1] = "btnRepeat1_4";
			btnRepeat[4][2] = "btnRepeat2_4";
			btnRepeat[4][3] = "btnRepeat3_4";
			btnRepeat[4][4] = "btnRepeat4_4";
			btnRepeat[4][5] = "btnRepeat5_4";
			btnRepeat[4][6] = "btnRepeat6_4";
			btnRepeat[4][7] = "btnRepeat7_4";
			btnRepeat[4][8]= "btnRepeat8_4";
			btnRepeat[4][9]= "btnRepeat9_4";
			btnRepeat[4][10] = "btnRepeat10_4";
			btnRepeat[4][11] = "btnRepeat11_4";
			btnRepeat[4][12] = "btnRepeat12_4";
			btnRepeat[4][13] = "btnRepeat13_4";
			btnRepeat[4][14] = "btnRepeat14_4";
			btnRepeat[4][15] = "btnRepeat15_4";
			btnRepeat[4][16] = "btnRepeat16_4";
			btnRepeat[4][17] = "btnRepeat17_4";
			btnRepeat[4][18] = "btnRepeat18_4";
			btnRepeat[4][19] = "btnRepeat19_4";
			btnRepeat[4][20] = "btnRepeat20_4";
			btnRepeat[4][21] = "btnRepeat21_4";
			btnRepeat[4][22] = "btnRepeat22_4";
			btnRepeat[4][23] = "btnRepeat23_4";
			btnRepeat[4][24] = "btnRepeat24_4";
			btnRepeat[4][25] = "btnRepeat25_4";
			
			//ボタンＩＤ用ID 
			btnCODE[4][1] = "btnCODE1_4";
			btnCODE[4][2] = "btnCODE2_4";
			btnCODE[4][3] = "btnCODE3_4";
			btnCODE[4][4] = "btnCODE4_4";
			btnCODE[4][5] = "btnCODE5_4";
			btnCODE[4][6] = "btnCODE6_4";
			btnCODE[4][7] = "btnCODE7_4";
			btnCODE[4][8] = "btnCODE8_4";
			btnCODE[4][9] = "btnCODE9_4";
			btnCODE[4][10] = "btnCODE10_4";
			btnCODE[4][11] = "btnCODE11_4";
			btnCODE[4][12] = "btnCODE12_4";
			btnCODE[4][13] = "btnCODE13_4";
			btnCODE[4][14] = "btnCODE14_4";
			btnCODE[4][15] = "btnCODE15_4";
			btnCODE[4][16] = "btnCODE16_4";
			btnCODE[4][17] = "btnCODE17_4";
			btnCODE[4][18] = "btnCODE18_4";
			btnCODE[4][19] = "btnCODE19_4";
			btnCODE[4][20] = "btnCODE20_4";
			btnCODE[4][21] = "btnCODE21_4";
			btnCODE[4][22] = "btnCODE22_4";
			btnCODE[4][23] = "btnCODE23_4";
			btnCODE[4][24] = "btnCODE24_4";
			btnCODE[4][25] = "btnCODE25_4";
			
			//ボタ16進数ン用ID 
			HbtnCODE[4][1] = "HbtnCODE1_4";
			HbtnCODE[4][2] = "HbtnCODE2_4";
			HbtnCODE[4][3] = "HbtnCODE3_4";
			HbtnCODE[4][4] = "HbtnCODE4_4";
			HbtnCODE[4][5] = "HbtnCODE5_4";
			HbtnCODE[4][6] = "HbtnCODE6_4";
			HbtnCODE[4][7] = "HbtnCODE7_4";
			HbtnCODE[4][8] = "HbtnCODE8_4";
			HbtnCODE[4][9] = "HbtnCODE9_4";
			HbtnCODE[4][10] = "HbtnCODE10_4";
			HbtnCODE[4][11] = "HbtnCODE11_4";
			HbtnCODE[4][12] = "HbtnCODE12_4";
			HbtnCODE[4][13] = "HbtnCODE13_4";
			HbtnCODE[4][14] = "HbtnCODE14_4";
			HbtnCODE[4][15] = "HbtnCODE15_4";
			HbtnCODE[4][16] = "HbtnCODE16_4";
			HbtnCODE[4][17] = "HbtnCODE17_4";
			HbtnCODE[4][18] = "HbtnCODE18_4";
			HbtnCODE[4][19] = "HbtnCODE19_4";
			HbtnCODE[4][20] = "HbtnCODE20_4";
			HbtnCODE[4][21] = "HbtnCODE21_4";
			HbtnCODE[4][22] = "HbtnCODE22_4";
			HbtnCODE[4][23] = "HbtnCODE23_4";
			HbtnCODE[4][24] = "HbtnCODE24_4";
			HbtnCODE[4][25] = "HbtnCODE25_4";
			
			
			//停止コマンド有効化用ID
            Svisible[0][1] = "SbtnVISIBLE1";
            Svisible[0][2] = "SbtnVISIBLE2";
            Svisible[0][3] = "SbtnVISIBLE3";
            Svisible[0][4] = "SbtnVISIBLE4";
            Svisible[0][5] = "SbtnVISIBLE5";
            Svisible[0][6] = "SbtnVISIBLE6";
            Svisible[0][7] = "SbtnVISIBLE7";
            Svisible[0][8] = "SbtnVISIBLE8";
            Svisible[0][9] = "SbtnVISIBLE9";
            Svisible[0][10] = "SbtnVISIBLE10";
            Svisible[0][11] = "SbtnVISIBLE11";
            Svisible[0][12] = "SbtnVISIBLE12";
            Svisible[0][13] = "SbtnVISIBLE13";
            Svisible[0][14] = "SbtnVISIBLE14";
            Svisible[0][15] = "SbtnVISIBLE15";
            Svisible[0][16] = "SbtnVISIBLE16";
            Svisible[0][17] = "SbtnVISIBLE17";
            Svisible[0][18] = "SbtnVISIBLE18";
            Svisible[0][19] = "SbtnVISIBLE19";
            Svisible[0][20] = "SbtnVISIBLE20";
            Svisible[0][21] = "SbtnVISIBLE21";
            Svisible[0][22] = "SbtnVISIBLE22";
            Svisible[0][23] = "SbtnVISIBLE23";
            Svisible[0][24] = "SbtnVISIBLE24";
            Svisible[0][25] = "SbtnVISIBLE25";
            
            // Stop-command enable keys for controllers 1–4 follow the same suffix rule. Svisible
            // and SHvisible share one index layout, so the same i picks the text and hex flags of
            // one button.
            Svisible[1][1] = "SbtnVISIBLE1_1";
            Svisible[1][2] = "SbtnVISIBLE2_1";
            Svisible[1][3] = "SbtnVISIBLE3_1";
            Svisible[1][4] = "SbtnVISIBLE4_1";
            Svisible[1][5] = "SbtnVISIBLE5_1";
            Svisible[1][6] = "SbtnVISIBLE6_1";
            Svisible[1][7] = "SbtnVISIBLE7_1";
            Svisible[1][8] = "SbtnVISIBLE8_1";
            Svisible[1][9] = "SbtnVISIBLE9_1";
            Svisible[1][10] = "SbtnVISIBLE10_1";
            Svisible[1][11] = "SbtnVISIBLE11_1";
            Svisible[1][12] = "SbtnVISIBLE12_1";
            Svisible[1][13] = "SbtnVISIBLE13_1";
            Svisible[1][14] = "SbtnVISIBLE14_1";
            Svisible[1][15] = "SbtnVISIBLE15_1";
            Svisible[1][16] = "SbtnVISIBLE16_1";
            Svisible[1][17] = "SbtnVISIBLE17_1";
            Svisible[1][18] = "SbtnVISIBLE18_1";
            Svisible[1][19] = "SbtnVISIBLE19_1";
            Svisible[1][20] = "SbtnVISIBLE20_1";
            Svisible[1][21] = "SbtnVISIBLE21_1";
            Svisible[1][22] = "SbtnVISIBLE22_1";
            Svisible[1][23] = "SbtnVISIBLE23_1";
            Svisible[1][24] = "SbtnVISIBLE24_1";
            Svisible[1][25] = "SbtnVISIBLE25_1";
            
            Svisible[2][1] = "SbtnVISIBLE1_2";
            Svisible[2][2] = "SbtnVISIBLE2_2";
            Svisible[2][3] = "SbtnVISIBLE3_2";
            Svisible[2][4] = "SbtnVISIBLE4_2";
            Svisible[2][5] = "SbtnVISIBLE5_2";
            Svisible[2][6] = "SbtnVISIBLE6_2";
            Svisible[2][7] = "SbtnVISIBLE7_2";
            Svisible[2][8] = "SbtnVISIBLE8_2";
            Svisible[2][9] = "SbtnVISIBLE9_2";
            Svisible[2][10] = "SbtnVISIBLE10_2";
            Svisible[2][11] = "SbtnVISIBLE11_2";
            Svisible[2][12] = "SbtnVISIBLE12_2";
            Svisible[2][13] = "SbtnVISIBLE13_2";
            Svisible[2][14] = "SbtnVISIBLE14_2";
            Svisible[2][15] = "SbtnVISIBLE15_2";
            Svisible[2][16] = "SbtnVISIBLE16_2";
            Svisible[2][17] = "SbtnVISIBLE17_2";
            Svisible[2][18] = "SbtnVISIBLE18_2";
            Svisible[2][19] = "SbtnVISIBLE19_2";
            Svisible[2][20] = "SbtnVISIBLE20_2";
            Svisible[2][21] = "SbtnVISIBLE21_2";
            Svisible[2][22] = "SbtnVISIBLE22_2";
            Svisible[2][23] = "SbtnVISIBLE23_2";
            Svisible[2][24] = "SbtnVISIBLE24_2";
            Svisible[2][25] = "SbtnVISIBLE25_2";
            
            Svisible[3][1] = "SbtnVISIBLE1_3";
            Svisible[3][2] = "SbtnVISIBLE2_3";
            Svisible[3][3] = "SbtnVISIBLE3_3";
            Svisible[3][4] = "SbtnVISIBLE4_3";
            Svisible[3][5] = "SbtnVISIBLE5_3";
            Svisible[3][6] = "SbtnVISIBLE6_3";
            Svisible[3][7] = "SbtnVISIBLE7_3";
            Svisible[3][8] = "SbtnVISIBLE8_3";
            Svisible[3][9] = "SbtnVISIBLE9_3";
            Svisible[3][10] = "SbtnVISIBLE10_3";
            Svisible[3][11] = "SbtnVISIBLE11_3";
            Svisible[3][12] = "SbtnVISIBLE12_3";
            Svisible[3][13] = "SbtnVISIBLE13_3";
            Svisible[3][14] = "SbtnVISIBLE14_3";
            Svisible[3][15] = "SbtnVISIBLE15_3";
            Svisible[3][16] = "SbtnVISIBLE16_3";
            Svisible[3][17] = "SbtnVISIBLE17_3";
            Svisible[3][18] = "SbtnVISIBLE18_3";
            Svisible[3][19] = "SbtnVISIBLE19_3";
            Svisible[3][20] = "SbtnVISIBLE20_3";
            Svisible[3][21] = "SbtnVISIBLE21_3";
            Svisible[3][22] = "SbtnVISIBLE22_3";
            Svisible[3][23] = "SbtnVISIBLE23_3";
            Svisible[3][24] = "SbtnVISIBLE24_3";
            Svisible[3][25] = "SbtnVISIBLE25_3";
            
            Svisible[4][1] = "SbtnVISIBLE1_4";
            Svisible[4][2] = "SbtnVISIBLE2_4";
            Svisible[4][3] = "SbtnVISIBLE3_4";
            Svisible[4][4] = "SbtnVISIBLE4_4";
            Svisible[4][5] = "SbtnVISIBLE5_4";
            Svisible[4][6] = "SbtnVISIBLE6_4";
            Svisible[4][7] = "SbtnVISIBLE7_4";
            Svisible[4][8] = "SbtnVISIBLE8_4";
            Svisible[4][9] = "SbtnVISIBLE9_4";
            Svisible[4][10] = "SbtnVISIBLE10_4";
            Svisible[4][11] = "SbtnVISIBLE11_4";
            Svisible[4][12] = "SbtnVISIBLE12_4";
            Svisible[4][13] = "SbtnVISIBLE13_4";
            Svisible[4][14] = "SbtnVISIBLE14_4";
            Svisible[4][15] = "SbtnVISIBLE15_4";
            Svisible[4][16] = "SbtnVISIBLE16_4";
            Svisible[4][17] = "SbtnVISIBLE17_4";
            Svisible[4][18] = "SbtnVISIBLE18_4";
            Svisible[4][19] = "SbtnVISIBLE19_4";
            Svisible[4][20] = "SbtnVISIBLE20_4";
            Svisible[4][21] = "SbtnVISIBLE21_4";
            Svisible[4][22] = "SbtnVISIBLE22_4";
            Svisible[4][23] = "SbtnVISIBLE23_4";
            Svisible[4][24] = "SbtnVISIBLE24_4";
            Svisible[4][25] = "SbtnVISIBLE25_4";
		
            // Keys for the hex stop-command enable flag; the names differ from the Svisible family
            // only by the "H" after the leading "S".
            SHvisible[0][1] = "SHbtnVISIBLE1";
            SHvisible[0][2] = "SHbtnVISIBLE2";
            SHvisible[0][3] = "SHbtnVISIBLE3";
            SHvisible[0][4] = "SHbtnVISIBLE4";
            SHvisible[0][5] = "SHbtnVISIBLE5";
            SHvisible[0][6] = "SHbtnVISIBLE6";
            SHvisible[0][7] = "SHbtnVISIBLE7";
            SHvisible[0][8] = "SHbtnVISIBLE8";
            SHvisible[0][9] = "SHbtnVISIBLE9";
            SHvisible[0][10] = "SHbtnVISIBLE10";
            SHvisible[0][11] = "SHbtnVISIBLE11";
            SHvisible[0][12] = "SHbtnVISIBLE12";
            SHvisible[0][13] = "SHbtnVISIBLE13";
            SHvisible[0][14] = "SHbtnVISIBLE14";
            SHvisible[0][15] = "SHbtnVISIBLE15";
            SHvisible[0][16] = "SHbtnVISIBLE16";
            SHvisible[0][17] = "SHbtnVISIBLE17";
            SHvisible[0][18] = "SHbtnVISIBLE18";
            SHvisible[0][19] = "SHbtnVISIBLE19";
            SHvisible[0][20] = "SHbtnVISIBLE20";
            SHvisible[0][21] = "SHbtnVISIBLE21";
            SHvisible[0][22] = "SHbtnVISIBLE22";
            SHvisible[0][23] = "SHbtnVISIBLE23";
            SHvisible[0][24] = "SHbtnVISIBLE24";
            SHvisible[0][25] = "SHbtnVISIBLE25";
            
            SHvisible[1][1] = "SHbtnVISIBLE1_1";
            SHvisible[1][2] = "SHbtnVISIBLE2_1";
            SHvisible[1][3] = "SHbtnVISIBLE3_1";
            SHvisible[1][4] = "SHbtnVISIBLE4_1";
            SHvisible[1][5] = "SHbtnVISIBLE5_1";
            SHvisible[1][6] = "SHbtnVISIBLE6_1";
            SHvisible[1][7] = "SHbtnVISIBLE7_1";
            SHvisible[1][8] = "SHbtnVISIBLE8_1";
            SHvisible[1][9] = "SHbtnVISIBLE9_1";
            SHvisible[1][10] = "SHbtnVISIBLE10_1";
            SHvisible[1][11] = "SHbtnVISIBLE11_1";
            SHvisible[1][12] = "SHbtnVISIBLE12_1";
            SHvisible[1][13] = "SHbtnVISIBLE13_1";
            SHvisible[1][14] = "SHbtnVISIBLE14_1";
            SHvisible[1][15] = "SHbtnVISIBLE15_1";
            SHvisible[1][16] = "SHbtnVISIBLE16_1";
            SHvisible[1][17] = "SHbtnVISIBLE17_1";
            SHvisible[1][18] = "SHbtnVISIBLE18_1";
            SHvisible[1][19] = "SHbtnVISIBLE19_1";
            SHvisible[1][20] = "SHbtnVISIBLE20_1";
            SHvisible[1][21] = "SHbtnVISIBLE21_1";
            SHvisible[1][22] = "SHbtnVISIBLE22_1";
            SHvisible[1][23] = "SHbtnVISIBLE23_1";
            SHvisible[1][24] = "SHbtnVISIBLE24_1";
            SHvisible[1][25] = "SHbtnVISIBLE25_1";
            
            SHvisible[2][1] = "SHbtnVISIBLE1_2";
            SHvisible[2][2] = "SHbtnVISIBLE2_2";
            SHvisible[2][3] = "SHbtnVISIBLE3_2";
            SHvisible[2][4] = "SHbtnVISIBLE4_2";
            SHvisible[2][5] = "SHbtnVISIBLE5_2";
            SHvisible[2][6] = "SHbtnVISIBLE6_2";
            SHvisible[2][7] = "SHbtnVISIBLE7_2";
            SHvisible[2][8] = "SHbtnVISIBLE8_2";
            SHvisible[2][9] = "SHbtnVISIBLE9_2";
            SHvisible[2][10] = "SHbtnVISIBLE10_2";
            SHvisible[2][11] = "SHbtnVISIBLE11_2";
            SHvisible[2][12] = "SHbtnVISIBLE12_2";
            SHvisible[2][13] = "SHbtnVISIBLE13_2";
            SHvisible[2][14] = "SHbtnVISIBLE14_2";
            SHvisible[2][15] = "SHbtnVISIBLE15_2";
            SHvisible[2][16] = "SHbtnVISIBLE16_2";
            SHvisible[2][17] = "SHbtnVISIBLE17_2";
            SHvisible[2][18] = "SHbtnVISIBLE18_2";
            SHvisible[2][19] = "SHbtnVISIBLE19_2";
            SHvisible[2][20] = "SHbtnVISIBLE20_2";
            SHvisible[2][21] = "SHbtnVISIBLE21_2";
            SHvisible[2][22] = "SHbtnVISIBLE22_2";
            SHvisible[2][23] = "SHbtnVISIBLE23_2";
            SHvisible[2][24] = "SHbtnVISIBLE24_2";
            SHvisible[2][25] = "SHbtnVISIBLE25_2";
            
            SHvisible[3][1] = "SHbtnVISIBLE1_3";
            SHvisible[3][2] = "SHbtnVISIBLE2_3";
            SHvisible[3][3] = "SHbtnVISIBLE3_3";
            SHvisible[3][4] = "SHbtnVISIBLE4_3";
            SHvisible[3][5] = "SHbtnVISIBLE5_3";
            SHvisible[3][6] = "SHbtnVISIBLE6_3";
            SHvisible[3][7] = "SHbtnVISIBLE7_3";
            SHvisible[3][8] = "SHbtnVISIBLE8_3";
            SHvisible[3][9] = "SHbtnVISIBLE9_3";
            SHvisible[3][10] = "SHbtnVISIBLE10_3";
            SHvisible[3][11] = "SHbtnVISIBLE11_3";
            SHvisible[3][12] = "SHbtnVISIBLE12_3";
            SHvisible[3][13] = "SHbtnVISIBLE13_3";
            SHvisible[3][14] = "SHbtnVISIBLE14_3";
            SHvisible[3][15] = "SHbtnVISIBLE15_3";
            SHvisible[3][16] = "SHbtnVISIBLE16_3";
            SHvisible[3][17] = "SHbtnVISIBLE17_3";
            SHvisible[3][18] = "SHbtnVISIBLE18_3";
            SHvisible[3][19] = "SHbtnVISIBLE19_3";
            SHvisible[3][20] = "SHbtnVISIBLE20_3";
            SHvisible[3][21] = "SHbtnVISIBLE21_3";
            SHvisible[3][22] = "SHbtnVISIBLE22_3";
            SHvisible[3][23] = "SHbtnVISIBLE23_3";
            SHvisible[3][24] = "SHbtnVISIBLE24_3";
            SHvisible[3][25] = "SHbtnVISIBLE25_3";
            
            SHvisible[4][1] = "SHbtnVISIBLE1_4";
            SHvisible[4][2] = "SHbtnVISIBLE2_4";
            SHvisible[4][3] = "SHbtnVISIBLE3_4";
            SHvisible[4][4] = "SHbtnVISIBLE4_4";
            SHvisible[4][5] = "SHbtnVISIBLE5_4";
            SHvisible[4][6] = "SHbtnVISIBLE6_4";
            SHvisible[4][7] = "SHbtnVISIBLE7_4";
            SHvisible[4][8] = "SHbtnVISIBLE8_4";
            SHvisible[4][9] = "SHbtnVISIBLE9_4";
            SHvisible[4][10] = "SHbtnVISIBLE10_4";
            SHvisible[4][11] = "SHbtnVISIBLE11_4";
            SHvisible[4][12] = "SHbtnVISIBLE12_4";
            SHvisible[4][13] = "SHbtnVISIBLE13_4";
            SHvisible[4][14] = "SHbtnVISIBLE14_4";
            SHvisible[4][15] = "SHbtnVISIBLE15_4";
            SHvisible[4][16] = "SHbtnVISIBLE16_4";
            SHvisible[4][17] = "SHbtnVISIBLE17_4";
            SHvisible[4][18] = "SHbtnVISIBLE18_4";
            SHvisible[4][19] = "SHbtnVISIBLE19_4";
            SHvisible[4][20] = "SHbtnVISIBLE20_4";
            SHvisible[4][21] = "SHbtnVISIBLE21_4";
            SHvisible[4][22] = "SHbtnVISIBLE22_4";
            SHvisible[4][23] = "SHbtnVISIBLE23_4";
            SHvisible[4][24] = "SHbtnVISIBLE24_4";
            SHvisible[4][25] = "SHbtnVISIBLE25_4";
			//停止コマンド用ID
            SbtnKEYcommand[0][1] = "SbtnCODE1";
            SbtnKEYcommand[0][2] = "SbtnCODE2";
            SbtnKEYcommand[0][3] = "SbtnCODE3";
            SbtnKEYcommand[0][4] = "SbtnCODE4";
            SbtnKEYcommand[0][5] = "SbtnCODE5";
            SbtnKEYcommand[0][6] = "SbtnCODE6";
            SbtnKEYcommand[0][7] = "SbtnCODE7";
            SbtnKEYcommand[0][8] = "SbtnCODE8";
            SbtnKEYcommand[0][9] = "SbtnCODE9";
            SbtnKEYcommand[0][10] = "SbtnCODE10";
            SbtnKEYcommand[0][11] = "SbtnCODE11";
            SbtnKEYcommand[0][12] = "SbtnCODE12";
            SbtnKEYcommand[0][13] = "SbtnCODE13";
            SbtnKEYcommand[0][14] = "SbtnCODE14";
            SbtnKEYcommand[0][15] = "SbtnCODE15";
            SbtnKEYcommand[0][16] = "SbtnCODE16";
            SbtnKEYcommand[0][17] = "SbtnCODE17";
            SbtnKEYcommand[0][18] = "SbtnCODE18";
            SbtnKEYcommand[0][19] = "SbtnCODE19";
            SbtnKEYcommand[0][20] = "SbtnCODE20";
            SbtnKEYcommand[0][21] = "SbtnCODE21";
            SbtnKEYcommand[0][22] = "SbtnCODE22";
            SbtnKEYcommand[0][23] = "SbtnCODE23";
            SbtnKEYcommand[0][24] = "SbtnCODE24";
            SbtnKEYcommand[0][25] = "SbtnCODE25";
            
            // Hex stop-command keys for controller 0 are set between the text ones of controllers
            // 0 and 1; the interleaving has no effect, since each cell is assigned once before the
            // listener exists.
            SHbtnKEYcommand[0][1] = "SHbtnCODE1";
            SHbtnKEYcommand[0][2] = "SHbtnCODE2";
            SHbtnKEYcommand[0][3] = "SHbtnCODE3";
            SHbtnKEYcommand[0][4] = "SHbtnCODE4";
            SHbtnKEYcommand[0][5] = "SHbtnCODE5";
            SHbtnKEYcommand[0][6] = "SHbtnCODE6";
            SHbtnKEYcommand[0][7] = "SHbtnCODE7";
            SHbtnKEYcommand[0][8] = "SHbtnCODE8";
            SHbtnKEYcommand[0][9] = "SHbtnCODE9";
            SHbtnKEYcommand[0][10] = "SHbtnCODE10";
            SHbtnKEYcommand[0][11] = "SHbtnCODE11";
            SHbtnKEYcommand[0][12] = "SHbtnCODE12";
            SHbtnKEYcommand[0][13] = "SHbtnCODE13";
            SHbtnKEYcommand[0][14] = "SHbtnCODE14";
            SHbtnKEYcommand[0][15] = "SHbtnCODE15";
            SHbtnKEYcommand[0][16] = "SHbtnCODE16";
            SHbtnKEYcommand[0][17] = "SHbtnCODE17";
            SHbtnKEYcommand[0][18] = "SHbtnCODE18";
            SHbtnKEYcommand[0][19] = "SHbtnCODE19";
            SHbtnKEYcommand[0][20] = "SHbtnCODE20";
            SHbtnKEYcommand[0][21] = "SHbtnCODE21";
            SHbtnKEYcommand[0][22] = "SHbtnCODE22";
            SHbtnKEYcommand[0][23] = "SHbtnCODE23";
            SHbtnKEYcommand[0][24] = "SHbtnCODE24";
            SHbtnKEYcommand[0][25] = "SHbtnCODE25";
            
            SbtnKEYcommand[1][1] = "SbtnCODE1_1";
            SbtnKEYcommand[1][2] = "SbtnCODE2_1";
            SbtnKEYcommand[1][3] = "SbtnCODE3_1";
            SbtnKEYcommand[1][4] = "SbtnCODE4_1";
            SbtnKEYcommand[1][5] = "SbtnCODE5_1";
            SbtnKEYcommand[1][6] = "SbtnCODE6_1";
            SbtnKEYcommand[1][7] = "SbtnCODE7_1";
            SbtnKEYcommand[1][8] = "SbtnCODE8_1";
            SbtnKEYcommand[1][9] = "SbtnCODE9_1";
            SbtnKEYcommand[1][10] = "SbtnCODE10_1";
            SbtnKEYcommand[1][11] = "SbtnCODE11_1";
            SbtnKEYcommand[1][12] = "SbtnCODE12_1";
            SbtnKEYcommand[1][13] = "SbtnCODE13_1";
            SbtnKEYcommand[1][14] = "SbtnCODE14_1";
            SbtnKEYcommand[1][15] = "SbtnCODE15_1";
            SbtnKEYcommand[1][16] = "SbtnCODE16_1";
            SbtnKEYcommand[1][17] = "SbtnCODE17_1";
            SbtnKEYcommand[1][18] = "SbtnCODE18_1";
            SbtnKEYcommand[1][19] = "SbtnCODE19_1";
            SbtnKEYcommand[1][20] = "SbtnCODE20_1";
            SbtnKEYcommand[1][21] = "SbtnCODE21_1";
            SbtnKEYcommand[1][22] = "SbtnCODE22_1";
            SbtnKEYcommand[1][23] = "SbtnCODE23_1";
            SbtnKEYcommand[1][24] = "SbtnCODE24_1";
            SbtnKEYcommand[1][25] = "SbtnCODE25_1";
            
            SHbtnKEYcommand[1][1] = "SHbtnCODE1_1";
            SHbtnKEYcommand[1][2] = "SHbtnCODE2_1";
            SHbtnKEYcommand[1][3] = "SHbtnCODE3_1";
            SHbtnKEYcommand[1][4] = "SHbtnCODE4_1";
            SHbtnKEYcommand[1][5] = "SHbtnCODE5_1";
            SHbtnKEYcommand[1][6] = "SHbtnCODE6_1";
            SHbtnKEYcommand[1][7] = "SHbtnCODE7_1";
            SHbtnKEYcommand[1][8] = "SHbtnCODE8_1";
            SHbtnKEYcommand[1][9] = "SHbtnCODE9_1";
            SHbtnKEYcommand[1][10] = "SHbtnCODE10_1";
            SHbtnKEYcommand[1][11] = "SHbtnCODE11_1";
            SHbtnKEYcommand[1][12] = "SHbtnCODE12_1";
            SHbtnKEYcommand[1][13] = "SHbtnCODE13_1";
            SHbtnKEYcommand[1][14] = "SHbtnCODE14_1";
            SHbtnKEYcommand[1][15] = "SHbtnCODE15_1";
            SHbtnKEYcommand[1][16] = "SHbtnCODE16_1";
            SHbtnKEYcommand[1][17] = "SHbtnCODE17_1";
            SHbtnKEYcommand[1][18] = "SHbtnCODE18_1";
            SHbtnKEYcommand[1][19] = "SHbtnCODE19_1";
            SHbtnKEYcommand[1][20] = "SHbtnCODE20_1";
            SHbtnKEYcommand[1][21] = "SHbtnCODE21_1";
            SHbtnKEYcommand[1][22] = "SHbtnCODE22_1";
            SHbtnKEYcommand[1][23] = "SHbtnCODE23_1";
            SHbtnKEYcommand[1][24] = "SHbtnCODE24_1";
            SHbtnKEYcommand[1][25] = "SHbtnCODE25_1";
            
            SbtnKEYcommand[2][1] = "SbtnCODE1_2";
            SbtnKEYcommand[2][2] = "SbtnCODE2_2";
            SbtnKEYcommand[2][3] = "SbtnCODE3_2";
            SbtnKEYcommand[2][4] = "SbtnCODE4_2";
            SbtnKEYcommand[2][5] = "SbtnCODE5_2";
            SbtnKEYcommand[2][6] = "SbtnCODE6_2";
            SbtnKEYcommand[2][7] = "SbtnCODE7_2";
            SbtnKEYcommand[2][8] = "SbtnCODE8_2";
            SbtnKEYcommand[2][9] = "SbtnCODE9_2";
            SbtnKEYcommand[2][10] = "SbtnCODE10_2";
            SbtnKEYcommand[2][11] = "SbtnCODE11_2";
            SbtnKEYcommand[2][12] = "SbtnCODE12_2";
            SbtnKEYcommand[2][13] = "SbtnCODE13_2";
            SbtnKEYcommand[2][14] = "SbtnCODE14_2";
            SbtnKEYcommand[2][15] = "SbtnCODE15_2";
            SbtnKEYcommand[2][16] = "SbtnCODE16_2";
            SbtnKEYcommand[2][17] = "SbtnCODE17_2";
            SbtnKEYcommand[2][18] = "SbtnCODE18_2";
            SbtnKEYcommand[2][19] = "SbtnCODE19_2";
            SbtnKEYcommand[2][20] = "SbtnCODE20_2";
            SbtnKEYcommand[2][21] = "SbtnCODE21_2";
            SbtnKEYcommand[2][22] = "SbtnCODE22_2";
            SbtnKEYcommand[2][23] = "SbtnCODE23_2";
            SbtnKEYcommand[2][24] = "SbtnCODE24_2";
            SbtnKEYcommand[2][25] = "SbtnCODE25_2";
            
            SHbtnKEYcommand[2][1] = "SHbtnCODE1_2";
            SHbtnKEYcommand[2][2] = "SHbtnCODE2_2";
            SHbtnKEYcommand[2][3] = "SHbtnCODE3_2";
            SHbtnKEYcommand[2][4] = "SHbtnCODE4_2";
            SHbtnKEYcommand[2][5] = "SHbtnCODE5_2";
            SHbtnKEYcommand[2][6] = "SHbtnCODE6_2";
            SHbtnKEYcommand[2][7] = "SHbtnCODE7_2";
            SHbtnKEYcommand[2][8] = "SHbtnCODE8_2";
            SHbtnKEYcommand[2][9] = "SHbtnCODE9_2";
            SHbtnKEYcommand[2][10] = "SHbtnCODE10_2";
            SHbtnKEYcommand[2][11] = "SHbtnCODE11_2";
            SHbtnKEYcommand[2][12] = "SHbtnCODE12_2";
            SHbtnKEYcommand[2][13] = "SHbtnCODE13_2";
            SHbtnKEYcommand[2][14] = "SHbtnCODE14_2";
            SHbtnKEYcommand[2][15] = "SHbtnCODE15_2";
            SHbtnKEYcommand[2][16] = "SHbtnCODE16_2";
            SHbtnKEYcommand[2][17] = "SHbtnCODE17_2";
            SHbtnKEYcommand[2][18] = "SHbtnCODE18_2";
            SHbtnKEYcommand[2][19] = "SHbtnCODE19_2";
            SHbtnKEYcommand[2][20] = "SHbtnCODE20_2";
            SHbtnKEYcommand[2][21] = "SHbtnCODE21_2";
            SHbtnKEYcommand[2][22] = "SHbtnCODE22_2";
            SHbtnKEYcommand[2][23] = "SHbtnCODE23_2";
            SHbtnKEYcommand[2][24] = "SHbtnCODE24_2";
            SHbtnKEYcommand[2][25] = "SHbtnCODE25_2";
            
            SbtnKEYcommand[3][1] = "SbtnCODE1_3";
            SbtnKEYcommand[3][2] = "SbtnCODE2_3";
            SbtnKEYcommand[3][3] = "SbtnCODE3_3";
            SbtnKEYcommand[3][4] = "SbtnCODE4_3";
            SbtnKEYcommand[3][5] = "SbtnCODE5_3";
            SbtnKEYcommand[3][6] = "SbtnCODE6_3";
            SbtnKEYcommand[3][7] = "SbtnCODE7_3";
            SbtnKEYcommand[3][8] = "SbtnCODE8_3";
            SbtnKEYcommand[3][9] = "SbtnCODE9_3";
            SbtnKEYcommand[3][10] = "SbtnCODE10_3";
            SbtnKEYcommand[3][11] = "SbtnCODE11_3";
            SbtnKEYcommand[3][12] = "SbtnCODE12_3";
            SbtnKEYcommand[3][13] = "SbtnCODE13_3";
            SbtnKEYcommand[3][14] = "SbtnCODE14_3";
            SbtnKEYcommand[3][15] = "SbtnCODE15_3";
            SbtnKEYcommand[3][16] = "SbtnCODE16_3";
            SbtnKEYcommand[3][17] = "SbtnCODE17_3";
            SbtnKEYcommand[3][18] = "SbtnCODE18_3";
            SbtnKEYcommand[3][19] = "SbtnCODE19_3";
            SbtnKEYcommand[3][20] = "SbtnCODE20_3";
            SbtnKEYcommand[3][21] = "SbtnCODE21_3";
            SbtnKEYcommand[3][22] = "SbtnCODE22_3";
            SbtnKEYcommand[3][23] = "SbtnCODE23_3";
            SbtnKEYcommand[3][24] = "SbtnCODE24_3";
            SbtnKEYcommand[3][25] = "SbtnCODE25_3";
            
            SHbtnKEYcommand[3][1] = "SHbtnCODE1_3";
            SHbtnKEYcommand[3][2] = "SHbtnCODE2_3";
            SHbtnKEYcommand[3][3] = "SHbtnCODE3_3";
            SHbtnKEYcommand[3][4] = "SHbtnCODE4_3";
            SHbtnKEYcommand[3][5] = "SHbtnCODE5_3";
            SHbtnKEYcommand[3][6] = "SHbtnCODE6_3";
            SHbtnKEYcommand[3][7] = "SHbtnCODE7_3";
            SHbtnKEYcommand[3][8] = "SHbtnCODE8_3";
            SHbtnKEYcommand[3][9] = "SHbtnCODE9_3";
            SHbtnKEYcommand[3][10] = "SHbtnCODE10_3";
            SHbtnKEYcommand[3][11] = "SHbtnCODE11_3";
            SHbtnKEYcommand[3][12] = "SHbtnCODE12_3";
            SHbtnKEYcommand[3][13] = "SHbtnCODE13_3";
            SHbtnKEYcommand[3][14] = "SHbtnCODE14_3";
            SHbtnKEYcommand[3][15] = "SHbtnCODE15_3";
            SHbtnKEYcommand[3][16] = "SHbtnCODE16_3";
            SHbtnKEYcommand[3][17] = "SHbtnCODE17_3";
            SHbtnKEYcommand[3][18] = "SHbtnCODE18_3";
            SHbtnKEYcommand[3][19] = "SHbtnCODE19_3";
            SHbtnKEYcommand[3][20] = "SHbtnCODE20_3";
            SHbtnKEYcommand[3][21] = "SHbtnCODE21_3";
            SHbtnKEYcommand[3][22] = "SHbtnCODE22_3";
            SHbtnKEYcommand[3][23] = "SHbtnCODE23_3";
            SHbtnKEYcommand[3][24] = "SHbtnCODE24_3";
            SHbtnKEYcommand[3][25] = "SHbtnCODE25_3";
            
            SbtnKEYcommand[4][1] = "SbtnCODE1_4";
            SbtnKEYcommand[4][2] = "SbtnCODE2_4";
            SbtnKEYcommand[4][3] = "SbtnCODE3_4";
            SbtnKEYcommand[4][4] = "SbtnCODE4_4";
            SbtnKEYcommand[4][5] = "SbtnCODE5_4";
            SbtnKEYcommand[4][6] = "SbtnCODE6_4";
            SbtnKEYcommand[4][7] = "SbtnCODE7_4";
            SbtnKEYcommand[4][8] = "SbtnCODE8_4";
            SbtnKEYcommand[4][9] = "SbtnCODE9_4";
            SbtnKEYcommand[4][10] = "SbtnCODE10_4";
            SbtnKEYcommand[4][11] = "SbtnCODE11_4";
            SbtnKEYcommand[4][12] = "SbtnCODE12_4";
            SbtnKEYcommand[4][13] = "SbtnCODE13_4";
            SbtnKEYcommand[4][14] = "SbtnCODE14_4";
            SbtnKEYcommand[4][15] = "SbtnCODE15_4";
            SbtnKEYcommand[4][16] = "SbtnCODE16_4";
            SbtnKEYcommand[4][17] = "SbtnCODE17_4";
            SbtnKEYcommand[4][18] = "SbtnCODE18_4";
            SbtnKEYcommand[4][19] = "SbtnCODE19_4";
            SbtnKEYcommand[4][20] = "SbtnCODE20_4";
            SbtnKEYcommand[4][21] = "SbtnCODE21_4";
            SbtnKEYcommand[4][22] = "SbtnCODE22_4";
            SbtnKEYcommand[4][23] = "SbtnCODE23_4";
            SbtnKEYcommand[4][24] = "SbtnCODE24_4";
            SbtnKEYcommand[4][25] = "SbtnCODE25_4";
            
            SHbtnKEYcommand[4][1] = "SHbtnCODE1_4";
            SHbtnKEYcommand[4][2] = "SHbtnCODE2_4";
            SHbtnKEYcommand[4][3] = "SHbtnCODE3_4";
            SHbtnKEYcommand[4][4] = "SHbtnCODE4_4";
            SHbtnKEYcommand[4][5] = "SHbtnCODE5_4";
            SHbtnKEYcommand[4][6] = "SHbtnCODE6_4";
            SHbtnKEYcommand[4][7] = "SHbtnCODE7_4";
            SHbtnKEYcommand[4][8] = "SHbtnCODE8_4";
            SHbtnKEYcommand[4][9] = "SHbtnCODE9_4";
            SHbtnKEYcommand[4][10] = "SHbtnCODE10_4";
            SHbtnKEYcommand[4][11] = "SHbtnCODE11_4";
            SHbtnKEYcommand[4][12] = "SHbtnCODE12_4";
            SHbtnKEYcommand[4][13] = "SHbtnCODE13_4";
            SHbtnKEYcommand[4][14] = "SHbtnCODE14_4";
            SHbtnKEYcommand[4][15] = "SHbtnCODE15_4";
            SHbtnKEYcommand[4][16] = "SHbtnCODE16_4";
            SHbtnKEYcommand[4][17] = "SHbtnCODE17_4";
            SHbtnKEYcommand[4][18] = "SHbtnCODE18_4";
            SHbtnKEYcommand[4][19] = "SHbtnCODE19_4";
            SHbtnKEYcommand[4][20] = "SHbtnCODE20_4";
            SHbtnKEYcommand[4][21] = "SHbtnCODE21_4";
            SHbtnKEYcommand[4][22] = "SHbtnCODE22_4";
            SHbtnKEYcommand[4][23] = "SHbtnCODE23_4";
            SHbtnKEYcommand[4][24] = "SHbtnCODE24_4";
            SHbtnKEYcommand[4][25] = "SHbtnCODE25_4";
            
            
            
			//保存先パスの表示
			TextView BUtextview = (TextView)findViewById(R.id.backup_save_textview);
			// Shows where files will go; the click handler rebuilds the same root plus
			// "/Controller Backup", so the shown path and the written path agree only while both
			// expressions do.
			BUtextview.setText("filepath: "+Environment.getExternalStorageDirectory()+"/Controller Backup");
			// Looked up once here; the listener reads its text afresh on every press.
			Save_EditText = (EditText)findViewById(R.id.backup_save_editText);
			Button OK_Button = (Button)findViewById(R.id.backup_save_button);
			// Each press runs the whole save on the main thread: read the name, build the path,
			// scan the folder, then either ask about overwriting or write immediately.
			OK_Button.setOnClickListener(new View.OnClickListener(){
				// Both branches below end in finish(), either right after writing or from a dialog
				// button; the only path that leaves a screen open is the dialog's No, which starts
				// a new instance.
				public void onClick(View v){

					

						//ファイル名の取得
						String File_Name = Save_EditText.getText().toString();
						//外部ストレージ書き込み
						
						//バックアップファイルへのパス
						if (D) Log.d("Multi", " getExternalStorageDirectory(): "+Environment.getExternalStorageDirectory());
						// The typed name is appended unchanged, so "a.csv" gives the storage root
						// plus "/Controller Backup/a.csv"; no extension is added and the name is
						// not checked. With an empty name the path ends in "/", which java.io.File
						// drops, so file then names the folder itself and opening a stream on it
						// fails into the catch.
						String filePath = Environment.getExternalStorageDirectory()+"/Controller Backup/"+File_Name;
		
						// Stored in the field so the dialog's Yes handler, which runs later, opens
						// the same path.
						file = new File(filePath);
			
						// Any failure of the scan is swallowed, leaving sameFile_boolean false, so
						// the code goes on to the direct-write branch as if no file existed.
						try{
						// Built from the same root and folder name as filePath; java.io.File drops
						// the trailing "/", so this names the Controller Backup folder.
						File dir = new File(Environment.getExternalStorageDirectory()+"/Controller Backup/");
						// listFiles returns null when the folder does not exist yet; reading
						// .length then throws NullPointerException, which the empty catch absorbs,
						// and the direct-write branch creates the folder.
						File[] filelist = dir.listFiles();

						// The guard skips the loop for an empty folder, where it would do nothing
						// anyway.
						if(filelist.length > 0){
						    for(int i=0; i < filelist.length; i++) {
						     // Exact, case-sensitive match on the bare entry name: "Backup.txt"
						     // does not match an existing "backup.txt", and a subfolder with the
						     // typed name also counts. The loop keeps going after a hit, which
						     // only sets the flag again.
						     if(filelist[i].getName().equals(File_Name)){
						    	 sameFile_boolean = true;
						     }
						    }
						}
						}catch(Exception e){

							
						}

						
						// Branch chosen by the scan: true shows the overwrite dialog and leaves
						// writing to its buttons; false writes at once.
						if(sameFile_boolean == true){
							// Reset before the dialog so the field reads false on the next OK
							// press, whatever the user answers.
							sameFile_boolean = false;
					        // show() returns at once and nothing follows it in this branch, so the
					        // file is written only if Yes is tapped later.
					        new AlertDialog.Builder(BackUpSaveActivity.this) 
					        .setTitle("The file '"+File_Name+"' already exists.")
					        .setMessage("Overwrite?") 
					        .setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
			 
					            // Overwrite path. The text built here matches the direct-write
					            // branch below section for section, with the same keys, defaults
					            // and order; any change to the file format must be made in both
					            // places, or the two kinds of save will produce different files.
					            public void onClick(DialogInterface dialog, int which) { 
									// mkdir creates only the last folder level and its return
									// value is ignored; if the folder cannot be made, the
									// FileOutputStream below throws and the catch reports it.
									file.getParentFile().mkdir();
					            	try{
											// false means truncate: an existing file is replaced
											// from the start, never appended to.
											FileOutputStream fos = new FileOutputStream(file, false);
											// The charset is named explicitly so button names in
											// any script are written the same way on every device;
											// an unsupported name would throw into the catch.
											OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
											BufferedWriter bw = new BufferedWriter(osw);
			
											// The whole file is built in one string and written in
											// a single call at the end. Each section is a label,
											// then each value followed by a comma, then two CRLF
											// pairs; with buttons 1 and 2 named "Up" and "Down"
											// the first line starts NAME,Up,Down, and goes on with
											// 23 more values.
											String output = "";
		 
											output += "NAME,";
											for(int i=1;i<26;i++){
												// A missing name is written as "def"; the
												// replacement keeps a multi-line name on one line,
												// so "On\nOff" appears as On<EOL>Off.
												NewLineCheck_str = preference.getString(btnName[Controller_List][i], "def");
												// Only "\n" is replaced; a "\r" inside a value is
												// written as it is.
												NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
												output +=  NewLineCheck_str;
												output +=  ",";
											}
											// "\r\n\r\n" ends the line and adds an empty one,
											// giving a blank line between sections.
											output +=  "\r\n\r\n";
											
											//キータイプ
											output +=  "CMD_TYPE,";
											// Only the parity of the stored number matters: "0" or
											// "2" writes "A", "1" or "3" writes "H", and a missing
											// key reads as "0", giving "A". A non-integer string
											// makes Integer.valueOf throw NumberFormatException;
											// by then the stream is open and the file already
											// truncated, and the catch shows the message.
											if(0 == ( Integer.valueOf(preference.getString(CODE_List_key[Controller_List], "0")) % 2 ) ){
												output +=  "A";
											}else{
												output +=  "H";
											}
											// Even this single value is followed by a comma,
											// matching the per-button lines.
											output +=  ",";
											output +=  "\r\n\r\n";
											
											//キーコード
											output +=  "CMD_ASCII,";
											for(int i=1;i<26;i++){
												// Same escaping and "def" default as names; only
												// NAME, CMD_ASCII and STOPCMD_ASCII replace
												// newlines, while the hex and interval sections are
												// written raw.
												NewLineCheck_str = preference.getString(btnCODE[Controller_List][i], "def");
												NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
												output +=  NewLineCheck_str;
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											
											//キーコード用
											output +=  "CMD_HEX,";
											for(int i=1;i<26;i++){
												// Hex values are copied as stored, with "ff" for a
												// missing key.
												output +=  preference.getString(HbtnCODE[Controller_List][i], "ff");
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											
											//停止コマンド用
											output +=  "ENABLE_STOPCMD_ASCII,";
											for(int i=1;i<26;i++){
												// Flags are reduced to single letters, true to "t"
												// and false to "f"; a missing key counts as false
												// here, unlike VISIBLE and REPEATABLE, which default
												// to true.
												Boolean visi = preference.getBoolean(Svisible[Controller_List][i], false);
												if(visi){
													output +=  "t";
												}else{
													output +=  "f";
												}
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//停止コマンド用
											output +=  "ENABLE_STOPCMD_HEX,";
											for(int i=1;i<26;i++){
												// Hex stop-command flags use the same t/f encoding
												// and false default as the text ones above.
												Boolean visi = preference.getBoolean(SHvisible[Controller_List][i], false);
												if(visi){
													output +=  "t";
												}else{
													output +=  "f";
												}
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//停止コマンド用
											output +=  "STOPCMD_ASCII,";
											for(int i=1;i<26;i++){
												// Text stop commands get the same "def" default and
												// <EOL> escaping as the button commands.
												NewLineCheck_str = preference.getString(SbtnKEYcommand[Controller_List][i], "def");
												NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
												output +=  NewLineCheck_str;
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//停止コマンド用
											output +=  "STOPCMD_HEX,";
											for(int i=1;i<26;i++){
												// Hex stop command copied raw, "ff" when missing.
												output +=  preference.getString(SHbtnKEYcommand[Controller_List][i], "ff");
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//表示・非表示
											output +=  "VISIBLE,";
											for(int i=1;i<26;i++){
												// Default true: a button that has no stored flag is
												// exported as visible.
												Boolean visi = preference.getBoolean(btnVISIBLE[Controller_List][i], true);
												if(visi){//表示
													output +=  "t";
												}else{//非表示
													output +=  "f";
												}
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//リピート
											output +=  "REPEAT_TYPE,";
													// REPEAT_TYPE and REPEAT_INTERVAL hold one value
													// each for the whole controller, read through the
													// per-controller key arrays instead of a per-button
													// loop.
													Boolean repeatIn = preference.getBoolean(Repeat_switch_KEY[Controller_List], false);
													
													if(repeatIn){
														output +=  "t";
													}else{
														output +=  "f";
													}
											output +=  ",";
											output +=  "\r\n\r\n";
											//リピート
											output +=  "REPEAT_INTERVAL,";
													// The interval string is copied as stored, "1000"
													// when the key is absent; no numeric check is made.
													output +=  preference.getString(Repeat_interval_KEY[Controller_List], "1000");
											output +=  ",";
											output +=  "\r\n\r\n";
											//リピート
											output +=  "REPEATABLE,";
											for(int i=1;i<26;i++){
												// Per-button repeat flag, default true, so a button
												// without a stored flag is written as repeatable.
												Boolean visi = preference.getBoolean(btnRepeat[Controller_List][i], true);
												if(visi){
													output +=  "t";
												}else{
													output +=  "f";
												}
												output +=  ",";
											}
											output +=  "\r\n\r\n";
											//リピ用ボタン
											output +=  "REPEAT_INTERVAL_INDIVIDUAL,";
											for(int i=1;i<26;i++){
												// Last section: its 25th value gets the trailing
												// comma but no CRLF pair follows, so the file ends
												// without a line break.
												output +=  preference.getString(ibtnRepeatinterval_KEY[Controller_List][i], "1000");
												output +=  ",";
											}
											
			
	
											// All text goes out in one write; flush pushes the
											// buffered characters through the UTF-8 encoder to the
											// file before close.
											bw.write(output);
											bw.flush();
											// close sits inside the try, so if write or flush
											// throws, the stream stays open; the error is shown
											// in a toast.
											bw.close();
						            }catch(Exception e){
											// Any Exception from the FileOutputStream onward,
											// including a bad CMD_TYPE number, lands here; the
											// stack trace goes to the log and the exception
											// message is shown in a long toast.
											e.printStackTrace();
											Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
						            }
									// The activity finishes whether or not the write succeeded;
									// the result set in onCreate stays RESULT_CANCELED on every
									// path, so only the toast tells of a failure.
									finish();//アクティビティ終了
					            } 
					        }) 
					        .setNegativeButton("No", new DialogInterface.OnClickListener() { 
 
					            // No: this screen finishes and the same intent starts a fresh
					            // instance, where another name can be typed; nothing is written.
					            public void onClick(DialogInterface dialog, int which) { 
					            	finish();//アクティビティ終了
					            	// getIntent returns the intent that started this activity, so
					            	// the new instance is launched with the same action and
					            	// extras.
					            	Intent intent=getIntent();
					            	startActivity(intent);
					            } 
					        }) 
					        .show(); 
				            
						}else{
							// Direct-write path, taken when the scan found no entry with the name
							// or failed; it writes right away and then finishes.
							file.getParentFile().mkdir();
							try{
									// Truncating open, as in the overwrite branch; a file with
									// this name created after the scan is replaced without asking.
									FileOutputStream fos = new FileOutputStream(file, false);
									OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
									BufferedWriter bw = new BufferedWriter(osw);
	
									String output = "";
 
									// From here to the write, the sections repeat the Yes
									// handler's in the same order with the same defaults, so both
									// branches give byte-identical files for the same settings;
									// the order of labels is the file format.
									output += "NAME,";
									for(int i=1;i<26;i++){
										
										NewLineCheck_str = preference.getString(btnName[Controller_List][i], "def");
										NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
										output +=  NewLineCheck_str;
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									
									//キータイプ
									output +=  "CMD_TYPE,";
									// Same parity rule as the Yes handler: even writes "A", odd
									// "H", and a non-integer string throws after the file has been
									// truncated.
									if(0 == ( Integer.valueOf(preference.getString(CODE_List_key[Controller_List], "0")) % 2 ) ){
										output +=  "A";
									}else{
										output +=  "H";
									}
									
									output +=  ",";
									output +=  "\r\n\r\n";
									
									//キーコード
									output +=  "CMD_ASCII,";
									for(int i=1;i<26;i++){
										NewLineCheck_str = preference.getString(btnCODE[Controller_List][i], "def");
										NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
										output +=  NewLineCheck_str;
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									
									//キーコード用
									output +=  "CMD_HEX,";
									for(int i=1;i<26;i++){
										output +=  preference.getString(HbtnCODE[Controller_List][i], "ff");
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									
									//停止コマンド用
									output +=  "ENABLE_STOPCMD_ASCII,";
									for(int i=1;i<26;i++){
										// Stop-command enable flags default to false in this
										// branch too.
										Boolean visi = preference.getBoolean(Svisible[Controller_List][i], false);
										if(visi){
											output +=  "t";
										}else{
											output +=  "f";
										}
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//停止コマンド用
									output +=  "ENABLE_STOPCMD_HEX,";
									for(int i=1;i<26;i++){
										Boolean visi = preference.getBoolean(SHvisible[Controller_List][i], false);
										if(visi){
											output +=  "t";
										}else{
											output +=  "f";
										}
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//停止コマンド用
									output +=  "STOPCMD_ASCII,";
									for(int i=1;i<26;i++){
										NewLineCheck_str = preference.getString(SbtnKEYcommand[Controller_List][i], "def");
										NewLineCheck_str = NewLineCheck_str.replace("\n", "<EOL>");
										output +=  NewLineCheck_str;
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//停止コマンド用
									output +=  "STOPCMD_HEX,";
									for(int i=1;i<26;i++){
										output +=  preference.getString(SHbtnKEYcommand[Controller_List][i], "ff");
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//表示・非表示
									output +=  "VISIBLE,";
									for(int i=1;i<26;i++){
										// Visibility defaults to true here as well, matching the
										// overwrite branch.
										Boolean visi = preference.getBoolean(btnVISIBLE[Controller_List][i], true);
										if(visi){//表示
											output +=  "t";
										}else{//非表示
											output +=  "f";
										}
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//リピート
									output +=  "REPEAT_TYPE,";
											// Controller-wide repeat switch and interval, one
											// value each, as in the Yes handler.
											Boolean repeatIn = preference.getBoolean(Repeat_switch_KEY[Controller_List], false);
											
											if(repeatIn){
												output +=  "t";
											}else{
												output +=  "f";
											}
									output +=  ",";
									output +=  "\r\n\r\n";
									//リピート
									output +=  "REPEAT_INTERVAL,";
											output +=  preference.getString(Repeat_interval_KEY[Controller_List], "1000");
									output +=  ",";
									output +=  "\r\n\r\n";
									//リピート
									output +=  "REPEATABLE,";
									for(int i=1;i<26;i++){
										Boolean visi = preference.getBoolean(btnRepeat[Controller_List][i], true);
										if(visi){
											output +=  "t";
										}else{
											output +=  "f";
										}
										output +=  ",";
									}
									output +=  "\r\n\r\n";
									//リピ用ボタン
									output +=  "REPEAT_INTERVAL_INDIVIDUAL,";
									for(int i=1;i<26;i++){
										// Final section, again with no CRLF pair after it.
										output +=  preference.getString(ibtnRepeatinterval_KEY[Controller_List][i], "1000");
										output +=  ",";
									}
	

									bw.write(output);
									bw.flush();
									bw.close();
			
							}catch(Exception e){
								// Errors are reported as in the dialog branch: stack trace to the
								// log, message in a toast.
								e.printStackTrace();
								Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
							// Runs after success and after a caught Exception alike, so the screen
							// closes once this branch is taken.
							finish();//アクティビティ終了
						}
						
 
				}

			});
			
			
		}
		
		
}
