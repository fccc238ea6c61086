/*
 * Detects the Home key by listening for the close-system-dialogs broadcast and calling the
 * listener when its "reason" extra equals "homekey". startWatch registers the receiver on the
 * given context and stopWatch unregisters it. The listener can be set or replaced at any time;
 * while none is set, matching broadcasts are ignored.
 */
package com.my.mansion.puzzle.match.design.home.nads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeWatcher {
    private Context context;
    private IntentFilter intentFilter;
    private HomeReceiver receiver;
    private OnHomePressedListener homePressedListener; 
   
    public HomeWatcher(Context context) {  
        this.context = context;  
        receiver = new HomeReceiver();
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
    public void startWatch() {
    	if(receiver != null){
    		context.registerReceiver(receiver, intentFilter);  
    	}
    }  
   
    public void stopWatch() {  
    	// unregisterReceiver throws IllegalArgumentException for a receiver that is not
    	// registered; the empty catch lets stopWatch run without a matching startWatch.
    	if(receiver != null) try {
    		context.unregisterReceiver(receiver);  
    	} catch(Exception e){
    	}
    }  
   
    public void setOnHomePressedListener(OnHomePressedListener listener) {  
    	homePressedListener = listener;
    }
    
    class HomeReceiver extends BroadcastReceiver {
        @Override  
        public void onReceive(Context context, Intent intent) {  
        	if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {  
        		String reason = intent.getStringExtra("reason");  
            	if (reason != null && homePressedListener != null && reason.equals("homekey")) {  
            		homePressedListener.onHomePressed();  
            	}  
        	}  
        }  
   }  
   
    public interface OnHomePressedListener {
        public void onHomePressed();  
    }  
}
