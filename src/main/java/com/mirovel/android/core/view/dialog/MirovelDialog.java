/*
 * Base for the app's dialogs. It inflates the layout named by a layout config, looks up the shared
 * title, button and close views, and hides the title and button views so that the setters reveal
 * only the parts a caller fills in. Subclasses add their own views in initContentView, which runs
 * inside the constructor. show sizes the window from the activity's decor view through a
 * MirovelDialogSize, and retries once after a delay when that view has no size yet.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;

public abstract class MirovelDialog extends Dialog {
	private Activity activity;
	private MirovelDialogLayoutConfig.Base mirovelDialogLayoutConfig;
	private View rootView;
	private ViewGroup titleContainerViewGroup;
	private TextView titleTextView;
	private ImageView titleIconImageView;
	private ViewGroup buttonContainerViewGroup;
	private TextView positiveButtonView;
	private TextView negativeButtonView;
	private TextView neutralButtonView;
	private View closeView;
	/**
	 * adjustSize reads this without a null check, so setDialogSize must be called before show.
	 * Otherwise the exception is caught and logged in show, after the dialog is already visible.
	 */
	private MirovelDialogSize mirovelDialogSize;
	private boolean delayShowFlag = false;

	/**
	 * Inflation happens here rather than in onCreate, so the views and setters work on a dialog
	 * that has not been shown yet.
	 */
	public MirovelDialog(Activity activity, MirovelDialogLayoutConfig.Base mirovelDialogLayoutConfig) {
		super(activity);
		this.activity = activity;
		this.mirovelDialogLayoutConfig = mirovelDialogLayoutConfig;
		this.rootView = initBaseView();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(rootView);
	}

	/**
	 * Returns null, and builds no views, when the config is null or has no base layout.
	 */
	public View initBaseView() {
		View retView = null;
		if (mirovelDialogLayoutConfig != null
				&& mirovelDialogLayoutConfig.getLayoutBaseDialog()!=-1) {
			retView = View.inflate(getContext(), mirovelDialogLayoutConfig.getLayoutBaseDialog(), null);
			// Set here as well as in the constructor, because initContentView below reads
			// getRootView before the constructor assigns the returned view.
			rootView = retView;

			if (mirovelDialogLayoutConfig.getIdButtonContainerViewGroup() != -1) {
				buttonContainerViewGroup = (ViewGroup) rootView
						.findViewById(mirovelDialogLayoutConfig.getIdButtonContainerViewGroup());
				buttonContainerViewGroup.setVisibility(View.GONE);

				// Buttons are looked up only inside a button container, so
				// buttonContainerViewGroup is non-null whenever a button view is; the button
				// setters below rely on this.
				if (mirovelDialogLayoutConfig.getIdPositiveButton() != -1) {
					positiveButtonView = (TextView) rootView.findViewById(mirovelDialogLayoutConfig.getIdPositiveButton());
					positiveButtonView.setVisibility(View.GONE);
				}

				if (mirovelDialogLayoutConfig.getIdNegativeButton() != -1) {
					negativeButtonView = (TextView) rootView.findViewById(mirovelDialogLayoutConfig.getIdNegativeButton());
					negativeButtonView.setVisibility(View.GONE);
				}

				if (mirovelDialogLayoutConfig.getIdNeutralButton() != -1) {
					neutralButtonView = (TextView) rootView.findViewById(mirovelDialogLayoutConfig.getIdNeutralButton());
					neutralButtonView.setVisibility(View.GONE);
				}
			}

			if (mirovelDialogLayoutConfig.getIdTitleContainerViewGroup() != -1) {
				titleContainerViewGroup = (ViewGroup) rootView
						.findViewById(mirovelDialogLayoutConfig.getIdTitleContainerViewGroup());
				titleContainerViewGroup.setVisibility(View.GONE);

				if (mirovelDialogLayoutConfig.getIdTitleTextView() != -1) {
					titleTextView = (TextView) rootView.findViewById(mirovelDialogLayoutConfig.getIdTitleTextView());
					titleTextView.setVisibility(View.GONE);
				}

				if (mirovelDialogLayoutConfig.getIdTitleIconImageView() != -1) {
					titleIconImageView = (ImageView) rootView
							.findViewById(mirovelDialogLayoutConfig.getIdTitleIconImageView());
					titleIconImageView.setVisibility(View.GONE);
				}
	
				// The close view is looked up only when a title container ID is set.
				if (mirovelDialogLayoutConfig.getIdCloseView() != -1) {
					closeView = rootView.findViewById(mirovelDialogLayoutConfig.getIdCloseView());
					closeView.setOnClickListener(v -> this.dismiss());
				}

			}

			initContentView();
		}
		return retView;
	}
	
	public void setDialogSize(MirovelDialogSize mirovelDialogSize) {
		this.mirovelDialogSize = mirovelDialogSize;
	}

	/**
	 * The listener runs before the dismiss. Showing the button also shows its container, which
	 * hideButtons may have hidden.
	 */
	public void setPositive(String text, OnDialogButtonClick onDialogButtonClick) {
		if (positiveButtonView != null) {
			positiveButtonView.setText(text);
			positiveButtonView.setVisibility(View.VISIBLE);
			positiveButtonView.setOnClickListener(view -> {
				if (onDialogButtonClick != null) {
					onDialogButtonClick.onButtonClick(MirovelDialog.this);
				}
				MirovelDialog.this.dismiss();
			});
			buttonContainerViewGroup.setVisibility(View.VISIBLE);
		}
	}

	public void setNegative(String text, OnDialogButtonClick onDialogButtonClick) {
		if (negativeButtonView != null) {
			negativeButtonView.setText(text);
			negativeButtonView.setVisibility(View.VISIBLE);
			negativeButtonView.setOnClickListener(view -> {
				if (onDialogButtonClick != null) {
					onDialogButtonClick.onButtonClick(MirovelDialog.this);
				}
				MirovelDialog.this.dismiss();
			});
			buttonContainerViewGroup.setVisibility(View.VISIBLE);
		}
	}

	public void setNeutral(String text, OnDialogButtonClick onDialogButtonClick) {
		if (neutralButtonView != null) {
			neutralButtonView.setText(text);
			neutralButtonView.setVisibility(View.VISIBLE);
			neutralButtonView.setOnClickListener(view -> {
				if (onDialogButtonClick != null) {
					onDialogButtonClick.onButtonClick(MirovelDialog.this);
				}
				MirovelDialog.this.dismiss();
			});
			buttonContainerViewGroup.setVisibility(View.VISIBLE);
		}
	}

	public void hideButtons() {
		if (buttonContainerViewGroup != null) {
			buttonContainerViewGroup.setVisibility(View.GONE);
		}
	}

	public abstract void initContentView();

	/**
	 * titleContainerViewGroup is non-null here, since the title text view is looked up only inside
	 * it.
	 */
	public void setTitleText(String text) {
		if (titleTextView != null) {
			titleTextView.setText(text);
			titleTextView.setVisibility(View.VISIBLE);
			titleContainerViewGroup.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleIcon(Drawable drawable) {
		if (titleIconImageView != null) {
			titleIconImageView.setImageDrawable(drawable);
			titleIconImageView.setVisibility(View.VISIBLE);
			titleContainerViewGroup.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The built-in title is removed with FEATURE_NO_TITLE, so both setTitle overloads refuse and
	 * point to setTitleText.
	 */
	@Override
	public final void setTitle(CharSequence text) {
		throw new UnsupportedOperationException("Use setTitleText(...)");
	}

	@Override
	public final void setTitle(int textResId) {
		throw new UnsupportedOperationException("Use setTitleText(...)");
	}
	
	
	protected View getRootView() {
		return rootView;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * No-op here; subclasses with content to align override it.
	 */
	public void setGravity(int gravity) {
		
	}

	protected MirovelDialogLayoutConfig.Base getMirovelDialogLayoutConfig() {
		return mirovelDialogLayoutConfig;
	}

	/**
	 * Hook for subclasses to suppress show; returning false skips both showing and sizing.
	 */
	protected boolean shouldShow() {
		return true;
	}


	@Override
	public void show() {
		try {
			if(shouldShow()) {
				super.show();
				int w = 0;
				int h = 0;
				
				// The sizes come from the activity's decor view, not the dialog's, so the dialog
				// is scaled against the whole activity window.
				h = activity.getWindow().getDecorView().getHeight();
				w = activity.getWindow().getDecorView().getWidth();
				
				// Decor view not laid out yet: hide and retry once after a short delay
				if(h == 0 || w == 0) {
					// The retry happens at most once per dialog, since the flag is never reset. If
					// the size is still zero on the retry, the dialog stays shown at its default
					// size. A dialog dismissed in the meantime has had its window removed, and stays
					// closed.
					if(!delayShowFlag) {
						hide();
						new Handler().postDelayed(() -> { if (getWindow().getDecorView().getParent() != null) show(); }, 100);
						delayShowFlag = true;						
					}
				} else {
					adjustSize(w, h);					
				}			
			}
		} catch (Exception e) {
			LogFacade.logException(e);
			LogFacade.logException2(e);
		}
	}
	
	/**
	 * Only the width and height of the window attributes are changed, and the computed sizes are
	 * cast to int, dropping any fraction.
	 */
	private void adjustSize(int w, int h) {
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();		
		lp.width = (int) mirovelDialogSize.getWidth(w);
		lp.height = (int) mirovelDialogSize.getHeight(h);		
		getWindow().setAttributes(lp);
	}
}
