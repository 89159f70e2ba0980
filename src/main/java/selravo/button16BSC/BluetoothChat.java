/*
 * Drives a configurable set of sixteen controller buttons, a text terminal, a small web browser
 * and up to three seek bars, all sending through one BluetoothChatService connection. onCreate
 * builds the tables of preference key names and wires every view. onResume rereads
 * SharedPreferences each time, choosing the active controller row, ASCII or HEX mode, line
 * endings, the layout, the button touch behaviour and the auto-send Timer; onPause cancels that
 * Timer and saves state. Every outgoing path ends in sendMessage, which converts line ends,
 * encodes the text and writes it to the service. The service reports back through mHandler, which
 * updates the action-bar subtitle and appends received data and echoes of sent data to
 * ConversationBuffer, shown in both log views.
 */
package selravo.button16BSC;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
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
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that controls a Bluetooth serial device with buttons, a terminal,
 * a browser view and seek bars.
 */
public class BluetoothChat extends Activity {
	
	/**
	 * Log tag used by every Log call in this class; it contains a full-width space, so a log
	 * filter must match that exact text.
	 */
	private static final String TAG = "BluetoothSerialController　16";
	private static final boolean D = true;
	// Message types sent from the BluetoothChatService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * In mHandler, MESSAGE_READ takes msg.obj as the received byte array and msg.arg1 as the count
	 * of valid bytes; MESSAGE_WRITE takes msg.obj as the byte array that was written.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	/**
	 * MESSAGE_DEVICE_NAME carries the name in the message Bundle under DEVICE_NAME, and
	 * MESSAGE_TOAST carries its text under TOAST; mHandler reads both with getData().getString.
	 */
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	
	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";
	
	// Intent request codes
	private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
	/**
	 * onActivityResult switches on these codes; the secure and insecure connect results both pass
	 * the chosen device to connectDevice and differ only in the secure flag.
	 */
	private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
	private static final int REQUEST_ENABLE_BT = 3;
	/**
	 * The save, load and delete results carry a file name extra, and the FilePath_type preference
	 * decides whether that name refers to app-private storage or the TerminalLog folder on
	 * external storage.
	 */
	private static final int REQUEST_SAVE = 5;
	private static final int REQUEST_LOAD = 6;
	private static final int REQUEST_DELETE = 7;
	/**
	 * Result of IpHistoryActivity; on RESULT_OK the browser loads the address held in
	 * url_data_preference.
	 */
	private static final int REQUEST_IpHistory = 8;

	// Layout Views	
	private TextView mConversationTextView;
	private ScrollView mConversationScrollView;
	private Button mSendButton;
	private Button Clear_Button;
	private EditText mOutEditText;
	
	/**
	 * Second log view; mHandler writes the same ConversationBuffer into both views, and onResume
	 * shows this one only for the controller-plus-log layout when the orientation setting is not
	 * portrait.
	 */
	private TextView mConversationTextView_2;
	private ScrollView mConversationScrollView_2;

	/**
	 * Only one of AsciiChangeButton and HexChangeButton is visible at a time: pressing the ASCII
	 * one sets CODE_List to 1 and reveals the HEX one, and pressing the HEX one does the reverse.
	 */
	private Button AsciiChangeButton;
	private Button HexChangeButton;
	private LinearLayout Browser_Layout;
	private LinearLayout LinearLayoutButtons;
	private LinearLayout LinearLayoutTerminal;
	private LinearLayout LinearLayoutTerminal_2;
	private LinearLayout Log_Display_Layout;
	private LinearLayout MainLinearLayout;
	private LinearLayout Terminal_btn_layout;
	TextView ReceivedDataTextView;
	TextView SendDataTextView;
	/**
	 * When true and the terminal-only layout is off, each echo of sent data is also shown in
	 * SendDataTextView; read from send_data_key in onResume.
	 */
	Boolean ShowSendData;
	/**
	 * Scratch string shared by all three seek-bar listeners for the padded value text.
	 */
	private String Val_string_seekBar;
	private AdView adview;
	/**
	 * true when Orientation_key holds anything other than LANDSCAPE; selects portrait orientation,
	 * the portrait button sizes and the portrait preference screen.
	 */
	boolean btn_switch;
	/**
	 * Configuration captured once in onCreate; onResume compares its orientation with the wanted
	 * one before requesting a change.
	 */
	Configuration config;
	/**
	 * Hand-off slot for the loop index in onResume: each anonymous touch listener copies it into
	 * its own field while it is being constructed, because the changing loop variable cannot be
	 * captured by the anonymous class.
	 */
	int int_for_repeat;
	private Date mDate;
	SimpleDateFormat Date_sdf;

	// Browser views
	private WebView webView;
	private EditText url_data;
	private Button next_btn;
	private Button reload_btn;
	private Button rtn_btn;

	// Stored settings
	SharedPreferences preference;
	/**
	 * One editor shared by the whole activity; every change made through it in this class is
	 * followed by commit(), which writes synchronously.
	 */
	SharedPreferences.Editor editor;

	// Name of the connected device
	private String mConnectedDeviceName = null;
	// String buffer for outgoing messages
	private StringBuffer mOutStringBuffer;
	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the chat services
	private BluetoothChatService mChatService = null;
	
	
	//ボタンを作成
	private Button[] mButton =new Button[17];
	/**
	 * btn[i] holds the text of i, set as button i's tag and parsed back to the index by
	 * ButtonClickListener and the On/Off touch listener; index 0 stays unused here and in the
	 * other 17-slot arrays.
	 */
	private String[] btn = new String[17];
	/**
	 * Layout ids of the sixteen controller buttons, indexed 1 to 16 to match mButton.
	 */
	private Integer[] btnid = new Integer[17];
	/**
	 * One flag shared by every repeating button: ACTION_DOWN sets it true, ACTION_UP or
	 * ACTION_CANCEL sets it false, and repeatRunnable reschedules itself only while it stays true.
	 */
	private boolean isContinue = true;             //連続送信のbooleanを true:連続送信しない にしておく
	
	/**
	 * Preference key names indexed [controller 0..4][button 1..16]; controller 0 keys have no
	 * suffix and controller k keys end in _k, so btnName[2][7] is btnNAME7_2. The other key tables
	 * below follow the same layout.
	 */
	private String[][] btnName = new String[5][17];	//ボタン名を格納する配列を宣言
	private String[][] btnVISIBLE = new String[5][17];	//選択宣言してある　キーの表示/非表示
	private Boolean[][] Repeatflag = new Boolean[5][17];	//連続送信のbooleanを格納
	/**
	 * Key names of the per-button repeat checkboxes; onResume reads the active row into
	 * Repeatflag, defaulting to true.
	 */
	private String[][] btnRepeat = new String[5][17];	//"ON"か"OFF"かの状態を格納
	/**
	 * Key names of each button's ASCII command; onResume loads the active row into Main_CMD when
	 * CODE_List is 0, defaulting to def.
	 */
	private String[][] btnCODE = new String[5][17];	//ボタンに1行目から順にキーを表示
	/**
	 * Preference key of the shared repeat interval for the active controller; onResume sets it to
	 * btnRepeatinterval or btnRepeatinterval_1 to _4.
	 */
	String btnKEYrepeat_data = "btnRepeatinterval";	//Keycodeを複数に分割するのに使う変数
	/**
	 * Active controller row 0 to 4, taken from the Controller_List preference; a value that
	 * matches none of the five labels leaves the previous row in place.
	 */
	int Controller_List = 0;	//上記Keycodeを読み込むxを指定する数値
	/**
	 * Key names of each button's HEX command text, used instead of btnCODE when CODE_List is 1,
	 * defaulting to FF.
	 */
	private String[][] HbtnCODE = new String[5][17];	//ヘックスコード
	/**
	 * 0 selects ASCII text and 1 selects HEX text; it decides how sendMessage encodes, how
	 * mHandler formats log lines, and which command tables onResume loads.
	 */
	int CODE_List = 0;	//上記HbtnCODE（hexコード）を読み込む変数
	private String Orientation_data = "";	//向きを保存するのに使う一時的な変数
	/**
	 * 送信中かどうかのフラグ
	 */
	int Send_flag = 0;	//送信できたかを判別するフラッグ
	/**
	 * Per-button interval key names, read by repeatRunnable when the controller's Repeat_switch
	 * preference is true; otherwise the shared btnKEYrepeat_data key applies.
	 */
	private String[][] ibtnRepeatinterval_KEY = new String[5][17];	//自動送信の送信間隔
	/**
	 * Key names Repeat_switch_0 to Repeat_switch_4, one per controller, choosing per-button or
	 * shared repeat intervals.
	 */
	private String[] Repeat_switch_KEY = new String[5] ;	//自動送信をする・しないの状態を保存。int Status_Flagを数値化する。
	
	/**
	 * Kept so that a mode switch or a resume can redraw the subtitle without waiting for a new
	 * state message.
	 */
	private int Status_Data = 0;//Status Bar Data           0:No Text/Color  1:繋がった時 2:繋がろうとしてる時 3:繋がってない時 
	
	//メニュー画面でつかう変数
	private Menu currentMenu;
	/**
	 * Whole log as text; every read, send echo, clear, load and save works on this string, and
	 * both log views are set to it after each change.
	 */
	private String ConversationBuffer = "";
	/**
	 * Terminal-only layout flag from the terminal_switch preference; while set, onResume forces
	 * ASCII mode, shows the ad and the extra text boxes, and hides the controller buttons and seek
	 * bars.
	 */
	private Boolean terminal_switch = false;
	/**
	 * Set on every read while a log layout is shown; the next send echo then starts with an extra
	 * blank line and clears it, separating received text from sent text.
	 */
	private Boolean ReadFlag = false;
	/**
	 * Offset of the next received byte within the current hex dump; a send echo, a clear byte and
	 * onResume reset it, so each block of replies is numbered from 0000.
	 */
	private int ReadAddress = 0;
	/**
	 * 0 prints hex bytes run together, 1 prints eight bytes per addressed line, 2 prints sixteen;
	 * set from Hex_Address_key.
	 */
	private int Hex_Address_List = 0;

	/**
	 * Line-end choice for plain controller sends: 0 leaves \n, 1 turns \n into \r, 2 turns it into
	 * \r\n; any preference value other than LF or CR gives 2.
	 */
	private int NewLineCode = 0;
	/**
	 * Same encoding, applied to sends in the terminal and controller-plus-log layouts; it also
	 * picks the hex line end of the seek bars in the controller-plus-log layout.
	 */
	private int NewLineCode_send = 0;
	/**
	 * How received ASCII text is normalised before logging: 0 turns \n into \r\n, 1 turns \r into
	 * \r\n, 2 leaves it unchanged.
	 */
	private int NewLineCode_received = 0;
	/**
	 * Set when an Enter key adds a trailing \n in ASCII mode; the next send echo replaces the
	 * line-end bytes with a return-arrow symbol and clears the flag.
	 */
	private Boolean Return_flag = false;
	
	
	/**
	 * Per-button stop command flag and text for the active controller, sent on ACTION_UP or
	 * ACTION_CANCEL; loaded from the Svisible and SbtnKEYcommand keys in ASCII mode and from the
	 * SHvisible and SHbtnKEYcommand keys in HEX mode.
	 */
	private Boolean[] StopCommandBoolean = new Boolean[17];
	private String[] StopCommandString = new String[17];
	private String[][] Svisible = new String[5][17];
	private String[][] SHvisible = new String[5][17];
	private String[][] SbtnKEYcommand = new String[5][17];
	private String[][] SHbtnKEYcommand = new String[5][17];
	/**
	 * Counts not-connected toasts; sendMessage shows at most three until onResume, the connect
	 * menu item or a connect result sets it back to 0.
	 */
	public int NotConnected_flag = 0;
	
