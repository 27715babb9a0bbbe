/*
 * An Unbinder for SymbolDetailTopView that looks each bound field up in a source view and wires
 * debounced click listeners for buy, sell and both technical analysis controls. All lookups happen
 * once in the constructor, and Utils.findRequired* fails there if an id is missing or has the
 * wrong type. unbind then clears the target's fields and removes the four listeners. It may run
 * only once per instance.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.symbol.chart.SymbolDetailChartView;

public class SymbolDetailTopView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private SymbolDetailTopView target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners.
     */
    private View buyButtonView;
    private View sellButtonView;
    private View technicalAnalysisView;
    private View technicalAnalysisButtonView;

    public SymbolDetailTopView_ViewBinding(SymbolDetailTopView target, View source) {
        this.target = target;

        // A scratch reference reused for each clickable view; it is looked up first and then cast,
        // so one lookup both fills the field and receives the listener.
        View view;
        // The quoted description goes into the exception message if the id cannot be found or the
        // view has the wrong type.
        target.imageView_arrow = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_imageView_arrow, "field 'imageView_arrow'", ImageView.class);
        target.textView_code = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_textView_code, "field 'textView_code'", TextView.class);
        target.textView_description = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_textView_description, "field 'textView_description'", TextView.class);
        target.textView_last = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_textView_last, "field 'textView_last'", TextView.class);
        target.textView_percentage = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_textView_percentage, "field 'textView_percentage'", TextView.class);
        target.linearLayout_titleContainer = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_linearLayout_titleContainer, "field 'linearLayout_titleContainer'", LinearLayout.class);
        target.symbolDetailChartView = Utils.findRequiredViewAsType(source, R.id.layoutSymbolDetailTop_symbolDetailChartView, "field 'symbolDetailChartView'", SymbolDetailChartView.class);

        view = Utils.findRequiredView(source, R.id.layoutSymbolDetailTop_textView_buyButton, "field 'textView_buyButton' and method 'onClickBuyButton'");

        target.textView_buyButton = Utils.castView(view, R.id.layoutSymbolDetailTop_textView_buyButton, "field 'textView_buyButton'", TextView.class);

        buyButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before they reach the target
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBuyButton();
            }
        });

        // The sell view is bound to onClickBuyButton, matching the shared @OnClick on the view.
        view = Utils.findRequiredView(source, R.id.layoutSymbolDetailTop_textView_sellButton, "field 'textView_sellButton' and method 'onClickBuyButton'");

        target.textView_sellButton = Utils.castView(view, R.id.layoutSymbolDetailTop_textView_sellButton, "field 'textView_sellButton'", TextView.class);
        sellButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBuyButton();
            }
        });


        // The text link and the icon below both call onClickTechnicalAnalysisButton.
        view = Utils.findRequiredView(source, R.id.layoutSymbolDetailTop_textView_technicalAnalysis, "field 'textView_technicalAnalysis' and method 'onClickTechnicalAnalysisButton'");
        target.textView_technicalAnalysis = Utils.castView(view, R.id.layoutSymbolDetailTop_textView_technicalAnalysis, "field 'textView_technicalAnalysis'", TextView.class);

        technicalAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTechnicalAnalysisButton();
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutSymbolDetailTop_imageView_technicalAnalysisButton, "field 'imageView_technicalAnalysisButton' and method 'onClickTechnicalAnalysisButton'");
        target.imageView_technicalAnalysisButton = Utils.castView(view, R.id.layoutSymbolDetailTop_imageView_technicalAnalysisButton, "field 'imageView_technicalAnalysisButton'", ImageView.class);
        technicalAnalysisButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTechnicalAnalysisButton();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, because the field is cleared before the target's
        // views are released.
        SymbolDetailTopView target = this.target;
        // A second unbind lands here, since the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.imageView_arrow = null;
        target.textView_code = null;
        target.textView_description = null;
        target.textView_last = null;
        target.textView_percentage = null;
        target.linearLayout_titleContainer = null;
        target.symbolDetailChartView = null;

        target.textView_buyButton = null;
        target.textView_sellButton = null;
        target.textView_technicalAnalysis = null;
        target.imageView_technicalAnalysisButton = null;

        // Listeners are detached so the views stop referring to anonymous listeners that hold the
        // target.
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        sellButtonView.setOnClickListener(null);
        sellButtonView = null;

        technicalAnalysisView.setOnClickListener(null);
        technicalAnalysisView = null;

        technicalAnalysisButtonView.setOnClickListener(null);
        technicalAnalysisButtonView = null;
    }
}
