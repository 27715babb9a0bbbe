/*
 * Wires ResearchReportDetailScreen's toolbar and three text views to views found by id in the
 * given source, and nulls them again on unbind. Each lookup is required, so a missing id or a view
 * of the wrong class fails while the binding is built instead of leaving a null field.
 */
package com.mirovel.android.zborsa.view.modules.news.researchreports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class ResearchReportDetailScreen_ViewBinding implements Unbinder {
    private ResearchReportDetailScreen target;

    public ResearchReportDetailScreen_ViewBinding(ResearchReportDetailScreen target, View source) {
        this.target = target;

        target.zBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenResearchReportDetail_mirovelToolbar, "field 'zBorsaToolbar'", ZBorsaToolbar.class);
        target.textView_header = Utils.findRequiredViewAsType(source, R.id.screenResearchReportDetail_textView_header, "field 'textView_header'", TextView.class);
        target.textView_time = Utils.findRequiredViewAsType(source, R.id.screenResearchReportDetail_textView_time, "field 'textView_time'", TextView.class);
        target.textView_content = Utils.findRequiredViewAsType(source, R.id.screenResearchReportDetail_textView_content, "field 'textView_content'", TextView.class);
    }

    @Override
    public void unbind() {
        ResearchReportDetailScreen target = this.target;
        // unbind works once per binding: target is cleared before the fields, so a second call
        // finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zBorsaToolbar = null;
        target.textView_header = null;
        target.textView_time = null;
        // After this the screen holds no reference to its views and must not touch them.
        target.textView_content = null;
    }
}
