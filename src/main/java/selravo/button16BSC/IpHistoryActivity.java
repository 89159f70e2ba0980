/*
 * Shows the saved host:port entries from the private file "IpHistory" and lets the user pick one.
 * onCreate reads the whole file, splits it on commas and lists each entry except "about:blank".
 * Tapping a row writes it to the default shared preferences under "url_data_preference" and
 * returns RESULT_OK. The Delete button replaces this screen with IpHistory_DeleteActivity. When
 * the file does not exist it is created holding one entry, which is listed only the next time the
 * screen opens.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class IpHistoryActivity extends Activity {

	private static final String TAG = "IpHistoryActivity";
    private static final boolean D = true;
    
    private ArrayAdapter<String> IpList;
    
    SharedPreferences preference;
	SharedPreferences.Editor editor;
    
	private Button Delete_btn;
	private Intent serverIntent = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        preference = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preference.edit();
        
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.ip_history_list);
        setResult(Activity.RESULT_CANCELED);

        
        Delete_btn = (Button)findViewById(R.id.IpHistory_Delete_btn);
        // Started with plain startActivity after this screen finishes, so this screen's caller
        // gets RESULT_CANCELED and nothing from the delete screen.
        serverIntent = new Intent(this,IpHistory_DeleteActivity.class);
        Delete_btn.setOnClickListener(new OnClickListener() {

        	@Override
        	public void onClick(View v) {
        		finish();
        		startActivity(serverIntent);
        	}
        });
        
        IpList = new ArrayAdapter<String>(this,R.layout.file_name);
        ListView IpHistory_ListView = (ListView) findViewById(R.id.IpHistory_ListView);
        IpHistory_ListView.setAdapter(IpList);
        IpHistory_ListView.setOnItemClickListener(mIpClickListener);
        
        try {
        	try {
        		FileInputStream fis = openFileInput("IpHistory");
        		// The buffer is sized from available() and filled by a single read, and the bytes
        		// are then decoded as one string.
        		byte[] data = new byte[fis.available()];
        		fis.read(data);
        		fis.close();
        		String IpHistory_str = new String(data);
        		
        		// split drops trailing empty strings, so "a:1,about:blank,b:2," lists two rows,
        		// a:1 and b:2. An empty file gives one empty string and so one blank row.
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
    		// A blank row, as from an empty file, closes the screen without storing anything and
    		// leaves the result canceled.
    		if(IpPort_History.equals(""))
    			finish();
    		else {
    			editor.putString("url_data_preference", IpPort_History);
    			editor.commit();
    			// The intent carries no extras; the chosen entry travels through the preference
    			// committed just above, which is why the commit comes before finishing.
    			Intent intent = new Intent();
    			IpHistoryActivity.this.setResult(RESULT_OK,intent);
    			finish();
    		}
    	}
    };
    
}
