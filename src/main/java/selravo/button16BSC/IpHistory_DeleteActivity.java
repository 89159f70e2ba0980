/*
 * Lists the same "IpHistory" entries as IpHistoryActivity and removes the one the user taps.
 * onCreate keeps the raw file text in IpHistory_str and also fills the list from it. The tap
 * listener rebuilds that text without the tapped entry, writes it back over the file and closes
 * the screen. Only the file changes; the result stays RESULT_CANCELED.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class IpHistory_DeleteActivity extends Activity {

	private static final String TAG = "IpHistoryDeleteActivity";
    private static final boolean D = true;
    
	private ArrayAdapter<String> IpList;
    private ArrayAdapter<String> FileList;
    
    SharedPreferences preference;
	SharedPreferences.Editor editor;
	
	/**
	 * Raw file contents as read at start. The tap handler works from this copy, not from the list,
	 * so entries hidden as "about:blank" stay in the file after a deletion.
	 */
	private String IpHistory_str = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		preference = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preference.edit();
        
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.ip_history_delete_list);
        setResult(Activity.RESULT_CANCELED);
        
        IpList = new ArrayAdapter<String>(this,R.layout.file_name);
        ListView IpHistory_ListView = (ListView) findViewById(R.id.IpHistory_ListView);
        IpHistory_ListView.setAdapter(IpList);
        IpHistory_ListView.setOnItemClickListener(mIpClickListener);
        
        try {
        	try {
        		FileInputStream fis = openFileInput("IpHistory");
        		byte[] data = new byte[fis.available()];
        		fis.read(data);
        		fis.close();
        		IpHistory_str = new String(data);
        		
        		String[] strAry = IpHistory_str.split(",");
        		for(int i=0; i<strAry.length; i++) {
        			if(!strAry[i].equals("about:blank")) {
        				IpList.add(strAry[i]);
        			}
        		}
        	}catch(FileNotFoundException e) { //file does not exsit ,create one
        		FileOutputStream fos = openFileOutput("IpHistory", Context.MODE_PRIVATE);
        		OutputStreamWriter Writer = new OutputStreamWriter(fos,"UTF-8");
        		BufferedWriter out = new BufferedWriter(Writer);
        		out.write("192.168.1.1:8080");
        		out.flush();
        		out.close();
        	}catch(Exception e) {
        		Toast.makeText(this.getBaseContext(),e.getMessage(), Toast.LENGTH_LONG).show();
        	}
        	
        }catch(Exception e) {
        	e.printStackTrace();
        }
	}
	
	private OnItemClickListener mIpClickListener = new OnItemClickListener() {

    	public void onItemClick(AdapterView<?> av, View view, int arg2,long arg3) {
    		String IpPort_History = ((TextView)view).getText().toString();
    		
    		// Only whole entries equal to the tapped one are removed, the last one too when no
    		// comma follows it; every entry kept is written back with its comma.
    		String kept = "";
    		// Example: with "a:1,b:2,a:1", tapping "a:1" leaves "b:2,"; with "a:1,b:2", tapping
    		// "b:2" leaves "a:1,".
    		for(String entry : IpHistory_str.split(",")) {
    			if(!entry.equals(IpPort_History)) kept += entry + ",";
    		}
    		IpHistory_str = kept;
    		
    		try {
    			// MODE_PRIVATE replaces the file's contents instead of appending, so the string
    			// written here becomes the whole new history.
    			FileOutputStream fos = openFileOutput("IpHistory", Context.MODE_PRIVATE);
    			OutputStreamWriter Writer = new OutputStreamWriter(fos,"UTF-8");
    			BufferedWriter out = new BufferedWriter(Writer);
    			out.write(IpHistory_str);
    			out.flush();
    			out.close();
    		}catch(Exception e) {
    			e.printStackTrace();
    		}
    		
    		// The screen closes after one deletion, so removing another entry means opening it
    		// again.
    		finish();
    	}
    };
}
