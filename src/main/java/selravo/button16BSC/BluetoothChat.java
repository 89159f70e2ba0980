package selravo.button16BSC;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdView;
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
	 * The tag contains a full-width space between the name and the number, not an ASCII space, so
	 * searches for it must match that character.
	 */
	private static final String TAG = "BluetoothSerialController　16";
	/**
	 * Compile-time constant, so code guarded by it can be left out of the build when it is false.
	 */
	private static final boolean D = true;
	// Message types sent from the BluetoothChatService Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	/**
	 * Message type values must stay distinct so a handler can tell the kinds of message apart, and
	 * the sender has to use these same constants.
	 */
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	
	// Key names received from the BluetoothChatService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";
	
	// Intent request codes
	private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
	/**
	 * Request codes must stay distinct from one another because each identifies which started
	 * activity a returned result belongs to; the values need not be consecutive.
	 */
	private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
	private static final int REQUEST_ENABLE_BT = 3;
	private static final int REQUEST_SAVE = 5;
	private static final int REQUEST_LOAD = 6;
	private static final int REQUEST_DELETE = 7;
	private static final int REQUEST_IpHistory = 8;

	// Layout Views	
	private TextView mConversationTextView;
	private ScrollView mConversationScrollView;
	private Button mSendButton;
	private Button Clear_Button;
	private EditText mOutEditText;
	
	private TextView mConversationTextView_2;
	private ScrollView mConversationScrollView_2;

	private Button AsciiChangeButton;
	private Button HexChangeButton;
	private LinearLayout Browser_Layout;
	private LinearLayout LinearLayoutButtons;
	private LinearLayout LinearLayoutTerminal;
	private LinearLayout LinearLayoutTerminal_2;
	private LinearLayout Log_Display_Layout;
	private LinearLayout MainLinearLayout;
	private LinearLayout Termianl_btn_layout;
	TextView RecievedDataTextView;
	TextView SendDataTextView;
	/**
	 * A boxed Boolean field is null until assigned, not false; the same holds for the other
	 * Boolean fields below.
	 */
	Boolean ShowSendData;
	private String Val_string_seekBar;
	private AdView adview;
	boolean btn_switch;
	Configuration config;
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
	 * Sized 17 like mButton, so the button, its key string and its view id share one index; any
	 * resize must change all three arrays together.
	 */
	private String[] btn = new String[17];
	/**
	 * Boxed Integer entries start out null rather than zero, so each slot must be filled before it
	 * is unboxed.
	 */
	private Integer[] btnid = new Integer[17];
	/**
	 * Starts true, which by the note means no repeated sending until a button turns it on.
	 */
	private boolean isContinue = true;             //連続送信のbooleanを true:連続送信しない にしておく
	
	private String[][] btnName;                    //ボタン名を格納する配列を宣言
	private String[][] btnVISIBLE;                 //選択宣言してある　キーの表示/非表示
	private Boolean[][] Repeatflag;                //連続送信のbooleanを格納
	private String[][] btnRepeat;                  //"ON"か"OFF"かの状態を格納
	private String[][] btnCODE;                    //ボタンに1行目から順にキーを表示
	String btnKEYrepeat_data;                      //Keycodeを複数に分割するのに使う変数
	int Controller_List;                           //上記Keycodeを読み込むxを指定する数値
	private String[][] HbtnCODE;                   //ヘックスコード
	int CODE_List;                                 //上記HbtnCODE（hexコード）を読み込む変数
	private String Orientation_data;               //向きを保存するのに使う一時的な変数
	int Send_flag; 								   //送信できたかを判別するフラッグ
	private String[][] ibtnRepeatinterval_KEY;     //自動送信の送信間隔
	private String[] Repeat_switch_KEY;            //自動送信をする・しないの状態を保存。int Status_Flagを数値化する。
	
	/**
	 * Only the values 0 and 1 are meaningful here.
	 */
	private int Status_Data = 0;		//0:非アクティブ,1:アクティブ
	
	//メニュー画面でつかう変数
	private Menu currentMenu;
	private String ConversationBuffer;
	private Boolean terminal_switch;
	private Boolean ReadFlag;
	private int ReadAddress = 0;
	private int Hex_Address_List = 0;

	/**
	 * Three separate codes so sent and received line endings can differ from the general setting.
	 */
	private int NewLineCode, NewLineCode_send, NewLineCode_received;
	private Boolean Return_flag;
	
	
	/**
	 * Boxed Boolean arrays hold null in every slot until assigned, so reading an unfilled slot
	 * before setting it fails on unboxing.
	 */
	private Boolean[] StopCommandBoolean;
	private String[] StopCommandString;
	private String[][] Svisible, SHvisible, SbtnKEYcommand, SHbtnKEYcommand;
	/**
	 * Public and mutable, so code outside this class can change it.
	 */
	public int  NotConnected_flag;
	
	//間隔連続送信の実装に必要な変数群
	private int loop_cnt; //自動送信が起動したかのBooleanChecker (MAX4回)
	private Boolean loop_by_btn; //ボタンの長押しで起動したか否かのBooleanChecker
	private String[][] loop_command; // 自動送信のKeyをN行1列で記憶
	private Boolean[] loop_enable; // 自動送信が可能かのBooleanChecker (isContinueに代理？)
	private Timer Refresh_Timer;
	private TimerTask timerTask;
	private Boolean stop_auto_boolean;
	private Boolean connect_boolean_for_auto; //実行中に接続を切った場合の切断したかのBooleanChecker
	
	//Onコマンド実装
	private String[] On_cmd,On_cmd_stop;
	private Integer[] On_cmd_Interval;
	private Boolean OnOff_Boolean;
	private Boolean[] On_cmd_Boolean,On_cmd_stop_Boolean;
	
	//自動送信とOnコマンドの同時実行時に優先権の宣言するためのBoolean変数
	private Boolean[] On_Off_flag;
	
	//既存コマンドのリスト　（送信されてきたメッセージと比較して“コマンド”として実行されるものがないか調べるためのもの）
	private String[] Main_CMD; 
	
	//ターミナルのボタン
	private Button[] Terminal_Buttons;
	private String[][] Terminal_btn_CMD;
	
	//終端文字
	private String SeekBar_NewLine_str;
	
	//SeekBar関連変数
	private LinearLayout[] SeekBar_layout;
	private TextView[] SeekBar_name;
	private TextView[] SeekBar_value;
	private SeekBar[] seekBars;
	
	//SeekBarのMarker用変数
	private String[] seekBar_Marker;
	private Integer[] seekBar_Min,seekBar_Max;
	
	//テキスト入力部分、テキスト表示部分関連変数
	private EditText[] Added_OutEditText;
	private Button[] Added_SendButton;
	private Button[] Added_Clear_Button;
	private LinearLayout[] TextBox_layout;
	private Boolean ClearDone_bool;
	private Boolean ClearCode_enable;
	
	//自動送信のコマンドがあったかのBooleanChecker
	private boolean Comb_Sending_bool;
	private Boolean[] Comb_Send_flag;
	
	//ターミナル出力onlyにするかのBooleanChecker
	private Boolean Controller_Terminal;
	
	//ブラウザ関連変数
	private String url;
	Intent IpHistoryIntent;
	private boolean Browser_bool;
	
	//SeekBarによる出力を実行した場合単独で実行するようにするためのBoolean
	private Boolean seekBar_Ready_bool;
	
	/**
	 * Paired with AutoSendOnlyOnce_OnOff; the first belongs to automatic sending and the second to
	 * On commands, by their names.
	 */
	private boolean AutoSendOnlyOnce_bool;
	private boolean AutoSendOnlyOnce_OnOff;
	
	private boolean Date_SpecialCommand;

	// リスナー
	private TextView.OnEditorActionListener mWriteListener;
	
	//ハンドラ
	Handler testhandler;
	
	// The Handler that gets information back from the BluetoothChatService
	private final Handler mHandler;

}
