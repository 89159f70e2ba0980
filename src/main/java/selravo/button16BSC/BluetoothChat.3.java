package selravo.button16BSC;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class BluetoothChat extends Activity{
	
	private ScrollView mConversationScrollView;
	private ScrollView mConversationScrollView_2;
	
	private StringBuffer mOutStringBuffer;
	
	private TextView mConversationTextView;
	private TextView mConversationTextView_2;	
	
	private Button mSendButton;
	
	private EditText mOutEditText;
	
	private Button Clear_Button;
	
	private Button AsciiChangeButton;
	private Button HexChangeButton;

	
	private LinearLayout Browser_Layout;
	private LinearLayout MainLinearLayout;
	private LinearLayout LinearLayoutButtons;
	private LinearLayout LinearLayoutTerminal;
	private LinearLayout LinearLayoutTerminal_2;
	
	private String[] btn = new String[17];
	
	
	private Button[] Added_Clear_Button;

	private EditText url_data;
	TextView SendDataTextView;
	
private String url;
	
	private WebView webView;
	private Button rtn_btn;
	private Button next_btn;
	private Button reload_btn;
	
	
	private LinearLayout Termianl_btn_layout;
	private Button[] Terminal_Buttons;
	private String[][] Terminal_btn_CMD;
	private EditText[] Added_OutEditText;
	private Button[] Added_SendButton;
	private LinearLayout[] TextBox_layout;
	
	Intent IpHistoryIntent;
	
	private LinearLayout[] SeekBar_layout;
	private TextView[] SeekBar_name;
	private TextView[] SeekBar_value;
	private SeekBar[] seekBars;
	
	private String Val_string_seekBar;
	private String[] seekBar_Marker;
	private Integer[] seekBar_Min;
	private Integer[] seekBar_Max;
	private String SeekBar_NewLine_str;
	private Boolean seekBar_Ready_bool;

	private AdView adview;
	boolean btn_switch;
	Configuration config;
	SharedPreferences.Editor editor;
	SharedPreferences preference;
	Handler testhandler;
	private String mConnectedDeviceName = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothChatService mChatService = null;
	private Button[] mButton = new Button[17];
	private Integer[] btnid = new Integer[17];
	private String[][] btnName;
	private String[][] btnVISIBLE;
	private Boolean[][] Repeatflag;
	private String[][] btnRepeat;
	private String[][] btnCODE;
	private String[][] HbtnCODE;
	int CODE_List;
	private String Orientation_data;
	private String[][] ibtnRepeatinterval_KEY;
	private String[] Repeat_switch_KEY;
	private int Status_Data;
	private Boolean Return_flag;
	private String[][] Svisible;
	private String[][] SHvisible;
	private String[][] SbtnKEYcommand;
	private String[][] SHbtnKEYcommand;
	private int loop_cnt;
	private TextView.OnEditorActionListener mWriteListener;
	
	@Override
	public void onStart() {
		super.onStart();
		Log.e("BluetoothSerialController\u300016", "++ ON START ++");
		if(!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, 3);
		} else {
			// The chat service is created only once, when Bluetooth is already on. When it is off,
			// the enable request goes out with request code 3 and setup waits for that result.
			if(mChatService == null) setupChat();
		}
	}	


	/**
	 * This listener is shared by the 16 command buttons. The button's tag string holds the index
	 * into Main_CMD.
	 */
	class ButtonClickListener implements OnClickListener {
		public void onClick(View v) {
			int btn_number;
			String tag;
			tag = (String) v.getTag();
			btn_number=Integer.parseInt(tag);
			// in combined mode the text box content is appended to the button command
			if(Comb_Sending_bool&&Comb_Send_flag[btn_number]){
				sendMessage(Main_CMD[btn_number]+mOutEditText.getText().toString());
			}
			else sendMessage(Main_CMD[btn_number]);
		}
	}
	
	/**
	 * Setup order matters: preferences and orientation come before setContentView, and the adapter
	 * check comes before any view lookup, so a device without Bluetooth finishes without touching
	 * the layout.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("BluetoothSerialController\u300016", "+++ ON CREATE +++");
		
		preference = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preference.edit();
		testhandler = new Handler();
		
		// The orientation setting defaults to LANDSCAPE, and any other stored value is treated as
		// portrait.
		Orientation_data = preference.getString("Orientation_key", "LANDSCAPE");
		
		if(Orientation_data.equals("LANDSCAPE")) btn_switch = false;
		else btn_switch = true;
		
		config = getResources().getConfiguration();
	    // Orientation is only requested when the current one differs, which keeps the activity
	    // from being recreated when it already matches.
	    if(btn_switch) {
	    	if (config.orientation != Configuration.ORIENTATION_PORTRAIT)	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }else{
	    	if (config.orientation != Configuration.ORIENTATION_LANDSCAPE)	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }
		
		// The keyboard starts hidden so it does not cover the button grid.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main);
		
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Without a Bluetooth adapter, the activity ends before any view is looked up, so nothing
		// below runs.
		if (mBluetoothAdapter == null) {
			Toast.makeText( this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
			finish(); return;
		}
		else {	
			adview = (AdView)findViewById(R.id.adView);
			MainLinearLayout =  (LinearLayout) findViewById(R.id.Mainlinearlayout);
		  
			
			// These are the 5 repeat-switch keys, one for each page.
			Repeat_switch_KEY[0] = "Repeat_switch_0";	
			Repeat_switch_KEY[1] = "Repeat_switch_1";	
			Repeat_switch_KEY[2] = "Repeat_switch_2";	
			Repeat_switch_KEY[3] = "Repeat_switch_3";	
			Repeat_switch_KEY[4] = "Repeat_switch_4";	
			
			// These are the preference keys for repeat intervals, one for each button (1 to 16) on
			// each of the 5 pages. Column 0 is left unset.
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
			
			
		    // Index i of btnid matches key index i in the preference-key tables below, so buttons
		    // and settings line up by number.
		    btnid[ 1] = R.id.button1;
		    btnid[ 2] = R.id.button2;
		    btnid[ 3] = R.id.button3;
		    btnid[ 4] = R.id.button4;
		    btnid[ 5] = R.id.button5;
		    btnid[ 6] = R.id.button6;
		    btnid[ 7] = R.id.button7;
		    btnid[ 8] = R.id.button8;
		    btnid[ 9] = R.id.button9;
		    btnid[10] = R.id.button10;
		    btnid[11] = R.id.button11;
		    btnid[12] = R.id.button12;
		    btnid[13] = R.id.button13;
		    btnid[14] = R.id.button14;
		    btnid[15] = R.id.button15;
		    btnid[16] = R.id.button16;
		    // The btn entries "1" to "16" become the button tags. Index 0 stays null and is never
		    // read.
		    for (Integer i=1; i<17; i++)		    	btn[i] = i.toString();
		
		    // Each table row is one of 5 pages of preference keys: page 0 has no suffix and pages
		    // 1 to 4 end in "_1" to "_4". Columns 1 to 16 match the buttons.
		    btnName[0][ 1]="btnNAME1";
		    btnName[0][ 2]="btnNAME2";
		    btnName[0][ 3]="btnNAME3";
		    btnName[0][ 4]="btnNAME4";
		    btnName[0][ 5]="btnNAME5";
		    btnName[0][ 6]="btnNAME6";
		    btnName[0][ 7]="btnNAME7";
		    btnName[0][ 8]="btnNAME8";
		    btnName[0][ 9]="btnNAME9";
		    btnName[0][10]="btnNAME10";
		    btnName[0][11]="btnNAME11";
		    btnName[0][12]="btnNAME12";
		    btnName[0][13]="btnNAME13";
		    btnName[0][14]="btnNAME14";
		    btnName[0][15]="btnNAME15";
		    btnName[0][16]="btnNAME16";
		
		    btnVISIBLE[0][ 1]="btnVISIBLE1";
		    btnVISIBLE[0][ 2]="btnVISIBLE2";
		    btnVISIBLE[0][ 3]="btnVISIBLE3";
		    btnVISIBLE[0][ 4]="btnVISIBLE4";
		    btnVISIBLE[0][ 5]="btnVISIBLE5";
		    btnVISIBLE[0][ 6]="btnVISIBLE6";
		    btnVISIBLE[0][ 7]="btnVISIBLE7";
		    btnVISIBLE[0][ 8]="btnVISIBLE8";
		    btnVISIBLE[0][ 9]="btnVISIBLE9";
		    btnVISIBLE[0][10]="btnVISIBLE10";
		    btnVISIBLE[0][11]="btnVISIBLE11";
		    btnVISIBLE[0][12]="btnVISIBLE12";
		    btnVISIBLE[0][13]="btnVISIBLE13";
		    btnVISIBLE[0][14]="btnVISIBLE14";
		    btnVISIBLE[0][15]="btnVISIBLE15";
		    btnVISIBLE[0][16]="btnVISIBLE16";

		
		    btnRepeat[0][ 1]="btnRepeat1";
		    btnRepeat[0][ 2]="btnRepeat2";
		    btnRepeat[0][ 3]="btnRepeat3";
		    btnRepeat[0][ 4]="btnRepeat4";
		    btnRepeat[0][ 5]="btnRepeat5";
		    btnRepeat[0][ 6]="btnRepeat6";
		    btnRepeat[0][ 7]="btnRepeat7";
		    btnRepeat[0][ 8]="btnRepeat8";
		    btnRepeat[0][ 9]="btnRepeat9";
		    btnRepeat[0][10]="btnRepeat10";
		    btnRepeat[0][11]="btnRepeat11";
		    btnRepeat[0][12]="btnRepeat12";
		    btnRepeat[0][13]="btnRepeat13";
		    btnRepeat[0][14]="btnRepeat14";
		    btnRepeat[0][15]="btnRepeat15";
		    btnRepeat[0][16]="btnRepeat16";
		
		    btnCODE[0][ 1]="btnCODE1";
		    btnCODE[0][ 2]="btnCODE2";
		    btnCODE[0][ 3]="btnCODE3";
		    btnCODE[0][ 4]="btnCODE4";
		    btnCODE[0][ 5]="btnCODE5";
		    btnCODE[0][ 6]="btnCODE6";
		    btnCODE[0][ 7]="btnCODE7";
		    btnCODE[0][ 8]="btnCODE8";
		    btnCODE[0][ 9]="btnCODE9";
		    btnCODE[0][10]="btnCODE10";
		    btnCODE[0][11]="btnCODE11";
		    btnCODE[0][12]="btnCODE12";
		    btnCODE[0][13]="btnCODE13";
		    btnCODE[0][14]="btnCODE14";
		    btnCODE[0][15]="btnCODE15";
		    btnCODE[0][16]="btnCODE16";
		
		    HbtnCODE[0][ 1]="HbtnCODE1";
		    HbtnCODE[0][ 2]="HbtnCODE2";
		    HbtnCODE[0][ 3]="HbtnCODE3";
		    HbtnCODE[0][ 4]="HbtnCODE4";
		    HbtnCODE[0][ 5]="HbtnCODE5";
		    HbtnCODE[0][ 6]="HbtnCODE6";
		    HbtnCODE[0][ 7]="HbtnCODE7";
		    HbtnCODE[0][ 8]="HbtnCODE8";
		    HbtnCODE[0][ 9]="HbtnCODE9";
		    HbtnCODE[0][10]="HbtnCODE10";
		    HbtnCODE[0][11]="HbtnCODE11";
		    HbtnCODE[0][12]="HbtnCODE12";
		    HbtnCODE[0][13]="HbtnCODE13";
		    HbtnCODE[0][14]="HbtnCODE14";
		    HbtnCODE[0][15]="HbtnCODE15";
		    HbtnCODE[0][16]="HbtnCODE16";
		    
		
	        btnName[1][ 1]="btnNAME1_1";
	        btnName[1][ 2]="btnNAME2_1";
	        btnName[1][ 3]="btnNAME3_1";
	        btnName[1][ 4]="btnNAME4_1";
	        btnName[1][ 5]="btnNAME5_1";
	        btnName[1][ 6]="btnNAME6_1";
	        btnName[1][ 7]="btnNAME7_1";
	        btnName[1][ 8]="btnNAME8_1";
	        btnName[1][ 9]="btnNAME9_1";
	        btnName[1][10]="btnNAME10_1";
	        btnName[1][11]="btnNAME11_1";
	        btnName[1][12]="btnNAME12_1";
	        btnName[1][13]="btnNAME13_1";
	        btnName[1][14]="btnNAME14_1";
	        btnName[1][15]="btnNAME15_1";
	        btnName[1][16]="btnNAME16_1";
	
	        btnVISIBLE[1][ 1]="btnVISIBLE1_1";
	        btnVISIBLE[1][ 2]="btnVISIBLE2_1";
	        btnVISIBLE[1][ 3]="btnVISIBLE3_1";
	        btnVISIBLE[1][ 4]="btnVISIBLE4_1";
	        btnVISIBLE[1][ 5]="btnVISIBLE5_1";
	        btnVISIBLE[1][ 6]="btnVISIBLE6_1";
	        btnVISIBLE[1][ 7]="btnVISIBLE7_1";
	        btnVISIBLE[1][ 8]="btnVISIBLE8_1";
	        btnVISIBLE[1][ 9]="btnVISIBLE9_1";
	        btnVISIBLE[1][10]="btnVISIBLE10_1";
	        btnVISIBLE[1][11]="btnVISIBLE11_1";
	        btnVISIBLE[1][12]="btnVISIBLE12_1";
	        btnVISIBLE[1][13]="btnVISIBLE13_1";
	        btnVISIBLE[1][14]="btnVISIBLE14_1";
	        btnVISIBLE[1][15]="btnVISIBLE15_1";
	        btnVISIBLE[1][16]="btnVISIBLE16_1";
	
	
	        btnRepeat[1][ 1]="btnRepeat1_1";
	        btnRepeat[1][ 2]="btnRepeat2_1";
	        btnRepeat[1][ 3]="btnRepeat3_1";
	        btnRepeat[1][ 4]="btnRepeat4_1";
	        btnRepeat[1][ 5]="btnRepeat5_1";
	        btnRepeat[1][ 6]="btnRepeat6_1";
	        btnRepeat[1][ 7]="btnRepeat7_1";
	        btnRepeat[1][ 8]="btnRepeat8_1";
	        btnRepeat[1][ 9]="btnRepeat9_1";
	        btnRepeat[1][10]="btnRepeat10_1";
	        btnRepeat[1][11]="btnRepeat11_1";
	        btnRepeat[1][12]="btnRepeat12_1";
	        btnRepeat[1][13]="btnRepeat13_1";
	        btnRepeat[1][14]="btnRepeat14_1";
	        btnRepeat[1][15]="btnRepeat15_1";
	        btnRepeat[1][16]="btnRepeat16_1";
	
	
	        btnCODE[1][ 1]="btnCODE1_1";
	        btnCODE[1][ 2]="btnCODE2_1";
	        btnCODE[1][ 3]="btnCODE3_1";
	        btnCODE[1][ 4]="btnCODE4_1";
	        btnCODE[1][ 5]="btnCODE5_1";
	        btnCODE[1][ 6]="btnCODE6_1";
	        btnCODE[1][ 7]="btnCODE7_1";
	        btnCODE[1][ 8]="btnCODE8_1";
	        btnCODE[1][ 9]="btnCODE9_1";
	        btnCODE[1][10]="btnCODE10_1";
	        btnCODE[1][11]="btnCODE11_1";
	        btnCODE[1][12]="btnCODE12_1";
	        btnCODE[1][13]="btnCODE13_1";
	        btnCODE[1][14]="btnCODE14_1";
	        btnCODE[1][15]="btnCODE15_1";
	        btnCODE[1][16]="btnCODE16_1";
	
	        HbtnCODE[1][ 1]="HbtnCODE1_1";
	        HbtnCODE[1][ 2]="HbtnCODE2_1";
	        HbtnCODE[1][ 3]="HbtnCODE3_1";
	        HbtnCODE[1][ 4]="HbtnCODE4_1";
	        HbtnCODE[1][ 5]="HbtnCODE5_1";
	        HbtnCODE[1][ 6]="HbtnCODE6_1";
	        HbtnCODE[1][ 7]="HbtnCODE7_1";
	        HbtnCODE[1][ 8]="HbtnCODE8_1";
	        HbtnCODE[1][ 9]="HbtnCODE9_1";
	        HbtnCODE[1][10]="HbtnCODE10_1";
	        HbtnCODE[1][11]="HbtnCODE11_1";
	        HbtnCODE[1][12]="HbtnCODE12_1";
	        HbtnCODE[1][13]="HbtnCODE13_1";
	        HbtnCODE[1][14]="HbtnCODE14_1";
	        HbtnCODE[1][15]="HbtnCODE15_1";
	        HbtnCODE[1][16]="HbtnCODE16_1";
		        	
		
	        btnName[2][ 1]="btnNAME1_2";
	        btnName[2][ 2]="btnNAME2_2";
	        btnName[2][ 3]="btnNAME3_2";
	        btnName[2][ 4]="btnNAME4_2";
	        btnName[2][ 5]="btnNAME5_2";
	        btnName[2][ 6]="btnNAME6_2";
	        btnName[2][ 7]="btnNAME7_2";
	        btnName[2][ 8]="btnNAME8_2";
	        btnName[2][ 9]="btnNAME9_2";
	        btnName[2][10]="btnNAME10_2";
	        btnName[2][11]="btnNAME11_2";
	        btnName[2][12]="btnNAME12_2";
	        btnName[2][13]="btnNAME13_2";
	        btnName[2][14]="btnNAME14_2";
	        btnName[2][15]="btnNAME15_2";
	        btnName[2][16]="btnNAME16_2";
	        
		    btnVISIBLE[2][ 1]="btnVISIBLE1_2";
			btnVISIBLE[2][ 2]="btnVISIBLE2_2";
			btnVISIBLE[2][ 3]="btnVISIBLE3_2";
			btnVISIBLE[2][ 4]="btnVISIBLE4_2";
			btnVISIBLE[2][ 5]="btnVISIBLE5_2";
			btnVISIBLE[2][ 6]="btnVISIBLE6_2";
			btnVISIBLE[2][ 7]="btnVISIBLE7_2";
			btnVISIBLE[2][ 8]="btnVISIBLE8_2";
			btnVISIBLE[2][ 9]="btnVISIBLE9_2";
			btnVISIBLE[2][10]="btnVISIBLE10_2";
			btnVISIBLE[2][11]="btnVISIBLE11_2";
			btnVISIBLE[2][12]="btnVISIBLE12_2";
			btnVISIBLE[2][13]="btnVISIBLE13_2";
			btnVISIBLE[2][14]="btnVISIBLE14_2";
			btnVISIBLE[2][15]="btnVISIBLE15_2";
			btnVISIBLE[2][16]="btnVISIBLE16_2";
	
			
			btnRepeat[2][ 1]="btnRepeat1_2";
			btnRepeat[2][ 2]="btnRepeat2_2";
			btnRepeat[2][ 3]="btnRepeat3_2";
			btnRepeat[2][ 4]="btnRepeat4_2";
			btnRepeat[2][ 5]="btnRepeat5_2";
			btnRepeat[2][ 6]="btnRepeat6_2";
			btnRepeat[2][ 7]="btnRepeat7_2";
			btnRepeat[2][ 8]="btnRepeat8_2";
			btnRepeat[2][ 9]="btnRepeat9_2";
			btnRepeat[2][10]="btnRepeat10_2";
			btnRepeat[2][11]="btnRepeat11_2";
			btnRepeat[2][12]="btnRepeat12_2";
			btnRepeat[2][13]="btnRepeat13_2";
			btnRepeat[2][14]="btnRepeat14_2";
			btnRepeat[2][15]="btnRepeat15_2";
			btnRepeat[2][16]="btnRepeat16_2";
	
			
			btnCODE[2][ 1]="btnCODE1_2";
			btnCODE[2][ 2]="btnCODE2_2";
			btnCODE[2][ 3]="btnCODE3_2";
			btnCODE[2][ 4]="btnCODE4_2";
			btnCODE[2][ 5]="btnCODE5_2";
			btnCODE[2][ 6]="btnCODE6_2";
			btnCODE[2][ 7]="btnCODE7_2";
			btnCODE[2][ 8]="btnCODE8_2";
			btnCODE[2][ 9]="btnCODE9_2";
			btnCODE[2][10]="btnCODE10_2";
			btnCODE[2][11]="btnCODE11_2";
			btnCODE[2][12]="btnCODE12_2";
			btnCODE[2][13]="btnCODE13_2";
			btnCODE[2][14]="btnCODE14_2";
			btnCODE[2][15]="btnCODE15_2";
			btnCODE[2][16]="btnCODE16_2";
	
			
			HbtnCODE[2][ 1]="HbtnCODE1_2";
			HbtnCODE[2][ 2]="HbtnCODE2_2";
			HbtnCODE[2][ 3]="HbtnCODE3_2";
			HbtnCODE[2][ 4]="HbtnCODE4_2";
			HbtnCODE[2][ 5]="HbtnCODE5_2";
			HbtnCODE[2][ 6]="HbtnCODE6_2";
			HbtnCODE[2][ 7]="HbtnCODE7_2";
			HbtnCODE[2][ 8]="HbtnCODE8_2";
			HbtnCODE[2][ 9]="HbtnCODE9_2";
			HbtnCODE[2][10]="HbtnCODE10_2";
			HbtnCODE[2][11]="HbtnCODE11_2";
			HbtnCODE[2][12]="HbtnCODE12_2";
			HbtnCODE[2][13]="HbtnCODE13_2";
			HbtnCODE[2][14]="HbtnCODE14_2";
			HbtnCODE[2][15]="HbtnCODE15_2";
			HbtnCODE[2][16]="HbtnCODE16_2";				
	
			
	        btnName[3][ 1]="btnNAME1_3";
	        btnName[3][ 2]="btnNAME2_3";
	        btnName[3][ 3]="btnNAME3_3";
	        btnName[3][ 4]="btnNAME4_3";
	        btnName[3][ 5]="btnNAME5_3";
	        btnName[3][ 6]="btnNAME6_3";
	        btnName[3][ 7]="btnNAME7_3";
	        btnName[3][ 8]="btnNAME8_3";
	        btnName[3][ 9]="btnNAME9_3";
	        btnName[3][10]="btnNAME10_3";
	        btnName[3][11]="btnNAME11_3";
	        btnName[3][12]="btnNAME12_3";
	        btnName[3][13]="btnNAME13_3";
	        btnName[3][14]="btnNAME14_3";
	        btnName[3][15]="btnNAME15_3";
	        btnName[3][16]="btnNAME16_3";
		
			
			btnVISIBLE[3][ 1]="btnVISIBLE1_3";
			btnVISIBLE[3][ 2]="btnVISIBLE2_3";
			btnVISIBLE[3][ 3]="btnVISIBLE3_3";
			btnVISIBLE[3][ 4]="btnVISIBLE4_3";
			btnVISIBLE[3][ 5]="btnVISIBLE5_3";
			btnVISIBLE[3][ 6]="btnVISIBLE6_3";
			btnVISIBLE[3][ 7]="btnVISIBLE7_3";
			btnVISIBLE[3][ 8]="btnVISIBLE8_3";
			btnVISIBLE[3][ 9]="btnVISIBLE9_3";
			btnVISIBLE[3][10]="btnVISIBLE10_3";
			btnVISIBLE[3][11]="btnVISIBLE11_3";
			btnVISIBLE[3][12]="btnVISIBLE12_3";
			btnVISIBLE[3][13]="btnVISIBLE13_3";
			btnVISIBLE[3][14]="btnVISIBLE14_3";
			btnVISIBLE[3][15]="btnVISIBLE15_3";
			btnVISIBLE[3][16]="btnVISIBLE16_3";
	
			
			btnRepeat[3][ 1]="btnRepeat1_3";
			btnRepeat[3][ 2]="btnRepeat2_3";
			btnRepeat[3][ 3]="btnRepeat3_3";
			btnRepeat[3][ 4]="btnRepeat4_3";
			btnRepeat[3][ 5]="btnRepeat5_3";
			btnRepeat[3][ 6]="btnRepeat6_3";
			btnRepeat[3][ 7]="btnRepeat7_3";
			btnRepeat[3][ 8]="btnRepeat8_3";
			btnRepeat[3][ 9]="btnRepeat9_3";
			btnRepeat[3][10]="btnRepeat10_3";
			btnRepeat[3][11]="btnRepeat11_3";
			btnRepeat[3][12]="btnRepeat12_3";
			btnRepeat[3][13]="btnRepeat13_3";
			btnRepeat[3][14]="btnRepeat14_3";
			btnRepeat[3][15]="btnRepeat15_3";
			btnRepeat[3][16]="btnRepeat16_3";
	
			
			btnCODE[3][ 1]="btnCODE1_3";
			btnCODE[3][ 2]="btnCODE2_3";
			btnCODE[3][ 3]="btnCODE3_3";
			btnCODE[3][ 4]="btnCODE4_3";
			btnCODE[3][ 5]="btnCODE5_3";
			btnCODE[3][ 6]="btnCODE6_3";
			btnCODE[3][ 7]="btnCODE7_3";
			btnCODE[3][ 8]="btnCODE8_3";
			btnCODE[3][ 9]="btnCODE9_3";
			btnCODE[3][10]="btnCODE10_3";
			btnCODE[3][11]="btnCODE11_3";
			btnCODE[3][12]="btnCODE12_3";
			btnCODE[3][13]="btnCODE13_3";
			btnCODE[3][14]="btnCODE14_3";
			btnCODE[3][15]="btnCODE15_3";
			btnCODE[3][16]="btnCODE16_3";
	
			
			HbtnCODE[3][ 1]="HbtnCODE1_3";
			HbtnCODE[3][ 2]="HbtnCODE2_3";
			HbtnCODE[3][ 3]="HbtnCODE3_3";
			HbtnCODE[3][ 4]="HbtnCODE4_3";
			HbtnCODE[3][ 5]="HbtnCODE5_3";
			HbtnCODE[3][ 6]="HbtnCODE6_3";
			HbtnCODE[3][ 7]="HbtnCODE7_3";
			HbtnCODE[3][ 8]="HbtnCODE8_3";
			HbtnCODE[3][ 9]="HbtnCODE9_3";
			HbtnCODE[3][10]="HbtnCODE10_3";
			HbtnCODE[3][11]="HbtnCODE11_3";
			HbtnCODE[3][12]="HbtnCODE12_3";
			HbtnCODE[3][13]="HbtnCODE13_3";
			HbtnCODE[3][14]="HbtnCODE14_3";
			HbtnCODE[3][15]="HbtnCODE15_3";
			HbtnCODE[3][16]="HbtnCODE16_3";				
			
			
	        btnName[4][ 1]="btnNAME1_4";
	        btnName[4][ 2]="btnNAME2_4";
	        btnName[4][ 3]="btnNAME3_4";
	        btnName[4][ 4]="btnNAME4_4";
	        btnName[4][ 5]="btnNAME5_4";
	        btnName[4][ 6]="btnNAME6_4";
	        btnName[4][ 7]="btnNAME7_4";
	        btnName[4][ 8]="btnNAME8_4";
	        btnName[4][ 9]="btnNAME9_4";
	        btnName[4][10]="btnNAME10_4";
	        btnName[4][11]="btnNAME11_4";
	        btnName[4][12]="btnNAME12_4";
	        btnName[4][13]="btnNAME13_4";
	        btnName[4][14]="btnNAME14_4";
	        btnName[4][15]="btnNAME15_4";
	        btnName[4][16]="btnNAME16_4";
			        	        
			btnVISIBLE[4][ 1]="btnVISIBLE1_4";
			btnVISIBLE[4][ 2]="btnVISIBLE2_4";
			btnVISIBLE[4][ 3]="btnVISIBLE3_4";
			btnVISIBLE[4][ 4]="btnVISIBLE4_4";
			btnVISIBLE[4][ 5]="btnVISIBLE5_4";
			btnVISIBLE[4][ 6]="btnVISIBLE6_4";
			btnVISIBLE[4][ 7]="btnVISIBLE7_4";
			btnVISIBLE[4][ 8]="btnVISIBLE8_4";
			btnVISIBLE[4][ 9]="btnVISIBLE9_4";
			btnVISIBLE[4][10]="btnVISIBLE10_4";
			btnVISIBLE[4][11]="btnVISIBLE11_4";
			btnVISIBLE[4][12]="btnVISIBLE12_4";
			btnVISIBLE[4][13]="btnVISIBLE13_4";
			btnVISIBLE[4][14]="btnVISIBLE14_4";
			btnVISIBLE[4][15]="btnVISIBLE15_4";
			btnVISIBLE[4][16]="btnVISIBLE16_4";
	
			
			btnRepeat[4][ 1]="btnRepeat1_4";
			btnRepeat[4][ 2]="btnRepeat2_4";
			btnRepeat[4][ 3]="btnRepeat3_4";
			btnRepeat[4][ 4]="btnRepeat4_4";
			btnRepeat[4][ 5]="btnRepeat5_4";
			btnRepeat[4][ 6]="btnRepeat6_4";
			btnRepeat[4][ 7]="btnRepeat7_4";
			btnRepeat[4][ 8]="btnRepeat8_4";
			btnRepeat[4][ 9]="btnRepeat9_4";
			btnRepeat[4][10]="btnRepeat10_4";
			btnRepeat[4][11]="btnRepeat11_4";
			btnRepeat[4][12]="btnRepeat12_4";
			btnRepeat[4][13]="btnRepeat13_4";
			btnRepeat[4][14]="btnRepeat14_4";
			btnRepeat[4][15]="btnRepeat15_4";
			btnRepeat[4][16]="btnRepeat16_4";
	
			
			btnCODE[4][ 1]="btnCODE1_4";
			btnCODE[4][ 2]="btnCODE2_4";
			btnCODE[4][ 3]="btnCODE3_4";
			btnCODE[4][ 4]="btnCODE4_4";
			btnCODE[4][ 5]="btnCODE5_4";
			btnCODE[4][ 6]="btnCODE6_4";
			btnCODE[4][ 7]="btnCODE7_4";
			btnCODE[4][ 8]="btnCODE8_4";
			btnCODE[4][ 9]="btnCODE9_4";
			btnCODE[4][10]="btnCODE10_4";
			btnCODE[4][11]="btnCODE11_4";
			btnCODE[4][12]="btnCODE12_4";
			btnCODE[4][13]="btnCODE13_4";
			btnCODE[4][14]="btnCODE14_4";
			btnCODE[4][15]="btnCODE15_4";
			btnCODE[4][16]="btnCODE16_4";
	
			
			HbtnCODE[4][ 1]="HbtnCODE1_4";
			HbtnCODE[4][ 2]="HbtnCODE2_4";
			HbtnCODE[4][ 3]="HbtnCODE3_4";
			HbtnCODE[4][ 4]="HbtnCODE4_4";
			HbtnCODE[4][ 5]="HbtnCODE5_4";
			HbtnCODE[4][ 6]="HbtnCODE6_4";
			HbtnCODE[4][ 7]="HbtnCODE7_4";
			HbtnCODE[4][ 8]="HbtnCODE8_4";
			HbtnCODE[4][ 9]="HbtnCODE9_4";
			HbtnCODE[4][10]="HbtnCODE10_4";
			HbtnCODE[4][11]="HbtnCODE11_4";
			HbtnCODE[4][12]="HbtnCODE12_4";
			HbtnCODE[4][13]="HbtnCODE13_4";
			HbtnCODE[4][14]="HbtnCODE14_4";
			HbtnCODE[4][15]="HbtnCODE15_4";
			HbtnCODE[4][16]="HbtnCODE16_4";				
				        
			
			Svisible[0][ 1]="SbtnVISIBLE1";Svisible[0][ 2]="SbtnVISIBLE2";Svisible[0][ 3]="SbtnVISIBLE3";Svisible[0][ 4]="SbtnVISIBLE4";Svisible[0][ 5]="SbtnVISIBLE5";
			Svisible[0][ 6]="SbtnVISIBLE6";Svisible[0][ 7]="SbtnVISIBLE7";Svisible[0][ 8]="SbtnVISIBLE8";Svisible[0][ 9]="SbtnVISIBLE9";Svisible[0][10]="SbtnVISIBLE10";
			Svisible[0][11]="SbtnVISIBLE11";Svisible[0][12]="SbtnVISIBLE12";Svisible[0][13]="SbtnVISIBLE13";Svisible[0][14]="SbtnVISIBLE14";Svisible[0][15]="SbtnVISIBLE15";Svisible[0][16]="SbtnVISIBLE16";
			Svisible[1][ 1]="SbtnVISIBLE1_1";Svisible[1][ 2]="SbtnVISIBLE2_1";Svisible[1][ 3]="SbtnVISIBLE3_1";Svisible[1][ 4]="SbtnVISIBLE4_1";Svisible[1][ 5]="SbtnVISIBLE5_1";
			Svisible[1][ 6]="SbtnVISIBLE6_1";Svisible[1][ 7]="SbtnVISIBLE7_1";Svisible[1][ 8]="SbtnVISIBLE8_1";Svisible[1][ 9]="SbtnVISIBLE9_1";Svisible[1][10]="SbtnVISIBLE10_1";
			Svisible[1][11]="SbtnVISIBLE11_1";Svisible[1][12]="SbtnVISIBLE12_1";Svisible[1][13]="SbtnVISIBLE13_1";Svisible[1][14]="SbtnVISIBLE14_1";Svisible[1][15]="SbtnVISIBLE15_1";Svisible[1][16]="SbtnVISIBLE16_1";
			Svisible[2][ 1]="SbtnVISIBLE1_2";Svisible[2][ 2]="SbtnVISIBLE2_2";Svisible[2][ 3]="SbtnVISIBLE3_2";Svisible[2][ 4]="SbtnVISIBLE4_2";Svisible[2][ 5]="SbtnVISIBLE5_2";
			Svisible[2][ 6]="SbtnVISIBLE6_2";Svisible[2][ 7]="SbtnVISIBLE7_2";Svisible[2][ 8]="SbtnVISIBLE8_2";Svisible[2][ 9]="SbtnVISIBLE9_2";Svisible[2][10]="SbtnVISIBLE10_2";
			Svisible[2][11]="SbtnVISIBLE11_2";Svisible[2][12]="SbtnVISIBLE12_2";Svisible[2][13]="SbtnVISIBLE13_2";Svisible[2][14]="SbtnVISIBLE14_2";Svisible[2][15]="SbtnVISIBLE15_2";Svisible[2][16]="SbtnVISIBLE16_2";
			Svisible[3][ 1]="SbtnVISIBLE1_3";Svisible[3][ 2]="SbtnVISIBLE2_3";Svisible[3][ 3]="SbtnVISIBLE3_3";Svisible[3][ 4]="SbtnVISIBLE4_3";Svisible[3][ 5]="SbtnVISIBLE5_3";
			Svisible[3][ 6]="SbtnVISIBLE6_3";Svisible[3][ 7]="SbtnVISIBLE7_3";Svisible[3][ 8]="SbtnVISIBLE8_3";Svisible[3][ 9]="SbtnVISIBLE9_3";Svisible[3][10]="SbtnVISIBLE10_3";
			Svisible[3][11]="SbtnVISIBLE11_3";Svisible[3][12]="SbtnVISIBLE12_3";Svisible[3][13]="SbtnVISIBLE13_3";Svisible[3][14]="SbtnVISIBLE14_3";Svisible[3][15]="SbtnVISIBLE15_3";Svisible[3][16]="SbtnVISIBLE16_3";
			Svisible[4][ 1]="SbtnVISIBLE1_4";Svisible[4][ 2]="SbtnVISIBLE2_4";Svisible[4][ 3]="SbtnVISIBLE3_4";Svisible[4][ 4]="SbtnVISIBLE4_4";Svisible[4][ 5]="SbtnVISIBLE5_4";
			Svisible[4][ 6]="SbtnVISIBLE6_4";Svisible[4][ 7]="SbtnVISIBLE7_4";Svisible[4][ 8]="SbtnVISIBLE8_4";Svisible[4][ 9]="SbtnVISIBLE9_4";Svisible[4][10]="SbtnVISIBLE10_4";
			Svisible[4][11]="SbtnVISIBLE11_4";Svisible[4][12]="SbtnVISIBLE12_4";Svisible[4][13]="SbtnVISIBLE13_4";Svisible[4][14]="SbtnVISIBLE14_4";Svisible[4][15]="SbtnVISIBLE15_4";Svisible[4][16]="SbtnVISIBLE16_4";

						
			SHvisible[0][ 1]="SHbtnVISIBLE1";SHvisible[0][ 2]="SHbtnVISIBLE2";SHvisible[0][ 3]="SHbtnVISIBLE3";SHvisible[0][ 4]="SHbtnVISIBLE4";SHvisible[0][ 5]="SHbtnVISIBLE5";
			SHvisible[0][ 6]="SHbtnVISIBLE6";SHvisible[0][ 7]="SHbtnVISIBLE7";SHvisible[0][ 8]="SHbtnVISIBLE8";SHvisible[0][ 9]="SHbtnVISIBLE9";SHvisible[0][10]="SHbtnVISIBLE10";
			SHvisible[0][11]="SHbtnVISIBLE11";SHvisible[0][12]="SHbtnVISIBLE12";SHvisible[0][13]="SHbtnVISIBLE13";SHvisible[0][14]="SHbtnVISIBLE14";SHvisible[0][15]="SHbtnVISIBLE15";SHvisible[0][16]="SHbtnVISIBLE16";
			SHvisible[1][ 1]="SHbtnVISIBLE1_1";SHvisible[1][ 2]="SHbtnVISIBLE2_1";SHvisible[1][ 3]="SHbtnVISIBLE3_1";SHvisible[1][ 4]="SHbtnVISIBLE4_1";SHvisible[1][ 5]="SHbtnVISIBLE5_1";
			SHvisible[1][ 6]="SHbtnVISIBLE6_1";SHvisible[1][ 7]="SHbtnVISIBLE7_1";SHvisible[1][ 8]="SHbtnVISIBLE8_1";SHvisible[1][ 9]="SHbtnVISIBLE9_1";SHvisible[1][10]="SHbtnVISIBLE10_1";
			SHvisible[1][11]="SHbtnVISIBLE11_1";SHvisible[1][12]="SHbtnVISIBLE12_1";SHvisible[1][13]="SHbtnVISIBLE13_1";SHvisible[1][14]="SHbtnVISIBLE14_1";SHvisible[1][15]="SHbtnVISIBLE15_1";SHvisible[1][16]="SHbtnVISIBLE16_1";
			SHvisible[2][ 1]="SHbtnVISIBLE1_2";SHvisible[2][ 2]="SHbtnVISIBLE2_2";SHvisible[2][ 3]="SHbtnVISIBLE3_2";SHvisible[2][ 4]="SHbtnVISIBLE4_2";SHvisible[2][ 5]="SHbtnVISIBLE5_2";
			SHvisible[2][ 6]="SHbtnVISIBLE6_2";SHvisible[2][ 7]="SHbtnVISIBLE7_2";SHvisible[2][ 8]="SHbtnVISIBLE8_2";SHvisible[2][ 9]="SHbtnVISIBLE9_2";SHvisible[2][10]="SHbtnVISIBLE10_2";
			SHvisible[2][11]="SHbtnVISIBLE11_2";SHvisible[2][12]="SHbtnVISIBLE12_2";SHvisible[2][13]="SHbtnVISIBLE13_2";SHvisible[2][14]="SHbtnVISIBLE14_2";SHvisible[2][15]="SHbtnVISIBLE15_2";SHvisible[2][16]="SHbtnVISIBLE16_2";
			SHvisible[3][ 1]="SHbtnVISIBLE1_3";SHvisible[3][ 2]="SHbtnVISIBLE2_3";SHvisible[3][ 3]="SHbtnVISIBLE3_3";SHvisible[3][ 4]="SHbtnVISIBLE4_3";SHvisible[3][ 5]="SHbtnVISIBLE5_3";
			SHvisible[3][ 6]="SHbtnVISIBLE6_3";SHvisible[3][ 7]="SHbtnVISIBLE7_3";SHvisible[3][ 8]="SHbtnVISIBLE8_3";SHvisible[3][ 9]="SHbtnVISIBLE9_3";SHvisible[3][10]="SHbtnVISIBLE10_3";
			SHvisible[3][11]="SHbtnVISIBLE11_3";SHvisible[3][12]="SHbtnVISIBLE12_3";SHvisible[3][13]="SHbtnVISIBLE13_3";SHvisible[3][14]="SHbtnVISIBLE14_3";SHvisible[3][15]="SHbtnVISIBLE15_3";SHvisible[3][16]="SHbtnVISIBLE16_3";
			SHvisible[4][ 1]="SHbtnVISIBLE1_4";SHvisible[4][ 2]="SHbtnVISIBLE2_4";SHvisible[4][ 3]="SHbtnVISIBLE3_4";SHvisible[4][ 4]="SHbtnVISIBLE4_4";SHvisible[4][ 5]="SHbtnVISIBLE5_4";
			SHvisible[4][ 6]="SHbtnVISIBLE6_4";SHvisible[4][ 7]="SHbtnVISIBLE7_4";SHvisible[4][ 8]="SHbtnVISIBLE8_4";SHvisible[4][ 9]="SHbtnVISIBLE9_4";SHvisible[4][10]="SHbtnVISIBLE10_4";
			SHvisible[4][11]="SHbtnVISIBLE11_4";SHvisible[4][12]="SHbtnVISIBLE12_4";SHvisible[4][13]="SHbtnVISIBLE13_4";SHvisible[4][14]="SHbtnVISIBLE14_4";SHvisible[4][15]="SHbtnVISIBLE15_4";SHvisible[4][16]="SHbtnVISIBLE16_4";

			
			
			SbtnKEYcommand[0][1]="SbtnCODE1";SbtnKEYcommand[0][2]="SbtnCODE2";SbtnKEYcommand[0][3]="SbtnCODE3";SbtnKEYcommand[0][4]="SbtnCODE4";
			SbtnKEYcommand[0][5]="SbtnCODE5";SbtnKEYcommand[0][6]="SbtnCODE6";SbtnKEYcommand[0][7]="SbtnCODE7";SbtnKEYcommand[0][8]="SbtnCODE8";
			SbtnKEYcommand[0][9]="SbtnCODE9";SbtnKEYcommand[0][10]="SbtnCODE10";SbtnKEYcommand[0][11]="SbtnCODE11";SbtnKEYcommand[0][12]="SbtnCODE12";
			SbtnKEYcommand[0][13]="SbtnCODE13";SbtnKEYcommand[0][14]="SbtnCODE14";SbtnKEYcommand[0][15]="SbtnCODE15";SbtnKEYcommand[0][16]="SbtnCODE16";
			
			SHbtnKEYcommand[0][1]="SHbtnCODE1";SHbtnKEYcommand[0][2]="SHbtnCODE2";SHbtnKEYcommand[0][3]="SHbtnCODE3";SHbtnKEYcommand[0][4]="SHbtnCODE4";
			SHbtnKEYcommand[0][5]="SHbtnCODE5";SHbtnKEYcommand[0][6]="SHbtnCODE6";SHbtnKEYcommand[0][7]="SHbtnCODE7";SHbtnKEYcommand[0][8]="SHbtnCODE8";
			SHbtnKEYcommand[0][9]="SHbtnCODE9";SHbtnKEYcommand[0][10]="SHbtnCODE10";SHbtnKEYcommand[0][11]="SHbtnCODE11";SHbtnKEYcommand[0][12]="SHbtnCODE12";
			SHbtnKEYcommand[0][13]="SHbtnCODE13";SHbtnKEYcommand[0][14]="SHbtnCODE14";SHbtnKEYcommand[0][15]="SHbtnCODE15";SHbtnKEYcommand[0][16]="SHbtnCODE16";
			
			SbtnKEYcommand[1][1]="SbtnCODE1_1";SbtnKEYcommand[1][2]="SbtnCODE2_1";SbtnKEYcommand[1][3]="SbtnCODE3_1";SbtnKEYcommand[1][4]="SbtnCODE4_1";
			SbtnKEYcommand[1][5]="SbtnCODE5_1";SbtnKEYcommand[1][6]="SbtnCODE6_1";SbtnKEYcommand[1][7]="SbtnCODE7_1";SbtnKEYcommand[1][8]="SbtnCODE8_1";
			SbtnKEYcommand[1][9]="SbtnCODE9_1";SbtnKEYcommand[1][10]="SbtnCODE10_1";SbtnKEYcommand[1][11]="SbtnCODE11_1";SbtnKEYcommand[1][12]="SbtnCODE12_1";
			SbtnKEYcommand[1][13]="SbtnCODE13_1";SbtnKEYcommand[1][14]="SbtnCODE14_1";SbtnKEYcommand[1][15]="SbtnCODE15_1";SbtnKEYcommand[1][16]="SbtnCODE16_1";
			
			SHbtnKEYcommand[1][1]="SHbtnCODE1_1";SHbtnKEYcommand[1][2]="SHbtnCODE2_1";SHbtnKEYcommand[1][3]="SHbtnCODE3_1";SHbtnKEYcommand[1][4]="SHbtnCODE4_1";
			SHbtnKEYcommand[1][5]="SHbtnCODE5_1";SHbtnKEYcommand[1][6]="SHbtnCODE6_1";SHbtnKEYcommand[1][7]="SHbtnCODE7_1";SHbtnKEYcommand[1][8]="SHbtnCODE8_1";
			SHbtnKEYcommand[1][9]="SHbtnCODE9_1";SHbtnKEYcommand[1][10]="SHbtnCODE10_1";SHbtnKEYcommand[1][11]="SHbtnCODE11_1";SHbtnKEYcommand[1][12]="SHbtnCODE12_1";
			SHbtnKEYcommand[1][13]="SHbtnCODE13_1";SHbtnKEYcommand[1][14]="SHbtnCODE14_1";SHbtnKEYcommand[1][15]="SHbtnCODE15_1";SHbtnKEYcommand[1][16]="SHbtnCODE16_1";
			
			SbtnKEYcommand[2][1]="SbtnCODE1_2";SbtnKEYcommand[2][2]="SbtnCODE2_2";SbtnKEYcommand[2][3]="SbtnCODE3_2";SbtnKEYcommand[2][4]="SbtnCODE4_2";
			SbtnKEYcommand[2][5]="SbtnCODE5_2";SbtnKEYcommand[2][6]="SbtnCODE6_2";SbtnKEYcommand[2][7]="SbtnCODE7_2";SbtnKEYcommand[2][8]="SbtnCODE8_2";
			SbtnKEYcommand[2][9]="SbtnCODE9_2";SbtnKEYcommand[2][10]="SbtnCODE10_2";SbtnKEYcommand[2][11]="SbtnCODE11_2";SbtnKEYcommand[2][12]="SbtnCODE12_2";
			SbtnKEYcommand[2][13]="SbtnCODE13_2";SbtnKEYcommand[2][14]="SbtnCODE14_2";SbtnKEYcommand[2][15]="SbtnCODE15_2";SbtnKEYcommand[2][16]="SbtnCODE16_2";
			
			SHbtnKEYcommand[2][1]="SHbtnCODE1_2";SHbtnKEYcommand[2][2]="SHbtnCODE2_2";SHbtnKEYcommand[2][3]="SHbtnCODE3_2";SHbtnKEYcommand[2][4]="SHbtnCODE4_2";
			SHbtnKEYcommand[2][5]="SHbtnCODE5_2";SHbtnKEYcommand[2][6]="SHbtnCODE6_2";SHbtnKEYcommand[2][7]="SHbtnCODE7_2";SHbtnKEYcommand[2][8]="SHbtnCODE8_2";
			SHbtnKEYcommand[2][9]="SHbtnCODE9_2";SHbtnKEYcommand[2][10]="SHbtnCODE10_2";SHbtnKEYcommand[2][11]="SHbtnCODE11_2";SHbtnKEYcommand[2][12]="SHbtnCODE12_2";
			SHbtnKEYcommand[2][13]="SHbtnCODE13_2";SHbtnKEYcommand[2][14]="SHbtnCODE14_2";SHbtnKEYcommand[2][15]="SHbtnCODE15_2";SHbtnKEYcommand[2][16]="SHbtnCODE16_2";
			
			SbtnKEYcommand[3][1]="SbtnCODE1_3";SbtnKEYcommand[3][2]="SbtnCODE2_3";SbtnKEYcommand[3][3]="SbtnCODE3_3";SbtnKEYcommand[3][4]="SbtnCODE4_3";
			SbtnKEYcommand[3][5]="SbtnCODE5_3";SbtnKEYcommand[3][6]="SbtnCODE6_3";SbtnKEYcommand[3][7]="SbtnCODE7_3";SbtnKEYcommand[3][8]="SbtnCODE8_3";
			SbtnKEYcommand[3][9]="SbtnCODE9_3";SbtnKEYcommand[3][10]="SbtnCODE10_3";SbtnKEYcommand[3][11]="SbtnCODE11_3";SbtnKEYcommand[3][12]="SbtnCODE12_3";
			SbtnKEYcommand[3][13]="SbtnCODE13_3";SbtnKEYcommand[3][14]="SbtnCODE14_3";SbtnKEYcommand[3][15]="SbtnCODE15_3";SbtnKEYcommand[3][16]="SbtnCODE16_3";
			
			SHbtnKEYcommand[3][1]="SHbtnCODE1_3";SHbtnKEYcommand[3][2]="SHbtnCODE2_3";SHbtnKEYcommand[3][3]="SHbtnCODE3_3";SHbtnKEYcommand[3][4]="SHbtnCODE4_3";
			SHbtnKEYcommand[3][5]="SHbtnCODE5_3";SHbtnKEYcommand[3][6]="SHbtnCODE6_3";SHbtnKEYcommand[3][7]="SHbtnCODE7_3";SHbtnKEYcommand[3][8]="SHbtnCODE8_3";
			SHbtnKEYcommand[3][9]="SHbtnCODE9_3";SHbtnKEYcommand[3][10]="SHbtnCODE10_3";SHbtnKEYcommand[3][11]="SHbtnCODE11_3";SHbtnKEYcommand[3][12]="SHbtnCODE12_3";
			SHbtnKEYcommand[3][13]="SHbtnCODE13_3";SHbtnKEYcommand[3][14]="SHbtnCODE14_3";SHbtnKEYcommand[3][15]="SHbtnCODE15_3";SHbtnKEYcommand[3][16]="SHbtnCODE16_3";
			
			SbtnKEYcommand[4][1]="SbtnCODE1_4";SbtnKEYcommand[4][2]="SbtnCODE2_4";SbtnKEYcommand[4][3]="SbtnCODE3_4";SbtnKEYcommand[4][4]="SbtnCODE4_4";
			SbtnKEYcommand[4][5]="SbtnCODE5_4";SbtnKEYcommand[4][6]="SbtnCODE6_4";SbtnKEYcommand[4][7]="SbtnCODE7_4";SbtnKEYcommand[4][8]="SbtnCODE8_4";
			SbtnKEYcommand[4][9]="SbtnCODE9_4";SbtnKEYcommand[4][10]="SbtnCODE10_4";SbtnKEYcommand[4][11]="SbtnCODE11_4";SbtnKEYcommand[4][12]="SbtnCODE12_4";
			SbtnKEYcommand[4][13]="SbtnCODE13_4";SbtnKEYcommand[4][14]="SbtnCODE14_4";SbtnKEYcommand[4][15]="SbtnCODE15_4";SbtnKEYcommand[4][16]="SbtnCODE16_4";
			
			SHbtnKEYcommand[4][1]="SHbtnCODE1_4";SHbtnKEYcommand[4][2]="SHbtnCODE2_4";SHbtnKEYcommand[4][3]="SHbtnCODE3_4";SHbtnKEYcommand[4][4]="SHbtnCODE4_4";
			SHbtnKEYcommand[4][5]="SHbtnCODE5_4";SHbtnKEYcommand[4][6]="SHbtnCODE6_4";SHbtnKEYcommand[4][7]="SHbtnCODE7_4";SHbtnKEYcommand[4][8]="SHbtnCODE8_4";
			SHbtnKEYcommand[4][9]="SHbtnCODE9_4";SHbtnKEYcommand[4][10]="SHbtnCODE10_4";SHbtnKEYcommand[4][11]="SHbtnCODE11_4";SHbtnKEYcommand[4][12]="SHbtnCODE12_4";
			SHbtnKEYcommand[4][13]="SHbtnCODE13_4";SHbtnKEYcommand[4][14]="SHbtnCODE14_4";SHbtnKEYcommand[4][15]="SHbtnCODE15_4";SHbtnKEYcommand[4][16]="SHbtnCODE16_4";
		    
			
			int i;
	
			 // Repeat starts enabled for every button on all 5 pages. Column 0 of every 17-wide
			 // table is never filled.
			 for(int k=0;k<5;k++){
				 for (i=1; i < 17; i++) {
					 Repeatflag[k][i] = true;
				 }
			 }

			 // Buttons 1 to 16 are tagged "1" to "16", and ButtonClickListener parses that tag
			 // back into the index for Main_CMD.
			 for (i=1; i < 17; i++) {
			 	String mybtn = btn[i];
			 	mButton[i] = (Button) findViewById(btnid[i]);
			 	mButton[i].setTag(mybtn);
			 	mButton[i].setOnClickListener(new ButtonClickListener());
		 	}
		    
			mOutEditText = (EditText) findViewById(R.id.edit_text_out);
			// Enter in the main box is handled by mWriteListener. It is attached here before that
			// field is given a value in this method.
			mOutEditText.setOnEditorActionListener(mWriteListener);
					
			Clear_Button = (Button) findViewById(R.id.clear_text_button); 
			Clear_Button.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					// The shared buffer is emptied and used to clear the main input box.
					mOutStringBuffer.setLength(0);
					mOutEditText.setText(mOutStringBuffer);
					v.playSoundEffect(SoundEffectConstants.CLICK);
				}
			});

					
			mSendButton = (Button) findViewById(R.id.button_send);
			mSendButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					TextView view = (TextView) findViewById(R.id.edit_text_out);
					String message = view.getText().toString();
					sendMessage(message);
					// Sending turns text selection off again. It is turned back on the next time
					// the log is touched.
					mConversationTextView.setTextIsSelectable(false);
					mConversationTextView_2.setTextIsSelectable(false);
				}
			});

			mConversationTextView = (TextView) findViewById(R.id.ConversationText);
			mConversationScrollView = (ScrollView) findViewById(R.id.scrollView1);
			// text becomes selectable once the user touches it
			mConversationTextView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Selection is enabled on touch-down but the touch is not consumed, so
					// scrolling and the rest of the touch still work.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						mConversationTextView.setTextIsSelectable(true);
					}
					// Returning false lets the view handle the touch as usual after selection is
					// enabled.
					return false;
				}
			});
			mConversationTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback(){
		        @Override
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		                return false;
		        }
		        @Override
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		        	// Cut and paste are removed so the log can only be copied from, never edited.
		        	menu.removeItem(android.R.id.cut);
		        	menu.removeItem(android.R.id.paste);
		        	return true;
		        }
		        @Override
		        public void onDestroyActionMode(ActionMode mode) {
		        }
		        
		        @Override
		        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		        	return true;
		        }
		     });	

			
			
			mConversationTextView_2 = (TextView) findViewById(R.id.ConversationText_2);
			mConversationScrollView_2 = (ScrollView) findViewById(R.id.scrollView2);
			mConversationTextView_2.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// This handles the second log the same way: touch-down enables selection
					// without consuming the touch.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						mConversationTextView_2.setTextIsSelectable(true);
					}
					return false;
				}
			});
			mConversationTextView_2.setCustomSelectionActionModeCallback(new ActionMode.Callback(){
		        @Override
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		                return false;
		        }
		        @Override
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		        	// Cut and paste are removed from the second log's menu as well.
		        	menu.removeItem(android.R.id.cut);
		        	menu.removeItem(android.R.id.paste);
		        	return true;
		        }
		        @Override
		        public void onDestroyActionMode(ActionMode mode) {
		        }
		        
		        @Override
		        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		        	return true;
		        }
		     });	
			
			
			
			
			LinearLayoutButtons = (LinearLayout) findViewById(R.id.buttons);
			LinearLayoutTerminal = (LinearLayout) findViewById(R.id.linearlayoutterminal);
			LinearLayoutTerminal_2 = (LinearLayout) findViewById(R.id.linearlayoutterminal_2);

			
			AsciiChangeButton = (Button)findViewById(R.id.button_ascii_change);
			HexChangeButton = (Button)findViewById(R.id.button_hex_change);
			AsciiChangeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AsciiChangeButton.setVisibility(View.GONE);
					HexChangeButton.setVisibility(View.VISIBLE);
					// CODE_List 1 means HEX mode. The status text is rebuilt for whichever of the
					// three connection states Status_Data holds, and loop_cnt is reset to 1.
					CODE_List=1;
					// Status_Data 1 means connected, 2 connecting and 3 not connected. Any other
					// value leaves the status text as it is.
					if (Status_Data == 1) {
						setStatus(getString(R.string.title_connected_to, mConnectedDeviceName)+"  HEX");
					} else if (Status_Data == 2) {
						setStatus(getString(R.string.title_connecting)+"  HEX");
					} else if (Status_Data == 3) {
						setStatus(getString(R.string.title_not_connected)+"  HEX");
					}
				 loop_cnt=1;
				}
			});
		
			HexChangeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AsciiChangeButton.setVisibility(View.VISIBLE);
					HexChangeButton.setVisibility(View.GONE);
					// CODE_List 0 means ASCII mode. Only one of the two change buttons is visible
					// at a time, so each one switches to the other mode.
					CODE_List=0;
					if (Status_Data == 1) {
						setStatus(getString(R.string.title_connected_to, mConnectedDeviceName)+"  ASCII");
					} else if (Status_Data == 2) {
						setStatus(getString(R.string.title_connecting)+"  ASCII");
					} else if (Status_Data == 3) {
						setStatus(getString(R.string.title_not_connected)+"  ASCII");
					}
					loop_cnt=1;
				}
			});
		    String history="";
		    try{
		    	// This writes "reserved" into the private file temp, replacing whatever was there.
		    	// Errors are ignored.
		    	FileOutputStream savedata = openFileOutput("temp",MODE_PRIVATE);
		    	BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
		    	history="reserved";
		    	writer.write(history);
		    	writer.close();
		    } catch(Exception e)  {
		    	}
		    
		    try{
		    	File dir_external = new File( Environment.getExternalStorageDirectory()+ "/TerminalLog/temp/");
		        if( !dir_external.exists() ) {
		            dir_external.getParentFile().mkdir();
		        }
		        // This opens the temp path under TerminalLog as a file and replaces its contents
		        // with "reserved". Only the parent directory is created. Any failure is silently
		        // ignored.
		        FileOutputStream savedata = new FileOutputStream(dir_external, false);
		        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
                history="reserved";
		        writer.write(history);
		        writer.flush();
		        writer.close();
		    } catch(Exception e)  {
		    }
		    SendDataTextView = (TextView)findViewById(R.id.send_data_textview);

		    	Termianl_btn_layout = (LinearLayout) findViewById(R.id.terminal_buttons);			
		        Terminal_Buttons[1] = (Button) findViewById(R.id.terminal_button1);
		    	Terminal_Buttons[2] = (Button) findViewById(R.id.terminal_button2);
		    	Terminal_Buttons[3] = (Button) findViewById(R.id.terminal_button3);
		    	Terminal_Buttons[4] = (Button) findViewById(R.id.terminal_button4);
		    	Terminal_Buttons[5] = (Button) findViewById(R.id.terminal_button5);
			  	
		    	// Only slots 1 to 5 are used. Row 0 holds the ASCII command and row 1 the HEX
		    	// command for each terminal button.
		    	for (i=1; i<6; i++){
		    		Terminal_btn_CMD[0][i] = "def";
		    		Terminal_btn_CMD[1][i] = "FF";

		    		// The tag carries the button index as a string so the shared listener can
		    		// parse it back.
		    		Terminal_Buttons[i].setTag(String.valueOf(i));
		    		Terminal_Buttons[i].setOnClickListener(new OnClickListener()
		    		{
		    			public void onClick(View v){  
		    				String message="";
		    				String tag;
		    				int tag_int;
		    				tag = (String) v.getTag();
		    				tag_int=Integer.parseInt(tag);

		    				// CODE_List picks the row, so the same button sends "def" in ASCII
		    				// mode and "FF" in HEX mode unless these defaults are changed.
		    				if(CODE_List==0)	message=(Terminal_btn_CMD[0][tag_int]);	
		    				else	message=(Terminal_btn_CMD[1][tag_int]);	

		    				sendMessage(message);
		    				
							mConversationTextView.setTextIsSelectable(false);
							mConversationTextView_2.setTextIsSelectable(false);
	    				}  
	    			});   
		    	}
		  
		    	
		    	Added_OutEditText[1] = (EditText) findViewById(R.id.edit_text_out_1);
			    Added_OutEditText[2] = (EditText) findViewById(R.id.edit_text_out_2);
			    Added_OutEditText[3] = (EditText) findViewById(R.id.edit_text_out_3);
			    Added_OutEditText[4] = (EditText) findViewById(R.id.edit_text_out_4);

		    	Added_SendButton[1] = (Button) findViewById(R.id.button_send_1);
		    	Added_SendButton[2] = (Button) findViewById(R.id.button_send_2);
		    	Added_SendButton[3] = (Button) findViewById(R.id.button_send_3);
		    	Added_SendButton[4] = (Button) findViewById(R.id.button_send_4);
		    	
		    	Added_Clear_Button[1] = (Button) findViewById(R.id.clear_text_button_1);
		    	Added_Clear_Button[2] = (Button) findViewById(R.id.clear_text_button_2);
		    	Added_Clear_Button[3] = (Button) findViewById(R.id.clear_text_button_3);
		    	Added_Clear_Button[4] = (Button) findViewById(R.id.clear_text_button_4);
		    	
		    	TextBox_layout[1] = (LinearLayout) findViewById(R.id.textbox_layout_1);
		    	TextBox_layout[2] = (LinearLayout) findViewById(R.id.textbox_layout_2);
		    	TextBox_layout[3] = (LinearLayout) findViewById(R.id.textbox_layout_3);
		    	TextBox_layout[4] = (LinearLayout) findViewById(R.id.textbox_layout_4);
		    
				// The tags "1" to "4" let one listener body find its own box in Added_OutEditText.
				// Slot 0 is never used.
				for (i=1; i<5; i++){
					Added_OutEditText[i].setTag(String.valueOf(i));
					Added_SendButton[i].setTag(String.valueOf(i));
					Added_Clear_Button[i].setTag(String.valueOf(i));

					
					Added_OutEditText[i].setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {	
			    			String message="";	
			    			String tag;
			    			int tag_int;
			    			

			    			// Only the key-up half of an Enter press sends, so one press sends
			    			// once. In ASCII mode (CODE_List 0) a newline is added and Return_flag
			    			// is set; HEX mode sends the text as typed.
			    			if (actionId == EditorInfo.IME_NULL &&event.getAction() == KeyEvent.ACTION_UP) {
			    				tag = (String) view.getTag();
			    				tag_int=Integer.parseInt(tag);

			    				message = Added_OutEditText[tag_int].getText().toString();
			    				if(CODE_List==0){		    					
			    					message=message+"\n";	
			    					Return_flag=true;
			    				}
			    				sendMessage(message);
			    			}
				     	Log.i("BluetoothSerialController\u300016","END onEditorAction");
				        // This returns true for every action, so the editor never handles Enter
				        // itself.
				        return true;
			    		}
					});

					Added_SendButton[i].setOnClickListener(new OnClickListener()
					{
			    		public void onClick(View v){
			    			String message="";	
			    			String tag;
			    			int tag_int;
			    			
			    			tag = (String) v.getTag();
			    			tag_int=Integer.parseInt(tag);

			    			// The send buttons send the box text unchanged, with no newline,
			    			// unlike pressing Enter in the same box.
			    			message = Added_OutEditText[tag_int].getText().toString();

			    			sendMessage(message);
							mConversationTextView.setTextIsSelectable(false);
							mConversationTextView_2.setTextIsSelectable(false);
			    		} 
					});

					Added_Clear_Button[i].setOnClickListener (new OnClickListener() {
						public void onClick(View v){
			    			String tag;
			    			int tag_int;
			    			
			    			tag = (String) v.getTag();
			    			tag_int=Integer.parseInt(tag);
							// The shared buffer is emptied and then used as the box text, which
							// clears this box alone. Any other holder of mOutStringBuffer sees it
							// emptied too.
							mOutStringBuffer.setLength(0);
							Added_OutEditText[tag_int].setText(mOutStringBuffer);
							v.playSoundEffect(SoundEffectConstants.CLICK);
						}
			    	});
				}
		    	
		    	Button IpHistory_btn = (Button)findViewById(R.id.IpHistory_btn);
		    	IpHistoryIntent = new Intent(this, IpHistoryActivity.class);
		    	IpHistory_btn.setOnClickListener(new OnClickListener()
		    	{     
		    		public void onClick(View v)    
		    		{
		    			startActivityForResult(IpHistoryIntent,8);
		    		}
		    	});
		    	
		    	Browser_Layout = (LinearLayout) findViewById(R.id.webview_layout);
			    webView = (WebView)findViewById(R.id.webview);
			    url_data = (EditText)findViewById(R.id.url_data);
			    webView.setWebViewClient(new WebViewClient(){
			    	// The address box follows the page that actually loaded, so redirects show the
			    	// final URL. getUrl can return null, and the catch keeps that from crashing
			    	// the callback.
			    	public void onPageFinished(WebView view, String url){
			    		super.onPageFinished(view,url);
			    		try{
			    			url_data.setText( webView.getUrl().toString());
			    		} catch (Exception e){
			    			e.printStackTrace();
			    		}
			    	}
			    });

			    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			    webView.setWebChromeClient(new WebChromeClient());
			    webView.getSettings().setJavaScriptEnabled(true);
			    webView.getSettings().setBuiltInZoomControls(true);


				url_data.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			    			InputMethodManager inputMgr = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
			    			inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
			    			url = v.getText().toString();
			    			// An empty address loads about:blank, so loadUrl never gets an empty
			    			// string.
			    			if(url.equals(""))	url="about:blank";
			    			webView.loadUrl(url);
			    			String IpHistory_str = "";
							Boolean IpHistory_same=false;
							String[] strAry ;
			    			try{
			    				FileInputStream fileInputStream = openFileInput("IpHistory");
			    				// available() sets the buffer size, so the whole history is read
			    				// with a single read call.
			    				byte[] readBytes = new byte[fileInputStream.available()];
			    				fileInputStream.read(readBytes);
			    				IpHistory_str = new String(readBytes);
			    				
			    				// The history file is one comma-separated line of addresses, each
			    				// ending in a comma. A URL that is already listed is not written
			    				// again.
			    				strAry = IpHistory_str.split(",");
			    				for(int i=0;i<strAry.length;i++){
			    					if(url.equals(strAry[i])){
			    						IpHistory_same=true;											
			    					}
			    				}		    				
			    			}catch(FileNotFoundException E){		    				
			    				try{
			    					FileOutputStream savedata = openFileOutput("IpHistory",MODE_PRIVATE);
			    					BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
			    					outBW.write(url+ ",");
			    						outBW.flush();
			    					outBW.close();
			    				} catch (Exception ee){
			    					ee.printStackTrace();
			    				}
			    			} catch(Exception e) {
			    				Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
			    			}
			    			// The file is rewritten in full, with the earlier contents plus the
			    			// new URL and a trailing comma. For example, "a,"+"b" gives "a,b,".
			    			if(IpHistory_same==false){
			    				try{
			    					FileOutputStream savedata = openFileOutput("IpHistory",MODE_PRIVATE);
			    					BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
			    					outBW.write(IpHistory_str+url + ",");
			    					outBW.flush();
				 			   		outBW.close();
			    				}catch(Exception e2){
			    					e2.printStackTrace();
			    				}
			    			}
			    		}			    						    		
        				// Returning true consumes every editor action, including ones other than
        				// search.
        				return true;    	
					}
				});	
				
			 	rtn_btn = (Button)findViewById(R.id.rtn_btn);
			    rtn_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						if(webView.canGoBack()){
							webView.goBack();
						}
					}
			    });
			   
			    next_btn = (Button)findViewById(R.id.next_btn);
				next_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						webView.goForward();

					}
				});
					
			 	reload_btn = (Button)findViewById(R.id.reload_btn);
			 	reload_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						// The reload button repeats the search path: it reloads the address in the
						// box and records it in the history file the same way.
						url= url_data.getText().toString();
						// An empty address loads about:blank here too.
						if(url.equals(""))	url="about:blank";
						webView.loadUrl(url);	
						String IpHistory_str="";
						Boolean IpHistory_same=false;;
						String[] strAry ;
						try{
							FileInputStream fileInputStream = openFileInput("IpHistory");
							byte[] readBytes = new byte[fileInputStream.available()];
							fileInputStream.read(readBytes);		    				
							IpHistory_str = new String(readBytes);
							// This checks for a duplicate entry against the same comma-separated
							// list the search action uses.
							strAry = IpHistory_str.split(",");
							for(int i=0;i<strAry.length;i++){
								if(url.equals(strAry[i])){
									IpHistory_same=true;											
								}
							}		    				
						}catch(FileNotFoundException E){		    				
							try{
								FileOutputStream savedata = openFileOutput("IpHistory",MODE_PRIVATE);
								BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
								outBW.write(url+ ",");
								outBW.flush();
								outBW.close();
							} catch (Exception ee){
								ee.printStackTrace();
							}
						} catch(Exception e) {
							Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();

						}
						// The history is rewritten in full only when the URL is not already
						// listed.
						if(IpHistory_same==false){
							try{
								FileOutputStream savedata = openFileOutput("IpHistory",MODE_PRIVATE);
								BufferedWriter outBW = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
								outBW.write(IpHistory_str
										+url + ",");
								outBW.flush();
				 			   outBW.close();
							}catch(Exception e2){
								e2.printStackTrace();
							}
						}
					}
				});
					
				
    	//↓ここからｼｰｸﾊﾞｰを作る為のｺｰﾄﾞです。
				SeekBar_layout[0] = (LinearLayout) findViewById(R.id.Layout_seekBar_all_key);
				SeekBar_layout[1] = (LinearLayout) findViewById(R.id.Layout_seekBar_1_key);
				SeekBar_layout[2] = (LinearLayout) findViewById(R.id.Layout_seekBar_2_key);
				SeekBar_layout[3] = (LinearLayout) findViewById(R.id.Layout_seekBar_3_key);
				
				SeekBar_name[1] = (TextView)findViewById(R.id.name_seekBar_1_key);
				SeekBar_name[2] = (TextView)findViewById(R.id.name_seekBar_2_key);
				SeekBar_name[3] = (TextView)findViewById(R.id.name_seekBar_3_key);
				
				SeekBar_value[1] = (TextView)findViewById(R.id.value_seekBar_1_key);
				SeekBar_value[2] = (TextView)findViewById(R.id.value_seekBar_2_key);
				SeekBar_value[3] = (TextView)findViewById(R.id.value_seekBar_3_key);
				
				seekBars[1]= (SeekBar)findViewById(R.id.seekBar_1_key);
				seekBars[2]= (SeekBar)findViewById(R.id.seekBar_2_key);
				seekBars[3]= (SeekBar)findViewById(R.id.seekBar_3_key);
				
			      // Index 0 also gets a range, although only bars 1 to 3 are wired up below.
			      for(int seekBarI=0;seekBarI<4;seekBarI++){
			    	 seekBar_Min[seekBarI]=0;
			    	 seekBar_Max[seekBarI]=255;
			      }
				
			      seekBars[1].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
			    	  @Override
			    	  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    		  Val_string_seekBar="";
			    		  int seekBar_Val= (int) seekBars[1].getProgress();
			    		  // The shown value is the progress offset by seekBar_Min, which is set to
			    		  // 0 for every bar, so it currently equals the raw progress.
			    		  seekBar_Val  = (int)seekBar_Val +seekBar_Min[1];
			    		  // zero-pad the value to three digits
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  
			    		  SeekBar_value[1].setText(Val_string_seekBar);
			    		  // A change in value updates the label every time, but it goes out over
			    		  // Bluetooth only once seekBar_Ready_bool is true.
			    		  if(seekBar_Ready_bool){
			    			  // in HEX mode each digit is sent as its ASCII code (30..39)
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[1]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[1]+String.valueOf((int)(seekBar_Val / 100+30))+String.valueOf((int)(seekBar_Val / 10  %10+30))+String.valueOf((int)(seekBar_Val %10+30))+SeekBar_NewLine_str);
			    		  }
			    	  }
			    	  @Override
			    	  public void onStartTrackingTouch(SeekBar seekBar) {
			    	  	}
			    	  @Override
			    	  public void onStopTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  });
			      
			      seekBars[2].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
			    	  @Override
			    	  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    		  Val_string_seekBar="";
			    		  int seekBar_Val= (int) seekBars[2].getProgress();
			    		  seekBar_Val  = (int)seekBar_Val +seekBar_Min[2];
			    		  // This uses the same three-digit zero padding as the first bar, for
			    		  // example 42 becomes "042".
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  SeekBar_value[2].setText(Val_string_seekBar);
			    		  if(seekBar_Ready_bool){
			    			  // This uses the same encoding as the first bar: plain padded digits
			    			  // in ASCII mode, or each digit plus 30 in HEX mode.
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[2]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[2]+String.valueOf((int)(seekBar_Val / 100+30))+String.valueOf((int)(seekBar_Val / 10  %10+30))+String.valueOf((int)(seekBar_Val %10+30))+SeekBar_NewLine_str);
			    		  }
			    	  }
			    	  @Override
			    	  public void onStartTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  @Override
			    	  public void onStopTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  });
			      
			      seekBars[3].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
			    	  @Override
			    	  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    		  Val_string_seekBar="";
			    		  int seekBar_Val= (int) seekBars[3].getProgress();
			    		  seekBar_Val  = (int)seekBar_Val +seekBar_Min[3];
			    		  // This uses the same three-digit zero padding as the first bar, for
			    		  // example 42 becomes "042".
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  SeekBar_value[3].setText(Val_string_seekBar);
			    		  if(seekBar_Ready_bool){
			    			  // This uses the same encoding as the first bar: plain padded digits
			    			  // in ASCII mode, or each digit plus 30 in HEX mode.
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[3]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[3]+String.valueOf((int)(seekBar_Val / 100+30))+String.valueOf((int)(seekBar_Val / 10  %10+30))+String.valueOf((int)(seekBar_Val %10+30))+SeekBar_NewLine_str);
			    		  }
			    	  }
			    	  @Override
			    	  public void onStartTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  @Override
			    	  public void onStopTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  });
		  }
	    }
	}
