/*
 * Connects a MoreDialogView to its inflated layout. The constructor looks up the toolbar and six
 * option views by id, stores the toolbar in the target's field and gives each option a debounced
 * click listener that calls the matching handler on the target. The option views are kept in
 * fields so unbind can detach their listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class MoreDialogView_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; a second unbind detects this and throws.
	 */
	private MoreDialogView target;

	private View viewBuyButton;
	private View viewSellButton;
	private View viewSymbolDetail;
	private View viewDepth1Plus;
	private View viewDepth2;
	private View viewRelatedNews;

	public MoreDialogView_ViewBinding(final MoreDialogView target, View source) {
		this.target = target;

		View view;
		// Fails with the quoted field description if the layout lacks the id or the view found is
		// not a ZBorsaToolbar.
		target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMoreDialog_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_buyButton, "method 'onBuyButtonClicked'");
		viewBuyButton = view;
		// DebouncingOnClickListener ignores a click that arrives right after another, so a quick
		// double tap calls the handler once instead of dismissing twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onBuyButtonClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_sellButton, "method 'onSellButtonClicked'");
		viewSellButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSellButtonClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_symbolDetail, "method 'onSymbolDetailClicked'");
		viewSymbolDetail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onSymbolDetailClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_depth1Plus, "method 'onDepth1PlusClicked'");
		viewDepth1Plus = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onDepth1PlusClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_depth2, "method 'onDepth2Clicked'");
		viewDepth2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onDepth2Clicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.screenMoreDialog_textView_relatedNews, "method 'onRelatedNewsClicked'");
		viewRelatedNews = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onRelatedNewsClicked();
			}
		});
	}

	@Override
	public void unbind() {
		MoreDialogView target = this.target;
		// The target is captured and cleared first, so a repeated call throws instead of nulling
		// the fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ZBorsaToolbar = null;

		// Removing the listener means the view no longer reaches the anonymous listener, which
		// holds the target.
		viewBuyButton.setOnClickListener(null);
		viewBuyButton = null;
		viewSellButton.setOnClickListener(null);
		viewSellButton = null;
		viewSymbolDetail.setOnClickListener(null);
		viewSymbolDetail = null;
		viewDepth1Plus.setOnClickListener(null);
		viewDepth1Plus = null;
		viewDepth2.setOnClickListener(null);
		viewDepth2 = null;
		viewRelatedNews.setOnClickListener(null);
		viewRelatedNews = null;
	}
}
