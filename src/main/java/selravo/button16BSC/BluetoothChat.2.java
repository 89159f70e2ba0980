package selravo.button16BSC;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothChat extends Activity {
	
	TextView SendDataTextView;
	Boolean ShowSendData;
	
	private String mConnectedDeviceName = null;
	private TextView mConversationTextView;
	private TextView mConversationTextView_2;
	private ScrollView mConversationScrollView;
	private ScrollView mConversationScrollView_2;
	
	private TextView.OnEditorActionListener mWriteListener =
        new TextView.OnEditorActionListener() {
    	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // If the action is a key-up event on the return key, send the message
            if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_UP) {
                String message = view.getText().toString();
                // In ASCII mode a newline is added and Return_flag is set. The write branch of
                // mHandler then swaps the trailing line ending for a return symbol in the echo.
                if(CODE_List == 0){
                    message += "\n";
                    Return_flag = true;
                }
                sendMessage(message);
            }
            Log.i("BluetoothSerialController\u300016", "END onEditorAction");  //$NON-NLS-1$
            return true;
        }
    };
    
    private String[][] btnName = new String[5][17];
    private String[][] btnVISIBLE = new String[5][17];
    private Boolean[][] Repeatflag = new Boolean[5][17];
    private String[][] btnRepeat = new String[5][17];
    private String[][] btnCODE = new String[5][17];
    String btnKEYrepeat_data = "btnRepeatinterval";
    int Controller_List = 0;
    
    private String[][] HbtnCODE = new String[5][17]; 
    /**
     * CODE_List 0 shows and sends text as ASCII, and 1 shows data as hex.
     */
    int CODE_List = 0;
    
    private String Orientation_data = "";
    
    /**
     * 送信中かどうかのフラグ
     */
    int Send_flag = 0;
    
    private String[][] ibtnRepeatinterval_KEY = new String[5][17];
    private String[] Repeat_switch_KEY = new String[5] ;
    
    /**
     * Status_Data: 0 means no text or color, 1 connected, 2 connecting and 3 not connected.
     */
    private int Status_Data = 0;//Status Bar Data           0:No Text/Color  1:繋がった時 2:繋がろうとしてる時 3:繋がってない時 

    /**
     * Shared text for both terminal views; every update writes it to mConversationTextView and
     * mConversationTextView_2.
     */
    private String ConversationBuffer = "";
    private Boolean terminal_switch = false;
    /**
     * Set when received data is displayed; cleared by the next echo of sent data.
     */
    private Boolean ReadFlag = false;
    /**
     * Byte offset within the current received hex dump. It carries over between reads until a send
     * or a clear byte resets it.
     */
    private int ReadAddress = 0;
    /**
     * Hex_Address_List 0 gives plain hex with no row labels, 1 gives rows of 8 bytes and 2 gives
     * rows of 16 bytes, each row with an address label.
     */
    private int Hex_Address_List = 0;

    /**
     * The Handler that receives connection state, read, write, device name and toast messages
     */
    private final Handler mHandler = new Handler() {
        
        @SuppressWarnings("deprecation")
		@Override
        public void handleMessage(Message msg) {
        	/**** ERROR対策 ****/
        	try{

            switch (msg.what) {
            // msg.what codes: 1 is a state change, 2 is received bytes, 3 is sent bytes, 4 is the
            // device name and 5 is a toast.
            case 1://state change
                Log.i("BluetoothSerialController\u300016", "MESSAGE_STATE_CHANGE: " + msg.arg1);
                switch (msg.arg1) {
                case 3://connected
                	if(CODE_List == 0){
            		setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_connected_to, mConnectedDeviceName) + "  HEX");
                	}
            		Status_Data = 1;//Connected
                	
                	if(terminal_switch) {
	              		 ConversationBuffer = ""; mConversationTextView.setText(ConversationBuffer);
	              		 // The view is scrolled at once and again after layout. fullScroll runs in
	              		 // a posted Runnable so it sees the new text height.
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
                	// Stays true only while connected; the not-connected case below clears it.
                	connect_boolean_for_auto = true;
                    break;
                case 2://connecting
                	if(CODE_List == 0){
                		setStatus(getString(R.string.title_connecting) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_connecting) + "  HEX");
                	}
                	Status_Data = 2;//Connecting
                    break;
                // State 1 is shown the same way as state 0, as not connected.
                case 1:
                case 0://not connected
                	if(CODE_List == 0){
                		setStatus(getString(R.string.title_not_connected) + "  ASCII");
                	}else{
                		setStatus(getString(R.string.title_not_connected) + "  HEX");
                	}
                	Status_Data = 3;//Not Connected
                	connect_boolean_for_auto = false;
                    break;
                }
                break;
            case 2://read
            	if(terminal_switch || Controller_Terminal){
            		// Text selection is turned off while received data is appended.
            		mConversationTextView.setTextIsSelectable(false);
            		mConversationTextView_2.setTextIsSelectable(false);           		
            		ReadFlag = true;
            		// Scans for control bytes only when ClearCode_enable is set. Only the first
            		// control byte in a chunk acts, because setting i to the length ends the loop.
            		if(ClearCode_enable){
            			byte[] CheckBytes = null;
            			CheckBytes = (byte[])msg.obj;
            			for(int i=0;i<CheckBytes.length;i++){
            				// Byte 12 clears both terminals and resets ReadAddress, so the next
            				// hex dump starts again at address 0000.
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
            					i = CheckBytes.length;
            				}else if(CheckBytes[i] == 8){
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
            		// When a control byte acted, the whole chunk is dropped, including any
            		// printable bytes around it. The flag is cleared so the next chunk shows
            		// normally.
            		if(ClearDone_bool) ClearDone_bool = false;
            		else{
            			if(CODE_List == 1){
            				byte[] readBuf_hex = (byte[]) msg.obj;
            				StringBuffer hexStr= new StringBuffer(readBuf_hex.length * 2);
            				// Capacity is only a size hint. For 16 bytes with 8-byte rows: 16*3 +
            				// (16/8+1)*5 + 1 = 64 characters.
            				if(Hex_Address_List == 1) hexStr= new StringBuffer(readBuf_hex.length * 3 + ((readBuf_hex.length / 8)+1) * 5 + 1);
            				else if(Hex_Address_List == 2) hexStr= new StringBuffer(readBuf_hex.length * 3 + ((readBuf_hex.length / 16)+1) * 5 + 1);
            				int t;
            				for (int i=0; i<readBuf_hex.length; i++){
            					// A newline goes in before the first byte after a reset, so a new
            					// dump starts on its own line.
            					if(ReadAddress==0) hexStr.append("\n");
            					if(Hex_Address_List == 1){
            						// ReadAddress carries over between received chunks, so rows
            						// and labels continue across messages. Subtracting 0xffff
            						// turns 0x10000 into 1.
            						if(ReadAddress>0xffff) ReadAddress=ReadAddress-0xffff;
            						// A row label is written every 8 bytes, padded to four hex
            						// digits: address 0x10 gives "\n0010:".
            						if(ReadAddress%8==0){
            							if(ReadAddress==0){hexStr.append("0000");hexStr.append(":");}
            							else if(ReadAddress==0x08){hexStr.append("\n0008");hexStr.append(":");}
            							else if(ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            							else if(ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            						}
            						hexStr.append(" ");
            					}else if(Hex_Address_List == 2){
            						if(ReadAddress>0xffff) ReadAddress=ReadAddress-0xffff;
            						if(ReadAddress%16==0){
            							if(ReadAddress==0){hexStr.append("0000");hexStr.append(":");}
            							else if(ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}                	    						
            							else if(ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(ReadAddress));hexStr.append(":");}
            						}
            						hexStr.append(" ");
            					}
            					ReadAddress=ReadAddress+1;
            					// Masking with 255 turns a signed byte into 0..255. A value below
            					// 0x10 gets a leading zero: -1 gives "ff" and 10 gives "0a".
            					t = readBuf_hex[i] & 255;
            					if(t < 0x10) hexStr.append("0");
            					hexStr.append(Integer.toHexString(t));
            				}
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
            				// Only the first msg.arg1 bytes are valid. They are decoded with the
            				// platform default charset.
            				String readMessage = new String(readBuf, 0, msg.arg1);
            				// NewLineCode_received 0 turns LF into CRLF and 1 turns CR into CRLF.
            				// Any other value leaves the text unchanged.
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
            case 3://write
            	mConversationTextView.setTextIsSelectable(false);
            	mConversationTextView_2.setTextIsSelectable(false);//terminal2
            	// Sending resets ReadAddress, so the next received data starts a new dump at 0000.
            	ReadAddress = 0;
            	if(CODE_List == 1){
            		byte[] writeBuf_hex = (byte[]) msg.obj;
            		StringBuffer hexStr;
            		if(Hex_Address_List == 1) hexStr= new StringBuffer(writeBuf_hex.length * 3 + ((writeBuf_hex.length / 8)+1) * 5 + 7);
        			else if(Hex_Address_List == 2) hexStr= new StringBuffer(writeBuf_hex.length * 3 + ((writeBuf_hex.length / 16)+1) * 5 + 7);
        			else hexStr= new StringBuffer(writeBuf_hex.length * 2);
            		int t;
                    for (int i=0; i<writeBuf_hex.length; i++){
                    	// Addresses of sent data always start from 0 for each message; they are
                    	// the index within writeBuf_hex.
                    	int i_ReadAddress = i;
                    	if(Hex_Address_List == 1){
                    		if(i_ReadAddress>0xffff) i_ReadAddress=i_ReadAddress-0xffff;
                    		if(i_ReadAddress%8==0){
        						// The "<Send>" header opens only the terminal copy. It is removed
        						// again for SendDataTextView.
        						if(i_ReadAddress==0){hexStr.append("<Send>\n");hexStr.append("0000");hexStr.append(":");}
        						else if(i_ReadAddress==0x08){hexStr.append("\n0008");hexStr.append(":");}
        						else if(i_ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        						else if(i_ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        					}
                    		hexStr.append(" ");
                    	}else if(Hex_Address_List == 2){
                    		if(i_ReadAddress>0xffff) i_ReadAddress=i_ReadAddress-0xffff;
                    		if(i_ReadAddress%16==0){
        						if(i_ReadAddress==0){hexStr.append("<Send>\n");hexStr.append("0000");hexStr.append(":");}
        						else if(i_ReadAddress<0x100){hexStr.append("\n00");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}                	    						
        						else if(i_ReadAddress<0x1000){hexStr.append("\n0");hexStr.append(Integer.toHexString(i_ReadAddress));hexStr.append(":");}
        					}
                    		hexStr.append(" ");
                    	}
                    	t = writeBuf_hex[i] & 255;
                    	if(t < 0x10) hexStr.append("0");
                    	hexStr.append(Integer.toHexString(t));
                    }
                    // The last-sent view is updated only outside terminal mode.
                    if(ShowSendData && !terminal_switch) SendDataTextView.setText(hexStr.toString().replace("<Send>\n", ""));
                    if(terminal_switch || Controller_Terminal){
	                	if(Hex_Address_List == 0) {
	                		// ReadFlag means received data was shown last. An extra blank line
	                		// then separates that data from this echo, and the flag is cleared.
	                		if(ReadFlag){
		                		// Without address rows, sent hex is wrapped in "< >" to tell it
		                		// apart from received hex.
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
	                String writeMessage = new String(writeBuf);
	                if(ShowSendData && !terminal_switch) SendDataTextView.setText(writeMessage);
	                if(Return_flag){
	                	int writeMessageLength = writeMessage.length();
	                	// Non-short-circuit | is used; both sides are plain int comparisons, so
	                	// the result equals ||.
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
	                // CRLF and lone CR are both turned into LF, so the echo shows each line break
	                // once.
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
            case 4://device name
                // save the connected device's name
                mConnectedDeviceName = msg.getData().getString("device_name");
                Toast.makeText(getApplicationContext(), "Connected to "
                               + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                break;
            case 5://toast
                Toast.makeText(getApplicationContext(), msg.getData().getString("toast"),
                		Toast.LENGTH_SHORT).show();
                break;
            }
            
        	}catch(Exception e){
        		e.printStackTrace();
        	}
            /**********************/
        }
    };
    
    private int NewLineCode = 0;
    private int NewLineCode_send = 0;
    private int NewLineCode_received = 0;
    
    /**
     * Set by the Enter handler and cleared once the matching sent data has been echoed.
     */
    private Boolean Return_flag = false;
    
    private Boolean[] StopCommandBoolean = new Boolean[17];
    private String[] StopCommandString = new String[17];
    private String[][] Svisible = new String[5][17];
    private String[][] SHvisible = new String[5][17];
    private String[][] SbtnKEYcommand = new String[5][17];
    private String[][] SHbtnKEYcommand = new String[5][17];
    public int NotConnected_flag = 0;
    private int loop_cnt = 1;
    private Boolean loop_by_btn = false;
    private String[][] loop_command = new String[2][17];
    private Boolean[] loop_enable = new Boolean[17];
    private Timer Refresh_Timer = null;
    private TimerTask timerTask = null;
    private Boolean stop_auto_boolean = true;
    private Boolean connect_boolean_for_auto = false;
    private String[] On_cmd = new String[17];
    private String[] On_cmd_stop = new String[17];
    private Integer[] On_cmd_Interval = new Integer[17];
    private Boolean OnOff_Boolean = false;
    private Boolean[] On_cmd_Boolean = new Boolean[17];
    private Boolean[] On_cmd_stop_Boolean = new Boolean[17];
    private Boolean[] On_Off_flag = new Boolean[17];
    private String[] Main_CMD = new String[17];
    private Button[] Terminal_Buttons = new Button[6];
    private String[][] Terminal_btn_CMD = new String[2][6];
    private EditText[] Added_OutEditText = new EditText[5];
    private Button[] Added_SendButton = new Button[5];
    private Button[] Added_Clear_Button = new Button[5];
    private LinearLayout[] TextBox_layout = new LinearLayout[5];
    /**
     * Set only in the read branch when a control byte was handled; it tells that branch to skip
     * the chunk.
     */
    private Boolean ClearDone_bool = false;
    private Boolean ClearCode_enable = false;
    private Boolean Controller_Terminal = false;
    private boolean Comb_Sending_bool = false;
    private Boolean[] Comb_Send_flag = new Boolean[17];
    private String url = "";
    Intent IpHistoryIntent = null;
    private boolean Browser_bool = false;
    private LinearLayout[] SeekBar_layout = new LinearLayout[4];
    private TextView[] SeekBar_name = new TextView[4];
    private TextView[] SeekBar_value = new TextView[4];
    private SeekBar[] seekBars = new SeekBar[4];
    private String[] seekBar_Marker = new String[4];
    private Integer[] seekBar_Min = new Integer[4];
    private Integer[] seekBar_Max = new Integer[4];
    private Boolean seekBar_Ready_bool = false;
    private String SeekBar_NewLine_str = "";
    private boolean AutoSendOnlyOnce_bool = false;
    private boolean AutoSendOnlyOnce_OnOff = false;
    private boolean Date_SpecialCommand = false;

}