	//間隔連続送信の実装に必要な変数群
	private int loop_cnt = 1;	//自動送信が起動したかのBooleanChecker (MAX4回)
	private Boolean loop_by_btn = false;	//ボタンの長押しで起動したか否かのBooleanChecker
	/**
	 * Auto-send commands for buttons 1 to 16: row 0 holds ASCII text and row 1 hex text, and
	 * Refresh_Timer_Task picks the row by CODE_List at send time.
	 */
	private String[][] loop_command = new String[2][17];	// 自動送信のKeyをN行1列で記憶
	/**
	 * Whether button i takes part in auto-send, copied from the visibility checkbox of the
	 * auto-send controller.
	 */
	private Boolean[] loop_enable = new Boolean[17];	// 自動送信が可能かのBooleanChecker (isContinueに代理？)
	/**
	 * Created fresh in each onResume when auto-send is on, and cancelled in onPause.
	 */
	private Timer Refresh_Timer = null;
	private TimerTask timerTask = null;
	/**
	 * The repeating auto-send cycle sends only while this is false; onResume clears it when
	 * auto-send is on, and the stop/restart menu item toggles it.
	 */
	private Boolean stop_auto_boolean = true;
	/**
	 * true from a STATE_CONNECTED message until the next LISTEN or NONE state; the timer task
	 * sends nothing while it is false.
	 */
	private Boolean connect_boolean_for_auto = false;	//実行中に接続を切った場合の切断したかのBooleanChecker
	
	//Onコマンド実装
	private String[] On_cmd = new String[17];
	private String[] On_cmd_stop = new String[17];
	private Integer[] On_cmd_Interval = new Integer[17];
	/**
	 * OnOff_key preference: when true, buttons whose Enable_OnOff flag is set act as toggles
	 * instead of repeating or single-shot buttons.
	 */
	private Boolean OnOff_Boolean = false;
	/**
	 * Per-button Enable_OnOff flag, reset to true on each resume and read from preferences only
	 * while On/Off mode is on.
	 */
	private Boolean[] On_cmd_Boolean = new Boolean[17];
	private Boolean[] On_cmd_stop_Boolean = new Boolean[17];
	
	//自動送信とOnコマンドの同時実行時に優先権の宣言するためのBoolean変数
	private Boolean[] On_Off_flag = new Boolean[17];
	
	//既存コマンドのリスト　（送信されてきたメッセージと比較して“コマンド”として実行されるものがないか調べるためのもの）
	private String[] Main_CMD = new String[17];
	
	//ターミナルのボタン
	private Button[] Terminal_Buttons = new Button[6];
	/**
	 * Commands of terminal buttons 1 to 5: row 0 ASCII and row 1 hex; onCreate fills defaults and
	 * onResume loads the visible ones.
	 */
	private String[][] Terminal_btn_CMD = new String[2][6];
	
	//終端文字
	private String SeekBar_NewLine_str = "";
	
	//SeekBar関連変数
	private LinearLayout[] SeekBar_layout = new LinearLayout[4];
	private TextView[] SeekBar_name = new TextView[4];
	private TextView[] SeekBar_value = new TextView[4];
	private SeekBar[] seekBars = new SeekBar[4];
	
	//SeekBarのMarker用変数
	private String[] seekBar_Marker = new String[4];
	/**
	 * Each bar runs from 0 to max minus min and the listeners add seekBar_Min back, so min 50 and
	 * max 200 give a bar of 0..150 that reports 50..200.
	 */
	private Integer[] seekBar_Min = new Integer[4];
	/**
	 * Upper limit, capped at 255 in onResume; slot 0 of these arrays is not tied to a bar.
	 */
	private Integer[] seekBar_Max = new Integer[4];
	
	//テキスト入力部分、テキスト表示部分関連変数
	private EditText[] Added_OutEditText = new EditText[5];
	private Button[] Added_SendButton = new Button[5];
	private Button[] Added_Clear_Button = new Button[5];
	private LinearLayout[] TextBox_layout = new LinearLayout[5];
	/**
	 * Set when a clear or delete byte was handled in the current chunk, so the rest of that chunk
	 * is not appended; cleared right after the check.
	 */
	private Boolean ClearDone_bool = false;
	/**
	 * ClearCode_key preference; turns on the scan of each received chunk for a byte of value 12,
	 * which clears the log, and a byte of value 8, which removes one character.
	 */
	private Boolean ClearCode_enable = false;
	
	//自動送信のコマンドがあったかのBooleanChecker
	private boolean Comb_Sending_bool = false;
	/**
	 * Per-button Comb_Send preference, consulted only when Comb_Sending_bool is set; the main text
	 * box content is then appended to that button's command.
	 */
	private Boolean[] Comb_Send_flag = new Boolean[17];
	
	//ターミナル出力onlyにするかのBooleanChecker
	private Boolean Controller_Terminal = false;
	
	//ブラウザ関連変数
	private String url = "";
	/**
	 * Built once in onCreate and reused by the history button to start IpHistoryActivity.
	 */
	Intent IpHistoryIntent = null;
	/**
	 * true when Additional_List_key is + BROWSER; onResume then uses the browser layout unless the
	 * terminal-only layout is on.
	 */
	private boolean Browser_bool = false;
	
	//SeekBarによる出力を実行した場合単独で実行するようにするためのBoolean
	private Boolean seekBar_Ready_bool = false;
	
	/**
	 * Auto_OnlyOnce_key: when true, auto-send sweeps the enabled buttons once per start;
	 * AutoSendOnlyOnce_OnOff marks a running sweep and starts false on each resume.
	 */
	private boolean AutoSendOnlyOnce_bool = false;
	private boolean AutoSendOnlyOnce_OnOff = false;
	
	private boolean Date_SpecialCommand = false;

