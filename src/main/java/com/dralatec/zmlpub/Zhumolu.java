/*
 * Hosts the game as a full-screen landscape activity whose content is a GCanvas, which it starts
 * in onCreate and forwards pause and resume to. The activity and the view are kept in the static
 * fields sta and canvas. Exit goes through the billing library's exit dialog, which saves game
 * data before finishing.
 */
package com.dralatec.zmlpub;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.game.Engine;

import main.model.GameData;

public class Zhumolu extends Activity{

    public static GCanvas canvas=null;
    static public Zhumolu sta;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sta = this;
        
        // Window features must be requested before setContentView, which is called below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.activity_st);

        canvas=(GCanvas) findViewById(R.id.GCanvas);
        canvas.setActivity(this);

        canvas.run();       
    }

  
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            int orientation = this.getResources().getConfiguration().orientation;
        }
    }

    @Override
    protected void onDestroy() {
        // Terminates the whole process instead of a normal teardown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        // Forces landscape each time the activity resumes, before the canvas resumes.
        int orientation = this.getRequestedOrientation();
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        canvas.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        canvas.onPause();
        super.onPause();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Acts on the first back press only, ignoring auto-repeats; every key returns false,
    	// reporting it unhandled.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	    {
    		Engine.fee.exitGame();
    		GameInterface.exit(new GameInterface.GameExitCallback(){
				@Override
				public void onConfirmExit() {
					// Only a confirmed exit saves data and finishes; cancelling leaves the game
					// running.
					GameData.saveGameData();
	    			sta.finish();
				}
				@Override
				public void onCancelExit() {
				}
    		});
	    }
    	return false;
    }
}
