/*
 * Alert dialog whose content is a single text view taken from the Alert layout config and hidden
 * until text is given.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.MirovelDialogLayoutConfig.Alert;

public class MirovelAlertDialog extends MirovelDialog {
	/**
	 * Has no initializer, which keeps the value set by initContentView during the superclass
	 * constructor; an initializer would run afterwards and overwrite it.
	 */
	private TextView contentTextView;
	public MirovelAlertDialog(Activity activity, Alert mirovelDialogLayoutConfig) {
		super(activity, mirovelDialogLayoutConfig);
	}
	
	@Override
	public void initContentView() {
		if(getMirovelDialogLayoutConfig().getIdContentTextView() != -1) {
			contentTextView = (TextView) getRootView().findViewById(getMirovelDialogLayoutConfig().getIdContentTextView());
			contentTextView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Does nothing when the config has no content view (ID -1). Otherwise it sets the text and
	 * shows the view, which starts hidden.
	 */
	public void setContentText(String str) {
		if(contentTextView != null) {
			contentTextView.setText(str);
			contentTextView.setVisibility(View.VISIBLE);			
		}
	}
	
	public void setContentText(Spannable str) {
		if(contentTextView != null) {
			contentTextView.setText(str);
			contentTextView.setVisibility(View.VISIBLE);			
		}
	}
	
	public void setContentText(Spanned str) {
		if(contentTextView != null) {
			contentTextView.setText(str);
			contentTextView.setVisibility(View.VISIBLE);			
		}
	}
	
	/**
	 * Only the content text is aligned; the base class ignores gravity.
	 */
	@Override
	public void setGravity(int gravity) {
		if(contentTextView != null) {
			contentTextView.setGravity(gravity);
		}
	}
	
	@Override
	protected Alert getMirovelDialogLayoutConfig() {
		return (Alert) super.getMirovelDialogLayoutConfig();
	}
}
