package selravo.button16BSC;

import android.app.ActionBar;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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

// メインアクティビティ

public class BluetoothChat extends Activity {

    // メインエディットテキスト
    private EditText mOutEditText;

    //ターミナルログのテキストビュー
    private TextView mConversationTextView;
    private TextView mConversationTextView_2;

    // Bluetoothアダプタ
    private BluetoothAdapter mBluetoothAdapter = null;

    // 設定画面
    SharedPreferences preference;
    SharedPreferences.Editor editor;

    // 日時取得のためのメンバ変数
    private Date mDate;
    SimpleDateFormat Date_sdf;

    // 定型文コマンド連結送信用
    private boolean Comb_Sending_bool;
    private Boolean[] Comb_Send_flag;

    // AutoRefresh
    private Timer Refresh_Timer;
    private TimerTask timerTask;
    private int loop_cnt;
    private String[][] loop_command;
    // 自動送信で使う接続状態
    private Boolean connect_boolean_for_auto;
    private Boolean[] loop_enable;
    private Boolean stop_auto_boolean;

    private boolean AutoSendOnlyOnce_bool;
    private boolean AutoSendOnlyOnce_OnOff;
    private Boolean OnOff_Boolean;
    private Boolean[] On_Off_flag;

    // for connect flag
    public int NotConnected_flag;

    // SeekBar
    private SeekBar[] seekBars;

    // @DATE 特殊コマンドの有効化
    private boolean Date_SpecialCommand;

    // コマンドリスト
    private String[] Main_CMD;

    private String url;

    //ターミナルログ保存用バッファ
    private String ConversationBuffer;

    //メニュー
    private Menu currentMenu;

    // Bluetooth通信サービス
    private BluetoothChatService mChatService = null;

    // 送信形式
    int CODE_List;

    //改行コード
    private int NewLineCode;
    private int NewLineCode_send;

    int Send_flag;
    private StringBuffer mOutStringBuffer;

    private EditText url_data;

    //TerminalActivityがONかOFFか確認用
    private Boolean terminal_switch;

    private Boolean Controller_Terminal;
    boolean btn_switch;

    private AdView adview;
    private WebView webView;

    private final Handler mHandler;

    //アクションバーにコネクト状態を表示
    private final void setStatus(int resId) {
        ActionBar actionBar = getActionBar();
        actionBar.setSubtitle(resId);
    }

    //アクションバーにコネクト状態を表示
    private final void setStatus(CharSequence subTitle) {
            ActionBar actionBar = getActionBar();
            actionBar.setSubtitle(subTitle);
    }

