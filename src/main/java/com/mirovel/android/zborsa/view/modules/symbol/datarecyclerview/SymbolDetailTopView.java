/*
 * A FrameLayout that draws the header of a symbol detail page from a SymbolDetail and passes
 * button taps to a SymbolDetailCallback. The constructor inflates and binds the layout, so
 * showSymbolDetail can be called as soon as the view exists. showSymbolDetail fills the texts,
 * picks the direction arrow, toggles the trade and technical analysis controls and sets the
 * chart's digit count. The click handlers skip the call while no callback is set, so setCallback
 * may come before or after binding.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModulePermissionType;
import com.mirovel.android.core.modulesportal.symboldetail.model.SymbolDetail;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.symbol.chart.SymbolDetailChartView;

public class SymbolDetailTopView extends FrameLayout {

    @BindView(R.id.layoutSymbolDetailTop_textView_code)
    TextView textView_code;
    @BindView(R.id.layoutSymbolDetailTop_textView_description)
    TextView textView_description;
    @BindView(R.id.layoutSymbolDetailTop_textView_last)
    TextView textView_last;
    @BindView(R.id.layoutSymbolDetailTop_textView_percentage)
    TextView textView_percentage;
    @BindView(R.id.layoutSymbolDetailTop_linearLayout_titleContainer)
    LinearLayout linearLayout_titleContainer;
    @BindView(R.id.layoutSymbolDetailTop_symbolDetailChartView)
    SymbolDetailChartView symbolDetailChartView;
    @BindView(R.id.layoutSymbolDetailTop_imageView_arrow)
    ImageView imageView_arrow;
    @BindView(R.id.layoutSymbolDetailTop_textView_buyButton)
    TextView textView_buyButton;
    @BindView(R.id.layoutSymbolDetailTop_imageView_technicalAnalysisButton)
    ImageView imageView_technicalAnalysisButton;
    @BindView(R.id.layoutSymbolDetailTop_textView_sellButton)
    TextView textView_sellButton;

    @BindView(R.id.layoutSymbolDetailTop_textView_technicalAnalysis)
    TextView textView_technicalAnalysis;

    private SymbolDetailCallback callback;
    private SymbolDetail symbolDetail;

    public SymbolDetailTopView(Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Binding must follow inflation, because ButterKnife looks the annotated views up inside the
     * children that inflate has just added.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.layout_symbol_detail_top, this);
        ButterKnife.bind(this);
    }

    public void setCallback(SymbolDetailCallback callback) {
        this.callback = callback;
    }

    public void showSymbolDetail(boolean permits, boolean tradable, SymbolDetail symbolDetail) {
        this.symbolDetail = symbolDetail;
        textView_code.setText(symbolDetail.getDisplayCode());
        textView_description.setText(symbolDetail.getDisplayDesc());
        textView_last.setText(symbolDetail.getLastPrice());
        // The sign goes in front of the value, so a difference of "2.5" shows as "%2.5".
        textView_percentage.setText("%" + symbolDetail.getPercentageDailyDifference());

        // Only POSITIVE and NEGATIVE get their own arrows; any other direction falls through to
        // the neutral icon.
        switch (symbolDetail.getUpdateDirection()) {
            case POSITIVE:
                imageView_arrow.setImageResource(R.drawable.icon_value_up_detail);
                break;
            case NEGATIVE:
                imageView_arrow.setImageResource(R.drawable.icon_value_down_detail);
                break;
            default:
                imageView_arrow.setImageResource(R.drawable.icon_value_same_detail);
        }

        // When permits is false, none of these visibilities are touched, so the buttons keep their
        // layout or earlier state.
        if (permits) {
            if (symbolDetail.getPermission(ModulePermissionType.TECHNICAL_ANALYSIS).isShow())
                imageView_technicalAnalysisButton.setVisibility(View.VISIBLE);
            else
                imageView_technicalAnalysisButton.setVisibility(View.GONE);

            // Tradable symbols get buy and sell and lose the text technical analysis link;
            // otherwise the link takes their place.
            if (tradable) {
                textView_buyButton.setVisibility(View.VISIBLE);
                textView_sellButton.setVisibility(View.VISIBLE);

                textView_technicalAnalysis.setVisibility(View.GONE);

            } else {
                textView_buyButton.setVisibility(View.GONE);
                textView_sellButton.setVisibility(View.GONE);

                textView_technicalAnalysis.setVisibility(View.VISIBLE);
            }
        }

        // BIST_ENDEKS symbols get 0 digits on the chart; all others use the detail's digit count,
        // including a null group id, since equals(null) is false.
        symbolDetailChartView.setDigitCount(!(Group.BIST_ENDEKS.getId().equals(symbolDetail.getGroupId())) ? symbolDetail.getDigitCount() : 0);
    }

    /**
     * Exposes the chart so the host can feed it series data directly.
     */
    public SymbolDetailChartView getSymbolDetailChartView() {
        return symbolDetailChartView;
    }

    /**
     * Buy and sell both end in onBuyClicked, so the callback cannot tell which of the two was
     * tapped.
     */
    @OnClick({R.id.layoutSymbolDetailTop_textView_buyButton, R.id.layoutSymbolDetailTop_textView_sellButton})
    protected void onClickBuyButton() {

        if (callback != null)
            callback.onBuyClicked();
    }

    /**
     * The text link and the icon both lead to the same technical analysis callback.
     */
    @OnClick({R.id.layoutSymbolDetailTop_textView_technicalAnalysis, R.id.layoutSymbolDetailTop_imageView_technicalAnalysisButton})
    protected void onClickTechnicalAnalysisButton() {

        if (callback != null)
            callback.onTechnicalAnalysisClicked();
    }
}