	// リスナー
	private TextView.OnEditorActionListener mWriteListener =
        new TextView.OnEditorActionListener() {
    	// Returns true for every action, so the field consumes it; event is read only after
    	// actionId matches IME_NULL, since for other editor actions the framework may pass null.
    	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // If the action is a key-up event on the return key, send the message
            if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_UP) {
                String message = view.getText().toString();
                // In ASCII mode a line end is appended and Return_flag set, so the echo shows a
                // return arrow; in HEX mode the text goes out as typed.
                if(CODE_List == 0){
                    message += "\n";
                    Return_flag = true;
                }
                // sendMessage converts the appended \n, so with the CR setting it leaves as \r.
                sendMessage(message);
            }
            Log.i(TAG, "END onEditorAction");  //$NON-NLS-1$
            return true;
        }
    };
	
	//ハンドラ
	Handler repeatHandler;
	
	// The Handler that gets information back from the BluetoothChatService
    /**
     * The Handler that receives connection state, read, write, device name and toast messages
     */
    private final Handler mHandler = new Handler() {
        
        // Runs on the thread that created the Handler, the main thread that constructs the
        // activity, so views are updated directly; the whole body sits in one try, so an exception
        // prints its stack trace and only that message is lost.
        @SuppressWarnings("deprecation")
		@Override
        public void handleMessage(Message msg) {
        	/**** ERROR対策 ****/
        	try{

            switch (msg.what) {
            case MESSAGE_STATE_CHANGE:
                Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
                switch (msg.arg1) {
                case BluetoothChatService.STATE_CONNECTED:
                	// The subtitle names the connected device and the current text mode;
                	// mConnectedDeviceName holds what the last MESSAGE_DEVICE_NAME set, or null if
                	// none has arrived.
                	if(CODE_List == 0){
            		setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  HEX");
                	}
            		Status_Data = 1;//Connected
                	
                	// A new connection clears the log in both the terminal-only and the
                	// controller-plus-log layouts; the two branches do the same work.
                	if(terminal_switch) {
	              		 ConversationBuffer = ""; mConversationTextView.setText(ConversationBuffer);
	              		 // scrollTo moves at once, and the posted fullScroll runs after the view
	              		 // has laid out the new text, when the real bottom is known.
	              		 mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
	              		 //スクロールバーを一番下にする
	              		 mConversationScrollView.post(new Runnable(){
	       	            	 public void run(){
	       	            		mConversationScrollView.fullScroll(View.FOCUS_DOWN);
	       	            	 }
	               		 });
	              	   mConversationTextView_2.setText(ConversationBuffer);//terminal2
	              		 mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
	              		 //スクロールバーを一番下にする
	              		 mConversationScrollView_2.post(new Runnable(){
	                 	    	public void run(){
	                 	    		mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
	                 	    	}
	                 		});
                	  }else if(Controller_Terminal){
                		  ConversationBuffer = ""; mConversationTextView.setText(ConversationBuffer);
                		  mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
	                  		//スクロールバーを一番下にする
	                  	  mConversationScrollView.post(new Runnable(){
	                   	   public void run(){
		            		    mConversationScrollView.fullScroll(View.FOCUS_DOWN);
		            	   }
	                  		});
                	   	mConversationTextView_2.setText(ConversationBuffer);//terminal2
                	   	mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
	              		//スクロールバーを一番下にする
	              		mConversationScrollView_2.post(new Runnable(){
	                 	   public void run(){
	                 		  mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
	                 	   }
	              		});
                	  }
                	// Lets the auto-send timer task send on its following ticks.
                	connect_boolean_for_auto = true;
                    break;
                case BluetoothChatService.STATE_CONNECTING:
                	if(CODE_List == 0){
                		setStatus(getString(R.string.title_connecting) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_connecting) + "  HEX");
                	}
                	// Only the subtitle and Status_Data change here; connect_boolean_for_auto
                	// keeps its value.
                	Status_Data = 2;//Connecting
                    break;
                // Listening is shown the same way as no state, as not connected.
                case BluetoothChatService.STATE_LISTEN:
                case BluetoothChatService.STATE_NONE:
                	if(CODE_List == 0){
                		setStatus(getString(R.string.title_not_connected) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_not_connected) + "  HEX");
                	}
                	Status_Data = 3;//Not Connected
                	// Stops auto-send until the next connection.
                	connect_boolean_for_auto = false;
                    break;
                }
                break;
            case MESSAGE_READ:
            	// Received data is logged only while a log layout is shown; in the plain
            	// controller or browser layout it is dropped.
            	if(terminal_switch || Controller_Terminal){
            		// A touch on a log view turns selection on; new data turns it off again for
            		// both views.
            		mConversationTextView.setTextIsSelectable(false);
            		mConversationTextView_2.setTextIsSelectable(false);           		
            		ReadFlag = true;
            		// Scans the chunk for control bytes: the first 12 clears the whole log and
            		// restarts hex addresses at 0, the first 8 removes the last shown character,
            		// and either one ends the scan.
            		if(ClearCode_enable){
            			byte[] CheckBytes = (byte[])msg.obj;
            			for(int i=0;i<CheckBytes.length;i++){
            				if(CheckBytes[i] == 12){
            					ConversationBuffer = ""; mConversationTextView.setText(ConversationBuffer);
            					mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
            					//スクロールバーを一番下にする
            					mConversationScrollView.post(new Runnable(){
            						public void run(){
            							mConversationScrollView.fullScroll(View.FOCUS_DOWN);
            						}
            					});
            					mConversationTextView_2.setText(ConversationBuffer);//terminal2
            					mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
            					//スクロールバーを一番下にする
            					mConversationScrollView_2.post(new Runnable(){
            						public void run(){
            							mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
            						}
            					});
            					
            					ClearDone_bool = true;
            					ReadAddress = 0;
            					// Setting i to the length ends the for loop, so later control
            					// bytes in this chunk are not handled.
            					i = CheckBytes.length;
            				}else if(CheckBytes[i] == 8){
            					// Removes the last character of what the view shows; on an empty
            					// view nothing is removed.
            					String TextForBS = mConversationTextView.getText().toString();
            					if(TextForBS.length() > 0){
            						ConversationBuffer = TextForBS.substring(0, TextForBS.length() - 1);
            					}
            					mConversationTextView.setText(ConversationBuffer);
            					mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
            					//スクロールバーを一番下にする
            					mConversationScrollView.post(new Runnable(){
            						public void run(){
            							mConversationScrollView.fullScroll(View.FOCUS_DOWN);
            						}
            					});
            					mConversationTextView_2.setText(ConversationBuffer);//terminal2
            					mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
            					//スクロールバーを一番下にする
            					mConversationScrollView_2.post(new Runnable(){
            						public void run(){
            							mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
            						}
            					});
            					
            					ClearDone_bool = true;
            					i = CheckBytes.length;
            				}
            			}
            		}
            		// A chunk that held a handled control byte is consumed whole; any other chunk
            		// is formatted and appended.
            		if(ClearDone_bool) ClearDone_bool = false;
            		else{
            			if(CODE_List == 1){
            				// The hex path formats every byte of msg.obj, while the ASCII path
            				// below decodes only the first msg.arg1 bytes.
            				byte[] readBuf_hex = (byte[]) msg.obj;
            				// Capacity is only a size hint, about three characters per byte plus
            				// five per address header; the StringBuffer grows past it when needed.
            				StringBuffer hexStr= new StringBuffer(readBuf_hex.length * 2);
            				if(Hex_Address_List == 1) hexStr= new StringBuffer(readBuf_hex.length * 3 + ((readBuf_hex.length / 8)+1) * 5 + 1);
            				else if(Hex_Address_List == 2) hexStr= new StringBuffer(readBuf_hex.length * 3 + ((readBuf_hex.length / 16)+1) * 5 + 1);
            				int t;
            				for (int i=0; i<readBuf_hex.length; i++){
            					// Address 0 starts a fresh line, so replies after a send, a clear
            					// byte or a resume begin on their own line at 0000.
            					if(ReadAddress==0) hexStr.append("\n");
            					if(Hex_Address_List == 1){
            						// Keeps the counter within four hex digits by stepping back by
            						// 0xffff.
            						if(ReadAddress>0xffff) ReadAddress=ReadAddress-0xffff;
            						// A header goes before every eighth byte. The separate 0x08
            						// branch exists because Integer.toHexString(8) is just 8, and
            						// after 00 it would give three digits, so 0008 is written
            						// directly; 0x10 gives 0010 and 0x100 gives 0100 through the
            						// other branches.
            						if(ReadAddress%8==0){
            							if(ReadAddress==0){hexStr.append("0000");hexStr.append(":");}
            							else if(ReadAddress==0x08){hexStr.append("\n0008");hexStr.append(":");}
            							else if(ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            							else if(ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            							else{hexStr.append("\n");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            						}
            						hexStr.append(" ");
            					}else if(Hex_Address_List == 2){
            						if(ReadAddress>0xffff) ReadAddress=ReadAddress-0xffff;
            						// Same as the eight-byte layout with a header every sixteen
            						// bytes; address 0 is the only multiple of 16 below 0x10, so
            						// no one-digit case arises.
            						if(ReadAddress%16==0){
            							if(ReadAddress==0){hexStr.append("0000");hexStr.append(":");}
            							else if(ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}                	    						
            							else if(ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            							else{hexStr.append("\n");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            						}
            						hexStr.append(" ");
            					}
            					ReadAddress=ReadAddress+1;
            					// Masking with 255 turns the signed byte into 0..255; values below
            					// 0x10 get a leading zero, so 0x05 prints 05 and byte -1 prints
            					// ff, in lower case as toHexString returns.
            					t = readBuf_hex[i] & 255;
            					if(t < 0x10) hexStr.append("0");
            					hexStr.append(Integer.toHexString(t));
            				}
            				// With Hex_Address_List 1 and bytes 01 02 arriving at address 0, the
            				// appended text is a new line, then 0000: 01 02; the next chunk
            				// continues from address 2 on that same line.
            				ConversationBuffer += hexStr.toString();
            				mConversationTextView.setText(ConversationBuffer);
            				mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
            				//スクロールバーを一番下にする
            				mConversationScrollView.post(new Runnable(){
            					public void run(){
            						mConversationScrollView.fullScroll(View.FOCUS_DOWN);
            					}
            				});
            				mConversationTextView_2.setText(ConversationBuffer);//terminal2
            				mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
            				//スクロールバーを一番下にする
            				mConversationScrollView_2.post(new Runnable(){
            					public void run(){
            						mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
            					}
            				});
            			}else{
            				byte[] readBuf = (byte[]) msg.obj;
            				// Decodes with the platform default charset, then normalises line ends
            				// as NewLineCode_received says; with the CR setting, ab followed by \r
            				// becomes ab followed by \r\n.
            				String readMessage = new String(readBuf, 0, msg.arg1);
            				if(NewLineCode_received == 0){
            					readMessage = readMessage.replace("\n", "\r\n");
            				}else if(NewLineCode_received == 1){
            					readMessage = readMessage.replace("\r", "\r\n");
            				}
            				ConversationBuffer += readMessage;
            				mConversationTextView.setText(ConversationBuffer);
            				mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
            				//スクロールバーを一番下にする
            				mConversationScrollView.post(new Runnable(){
            					public void run(){
            						mConversationScrollView.fullScroll(View.FOCUS_DOWN);
            					}
            				});
            				mConversationTextView_2.setText(ConversationBuffer);//terminal2
            				mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
            				//スクロールバーを一番下にする
            				mConversationScrollView_2.post(new Runnable(){
            					public void run(){
            						mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
            					}
            				});
            			}
            		}
            	}
                break;
            case MESSAGE_WRITE:
            	// Each echo turns selection off and resets ReadAddress, so the next block of
            	// received bytes is numbered from 0000.
            	mConversationTextView.setTextIsSelectable(false);
            	mConversationTextView_2.setTextIsSelectable(false);//terminal2
            	ReadAddress = 0;
            	if(CODE_List == 1){
            		byte[] writeBuf_hex = (byte[]) msg.obj;
            		StringBuffer hexStr;
            		// Send echoes reuse the address layout, numbering from each byte's index in
            		// this write and putting <Send> on its own line before index 0; with addresses
            		// off the bytes are run together.
            		if(Hex_Address_List == 1) hexStr= new StringBuffer(writeBuf_hex.length * 3 + ((writeBuf_hex.length / 8)+1) * 5 + 7);
        			else if(Hex_Address_List == 2) hexStr= new StringBuffer(writeBuf_hex.length * 3 + ((writeBuf_hex.length / 16)+1) * 5 + 7);
        			else hexStr= new StringBuffer(writeBuf_hex.length * 2);
            		int t;
                    for (int i=0; i<writeBuf_hex.length; i++){
                    	int i_ReadAddress = i;
                    	if(Hex_Address_List == 1){
                    		if(i_ReadAddress>0xffff) i_ReadAddress=i_ReadAddress-0xffff;
                    		if(i_ReadAddress%8==0){
        						if(i_ReadAddress==0){hexStr.append("<Send>\n");hexStr.append("0000");hexStr.append(":");}
        						else if(i_ReadAddress==0x08){hexStr.append("\n0008");hexStr.append(":");}
        						else if(i_ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        						else if(i_ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        						else{hexStr.append("\n");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        					}
                    		hexStr.append(" ");
                    	}else if(Hex_Address_List == 2){
                    		if(i_ReadAddress>0xffff) i_ReadAddress=i_ReadAddress-0xffff;
                    		if(i_ReadAddress%16==0){
        						if(i_ReadAddress==0){hexStr.append("<Send>\n");hexStr.append("0000");hexStr.append(":");}
        						else if(i_ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}                	    						
        						else if(i_ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        						else{hexStr.append("\n");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        					}
                    		hexStr.append(" ");
                    	}
                    	t = writeBuf_hex[i] & 255;
                    	if(t < 0x10) hexStr.append("0");
                    	hexStr.append(Integer.toHexString(t));
                    }
                    // The sent-data line shows the dump without the <Send> marker.
                    if(ShowSendData && !terminal_switch) SendDataTextView.setText(hexStr.toString().replace("<Send>\n", ""));
                    if(terminal_switch || Controller_Terminal){
	                	// Without addresses the echo is wrapped in angle brackets, so bytes 0x0A
	                	// 0x1B become a line < 0a1b >; with addresses the <Send> header marks it.
	                	// A preceding read adds one more blank line.
	                	if(Hex_Address_List == 0) {
	                		if(ReadFlag){
		                		ConversationBuffer += "\n\n< " + hexStr.toString() + " >\n";
		                		ReadFlag = false;
		                	}else ConversationBuffer += "\n< " + hexStr.toString() + " >\n";
	                	}else{
	                		if(ReadFlag){
		                		ConversationBuffer += "\n\n" + hexStr.toString() + "\n";
		                		ReadFlag = false;
		                	}else ConversationBuffer += "\n" + hexStr.toString() + "\n";
	                	}
        				mConversationTextView.setText(ConversationBuffer);
        				mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
        				//スクロールバーを一番下にする
        				mConversationScrollView.post(new Runnable(){
        					public void run(){
        							mConversationScrollView.fullScroll(View.FOCUS_DOWN);
        					}
        				});
        				mConversationTextView_2.setText(ConversationBuffer);//terminal2
    					mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
    					//スクロールバーを一番下にする
    					mConversationScrollView_2.post(new Runnable(){
                     	    public void run(){
    	                 		mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
                     	    }
    					});
                	} 
                }else{
	                byte[] writeBuf = (byte[]) msg.obj;
	                // Decoded with the platform default charset from the whole written array.
	                String writeMessage = new String(writeBuf);
	                if(ShowSendData && !terminal_switch) SendDataTextView.setText(writeMessage);
	                // Replaces the line end that the Enter path added and sendMessage converted:
	                // one character for LF or CR, two for CR LF. Example: abc typed with CR LF
	                // goes out as abc\r\n and is logged as abc followed by a return arrow.
	                if(Return_flag){
	                	int writeMessageLength = writeMessage.length();
	                	if((NewLineCode_send==1) | (NewLineCode==1)){
	                		writeMessage = writeMessage.substring(0, writeMessageLength-1);
	                		writeMessage = writeMessage + "\u21B5";//Return symbol
	                	}else if((NewLineCode_send==2) | (NewLineCode==2)){
	                		writeMessage = writeMessage.substring(0, writeMessageLength-2);
	                		writeMessage = writeMessage + "\u21B5";//Return symbol
	                	}else{
	                		writeMessage = writeMessage.substring(0, writeMessageLength-1);
	                		writeMessage = writeMessage + "\u21B5";//Return symbol
	                	}
	                	Return_flag = false;
	                }
	                // Any remaining CR LF or lone CR becomes \n, so the log view sees one
	                // line-break style.
	                writeMessage = (writeMessage.replace("\r\n","\r")).replace("\r", "\n");
	                	if(terminal_switch || Controller_Terminal){
		                	if(ReadFlag){
		                		ConversationBuffer += "\n\n< " + writeMessage + " >\n";
		                		ReadFlag = false;
		                	}else ConversationBuffer += "\n< " + writeMessage + " >\n";
	        				mConversationTextView.setText(ConversationBuffer);
	        				mConversationScrollView.scrollTo(0,mConversationTextView.getBottom());
	        				//スクロールバーを一番下にする
	        				mConversationScrollView.post(new Runnable(){
	        					public void run(){
	        							mConversationScrollView.fullScroll(View.FOCUS_DOWN);
	        					}
	        				});
	        				mConversationTextView_2.setText(ConversationBuffer);//terminal2
	    					mConversationScrollView_2.scrollTo(0,mConversationTextView_2.getBottom());
	    					//スクロールバーを一番下にする
	    					mConversationScrollView_2.post(new Runnable(){
	                     	    public void run(){
	    	                 		mConversationScrollView_2.fullScroll(View.FOCUS_DOWN);
	                     	    }
	    					});
                	} 
                }
                break;
            case MESSAGE_DEVICE_NAME:
                // save the connected device's name
                mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                Toast.makeText(getApplicationContext(), "Connected to "
                               + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                break;
            case MESSAGE_TOAST:
                Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST),
                		Toast.LENGTH_SHORT).show();
                break;
            }
            
        	}catch(Exception e){
        		e.printStackTrace();
        	}
            /**********************/
        }
    };


	/**
	 * Until setupChat has run, mChatService and mOutStringBuffer are null, and sendMessage and the
	 * clear buttons rely on both.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.e(TAG, "++ ON START ++");
		if(!mBluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		} else {
			// The chat service is created only once, when Bluetooth is already on. When it is off,
			// the enable request goes out with REQUEST_ENABLE_BT and setup waits for that result.
			if(mChatService == null) setupChat();
		}
	}	


	/**
	 * Shared click handler of the sixteen controller buttons: the view tag, set to 1..16 in
	 * onCreate, indexes Main_CMD, which onResume fills for the active controller and text mode.
	 * The touch listeners reach it through performClick, and a repeating button calls it again at
	 * each interval.
	 */
	class ButtonClickListener implements OnClickListener {
		public void onClick(View v) {
			int btn_number;
			String tag;
			tag = (String) v.getTag();
			btn_number=Integer.parseInt(tag);
			// in combined mode the text box content is appended to the button command
			if(Comb_Sending_bool&&Comb_Send_flag[btn_number]){
				// Combined sending appends the main text box to the button command; command LED
				// with box text 1 sends LED1.
				sendMessage(Main_CMD[btn_number]+mOutEditText.getText().toString());
			}
			else sendMessage(Main_CMD[btn_number]);
		}
	}
	
	/**
	 * Runs once per activity instance: applies the saved orientation, inflates the main layout,
	 * ends the activity when the device has no Bluetooth adapter, then fills every table of
	 * preference key names and wires listeners for the buttons, text boxes, browser and seek bars.
	 * The preference values themselves are read later in onResume.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e(TAG, "+++ ON CREATE +++");
		
		// preference and editor come first because every listener and later lifecycle method reads
		// or writes through them.
		preference = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preference.edit();
		// repeatHandler is bound to the main thread here, so repeating-button runnables run on the
		// UI thread.
		repeatHandler = new Handler();
		
		Orientation_data = preference.getString("Orientation_key", "LANDSCAPE");
		
		if(Orientation_data.equals("LANDSCAPE")) btn_switch = false;
		else btn_switch = true;
		
		config = getResources().getConfiguration();
	    // The orientation is requested before setContentView; if it differs from the current one
	    // the system may recreate the activity, running this method again.
	    if(btn_switch) {
	    	if (config.orientation != Configuration.ORIENTATION_PORTRAIT)	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }else{
	    	if (config.orientation != Configuration.ORIENTATION_LANDSCAPE)	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }
		
		// The soft keyboard stays hidden when the screen opens even though text fields are
		// present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.main);
		
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// Without an adapter the activity finishes before any view or table is set up.
		if (mBluetoothAdapter == null) {
			Toast.makeText( this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
			finish(); return;
		}
		else {	
			adview = (AdView)findViewById(R.id.adView);
			MainLinearLayout =  (LinearLayout) findViewById(R.id.Mainlinearlayout);
		  
			
			// Column 0 of the interval key table stays null; only buttons 1 to 16 have keys.
			Repeat_switch_KEY[0] = "Repeat_switch_0";	
			Repeat_switch_KEY[1] = "Repeat_switch_1";	
			Repeat_switch_KEY[2] = "Repeat_switch_2";	
			Repeat_switch_KEY[3] = "Repeat_switch_3";	
			Repeat_switch_KEY[4] = "Repeat_switch_4";	
			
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
		    // Tag strings 1 to 16, set on each button below and parsed back to its index.
		    for (Integer i=1; i<17; i++)		    	btn[i] = i.toString();
		
		    // Key names for controller 0; the blocks that follow repeat the pattern for rows 1 to
		    // 4 with suffixes _1 to _4.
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
				        
			
			// Stop-command key tables: Svisible and SbtnKEYcommand hold the ASCII flag and text
			// keys, SHvisible and SHbtnKEYcommand the HEX ones; onResume picks one pair by
			// CODE_List.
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
	
			 // Every button of every controller starts as repeating; onResume overwrites the
			 // active controller's row from preferences.
			 for(int k=0;k<5;k++){
				 for (i=1; i < 17; i++) {
					 Repeatflag[k][i] = true;
				 }
			 }

			 for (i=1; i < 17; i++) {
			 	String mybtn = btn[i];
			 	mButton[i] = (Button) findViewById(btnid[i]);
			 	// The tag lets one shared listener class find the button number.
			 	mButton[i].setTag(mybtn);
			 	mButton[i].setOnClickListener(new ButtonClickListener());
		 	}
		    
			mOutEditText = (EditText) findViewById(R.id.edit_text_out);
			// Enter in the main box is handled by mWriteListener, which the field's initializer
			// sets when the activity is constructed.
			mOutEditText.setOnEditorActionListener(mWriteListener);
					
			// Empties the main text box through mOutStringBuffer, which setupChat creates; the
			// extra clear buttons reuse the same buffer.
			Clear_Button = (Button) findViewById(R.id.clear_text_button); 
			Clear_Button.setOnClickListener (new OnClickListener() {
				public void onClick(View v) {
					mOutStringBuffer.setLength(0);
					mOutEditText.setText(mOutStringBuffer);
					v.playSoundEffect(SoundEffectConstants.CLICK);
				}
			});

					
			mSendButton = (Button) findViewById(R.id.button_send);
			mSendButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The text is sent as typed; unlike the Enter key, this button adds no line
					// end in either mode.
					TextView view = (TextView) findViewById(R.id.edit_text_out);
					String message = view.getText().toString();
					sendMessage(message);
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
					// Selection is turned on at ACTION_DOWN, and returning false lets the TextView
					// handle the touch normally; reads and sends turn selection off again.
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						mConversationTextView.setTextIsSelectable(true);
					}
					return false;
				}
			});
			// Copy-only selection: cut and paste are removed from the action mode menu, and item
			// clicks fall through to the default handling.
			mConversationTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback(){
		        @Override
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		                return false;
		        }
		        @Override
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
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

			
			
			// The second log view gets the same touch and selection handling as the first.
			mConversationTextView_2 = (TextView) findViewById(R.id.ConversationText_2);
			mConversationScrollView_2 = (ScrollView) findViewById(R.id.scrollView2);
			mConversationTextView_2.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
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

			
			// The mode buttons change only CODE_List and the subtitle; onResume may recompute
			// CODE_List from preferences and forces ASCII in the terminal-only layout, so a switch
			// made here can be undone by the next resume.
			AsciiChangeButton = (Button)findViewById(R.id.button_ascii_change);
			HexChangeButton = (Button)findViewById(R.id.button_hex_change);
			AsciiChangeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AsciiChangeButton.setVisibility(View.GONE);
					HexChangeButton.setVisibility(View.VISIBLE);
					CODE_List=1;
					if (Status_Data == 1) {
						setStatus(getString(R.string.title_connected_to, mConnectedDeviceName)+"  HEX");
					} else if (Status_Data == 2) {
						setStatus(getString(R.string.title_connecting)+"  HEX");
					} else if (Status_Data == 3) {
						setStatus(getString(R.string.title_not_connected)+"  HEX");
					}
				 // Restarts the auto-send sweep at button 1, since the loop_command rows differ
				 // between modes.
				 loop_cnt=1;
				}
			});
		
			HexChangeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AsciiChangeButton.setVisibility(View.VISIBLE);
					HexChangeButton.setVisibility(View.GONE);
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
		    // Writes reserved into a private file named temp and into TerminalLog/temp on external
		    // storage; every failure is ignored.
		    String history="";
		    try{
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
		            // Only the TerminalLog folder is created; the file itself is made by the
		            // FileOutputStream below.
		            dir_external.getParentFile().mkdir();
		        }
		        FileOutputStream savedata = new FileOutputStream(dir_external, false);
		        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(savedata,"UTF-8"));
                history="reserved";
		        writer.write(history);
		        writer.flush();
		        writer.close();
		    } catch(Exception e)  {
		    }
		    SendDataTextView = (TextView)findViewById(R.id.send_data_textview);

		    	Terminal_btn_layout = (LinearLayout) findViewById(R.id.terminal_buttons);			
		        Terminal_Buttons[1] = (Button) findViewById(R.id.terminal_button1);
		    	Terminal_Buttons[2] = (Button) findViewById(R.id.terminal_button2);
		    	Terminal_Buttons[3] = (Button) findViewById(R.id.terminal_button3);
		    	Terminal_Buttons[4] = (Button) findViewById(R.id.terminal_button4);
		    	Terminal_Buttons[5] = (Button) findViewById(R.id.terminal_button5);
			  	
		    	// Terminal buttons 1 to 5 get default commands and a tag; onResume later replaces
		    	// the commands of the ones marked visible.
		    	for (i=1; i<6; i++){
		    		Terminal_btn_CMD[0][i] = "def";
		    		Terminal_btn_CMD[1][i] = "FF";

		    		Terminal_Buttons[i].setTag(String.valueOf(i));
		    		Terminal_Buttons[i].setOnClickListener(new OnClickListener()
		    		{
		    			public void onClick(View v){  
		    				String message="";
		    				String tag;
		    				int tag_int;
		    				tag = (String) v.getTag();
		    				tag_int=Integer.parseInt(tag);

		    				// The stored command goes out as is; no line end is added here.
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
		    
				// Extra boxes 1 to 4 mirror the main box: Enter adds \n in ASCII mode and sets
				// Return_flag, the send button sends the text as typed, and the clear button
				// empties only its own box.
				for (i=1; i<5; i++){
					Added_OutEditText[i].setTag(String.valueOf(i));
					Added_SendButton[i].setTag(String.valueOf(i));
					Added_Clear_Button[i].setTag(String.valueOf(i));

					
					Added_OutEditText[i].setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {	
			    			String message="";	
			    			String tag;
			    			int tag_int;
			    			

			    			// Same Enter handling as mWriteListener, reading the box chosen by the
			    			// view's tag.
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
				     	Log.i(TAG, "END onEditorAction");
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
							// The shared mOutStringBuffer, emptied, becomes the new text of this
							// box.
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
		    			startActivityForResult(IpHistoryIntent,REQUEST_IpHistory);
		    		}
		    	});
		    	
		    	Browser_Layout = (LinearLayout) findViewById(R.id.webview_layout);
			    webView = (WebView)findViewById(R.id.webview);
			    url_data = (EditText)findViewById(R.id.url_data);
			    // After each page load the address box is set to the address the WebView reports,
			    // for example after a redirect; any failure is only printed.
			    webView.setWebViewClient(new WebViewClient(){
			    	public void onPageFinished(WebView view, String url){
			    		super.onPageFinished(view,url);
			    		try{
			    			url_data.setText( webView.getUrl().toString());
			    		} catch (Exception e){
			    			e.printStackTrace();
			    		}
			    	}
			    });

			    // Plugins, JavaScript and built-in zoom are switched on for pages loaded in this
			    // view.
			    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			    webView.setWebChromeClient(new WebChromeClient());
			    webView.getSettings().setJavaScriptEnabled(true);
			    webView.getSettings().setBuiltInZoomControls(true);


				// The search action loads the typed address, using about:blank for an empty one,
				// and adds it to the comma-separated IpHistory file if it is not listed yet.
				url_data.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			    	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			    		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			    			InputMethodManager inputMgr = (InputMethodManager)getSystemService(Service.INPUT_METHOD_SERVICE);
			    			inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
			    			url = v.getText().toString();
			    			if(url.equals(""))	url="about:blank";
			    			webView.loadUrl(url);
			    			String IpHistory_str = "";
							Boolean IpHistory_same=false;
							String[] strAry ;
			    			try{
			    				FileInputStream fileInputStream = openFileInput("IpHistory");
			    				// available() is taken as the file size, and the whole history is
			    				// read in one call.
			    				byte[] readBytes = new byte[fileInputStream.available()];
			    				fileInputStream.read(readBytes);
			    				fileInputStream.close();
			    				IpHistory_str = new String(readBytes);
			    				
			    				// Entries are compared whole, so only an address equal to a stored
			    				// entry counts as already listed.
			    				strAry = IpHistory_str.split(",");
			    				for(int i=0;i<strAry.length;i++){
			    					if(url.equals(strAry[i])){
			    						IpHistory_same=true;											
			    					}
			    				}		    				
			    			}catch(FileNotFoundException E){		    				
			    				// With no history file yet, a file holding just this address is
			    				// created; IpHistory_same stays false, so the block below rewrites
			    				// it with the same content.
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
			    			// Appends by rewriting the file: the old text plus the new address and
			    			// a comma, so a,b, plus c gives a,b,c,.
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
        				return true;    	
					}
				});	
				
			 	rtn_btn = (Button)findViewById(R.id.rtn_btn);
			    rtn_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						// Back moves only when the WebView has history; forward is passed to
						// goForward without a check.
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
					
			 	// Reload reads the address box again, so an edited address is loaded, and records
			 	// it in IpHistory the same way as the search action.
			 	reload_btn = (Button)findViewById(R.id.reload_btn);
			 	reload_btn.setOnClickListener(new View.OnClickListener(){

					public void onClick(View v) {
						url= url_data.getText().toString();
						if(url.equals(""))	url="about:blank";
						webView.loadUrl(url);	
						String IpHistory_str="";
						Boolean IpHistory_same=false;
						String[] strAry ;
						try{
							FileInputStream fileInputStream = openFileInput("IpHistory");
							byte[] readBytes = new byte[fileInputStream.available()];
							fileInputStream.read(readBytes);		    				
							fileInputStream.close();
							IpHistory_str = new String(readBytes);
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
				
			      // Defaults for all four slots; onResume replaces min and max of each enabled
			      // bar.
			      for(int seekBarI=0;seekBarI<4;seekBarI++){
			    	 seekBar_Min[seekBarI]=0;
			    	 seekBar_Max[seekBarI]=255;
			      }
				
			      // Each bar shows min plus progress and, once seekBar_Ready_bool is true, sends
			      // marker, value and SeekBar_NewLine_str on every change, including changes made
			      // by setProgress; min 10 with progress 5 shows and sends 015.
			      seekBars[1].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
			    	  @Override
			    	  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    		  Val_string_seekBar="";
			    		  int seekBar_Val= seekBars[1].getProgress();
			    		  seekBar_Val  = seekBar_Val +seekBar_Min[1];
			    		  // zero-pad the value to three digits
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  
			    		  SeekBar_value[1].setText(Val_string_seekBar);
			    		  // In HEX mode each digit d is sent as the number 30 + d written in
			    		  // decimal, which sendMessage then parses as a hex pair: value 128
			    		  // becomes the text 313238, sent as three bytes.
			    		  if(seekBar_Ready_bool){
			    			  // in HEX mode each digit is sent as its ASCII code (30..39)
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[1]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[1]+String.valueOf(seekBar_Val / 100+30)+String.valueOf(seekBar_Val / 10  %10+30)+String.valueOf(seekBar_Val %10+30)+SeekBar_NewLine_str);
			    		  }
			    	  }
			    	  @Override
			    	  public void onStartTrackingTouch(SeekBar seekBar) {
			    	  	}
			    	  @Override
			    	  public void onStopTrackingTouch(SeekBar seekBar) {
			    	  }
			    	  });
			      
			      // Bar 2 follows the same steps as bar 1 with its own marker, min and value view.
			      seekBars[2].setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener(){
			    	  @Override
			    	  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			    		  Val_string_seekBar="";
			    		  int seekBar_Val= seekBars[2].getProgress();
			    		  seekBar_Val  = seekBar_Val +seekBar_Min[2];
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  SeekBar_value[2].setText(Val_string_seekBar);
			    		  if(seekBar_Ready_bool){
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[2]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[2]+String.valueOf(seekBar_Val / 100+30)+String.valueOf(seekBar_Val / 10  %10+30)+String.valueOf(seekBar_Val %10+30)+SeekBar_NewLine_str);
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
			    		  int seekBar_Val= seekBars[3].getProgress();
			    		  seekBar_Val  = seekBar_Val +seekBar_Min[3];
			    		  if(seekBar_Val > 99 ){
			    			  Val_string_seekBar =  String.valueOf(seekBar_Val );
			    		  }else if(seekBar_Val > 9 && seekBar_Val < 100){
			    				 Val_string_seekBar =  "0"+ String.valueOf(seekBar_Val);
			    		  }else{
			    			  Val_string_seekBar =  "00"+ String.valueOf(seekBar_Val);
			    		  }
			    		  SeekBar_value[3].setText(Val_string_seekBar);
			    		  if(seekBar_Ready_bool){
			    			  if(CODE_List==0)	sendMessage(seekBar_Marker[3]+Val_string_seekBar+SeekBar_NewLine_str);
			    			  else    			sendMessage(seekBar_Marker[3]+String.valueOf(seekBar_Val / 100+30)+String.valueOf(seekBar_Val / 10  %10+30)+String.valueOf(seekBar_Val %10+30)+SeekBar_NewLine_str);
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

	/**
	 * Rebuilds all preference-driven state whenever the activity comes forward: restarts an idle
	 * chat service, picks the controller row and text mode, loads commands, recreates the button
	 * touch listeners, chooses one of five layouts, starts the auto-send timer, and sets up text
	 * boxes, seek bars, colours and the date pattern.
	 */
	@SuppressLint("SimpleDateFormat")
	@Override
	public synchronized void onResume() {
		super.onResume();
		Log.e(TAG, "+ ON RESUME +");



		// STATE_NONE means the service is idle, so it is restarted only when it is not already
		// listening or connected.
		if (mChatService != null) {
			if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
				mChatService.start();
			}
		}


		// A true controller_terminal_switch is consumed once: it is set back to false and turned
		// into the + TERMINAL LOG choice, which then decides Controller_Terminal below.
		Controller_Terminal = preference.getBoolean("controller_terminal_switch", false);

		if (Controller_Terminal) {
			editor.putBoolean("controller_terminal_switch", false);
			editor.commit();
			editor.putString("Additional_List_key", "+ TERMINAL LOG");
			editor.commit();

		}


		// Additional_List_key picks at most one extra panel, + TERMINAL LOG or + BROWSER; any
		// other value gives neither.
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
		// The main text box is hidden only when both the textbox switch and combined sending are
		// off, since combined sending reads that box.
		boolean textbox_switch = preference.getBoolean("textbox_switch", true);
		Comb_Sending_bool = preference.getBoolean("Combination_key", false);

		// Comb_Send_flag is loaded only while combined sending is on; every use also checks
		// Comb_Sending_bool first, so its null starting entries are never unboxed.
		if (Comb_Sending_bool) {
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

		// Same orientation logic as onCreate, compared against the configuration captured there.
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
		// Each controller has its own CODE_List_key, and ASCII is chosen only when it holds that
		// controller's value: 0, 2, 4, 6 or 8 for A to E; any other content, including an unset
		// key, selects HEX.
		String Controller_List_val = preference.getString("Controller_List", "");
		if (Controller_List_val.equals("Controller A")) {
			Controller_List = 0;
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
		// Buttons whose checkbox is off become INVISIBLE and keep their place; the checks below
		// remove whole outer groups with GONE.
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
		// If buttons 1-4 are all hidden they are removed, and 5-8 too when also all hidden; the
		// next checks do the same for 13-16 then 9-12, for 1,5,9,13 then 2,6,10,14, and for
		// 4,8,12,16 then 3,7,11,15. An inner group is removed only when the one outside it was.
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

		// Chooses which shared interval key repeatRunnable reads for this controller.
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

		// Main_CMD is what ButtonClickListener sends, so it follows both the controller row and
		// the text mode.
		for (int i = 1; i < 17; i++) {
			if (CODE_List == 0) {
				Main_CMD[i] = preference.getString(btnCODE[Controller_List][i], "def");
			} else {
				Main_CMD[i] = preference.getString(HbtnCODE[Controller_List][i], "FF");
			}
		}

		// Toggle state starts cleared and is restored from On_Off_flag preferences only while
		// On/Off mode is on; On_cmd_Boolean defaults to true, and with the mode off the listener
		// checks below still pick repeat or single-shot because OnOff_Boolean is false.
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
			// The toggle's second command comes from a separately chosen controller row; an
			// unrecognised value falls to Controller E.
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


			// On_cmd is filled only for buttons with On/Off enabled; other entries keep older
			// values but are not sent, because those buttons get a repeating or single-shot
			// listener.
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
			// With On/Off mode off, all saved toggle states are cleared, so a later enable starts
			// with every button released.
			for (int i = 1; i < 17; i++) {
				mButton[i].setBackgroundResource(R.drawable.button_normal);
			}
			for (Integer i = 1; i < 17; i++) {
				editor.putBoolean("On_Off_flag"+i.toString(), false);
			}
			editor.commit();
		}
		// Backgrounds show the restored toggle state.
		for (int i = 1; i < 17; i++) {
			if (On_Off_flag[i]) {
				mButton[i].setBackgroundResource(R.drawable.button_pressed);
			} else {
				mButton[i].setBackgroundResource(R.drawable.button_normal);
			}
		}
		// Each button gets one touch listener by three cases that cover every combination:
		// repeating, single-shot, or On/Off toggle. Each returns true and consumes the touch, so
		// the click listener runs only through performClick.
		for (int i = 1; i < 17; i++) {
			// Read by the field initialisers of the anonymous classes below, which run while this
			// iteration constructs them.
			int_for_repeat = i;
			if ((Repeatflag[Controller_List][i]) && ((On_cmd_Boolean[i] == false) || (OnOff_Boolean == false))) {
				mButton[i].setOnTouchListener(new OnTouchListener() {
					int sci = int_for_repeat;

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// The press posts repeatRunnable at once, so the first send happens
						// immediately and later ones follow at the configured interval.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(R.drawable.button_pressed);

							isContinue = true;

							repeatHandler.post(repeatRunnable);

						} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

							v.setBackgroundResource(R.drawable.button_normal);

							isContinue = false;
							// Removing the pending callback ends the chain even during a delay;
							// clearing isContinue covers a run that is already executing.
							repeatHandler.removeCallbacks(repeatRunnable);

							// Release or cancel sends this button's stop command when one is
							// enabled.
							if (StopCommandBoolean[sci]) {

								sendMessage(StopCommandString[sci]);

							}
						}
						return true;
					}

					// One runnable per listener; its fields capture the button number, the
					// controller row and that row's Repeat_switch value when onResume builds it,
					// so a Repeat_switch change applies from the next resume, while interval
					// values are reread on every run.
					Runnable repeatRunnable = new Runnable() {
						int k = int_for_repeat;
						int Controller_List_runnable = Controller_List;
						Boolean Repeat_data = preference.getBoolean(Repeat_switch_KEY[Controller_List_runnable], false);

						public void run() {
							String btnRepeatinterval;
							int btnRepeatinterval_data;

							if (isContinue) {
								// performClick runs ButtonClickListener, which sends Main_CMD,
								// plus the text box in combined mode.
								mButton[k].performClick();
								// Repeat_switch on for this controller selects the per-button
								// interval key, otherwise the controller's shared key; both
								// default to 1000 ms.
								if (Repeat_data) {
									btnRepeatinterval = preference.getString(ibtnRepeatinterval_KEY[Controller_List_runnable][k], "1000");
								} else {
									btnRepeatinterval = preference.getString(btnKEYrepeat_data, "1000");
								}

								// A non-numeric interval falls back to 1000 ms and the stored
								// value is replaced with 1000; a stored 500 repeats every half
								// second.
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

								// Re-posts itself; the chain ends once isContinue is false or the
								// release removes the callback.
								repeatHandler.postDelayed(this, btnRepeatinterval_data);
							}
						}
					};
				});
			} else if ((Repeatflag[Controller_List][i] == false) && (On_cmd_Boolean[i] == false || OnOff_Boolean == false)) {
				// Single-shot: one click on press and the optional stop command on release or
				// cancel.
				mButton[i].setOnTouchListener(new OnTouchListener() {
					int sci = int_for_repeat;


					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.setBackgroundResource(R.drawable.button_pressed);
							v.performClick();
						} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							v.setBackgroundResource(R.drawable.button_normal);
							if (StopCommandBoolean[sci]) {
								sendMessage(StopCommandString[sci]);
							}


						}
						return true;
					}

				});
			} else if (On_cmd_Boolean[i] && OnOff_Boolean) {
				// Toggle: a press on a released button performs its normal click and marks it
				// pressed; a press on a pressed button sends On_cmd from the On/Off controller,
				// with the text box appended in combined mode, and releases it. ACTION_UP does
				// nothing here.
				mButton[i].setOnTouchListener(new OnTouchListener() {


					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// The tag gives the index directly, so this listener needs no copied loop
						// index.
						int btn_number = Integer.parseInt((String) v.getTag());

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							if (On_Off_flag[btn_number] == true) {
								if (Comb_Sending_bool && Comb_Send_flag[btn_number]) {
									sendMessage(On_cmd[btn_number] + mOutEditText.getText().toString());
								} else {
									sendMessage(On_cmd[btn_number]);
								}
								v.playSoundEffect(SoundEffectConstants.CLICK);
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

		// Restarts hex numbering of received data.
		ReadAddress = 0;
		// Any value other than the two known labels turns addresses off.
		String Hex_Address_List_val = preference.getString("Hex_Address_key", "");
		if (Hex_Address_List_val.equals("8 bytes/line")) {
			Hex_Address_List = 1;
		} else if (Hex_Address_List_val.equals("16 bytes/line")) {
			Hex_Address_List = 2;
		} else {
			Hex_Address_List = 0;
		}

		// The three newline settings are parsed the same way: LF gives 0, CR gives 1, and a
		// missing or other value gives 2, which sendMessage turns into \r\n.
		String NewLineCode_val = preference.getString("newline_key", "");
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

		// Redraws the subtitle because CODE_List may have changed above.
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

		// Terminal-only layout: buttons hidden, first log view and main text box shown, and ASCII
		// forced with the ASCII button visible so HEX can still be chosen by hand.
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
			// Overrides the CODE_List computed from the controller preferences, so the subtitle is
			// redrawn for ASCII.
			CODE_List = 0;
			if (Status_Data == 1) {
				setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  ASCII");
			} else if (Status_Data == 2) {
				setStatus(getString(R.string.title_connecting) + "  ASCII");
			} else if (Status_Data == 3) {
				setStatus(getString(R.string.title_not_connected) + "  ASCII");
			}

		} else if ((!terminal_switch) && Controller_Terminal && Orientation_data.equals("PORTRAIT")) {

			// Controller plus log: portrait uses the first log view and any other orientation
			// setting the second; the mode buttons are hidden, so CODE_List stays as the
			// controller preference set it.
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

			// WebView.onResume is called through reflection; if the lookup or the call fails, the
			// error is only printed.
			try {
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

			// Loads the page saved by onPause, or the default start page; the address box is read
			// back so the same text is both shown and loaded.
			url = preference.getString("url_data_preference", "https://www.google.com/");
			url_data.setText(url);
			url = url_data.getText().toString();
			if (url.equals("")) {
				url = "about:blank";
			}
			webView.loadUrl(url);


			// Records the starting address in IpHistory the same way as the address-box actions.
			String IpHistory_str = "";
			Boolean IpHistory_same = false;

			try {
				FileInputStream fileInputStream = openFileInput("IpHistory");
				byte[] readBytes = new byte[fileInputStream.available()];
				fileInputStream.read(readBytes);
				fileInputStream.close();
				IpHistory_str = new String(readBytes);

				String[] strAry = IpHistory_str.split(",");
				for (int i = 0; i < strAry.length; i++) {
					if (url.equals(strAry[i])) {
						IpHistory_same = true;
					}
				}
			} catch (FileNotFoundException e) {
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

			// Plain controller layout with no log and no browser.
			Browser_Layout.setVisibility(View.GONE);

			LinearLayoutButtons.setVisibility(View.VISIBLE);
			LinearLayoutTerminal.setVisibility(View.GONE);
			LinearLayoutTerminal_2.setVisibility(View.GONE);
			invalidateOptionsMenu();
			AsciiChangeButton.setVisibility(View.GONE);
			HexChangeButton.setVisibility(View.GONE);
		}

		// Discoverability is requested only in layouts that show a log, and only when the
		// discoverable_switch preference is on.
		if (terminal_switch || Controller_Terminal) {
			boolean discover_switch = preference.getBoolean("discoverable_switch", false);
			if (discover_switch) {
				ensureDiscoverable();
			}
		}



		// Sizes are stored as strings and read through Size_TryCatch, which replaces bad values;
		// defaults are 70 for button size and 18 for text size.
		int button_size_portrait = Size_TryCatch("button_size_portrait_key", 70);
		int button_size_landscape = Size_TryCatch("button_size_landscape_key", 70);
		int button_text_size_portrait = Size_TryCatch("button_text_size_portrait_key", 18);
		int button_text_size_landscape = Size_TryCatch("button_text_size_landscape_key", 18);

		// Sizes are in dp and multiplied by the display density, so 70 on a density-2.0 screen
		// gives 140 pixels of width and height.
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
				// A non-numeric log text size falls back to 14 and the stored value is replaced
				// with 14.
				log_text_size = Integer.parseInt(preference.getString("log_text_size_key", "14"));
			} catch (Exception e) {
				log_text_size = 14;
				editor.putString("log_text_size_key", "14");
				editor.commit();

			}
			mConversationTextView.setTextSize(log_text_size);
			mConversationTextView_2.setTextSize(log_text_size);

		}
		// The sent-data line is visible with a placeholder, GONE in the terminal-only layout, and
		// INVISIBLE otherwise so it keeps its space.
		ShowSendData = preference.getBoolean("send_data_key", false);
		if (ShowSendData && !terminal_switch) {
			SendDataTextView.setVisibility(View.VISIBLE);
			SendDataTextView.setText("Sent Data");
		} else if (terminal_switch) {
			SendDataTextView.setVisibility(View.GONE);
		} else {

			SendDataTextView.setVisibility(View.INVISIBLE);
		}
		// Allows up to three new not-connected toasts after each resume.
		NotConnected_flag = 0;

		if (terminal_switch) {
			adview.setVisibility(View.VISIBLE);
		} else {
			adview.setVisibility(View.GONE);
		}

		// A run-once sweep does not carry over a pause; it waits for Start AUTO from the menu.
		AutoSendOnlyOnce_OnOff = false;
		if (preference.getBoolean("Refresh_key", false)) {
			AutoSendOnlyOnce_bool = preference.getBoolean("Auto_OnlyOnce_key", false);
			// The repeating cycle starts right away on resume.
			stop_auto_boolean = false;

			int Refresh_Interval;
			try {
				// A non-numeric interval falls back to 5000 ms and the stored value is replaced
				// with 5000.
				Refresh_Interval = Integer.parseInt(preference.getString("Refresh_Interval_key", "5000"));
			} catch (Exception e) {
				Refresh_Interval = 5000;
				editor.putString("Refresh_Interval_key", "5000");
				editor.commit();

			}

			String loop_controller_val;
			int loop_controller;
			// Auto-send can use another controller row than the buttons; an unrecognised value
			// falls to Controller E.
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


			// The terminal-only layout loads both rows because the mode can still be switched
			// there; otherwise only the row of the current mode is filled.
			for (int i = 1; i < 17; i++) {
				if (terminal_switch) {
					loop_command[0][i] = preference.getString(btnCODE[loop_controller][i], "def");
					loop_command[1][i] = preference.getString(HbtnCODE[loop_controller][i], "FF");
				} else if (CODE_List == 0) {
					loop_command[0][i] = preference.getString(btnCODE[loop_controller][i], "def");
				} else {
					loop_command[1][i] = preference.getString(HbtnCODE[loop_controller][i], "FF");
				}
				// Only buttons whose visibility checkbox is on in the auto-send controller take
				// part.
				loop_enable[i] = preference.getBoolean(btnVISIBLE[loop_controller][i], true);
			}
			// Each resume builds a new Timer and task, and onPause cancels both, so a paused
			// activity keeps no running timer.
			loop_cnt = 1;
			Refresh_Timer = new Timer();
			timerTask = new Refresh_Timer_Task(this);
			// Timer.schedule rejects a period of 0 or less, so such a value is raised to 1 ms.
			if (Refresh_Interval <= 0) {
				Refresh_Interval = 1;
			}
			// The first tick comes after one interval and then once per interval: with 5000 ms,
			// sends happen at 5 s, 10 s, 15 s and so on.
			Refresh_Timer.schedule(timerTask, Refresh_Interval, Refresh_Interval);
		}

		// Terminal buttons appear only in the terminal-only layout; a hidden one keeps its place
		// as INVISIBLE and keeps its previous command.
		boolean terminal_btn = preference.getBoolean("terminal_buttons_switch", false);
		if (terminal_btn && terminal_switch) {
			Terminal_btn_layout.setVisibility(View.VISIBLE);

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
			Terminal_btn_layout.setVisibility(View.GONE);
		}

		// Outside the terminal-only layout only the main box is used; the value counts boxes, so 2
		// shows extra box 1, and any value other than 1 to 4 shows all four.
		String TextBox_Quantity = preference.getString("quantity_of_textbox_key", "1");
		if (!terminal_switch) {
			TextBox_Quantity = "1";
		}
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


		// Seek bars exist only outside the terminal-only layout; seekBar_Ready_bool stays false
		// while they are configured so the setProgress calls below send nothing.
		if (!terminal_switch) {
			seekBar_Ready_bool = false;
			SeekBar_layout[0].setVisibility(View.VISIBLE);
			if (preference.getBoolean("SeekBar_1_switch", false)) {
				SeekBar_layout[1].setVisibility(View.VISIBLE);
				// Max defaults to 255 and is capped there, and a non-numeric value keeps 255; a
				// min above max is replaced by 0.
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
				// Restores the saved progress unless min plus it would exceed max, in which case
				// the bar starts at 0: min 10, max 100 and saved 95 give 105 above 100, so
				// progress 0.
				seekBars[1].setMax(MaxValue - seekBar_Min[1]);
				int Val_tmp = Integer.parseInt(preference.getString("seekBar_1_val", "0"));
				if (seekBar_Min[1] + Val_tmp > MaxValue) {
					seekBars[1].setProgress(0);
				} else {
					seekBars[1].setProgress(Val_tmp);
				}

				SeekBar_name[1].setText(preference.getString("SeekBar_1_name_key", "def"));


				// Marker text sent before the value; HEX mode reads the hex key so the marker
				// parses as hex pairs.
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
			// From here on, every change of a bar sends at once.
			seekBar_Ready_bool = true;
			float scale2 = getResources().getDisplayMetrics().density;
			// Text sizes and widths of the names and values come from preferences, with widths in
			// dp scaled by density.
			for (int i = 1; i < 4; i++) {
				SeekBar_name[i].setTextSize(Size_TryCatch("seekbar_text_size_key", 14));
				SeekBar_value[i].setTextSize(Size_TryCatch("seekbar_text_size_key", 14));
				SeekBar_name[i].setWidth((int) (Size_TryCatch("seekbar_name_size_key", 70) * scale2));
				SeekBar_value[i].setWidth((int) (Size_TryCatch("seekbar_value_size_key", 50) * scale2));
			}
		} else {
			SeekBar_layout[0].setVisibility(View.GONE);
		}
		// Optional line end after each seek-bar value: \n in ASCII mode, left for sendMessage to
		// convert, or the hex text 0D, 0D0A or 0A in HEX mode, chosen by the same setting
		// sendMessage applies in this layout.
		if (preference.getBoolean("SeekBar_Newline_switch", false)) {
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
			// Light or dark theme: text colours of the logs, seek bars, sent-data line and text
			// fields follow the background, and the browser buttons switch icon sets; any failure
			// is shown as a toast.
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

		// A rejected pattern leaves Date_sdf as it was; sendMessage wraps its use in a try, so
		// @DATE then stays in the message unchanged.
		Date_SpecialCommand = preference.getBoolean("Date_SC_key", false);
		String DateForm_data;
		if (Date_SpecialCommand) {
			try {
				DateForm_data = preference.getString("DateFormat_key", "MM-dd-yyyy kk:mm:ss");
				Date_sdf = new SimpleDateFormat(DateForm_data);
			} catch (Exception e) {
			}
		}
	}

    //アクションバーにコネクト状態を表示
    private final void setStatus(int resId) {
        // Both overloads put the text on the action bar subtitle; the CharSequence form is the one
        // called with the ASCII or HEX suffix.
        ActionBar actionBar = getActionBar();
        actionBar.setSubtitle(resId);
    }

    //アクションバーにコネクト状態を表示
    private final void setStatus(CharSequence subTitle) {
            ActionBar actionBar = getActionBar();
            actionBar.setSubtitle(subTitle);
    }

    /**
     * Reads an integer stored as a string preference: a missing key gives size_def, and text that
     * is not a number also gives size_def and writes it back. A stored abc for
     * button_size_portrait_key with default 70 returns 70 and stores 70.
     */
    int Size_TryCatch(String size_key,int size_def){
        int size_val;
        String size_def_str = Integer.toString(size_def);
        try {
            size_val = Integer.parseInt(preference.getString(size_key, size_def_str));
        }catch (Exception e){
            size_val = size_def;
            editor.putString(size_key, size_def_str);
            editor.commit();
        }
        return size_val;
    }

    // スレッド管理
    @Override
    public synchronized void onPause() {

        // Stops auto-send, saves On/Off toggle states, optionally sends a last command, saves the
        // browser page and pauses the WebView, and stores seek-bar positions.
        super.onPause();
        Log.e(TAG, "- ON PAUSE -");

        // Auto Refresh
        if (Refresh_Timer != null) Refresh_Timer.cancel();
        if (timerTask != null) timerTask.cancel();

        // OnOff Buttons
        if (OnOff_Boolean) {
            // Saves each toggle so onResume can restore it while On/Off mode stays on.
            for (Integer i = 1; i < 17; i++)
                editor.putBoolean("On_Off_flag"+i.toString(), On_Off_flag[i]);
            editor.commit();
        }

        // commandlast
        try {
            // LastCommand_key sends one stored command on every pause in the current text mode;
            // sendMessage only sends while connected.
            if (preference.getBoolean("LastCommand_key",false)) {
                if (CODE_List == 0) {
                    sendMessage(preference.getString("LastCommand_ascii", "def"));
                } else {
                    sendMessage(preference.getString("LastCommand_hex", "FF"));
                }
            }
        }catch (Exception e){}

        if (!terminal_switch) {
            //urlpreference
            try {
                // Saves the current page so onResume reopens it; a null URL throws inside the try
                // and skips the save.
                if (preference.getString("Additional_List_key", "+ TERMINAL LOG").equals("+ BROWSER")) {
                    webView.stopLoading();
                    editor.putString("url_data_preference", webView.getUrl().toString());
                    editor.commit();
                }
            } catch (Exception e) {
            }

            // urlpause
            if (preference.getString("Additional_List_key", "+ TERMINAL LOG").equals("+ BROWSER")) {
            try {
                // If WebView.onPause cannot be called by reflection, the page is replaced by
                // about:blank instead.
                WebView.class.getMethod("onPause").invoke(webView);
            } catch (Exception e) {
                e.printStackTrace();
                webView.loadUrl("about:blank");
            }

            }
        }

        if (!terminal_switch) {
        // SeekBarの現在値を記憶
        if (preference.getBoolean("SeekBar_1_switch", false)) editor.putString("seekBar_1_val", String.valueOf(seekBars[1].getProgress()));
        // Each enabled bar's raw progress is stored without min added; onResume passes it back to
        // setProgress unchanged.
        if (preference.getBoolean("SeekBar_2_switch", false)) editor.putString("seekBar_2_val", String.valueOf(seekBars[2].getProgress()));
        if (preference.getBoolean("SeekBar_3_switch", false)) editor.putString("seekBar_3_val", String.valueOf(seekBars[3].getProgress()));
        editor.commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "-- ON STOP --");
    }

    /**
     * Releases the ad view before super.onDestroy, stops the chat service, tears down the WebView
     * and saves the seek bars once more; the WebView steps sit in their own try blocks so a
     * failure there does not stop the rest.
     */
    @Override
    public void onDestroy() {
        if (adview != null) adview.destroy();
        super.onDestroy();

        //Bluetoothの停止
        if (mChatService != null) mChatService.stop();
        Log.e(TAG, "--- ON DESTROY ---");

        //ここで終了
        try {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearHistory();
        }catch(Exception e){}

        try {
            webView.destroy();
        }catch(Exception e){}
        webView = null;

        if (!terminal_switch) {
            // SeekBarの現在値を記憶
            if (preference.getBoolean("SeekBar_1_switch", false))
                editor.putString("seekBar_1_val", String.valueOf(seekBars[1].getProgress()));
            if (preference.getBoolean("SeekBar_2_switch", false))
                editor.putString("seekBar_2_val", String.valueOf(seekBars[2].getProgress()));
            if (preference.getBoolean("SeekBar_3_switch", false))
                editor.putString("seekBar_3_val", String.valueOf(seekBars[3].getProgress()));
            editor.commit();
        }
    }

    /**
     * Creates the chat service with mHandler as its callback target, plus the text buffer used by
     * the clear buttons; onStart calls it when Bluetooth is already on and onActivityResult after
     * the user enables it.
     */
    private void setupChat() {
        Log.d(TAG, "setupChat()");
        Log.e(TAG, "debuggggggg");

        // BluetoothChatServiceをセットアップします。
        mChatService = new BluetoothChatService(this, mHandler);

        // アクティビティの設定
        mOutStringBuffer = new StringBuffer("");
    }

    /**
     * Requests 120 seconds of discoverability, only when the adapter is not already connectable
     * and discoverable.
     */
    private void ensureDiscoverable() {
        Log.d(TAG, "ensure discoverable");
        if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
            startActivity(discoverableIntent);
        }
    }

    // BluetoothChatService(Bluetooth通信を行うクラス)にMessageを送信するメソッド
    private void sendMessage(String message) {
        // 接続されていることを確認します。
        if (mChatService.getState() != BluetoothChatService.STATE_CONNECTED) {
            // Every outgoing path ends in this method. Without a connection the text is dropped
            // and a toast shown, at most three times until NotConnected_flag is reset; otherwise
            // line ends are converted, @DATE is expanded in ASCII mode, and the text is encoded as
            // platform-default bytes in ASCII mode or as hex digit pairs in HEX mode. Empty text
            // is not sent.
            try {
                if (NotConnected_flag <3) {
                    Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
                    NotConnected_flag++;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }

        // 改行コードの変換
        if (!terminal_switch) {
        // Terminal and controller-plus-log sends use NewLineCode_send and plain controller sends
        // use NewLineCode; with 2, abc\n becomes abc\r\n. In HEX mode this also runs on the hex
        // text.
        if(Controller_Terminal) {
            if (NewLineCode_send == 1) {
                message = message.replace("\n", "\r");
            } else if(NewLineCode_send == 2) {
                message = message.replace("\n", "\r\n");
            }
        } else {
            if (NewLineCode == 1) {
                message = message.replace("\n", "\r");
            } else if(NewLineCode == 2) {
                message = message.replace("\n", "\r\n");
            }
        }
        } else {
            if (NewLineCode_send == 1) {
                message = message.replace("\n", "\r");
            } else if(NewLineCode_send == 2) {
                message = message.replace("\n", "\r\n");
            }
        }


        // expand
        if (CODE_List == 0) {
            try{
                // Each @DATE is replaced by the current time in Date_sdf's pattern, for example
                // MM-dd-yyyy kk:mm:ss; HEX text is not expanded.
                if (Date_SpecialCommand) {
                    mDate = new Date();
                    message = message.replace("@DATE",Date_sdf.format(mDate));
                }
            }catch (Exception e){
            }
        }

        try {
            // 送信する文字がある場合のみ
            if (message.length() > 0) {
                byte[] send;
                // String.getBytes uses the platform default charset, which decides the bytes of
                // any non-ASCII character.
                if (CODE_List == 0) {
                    // ASCII
                    send = message.getBytes();
                } else {
                    // HEX

                    // 奇数桁の文字列の場合は先頭に0を補う
                    if (message.length() % 2 == 1) message = '0' + message;

                    // An odd length is padded at the front, so ABC becomes 0ABC and is sent as the
                    // bytes 0x0A and 0xBC; any pair that is not hex makes parseInt throw before
                    // the write, and the catch shows the HEX error toast.
                    send = new byte[message.length() / 2];
                    for (int i = 0; i < send.length; i++) {
                        send[i] = (byte) Integer.parseInt(message.substring(2 * i, 2 * (i + 1)), 16);
                    }
                }
                mChatService.write(send);

                // 送信フラグを初期化
                if (Send_flag == 1) {
                    // 送信バッファがリセットされる
                    mOutStringBuffer.setLength(0);
                    mOutEditText.setText(mOutStringBuffer);
                    Send_flag = 0;
                }
            }
        } catch(Exception e){
            // HEXとして解釈できない入力
            Toast.makeText(this, "Error. This is HEX MODE. Enter 0-F.", Toast.LENGTH_SHORT).show();
        }
    }

    // デバイスからの受信結果　（帰ってきたIntent、返ってきたIntentの値）
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches the results of the screens this activity starts; mostly only RESULT_OK is
        // acted on, while a refused enable request finishes the activity and a cancelled secure
        // connect resets the toast count.
        Log.d(TAG, "onActivityResult " + resultCode);

        // この結果（結果コード）によります。
        switch (requestCode) {
            // Bluetoothデバイスへの接続状態のアクティビティ結果
            case REQUEST_CONNECT_DEVICE_SECURE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // A failed connect call shows the error and, like a cancelled pick, resets
                        // the not-connected toast count.
                        connectDevice(data, true);
                    } catch (Exception e) {
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                        NotConnected_flag = 0;
                    }
                } else {
                    NotConnected_flag = 0;
                }
                break;
            case REQUEST_CONNECT_DEVICE_INSECURE:
                // スキャンが成功したとき
                if (resultCode == Activity.RESULT_OK) {
                    // 、デバイスとの接続を試みる
                    connectDevice(data, false);
                }
                break;
            // Bluetooth有効にするから要求した際にアクティビティの結果は、:
            case REQUEST_ENABLE_BT:
                // Bluetoothがオンになりました。
                if (resultCode == Activity.RESULT_OK) {
                    // BluetoothChatサービスをセットアップ接続と通信
                    setupChat();

                    // エラーまたはそれはBtが発生するなく有効にできなかった場合は、終了します。
                } else {
                    Log.d(TAG, "BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    // Without Bluetooth the activity cannot work, so it finishes.
                    finish();
                }
                break;

            // ログ保存
            case REQUEST_SAVE:
                if (resultCode == RESULT_OK) {
                    String message = "";
                    // Save_File_Name names the file; for external storage an empty name becomes
                    // temp.
                    String FileName = data.getStringExtra("Save_File_Name");
                    try {
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss aa");
                        // The timestamp is appended to ConversationBuffer itself, so it stays in
                        // the log after saving, and each save appends the entire buffer to the
                        // file.
                        ConversationBuffer = ConversationBuffer + "\n\n" + sdf.format(date) + "\n\n";

                        FileOutputStream outStream;
                        // FilePath_type 0 means app-private storage opened in append mode; any
                        // other value means the TerminalLog folder on external storage, also
                        // appended.
                        if (preference.getInt("FilePath_type",0) == 0) {
                            outStream = openFileOutput(FileName, MODE_APPEND);
                        } else {
                            if (FileName.equals("")) FileName = "temp";
                            File dir_external = new File(Environment.getExternalStorageDirectory() + "/TerminalLog/" + FileName);
                            // Only the TerminalLog folder is created when missing.
                            if (!dir_external.exists()) dir_external.getParentFile().mkdir();
                            outStream = new FileOutputStream(dir_external, true);
                        }

                        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream, "UTF-8"));
                        out.write(ConversationBuffer);
                        out.flush();
                        out.close();
                        message = "File saved";
                    } catch (FileNotFoundException e1) {
                        message = e1.getMessage();
                        e1.printStackTrace();
                    } catch (IOException e) {
                        message = e.getMessage();
                        e.printStackTrace();
                    } catch (Exception e) {
                        message = e.getMessage();
                        e.printStackTrace();
                    }
                    Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            // ログ読み込み
            case REQUEST_LOAD:
                if (resultCode == RESULT_OK) {
                    try {
                        FileInputStream fileInputStream;
                        if (preference.getInt("FilePath_type",0) == 0) {
                            fileInputStream = openFileInput(data.getStringExtra("Load_File_Name"));
                        } else {
                            fileInputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/TerminalLog/",data.getStringExtra("Load_File_Name")));
                        }
                        // Reads the whole file in one call sized by available(), decodes it with
                        // the default charset and replaces the log in both views.
                        byte[] readBytes = new byte[fileInputStream.available()];
                        fileInputStream.read(readBytes);
                        fileInputStream.close();
                        String readString = new String(readBytes);

                        ConversationBuffer = readString;
                        mConversationTextView.setText(ConversationBuffer);
                        mConversationTextView_2.setText(ConversationBuffer);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // ログ削除
            case REQUEST_DELETE:
                if (resultCode == RESULT_OK) {
                    try {
                        // Deletes the named file from the same place the save path uses.
                        if (preference.getInt("FilePath_type",0) == 0) {
                            deleteFile(data.getStringExtra("Load_File_Name"));
                        } else {
                            new File(Environment.getExternalStorageDirectory() + "/TerminalLog/", data.getStringExtra("Load_File_Name")).delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // URL読み込み
            case REQUEST_IpHistory:
                if (resultCode == RESULT_OK) {
                  // On RESULT_OK the address comes from url_data_preference, not from the result
                  // Intent, and is loaded without being added to IpHistory.
                  url = preference.getString("url_data_preference", "https://www.google.com/");

                    url_data.setText(url);
                    url = url_data.getText().toString();
                    webView.loadUrl(url);
                }
                break;
        }
    }

    /**
     * Looks up the device by the address in the result extra and asks the service to connect;
     * progress and outcome then reach mHandler as state messages.
     */
    private void connectDevice(Intent data, boolean secure) {
        // 装置へのMACアドレスを取得します。
        String address = data.getExtras().getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

        // 与えられ、BluetoothDeviceオブジェクトを取得します
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

        mChatService.connect(device, secure);

    }

    // メニュー設定
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt after each invalidateOptionsMenu call in onResume: the log submenu appears only
        // in log-showing layouts and the stop/restart item only when auto-send is on; errors in
        // these lookups are ignored.
        MenuInflater mMenuInflater = getMenuInflater();
        mMenuInflater.inflate(R.menu.option_menu, menu);
        currentMenu = menu;
        try {
            // This local reads terminal_switch from preferences and hides the field of the same
            // name.
            Boolean terminal_switch = preference.getBoolean("terminal_switch",false);
            if (!terminal_switch && !Controller_Terminal) {
                currentMenu.findItem(R.id.log_Item_key).setVisible(false);
            } else {
                currentMenu.findItem(R.id.log_Item_key).setVisible(true);
            }

            Boolean auto_send_flag = preference.getBoolean("Refresh_key", false);
            if (auto_send_flag) {
                currentMenu.findItem(R.id.stoprestart).setVisible(true);
            } else {
                currentMenu.findItem(R.id.stoprestart).setVisible(false);
            }
        }catch (Exception e){}
               return true;
    }

    // メニューが選択された時の設定
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent serverIntent;
        switch (item.getItemId()) {

            case R.id.secure_connect_scan:
                // デバイスリストアクティビティを起動します。
                NotConnected_flag = 0;
                serverIntent = new Intent(this, DeviceListActivity.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_SECURE);
                return true;

            case R.id.config:
                // The preference screen matches the orientation the activity is held in.
                if (btn_switch) {
                    serverIntent = new Intent(this, Preference_portrait.class);
                } else {
                    serverIntent = new Intent(this, Preference.class);
                }
                startActivity(serverIntent);
                return true;

            case R.id.LOG_Save:
                serverIntent = new Intent(this, LogSaveActivity.class);
                startActivityForResult(serverIntent, REQUEST_SAVE);
                return true;

            case R.id.LOG_Load:
                serverIntent = new Intent(this, LogLoadActivity.class);

                startActivityForResult(serverIntent, REQUEST_LOAD);
                return true;
            case R.id.LOG_Delete:
                serverIntent = new Intent(this, LogDeleteActivity.class);
                startActivityForResult(serverIntent, REQUEST_DELETE);
                return true;
            case R.id.LOG_FilePath:
                serverIntent = new Intent(this, LogFilePathActivity.class);

                // The file-path screen reuses the log-delete request code, so its result goes
                // through the log-delete branch.
                startActivityForResult(serverIntent, REQUEST_DELETE);
                return true;

            // Clears only the in-memory log and both views; saved files are untouched.
            case R.id.LOG_Clear:
                ConversationBuffer = "";
                mConversationTextView.setText(ConversationBuffer);
                mConversationTextView_2.setText(ConversationBuffer);


                return true;

            case R.id.stoprestart:
                // In run-once mode the item starts or stops a sweep, restarting at button 1 on
                // start; in repeating mode it pauses or resumes the cycle where it left off.
                if (AutoSendOnlyOnce_bool) {
                    if (AutoSendOnlyOnce_OnOff) {
                        Toast.makeText(this, "Stop AUTO", Toast.LENGTH_SHORT).show();
                        AutoSendOnlyOnce_OnOff = false;
                    } else {
                        Toast.makeText(this, "Start AUTO", Toast.LENGTH_SHORT).show();
                        loop_cnt = 1;
                        AutoSendOnlyOnce_OnOff = true;
                    }
                } else {
                    if (stop_auto_boolean) {
                        Toast.makeText(this, "Restart AUTO", Toast.LENGTH_SHORT).show();
                        stop_auto_boolean = false;
                    } else {
                        Toast.makeText(this, "Stop AUTO", Toast.LENGTH_SHORT).show();
                        stop_auto_boolean = true;
                    }
                }
                return true;
        }
        // Unknown items are reported as not handled.
        return false;
    }

    // 自動送信タイマー（有効なコマンドを1番から16番まで順に送信）
    public class Refresh_Timer_Task extends TimerTask {
        private Context context;
        // Constructor
        public Refresh_Timer_Task(Context context) {
            this.context = context;
        }
        /**
         * Created when onResume constructs the task on the main thread, so posted work runs there,
         * while run() itself is called on the Timer's own thread.
         */
        private Handler timer_handler = new Handler();

        /**
         * Each tick hands its work to the main thread, where sendMessage and the shared fields are
         * used; nothing is sent while disconnected.
         */
        public void run() {
            timer_handler.post(new Runnable() {
                public void run() {
                    // Run-once sweep: skips disabled buttons, sends one enabled command per tick,
                    // and stops with loop_cnt back at 1 after button 16. With all sixteen enabled
                    // and 1000 ms, button 1 goes at 1 s and button 16 at 16 s, then it stops.
                    if (AutoSendOnlyOnce_bool) {
                        if(AutoSendOnlyOnce_OnOff && connect_boolean_for_auto) {
                            // If every remaining button is disabled the scan reaches 17, ends the
                            // sweep and sends nothing this tick.
                            while(!loop_enable[loop_cnt]) {
                                loop_cnt++;
                                if (loop_cnt == 17) {
                                    AutoSendOnlyOnce_OnOff = false;
                                    loop_cnt = 1;
                                    break;
                                }
                            }
                            if (AutoSendOnlyOnce_OnOff) {
                                if (CODE_List == 0) {
                                    sendMessage(loop_command[0][loop_cnt]);
                                } else {
                                    sendMessage(loop_command[1][loop_cnt]);
                                }
                            }
                            loop_cnt++;
                            if (loop_cnt == 17) {
                                AutoSendOnlyOnce_OnOff = false;
                                loop_cnt = 1;
                            }
                        }
                    } else {
                        // Repeating cycle: with only buttons 3 and 10 enabled and loop_cnt at 1,
                        // successive ticks send 3, then 10, then 3 again.
                        if (!stop_auto_boolean && connect_boolean_for_auto) {
                            // In repeating mode the scan wraps from 17 back to 1; after one full
                            // round with no loop_enable entry true, this tick sends nothing.
                            int scanned = 0;
                            while(!loop_enable[loop_cnt]) {
                                loop_cnt++;
                                if (loop_cnt == 17) {
                                    loop_cnt = 1;
                                }
                                if (++scanned == 16) return;
                            }
                            // The row is chosen at send time, so a mode switch between ticks
                            // changes which command text goes out.
                            if (CODE_List == 0){
                                sendMessage(loop_command[0][loop_cnt]);
                            } else {
                                sendMessage(loop_command[1][loop_cnt]);
                            }
                            loop_cnt++;
                            if (loop_cnt == 17) loop_cnt = 1;
                        }
                    }
                }
            });
        }
    }

}