    class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            int btn_number = Integer.parseInt(tag);
            // The button tag holds its slot number; in combined-send mode the edit-box text is
            // appended to that slot's command before sending.
            if (Comb_Sending_bool && Comb_Send_flag[btn_number]) {
                sendMessage(Main_CMD[btn_number] + mOutEditText.getText().toString());
            } else {
                sendMessage(Main_CMD[btn_number]);
            }
        }
    }

    /**
     * Reads a size setting stored as a string; if it is missing-but-unparsable or otherwise bad,
     * the default is used and written back so later reads succeed.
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

        super.onPause();
        Log.e("BluetoothSerialController\u300016", "- ON PAUSE -");

        // Auto Refresh
        if (Refresh_Timer != null) Refresh_Timer.cancel();
        if (timerTask != null) timerTask.cancel();

        // OnOff Buttons
        if (OnOff_Boolean) {
            // Slots run 1..16, so On_Off_flag must have at least 17 entries; index 0 is not saved.
            for (Integer i = 1; i < 17; i++)
                editor.putBoolean("On_Off_flag"+i.toString(), On_Off_flag[i]);
            editor.commit();
        }

        // commandlast
        try {
            // When enabled, a closing command is sent each time the activity pauses, in the format
            // matching the current send mode.
            if (preference.getBoolean("LastCommand_key",false)) {
                if (CODE_List == 0) {
                    sendMessage(preference.getString("LastCommand_ascii", "def"));
                } else {
                    sendMessage(preference.getString("LastCommand_hex", "FF"));
                }
            }
        }catch (Exception e){}

        // The browser pane exists only outside the terminal layout, so its URL is saved and it is
        // paused only then.
        if (!terminal_switch) {
            //urlpreference
            try {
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
                // WebView.onPause is called by reflection; if that fails, loading about:blank
                // stops the page instead.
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
        if (preference.getBoolean("SeekBar_2_switch", false)) editor.putString("seekBar_2_val", String.valueOf(seekBars[2].getProgress()));
        if (preference.getBoolean("SeekBar_3_switch", false)) editor.putString("seekBar_3_val", String.valueOf(seekBars[3].getProgress()));
        editor.commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("BluetoothSerialController\u300016", "-- ON STOP --");
    }

    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy, and the WebView is cleared after it and
        // set to null.
        if (adview != null) adview.destroy();
        super.onDestroy();

        //Bluetoothの停止
        if (mChatService != null) mChatService.stop();
        Log.e("BluetoothSerialController\u300016", "--- ON DESTROY ---");

        //ここで終了
        try {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearHistory();
        }catch(Exception e){}

        try {
            webView.destroy();
        }catch(Exception e){};
        webView = null;

        // Seek bar values are saved again here as well as in onPause.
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

    private void setupChat() {
        Log.d("BluetoothSerialController\u300016", "setupChat()");
        Log.e("BluetoothSerialController\u300016", "debuggggggg");

        // BluetoothChatServiceをセットアップします。
        mChatService = new BluetoothChatService(this, mHandler);

        // アクティビティの設定
        mOutStringBuffer = new StringBuffer("");
    }

    private void ensureDiscoverable() {
        Log.d("BluetoothSerialController\u300016", "ensure discoverable");
        if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            // Asks the user to make the device discoverable for 120 seconds, only if it is not
            // already.
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120);
            startActivity(discoverableIntent);
        }
    }

    // BluetoothChatService(Bluetooth通信を行うクラス)にMessageを送信するメソッド
    private void sendMessage(String message) {
        // 接続されていることを確認します。（3 = 接続済み）
        if (mChatService.getState() != 3) {
            try {
                // At most three "not connected" toasts are shown until the counter is reset to 0
                // by a new connect attempt or a failed one, so auto-send ticks while disconnected
                // don't flood the screen.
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
                // @DATE is expanded only in ASCII mode, since in HEX mode the message is sent as
                // hex digits and the date text would not parse.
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
                if (CODE_List == 0) {
                    // ASCII
                    send = message.getBytes();
                } else {
                    // HEX

                    // 奇数桁の文字列の場合は先頭に0を補う
                    if (message.length() % 2 == 1) message = '0' + message;

                    send = new byte[message.length() / 2];
                    for (int i = 0; i < send.length; i++) {
                        // Each pair is parsed base 16 and narrowed to a byte, e.g. "FF" gives 255
                        // and is stored as -1; a non-hex pair throws and lands in the HEX error
                        // toast below.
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
        Log.d("BluetoothSerialController\u300016", "onActivityResult " + resultCode);

        // この結果（結果コード）によります。
        switch (requestCode) {
            // Bluetoothデバイスへの接続状態のアクティビティ結果
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        connectDevice(data, true);
                    } catch (Exception e) {
                        Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                        NotConnected_flag = 0;
                    }
                } else {
                    NotConnected_flag = 0;
                }
                break;
            case 2:
                // スキャンが成功したとき
                if (resultCode == Activity.RESULT_OK) {
                    // 、デバイスとの接続を試みる
                    connectDevice(data, false);
                }
                break;
            // Bluetooth有効にするから要求した際にアクティビティの結果は、:
            case 3:
                // Bluetoothがオンになりました。
                if (resultCode == Activity.RESULT_OK) {
                    // BluetoothChatサービスをセットアップ接続と通信
                    setupChat();

                    // エラーまたはそれはBtが発生するなく有効にできなかった場合は、終了します。
                } else {
                    Log.d("BluetoothSerialController\u300016", "BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            // ログ保存
            case 5:
                if (resultCode == RESULT_OK) {
                    String message = "";
                    String FileName = data.getStringExtra("Save_File_Name");
                    try {
                        Date date = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss aa");
                        // A timestamp is appended to the buffer before each save, so the in-memory
                        // log also keeps the separator.
                        ConversationBuffer = ConversationBuffer + "\n\n" + sdf.format(date) + "\n\n";

                        FileOutputStream outStream;
                        // FilePath_type 0 writes into app-private storage; any other value writes
                        // under TerminalLog on external storage, with an empty name replaced by
                        // "temp".
                        if (preference.getInt("FilePath_type",0) == 0) {
                            outStream = openFileOutput(FileName, MODE_APPEND);
                        } else {
                            if (FileName.equals("")) FileName = "temp";
                            File dir_external = new File(Environment.getExternalStorageDirectory() + "/TerminalLog/" + FileName);
                            // Only the TerminalLog directory is created; mkdir does not create any
                            // parent above it.
                            if (!dir_external.exists()) dir_external.getParentFile().mkdir();
                            // Both targets open in append mode, so saving to an existing name adds
                            // to that file.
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
            case 6:
                if (resultCode == RESULT_OK) {
                    try {
                        FileInputStream fileInputStream;
                        if (preference.getInt("FilePath_type",0) == 0) {
                            fileInputStream = openFileInput(data.getStringExtra("Load_File_Name"));
                        } else {
                            fileInputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/TerminalLog/",data.getStringExtra("Load_File_Name")));
                        }
                        // The whole file is read in one call sized by available(), and the loaded
                        // text replaces the current log.
                        byte[] readBytes = new byte[fileInputStream.available()];
                        fileInputStream.read(readBytes);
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
            case 7:
                if (resultCode == RESULT_OK) {
                    try {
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
            case 8:
                if (resultCode == RESULT_OK) {
                  // The last saved URL is loaded, or the Google home page if none was saved.
                  url = preference.getString("url_data_preference", "https://www.google.com/");

                    url_data.setText(url);
                    url = url_data.getText().toString();
                    webView.loadUrl(url);
                }
                break;
        }
    }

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
        MenuInflater mMenuInflater = getMenuInflater();
        mMenuInflater.inflate(R.menu.option_menu, menu);
        currentMenu = menu;
        try {
            // This local reads the stored terminal setting and hides the field of the same name;
            // the log menu shows if either terminal mode is on.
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
                startActivityForResult(serverIntent, 1);
                return true;

            case R.id.config:
                if (btn_switch) {
                    serverIntent = new Intent(this, Preference_portrait.class);
                } else {
                    serverIntent = new Intent(this, Preference.class);
                }
                startActivity(serverIntent);
                return true;

            case R.id.LOG_Save:
                serverIntent = new Intent(this, LogSaveActivity.class);
                startActivityForResult(serverIntent, 5);
                return true;

            case R.id.LOG_Load:
                serverIntent = new Intent(this, LogLoadActivity.class);

                startActivityForResult(serverIntent, 6);
                return true;
            case R.id.LOG_Delete:
                serverIntent = new Intent(this, LogDeleteActivity.class);
                startActivityForResult(serverIntent, 7);
                return true;
            case R.id.LOG_FilePath:
                serverIntent = new Intent(this, LogFilePathActivity.class);

                // The file-path screen reuses request code 7, so its result goes through the
                // log-delete branch.
                startActivityForResult(serverIntent, 7);
                return true;

            case R.id.LOG_Clear:
                ConversationBuffer = "";
                mConversationTextView.setText(ConversationBuffer);
                mConversationTextView_2.setText(ConversationBuffer);


                return true;

            case R.id.stoprestart:
                // In one-shot mode the menu item starts a fresh pass from slot 1 or stops it; in
                // repeating mode it pauses or resumes without moving the current slot.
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
        return false;
    }

    // 自動送信タイマー（有効なコマンドを1番から16番まで順に送信）
    public class Refresh_Timer_Task extends TimerTask {
        private Context context;
        // Constructor
        public Refresh_Timer_Task(Context context) {
            this.context = context;
        }
        private Handler timer_handler = new Handler();

        public void run() {
            // The timer fires on a background thread; posting to a Handler created with the task
            // moves the send and the shared loop state onto that Handler's thread.
            timer_handler.post(new Runnable() {
                public void run() {
                    if (AutoSendOnlyOnce_bool) {
                        if(AutoSendOnlyOnce_OnOff && connect_boolean_for_auto) {
                            // The loop scans slots 1..16 for the next enabled command; reaching 17
                            // ends the one-shot pass and rewinds to 1, and the break keeps the
                            // scan from walking past the 16 slots.
                            while(!loop_enable[loop_cnt]) {
                                loop_cnt++;
                                if (loop_cnt == 17) {
                                    AutoSendOnlyOnce_OnOff = false;
                                    loop_cnt = 1;
                                    break;
                                }
                            }
                            // Re-checked because the scan above may have just ended the pass;
                            // without it slot 1 would be sent once more after the last enabled
                            // command.
                            if (AutoSendOnlyOnce_OnOff) {
                                if (CODE_List == 0) {
                                    sendMessage(loop_command[0][loop_cnt]);
                                } else {
                                    sendMessage(loop_command[1][loop_cnt]);
                                }
                            }
                            // Advances past the slot just sent so the next tick resumes at the
                            // following one; hitting 17 here also ends the one-shot pass.
                            loop_cnt++;
                            if (loop_cnt == 17) {
                                AutoSendOnlyOnce_OnOff = false;
                                loop_cnt = 1;
                            }
                        }
                    } else {
                        if (!stop_auto_boolean && connect_boolean_for_auto) {
                            // In repeating mode the scan wraps from 17 back to 1 and never exits
                            // on its own, so at least one loop_enable entry in 1..16 has to be
                            // true or this tick spins forever on the main thread.
                            while(!loop_enable[loop_cnt]) {
                                loop_cnt++;
                                if (loop_cnt == 17) {
                                    loop_cnt = 1;
                                }
                            }
                            // Row 0 of loop_command is used in ASCII mode and row 1 in HEX mode,
                            // so each slot keeps its own text for both formats.
                            if (CODE_List == 0){
                                sendMessage(loop_command[0][loop_cnt]);
                            } else {
                                sendMessage(loop_command[1][loop_cnt]);
                            }
                            loop_cnt++;
                            // Wraps after slot 16 so the cycle restarts at 1 on the next tick,
                            // e.g. after sending slot 16 loop_cnt becomes 17 and is reset to 1.
                            if (loop_cnt == 17) loop_cnt = 1;
                        }
                    }
                }
            });
        }
    }

}
