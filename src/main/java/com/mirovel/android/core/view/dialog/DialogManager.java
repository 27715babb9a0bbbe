/*
 * Creates dialog builders bound to one activity. Each builder is seeded with the default layout
 * config that DialogManagerConfig holds at the moment of the call, so later calls to its setters
 * only reach builders made afterwards.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;

import com.mirovel.android.core.view.screenview.ScreenActivity;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenView;

public class DialogManager {
	private Activity activity;
	public DialogManager(Activity activity){
		this.activity = activity;
	}
	
    public MirovelDialogBuilder.Alert alert() {
        return new MirovelDialogBuilder.Alert(activity, DialogManagerConfig.getDefaultAlertDialogStyle());
    }
    
    public MirovelDialogBuilder.DMap map() {
        return new MirovelDialogBuilder.DMap(activity, DialogManagerConfig.getDefaulMapDialogStyle());
    }

    public <T> MirovelDialogBuilder.DList<T> list(Class<T> clazz) {
        return new MirovelDialogBuilder.DList<T>(clazz, activity, DialogManagerConfig.getDefaultListDialogStyle());
    }

    /**
     * Same as list(String.class).
     */
    public MirovelDialogBuilder.DList<String> list() {
        return new MirovelDialogBuilder.DList<String>(String.class, activity, DialogManagerConfig.getDefaultListDialogStyle());
    }

    public MirovelDialogBuilder.Navigate navigate() {
        return new MirovelDialogBuilder.Navigate(activity, DialogManagerConfig.getDefaultNavigateLayoutConfig());
    }
    
    public MirovelDialogBuilder.DInput input() {
        return new MirovelDialogBuilder.DInput(activity, DialogManagerConfig.getDefaultInputDialogStyle());
    }
    
    /**
     * The activity is cast to ScreenActivity, so a ClassCastException is thrown when this manager
     * was built with any other kind of activity.
     */
    public ScreenDialog.Builder screen(Class<? extends ScreenView> screenClass) {
        return new ScreenDialog.Builder((ScreenActivity)activity, screenClass);
    }
}
