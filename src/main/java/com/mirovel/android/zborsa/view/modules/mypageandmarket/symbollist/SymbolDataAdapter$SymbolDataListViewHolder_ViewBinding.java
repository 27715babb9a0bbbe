/*
 * Fills the view fields of a SymbolDataAdapter row holder from its inflated row layout and clears
 * them again on unbind. The constructor resolves all eleven row views by id and type, so the row
 * layout must contain every one of them. No listeners are attached here, since the holder wires
 * its own. unbind nulls the same fields and can run only once.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDataAdapter$SymbolDataListViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being filled; null once unbind has run.
	 */
	private SymbolDataAdapter.SymbolDataListViewHolder target;

	/**
	 * The dollar sign in the class name matches the nested SymbolDataListViewHolder it binds,
	 * which is the name ButterKnife.bind looks up for that holder.
	 */
	public SymbolDataAdapter$SymbolDataListViewHolder_ViewBinding(SymbolDataAdapter.SymbolDataListViewHolder target, View source) {
		this.target = target;

		// Each lookup throws with the quoted field name if the id is missing or the view has a
		// different type, so layout changes fail at holder creation rather than as null fields
		// later.
		target.relativeLayout_container = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_relativeLayout_container, "field 'relativeLayout_container'", RelativeLayout.class);
		target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
		target.textView_updateTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_updateTime, "field 'textView_updateTime'", TextView.class);
		target.textView_isRealTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_isRealTime, "field 'textView_isRealTime'", TextView.class);
		target.textView_firstColumn = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_firstColumn, "field 'textView_firstColumn'", TextView.class);
		target.textView_secondColumn = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_textView_secondColumn, "field 'textView_secondColumn'", TextView.class);
		target.imageView_arrow = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageView_arrow, "field 'imageView_arrow'", ImageView.class);
		target.imageView_drag = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageView_drag, "field 'imageView_drag'", ImageView.class);
		target.imageButton_remove = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_imageButton_remove, "field 'imageButton_remove'", ImageButton.class);
		target.frameLayout_drag = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_frameLayout_drag, "field 'frameLayout_drag'", FrameLayout.class);
		target.frameLayout_remove = Utils.findRequiredViewAsType(source, R.id.rowSymbolDataList_frameLayout_remove, "field 'frameLayout_remove'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		SymbolDataAdapter.SymbolDataListViewHolder target = this.target;
		// Guards against a second call after the target has been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling drops the holder's references to the row views; the views themselves are left
		// unchanged.
		target.relativeLayout_container = null;
		target.textView_symbolCode = null;
		target.textView_updateTime = null;
		target.textView_isRealTime = null;
		target.textView_firstColumn = null;
		target.textView_secondColumn = null;
		target.imageView_arrow = null;
		target.imageView_drag = null;
		target.imageButton_remove = null;
		target.frameLayout_drag = null;
		target.frameLayout_remove = null;
	}
}
