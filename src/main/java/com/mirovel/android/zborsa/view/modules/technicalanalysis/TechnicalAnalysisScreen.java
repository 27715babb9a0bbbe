/*
 * Shows a technical-analysis chart for the one symbol passed in the screen bundle. The chart
 * carries twelve preset indicators, trend drawings and extra comparison symbols, and the user can
 * choose the period, bar count and date range and share a screenshot. A
 * TechnicalAnalysisController loads price bars from its params object, and a
 * TechnicalAnalysisViewHelper draws them on the StockChartView; setupChart creates both, so it
 * must run before setupIndicators and applyDefaultSettings. Period, bar-count, date-range and
 * symbol choices write into chartDataLoader.getParams() and then call attach() to reload. Load
 * progress comes back through chartCallback, while crosshair values, indicator names, chart style
 * and the loaded range come back through indicatorCallback.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.modulesportal.technicalanalysis2.TechnicalAnalysisCallback;
import com.mirovel.android.core.modulesportal.technicalanalysis2.TechnicalAnalysisController;
import com.mirovel.android.core.modulesportal.technicalanalysis.ChartPeriod;
import com.mirovel.android.core.modulesportal.technicalanalysis.Indicator;
import com.mirovel.android.core.modulesportal.technicalanalysis.IndicatorFactory;
import com.mirovel.android.core.modulesportal.technicalanalysis.PriceBar;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.SymbolListUtils;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.TechnicalAnalysisChartView;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.TechnicalAnalysisViewHelper;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartAppearance;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartLayout;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartPart;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartStyle;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairIndicatorData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairIndicatorPointData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.DateFormats;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.GridStyle;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.IndicatorViewData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.IndicatorViewDataFactory;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.LineData2;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.SymbolViewData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ValueStyle;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;

import org.parceler.Parcels;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TechnicalAnalysisScreen extends BaseScreenView {

    /**
     * Fourteen value slots that showCrosshair fills in list order. Slots 0 to 4 always hold date,
     * open, close, high and low; from slot 5 on come indicator, volume and extra-symbol values,
     * and unused slots are blanked. The binding order here is therefore the on-screen order of the
     * values.
     */
    @BindViews({R.id.activityTechnicalAnalysis_textView_indicatorDisplayFirst,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySecond,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayThird,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFifth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySixth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplaySeventh,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayEigth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayNinth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayTenth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayEleventh,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayTwelveth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayThirteenth,
            R.id.activityTechnicalAnalysis_textView_indicatorDisplayFourteenth})
    protected List<TextView> displayValueTextViewList;

    /**
     * Tag passed to every LogFacade call in this screen.
     */
    private static final String TAG = "TechnicalAnalysisScreen";

    /**
     * The area captured as a bitmap in shareScreenshot, so whatever is drawn inside it ends up in
     * the shared image.
     */
    @BindView(R.id.activityTechnicalAnalysis_relativeLayout_container)
    RelativeLayout relativeLayout_container;
    /**
     * Shows progress while loading and switches to content or to an error message from
     * chartCallback; setupChart sets it to progress before the first load starts.
     */
    @BindView(R.id.activityTechnicalAnalysis_stateLayout)
    StateLayout stateLayout;

    /**
     * Its icon is replaced by setSettings to match the style the presenter reports after
     * toggleChartType.
     */
    @BindView(R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType)
    ImageButton imageButton_symbolSeriesType; // Hisse grafik çizgi tipi.
    @BindView(R.id.activityTechnicalAnalysis_textView_addSymbol)
    TextView textView_addSymbol; // Grafiğe yeni sembol ekleme.
    @BindView(R.id.activityTechnicalAnalysis_textView_addTrend)
    TextView textView_addTrend; // Grafiğe grafik üzerinde gösterilecek grafik trend çizgileri ekleme.

    /**
     * Handed to TechnicalAnalysisViewHelper, which draws into it; this screen never draws on it
     * directly.
     */
    @BindView(R.id.activityTechnicalAnalysis_stockChartView)
    StockChartView stockChartView; // Grafik, gösterim alanı.

    @BindView(R.id.activityTechnicalAnalysis_textView_symbol)
    TextView textView_symbol; // Seçilen sembolün kodu.
    @BindView(R.id.activityTechnicalAnalysis_textView_description)
    TextView textView_description; // Seçilen sembolün açıklaması.

    /* region Time Axis */
    @BindView(R.id.activityTechnicalAnalysis_textView_startDateSelect)
    TextView textView_startDateSelect; // Grafik, zaman bilgisi, başlangıç.
    @BindView(R.id.activityTechnicalAnalysis_textView_endDateSelect)
    TextView textView_endDateSelect; // Grafik, zaman bilgisi, bitiş.
    /* endregion time axis */

    /* region indicator display */
    @BindView(R.id.activityTechnicalAnalysis_textView_indicatorSwitchCurrentName)
    TextView textView_indicatorSwitchName; // İndikatör değiştirme, isim bilgisi.
    /**
     * Clicking this label flips indicatorChartPart, and its text then reads "ALT" for the lower
     * area or "ÜST" for the upper area.
     */
    @BindView(R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart)
    TextView textView_indicatorSwitchChartPart; // İndikatör değiştirme, alan bilgisi.
    @BindView(R.id.activityTechnicalAnalysis_imageButton_indicatorNext)
    ImageButton imageButton_indicatorNext; // İndikatör değiştirme, bir sonraki.
    @BindView(R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious)
    ImageButton imageButton_indicatorPrevious; // İndikatör değiştirme, bir önceki.
    /* endregion indicator display */

    /* region below chart button */
    @BindView(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen)
    ImageButton imageButton_dateSelectOpen; // Tarih seçimi, aç.
    @BindView(R.id.activityTechnicalAnalysis_textView_periodSelect)
    TextView textView_periodSelect; // Periyot seçimi.
    @BindView(R.id.activityTechnicalAnalysis_textView_barSelect)
    TextView textView_barSelect; // Bar seçimi.
    /* endregion below chart button */

    /* region date picker */
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_dateSelectContainer)
    LinearLayout linearLayout_dateSelectContainer; // Tarih seçimi alanı, konteyner.
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_leftButtonContainer)
    LinearLayout linearLayout_leftButtonContainer; // Sol buton alanı, konteyner.
    @BindView(R.id.activityTechnicalAnalysis_linearLayout_rightButtonContainer)
    LinearLayout linearLayout_rightButtonContainer; // Sağ buton alanı, konteyner.

    @BindView(R.id.activityTechnicalAnalysis_imageButton_dateSelectClose)
    ImageButton imageButton_dateSelectClose; // Tarih seçimi, kapat.

    /**
     * The last range reported by setRange from the chart; opening or closing the date row resets
     * the pending choices to these values.
     */
    private DateTime defaultStartDate;
    private DateTime defaultEndDate;
    /**
     * Pending picker choices, sent to params only when onClickDateApprove accepts them. When one
     * is null, the pickers open at the matching default instead, and approve reports it as an
     * error.
     */
    private DateTime selectedStartDate;
    private DateTime selectedEndDate;
    /* endregion date picker */

    private Symbol symbol; // Grafik üzerinde gösterilecek sembol.
    /**
     * Built in the constructor from EXTRAS_PERMISSION. It decides which buttons stay visible and
     * whether the lower area starts with volume or with RSI.
     */
    private ModulePermissionTechnicalAnalysis permission; // Yetkiler.

    // Controllers
    private TechnicalAnalysisController chartDataLoader;
    /**
     * Draws on stockChartView and reports crosshair values, indicator changes, style and range
     * back through indicatorCallback.
     */
    private TechnicalAnalysisViewHelper stockChartPresenter;

    /**
     * The area, UPPER or LOWER, that the indicator-name label currently describes. addElement
     * updates the label only while this is UPPER, and removeElement only while it is LOWER.
     */
    private ChartPart indicatorChartPart;
    /**
     * Kept equal to the period written to params. It also picks the crosshair date format, marks
     * the current row in the period dialog and selects the span limit in onClickDateApprove.
     */
    private ChartPeriod currentPeriod; // Geçerli periyot.

    /**
     * Extra comparison symbols now on the chart, in color order. handleOpenActions rebuilds it
     * from scratch, and it is passed to the add-symbol dialog to show the current selection.
     */
    private ArrayList<Symbol> addedSymbols;
    /**
     * Colors by position: the first added symbol gets ta_addSymbol_1, the second _2 and the third
     * _3. With three entries, one selection can color at most three extra symbols.
     */
    private int[] symbolColors = {R.color.ta_addSymbol_1, R.color.ta_addSymbol_2, R.color.ta_addSymbol_3};

    /**
     * Expects a Parcels-wrapped Symbol under EXTRAS_SYMBOL and a wrapped ModulePermission under
     * EXTRAS_PERMISSION. When the symbol key is missing or its value is null, the screen shows a
     * toast and goes back without building the chart, so the controllers stay null.
     */
    public TechnicalAnalysisScreen(ScreenProperties screenProperties, Bundle nextScreenBundle) {
        super(screenProperties, nextScreenBundle);
        setContentAndBind(R.layout.activity_technical_analysis);

        if (nextScreenBundle != null && nextScreenBundle.containsKey("EXTRAS_SYMBOL")) {
            Parcelable symbolParcelable = nextScreenBundle.getParcelable("EXTRAS_SYMBOL");
            // The permission is unwrapped before the symbol null check, so it is read whenever the
            // symbol key is present.
            ModulePermission modulePermission = Parcels.unwrap(nextScreenBundle.getParcelable("EXTRAS_PERMISSION"));
            permission = ModulePermissionTechnicalAnalysis.createFromModulePermission(modulePermission);

            if (symbolParcelable != null) {
                symbol = Parcels.unwrap(symbolParcelable);

                // The order matters: setupChart creates chartDataLoader and stockChartPresenter,
                // setupIndicators registers indicators on both, and applyDefaultSettings sets
                // period and limit before calling attach() to start the first load.
                setupChart();
                setupIndicators();
                applyDefaultSettings();
            } else {
                Toast.makeText(getActivity(), "Grafik ekranında bir problem oluştu. Lütfen tekrar deneyiniz", Toast.LENGTH_SHORT).show();
                history().back();
            }
        } else {
            Toast.makeText(getActivity(), "Grafik ekranında bir problem oluştu. Lütfen tekrar deneyiniz", Toast.LENGTH_SHORT).show();
            history().back();
        }
    }

    /**
     * Hides the add-symbol, trend and date buttons that the permission does not allow, then fills
     * in the symbol texts and builds the layout and both controllers.
     */
    private void setupChart() {
        if (!permission.isAddSymbol()) {
            textView_addSymbol.setVisibility(View.GONE);
        }
        if (!permission.isDrawTrend()) {
            textView_addTrend.setVisibility(View.GONE);
        }
        if (!permission.isSelectDate()) {
            imageButton_dateSelectOpen.setVisibility(View.GONE);
        }

        // Progress stays visible until chartCallback.onResult shows content or onError shows a
        // message.
        stateLayout.showProgress();

        textView_symbol.setText(symbol.getDisplayCode());
        textView_description.setText(symbol.getDisplayDesc());

        // Upper Chart Layout.
        ChartAppearance upperChartAppearance = ChartAppearance.upperBuilder(getActivity())
                .setPercentage(0.8f)
                .setPrimaryColor(R.color.textWhite)
                .setSecondaryColor(R.color.textWhite)
                .setPrimaryWidth(8)
                .setTextSize(12)
                .setFirstMargin(0)
                .setPointCount(42)
                .build();

        // Lower Chart Layout.
        ChartAppearance lowerChartAppearance = ChartAppearance.lowerBuilder(getActivity())
                .setPercentage(0.2f)
                .setPrimaryColor(R.color.textWhite)
                .setSecondaryColor(R.color.textWhite)
                .setPrimaryWidth(2)
                .setFirstMargin(0)
                .setPointCount(42)
                .build();

        // Chart Layout.
        ChartLayout chartLayout = ChartLayout.create(
                GridStyle.create(getActivity(), GridStyle.GridType.VERTICAL_HORIZONTAL, 1, R.color.valuePositive, R.color.textWhite, 8),
                upperChartAppearance,
                lowerChartAppearance,
                ValueStyle.create(getActivity()),
                DateFormats.createDefault()
        );

        // The layout built above gives the price area 0.8 and the lower area 0.2 of the chart, and
        // both areas use 42 points. chartCallback and indicatorCallback are field initializers, so
        // they already exist by the time the constructor body runs and reaches this call.
        chartDataLoader = TechnicalAnalysisController.create(symbol, permission, chartCallback);
        // The presenter receives chartDataLoader.getParams() and indicatorCallback, so it can only
        // be created after the loader.
        stockChartPresenter = new TechnicalAnalysisViewHelper(stockChartView, symbol, permission, chartLayout, chartDataLoader.getParams(), indicatorCallback);

        // Starts empty; the main symbol is never stored in this list.
        addedSymbols = new ArrayList<Symbol>();
    }

    /**
     * Builds twelve indicators with fixed parameters: five on UPPER (EMA, Bollinger, SAR, SMA,
     * WMA) and seven on LOWER (RSI, CCI, Stoch, TSF, Aroon, MACD, ADX). Each Indicator goes into
     * the loader params, and its view data, with title, area and line colors, goes to the
     * presenter.
     */
    private void setupIndicators() {
        IndicatorViewData emaIndicatorViewData;
        IndicatorViewData parabolicSarIndicatorViewData;
        IndicatorViewData bollingerIndicatorViewData;
        IndicatorViewData smaIndicatorViewData;
        IndicatorViewData wmaIndicatorViewData;
        IndicatorViewData rsiIndicatorViewData;
        IndicatorViewData cciIndicatorViewData;
        IndicatorViewData stochasticSlowIndicatorViewData;
        IndicatorViewData tsfIndicatorViewData;
        IndicatorViewData aroonIndicatorViewData;
        IndicatorViewData macdIndicatorViewData;
        IndicatorViewData adxIndicatorViewData;

        // EMA
        Indicator ema = IndicatorFactory.ema(5);
        emaIndicatorViewData = IndicatorViewDataFactory.createEma(
                ema,
                "EMA (5)",
                ChartPart.UPPER,
                LineData2.create(getActivity(), "EMA", R.color.indicator_ema, 1)
        );

        // BOLLINGER
        Indicator bollinger = IndicatorFactory.bollinger(20, 2, 2);
        // Indicators with several output lines take one LineData2 per line; here they are passed
        // as upper, middle and lower, each with its own color.
        bollingerIndicatorViewData = IndicatorViewDataFactory.createBollinger(
                bollinger,
                "Bollinger (20,2,2)",
                ChartPart.UPPER,
                LineData2.create(getActivity(), "BB Upper", R.color.indicator_bbupper, 1),
                LineData2.create(getActivity(), "BB Middle", R.color.indicator_bbmiddle, 1),
                LineData2.create(getActivity(), "BB Lower", R.color.indicator_bblow, 1)
        );

        // SAR
        Indicator parabolicSar = IndicatorFactory.parabolicSar(0.02f, 0.20f);
        // The title writes 0.02 and 0.20 with decimal commas, while the factory receives the float
        // values.
        parabolicSarIndicatorViewData = IndicatorViewDataFactory.createSar(
                parabolicSar,
                "SAR (0,02 - 0,20)",
                ChartPart.UPPER,
                LineData2.create(getActivity(), "SAR", R.color.indicator_sar, 1)
        );

        // SMA
        Indicator sma = IndicatorFactory.sma(12);
        smaIndicatorViewData = IndicatorViewDataFactory.createSma(
                sma,
                "SMA (12)",
                ChartPart.UPPER,
                LineData2.create(getActivity(), "SMA", R.color.indicator_sma, 1)
        );

        // WMA
        Indicator wma = IndicatorFactory.wma(12);
        wmaIndicatorViewData = IndicatorViewDataFactory.createWma(
                wma,
                "WMA (12)",
                ChartPart.UPPER,
                LineData2.create(getActivity(), "WMA", R.color.indicator_wma, 1)
        );

        // RSI
        Indicator rsi = IndicatorFactory.rsi(14);
        rsiIndicatorViewData = IndicatorViewDataFactory.createRsi(
                rsi,
                "RSI (14)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "RSI", R.color.indicator_rsi, 1)
        );

        // CCI
        Indicator cci = IndicatorFactory.cci(14);
        cciIndicatorViewData = IndicatorViewDataFactory.createCci(
                cci,
                "CCI (14)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "CCI", R.color.indicator_cci, 1)
        );

        // STOCH SLOW
        Indicator stochasticSlow = IndicatorFactory.stochSlow(5, 3, 3);
        // The Stoch lines are passed D first, then K.
        stochasticSlowIndicatorViewData = IndicatorViewDataFactory.createStochSlow(
                stochasticSlow,
                "STOCH (5, 3, 3)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "Stoch D", R.color.indicator_stochd, 1),
                LineData2.create(getActivity(), "Stoch K", R.color.indicator_stcochk, 1)
        );

        // TSF
        Indicator tsf = IndicatorFactory.tsf(5);
        tsfIndicatorViewData = IndicatorViewDataFactory.createTsf(
                tsf,
                "TSF (5)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "TSF", R.color.indicator_tsf, 1)
        );

        // AROON
        Indicator aroon = IndicatorFactory.aroon(25);
        aroonIndicatorViewData = IndicatorViewDataFactory.createAroon(
                aroon,
                "AROON (25)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "Aroon Upper", R.color.indicator_aroupper, 1),
                LineData2.create(getActivity(), "Aroon Lower", R.color.indicator_arolower, 1)
        );

        // MACD
        Indicator macd = IndicatorFactory.macd(12, 26, 9);
        // MACD takes three lines, passed in the order MACD, signal, histogram.
        macdIndicatorViewData = IndicatorViewDataFactory.createMacd(
                macd,
                "MACD (12,26,9)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "MACD", R.color.indicator_macd, 1),
                LineData2.create(getActivity(), "Signal", R.color.indicator_macdsignal, 1),
                LineData2.create(getActivity(), "Histogram", R.color.indicator_histogram, 1)
        );

        // ADX
        Indicator adx = IndicatorFactory.adx(14);
        adxIndicatorViewData = IndicatorViewDataFactory.createAdx(
                adx,
                "ADX (14)",
                ChartPart.LOWER,
                LineData2.create(getActivity(), "ADX", R.color.indicator_adx, 1)
        );

        // The Indicator objects go into params in the same order that their view data go to the
        // presenter below.
        chartDataLoader.getParams().addIndicator(ema);
        chartDataLoader.getParams().addIndicator(bollinger);
        chartDataLoader.getParams().addIndicator(parabolicSar);
        chartDataLoader.getParams().addIndicator(sma);
        chartDataLoader.getParams().addIndicator(wma);
        chartDataLoader.getParams().addIndicator(rsi);
        chartDataLoader.getParams().addIndicator(cci);
        chartDataLoader.getParams().addIndicator(stochasticSlow);
        chartDataLoader.getParams().addIndicator(tsf);
        chartDataLoader.getParams().addIndicator(aroon);
        chartDataLoader.getParams().addIndicator(macd);
        chartDataLoader.getParams().addIndicator(adx);

        stockChartPresenter.addIndicatorViewData(emaIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(bollingerIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(parabolicSarIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(smaIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(wmaIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(rsiIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(cciIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(stochasticSlowIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(tsfIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(aroonIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(macdIndicatorViewData);
        stockChartPresenter.addIndicatorViewData(adxIndicatorViewData);

        // Only EMA starts visible in the upper area. The lower area shows RSI, with a matching
        // label, only when the permission hides volume; otherwise no lower indicator is made
        // visible and applyDefaultSettings turns volume on.
        emaIndicatorViewData.setVisible(true);
        if (!permission.isShowVolume()) {
            rsiIndicatorViewData.setVisible(true);
            textView_indicatorSwitchName.setText("RSI (14)");
        }
    }

    /**
     * Starts with the daily period and 100 bars, turns on the price series and line, and shows
     * volume per the permission. Then attach() begins the first load. currentPeriod and
     * indicatorChartPart are assigned only after attach.
     */
    private void applyDefaultSettings() {
        chartDataLoader.getParams().setPeriod(ChartPeriod.GUNLUK);
        chartDataLoader.getParams().setLimit(100);

        stockChartPresenter.setup();
        stockChartPresenter.setStockVisible(true);
        stockChartPresenter.setLineVisible(true);

        if (permission.isShowVolume()) {
            stockChartPresenter.setVolumeVisible(true);
        } else {
            stockChartPresenter.setVolumeVisible(false);
        }

        // attach() is called again after every period, bar, range or symbol change so the chart
        // reloads with the updated params.
        chartDataLoader.attach();

        // Must match the GUNLUK written to params above, because the period dialog and the
        // date-range check read currentPeriod, not params.
        currentPeriod = ChartPeriod.GUNLUK;
        indicatorChartPart = ChartPart.LOWER;
    }

    @OnClick({
            R.id.activityTechnicalAnalysis_imageButton_indicatorNext,
            R.id.activityTechnicalAnalysis_imageButton_indicatorPrevious,
            R.id.activityTechnicalAnalysis_textView_indicatorSwitchChartPart
    })
    public void onClickIndicatorSwitch(View view) { // İndikatörü ileri/geri değiştirme ve üst/alt grafik alanı seçimi.
        if (view == imageButton_indicatorNext) {
            stockChartPresenter.updateLowerIndicatorLabels(indicatorChartPart);
        } else if (view == imageButton_indicatorPrevious) {
            stockChartPresenter.updateUpperIndicatorLabels(indicatorChartPart);
        } else if (view == textView_indicatorSwitchChartPart) {
            if (indicatorChartPart == ChartPart.UPPER) {
                indicatorChartPart = ChartPart.LOWER;
                textView_indicatorSwitchChartPart.setText("ALT");

                // A null lower indicator means the lower area shows volume, so the label reads
                // "VOLUME".
                if (stockChartPresenter.getLowerIndicator() == null) {
                    textView_indicatorSwitchName.setText("VOLUME");
                } else {
                    textView_indicatorSwitchName.setText(stockChartPresenter.getLowerIndicator().getName());
                }
            } else {
                indicatorChartPart = ChartPart.UPPER;
                textView_indicatorSwitchChartPart.setText("ÜST");

                textView_indicatorSwitchName.setText(stockChartPresenter.getUpperIndicator().getName());
            }
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_addTrend)
    public void onClickTrendButton() { // Grafik üzerine trend ekleme.
        // Each item opens a drawing tool on the chart; onTrendItemSelected picks the tool by the
        // item text.
        dialog().list(String.class)
                .title("Trend Ekle")
                .items(new String[]{"Çizgi", "Fibonacci Çizgileri", "Fibonacci Yayı", "Fibonacci Üçgeni", "Hız Çizgileri", "Paralel Ekle"})
                .onItemClick((dialog, value, index) -> onTrendItemSelected(dialog, value, index))
                .widthPercentage(0.5f)
                .positive(R.string.Kapat)
                .show();
    }

    /**
     * Matches on the displayed text, so each label in the dialog's items array must equal the
     * string compared here; an unmatched value does nothing. Every drawing except the parallel
     * trend is drawn in red.
     */
    private void onTrendItemSelected(MirovelDialog dialog, String value, int index) {
        if (value.equals("Çizgi")) {
            stockChartPresenter.addGuideSticker(R.color.red);
        } else if (value.equals("Fibonacci Çizgileri")) {
            stockChartPresenter.addFibonacciRetracement(R.color.red);
        } else if (value.equals("Fibonacci Yayı")) {
            stockChartPresenter.addFibonacciArcs(R.color.red);
        } else if (value.equals("Hız Çizgileri")) {
            stockChartPresenter.addSpeedLines(R.color.red);
        } else if (value.equals("Fibonacci Üçgeni")) {
            stockChartPresenter.addFibonacciFans(R.color.red);
        } else if (value.equals("Paralel Ekle")) {
            stockChartPresenter.addParallelTrend();
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageButton_symbolSeriesType)
    public void onClickSymbolSeriesTypeButton() { // Grafik çizgi tipi değişikliği.
        // The new style comes back through setSettings, which updates this button's icon.
        stockChartPresenter.toggleChartType();
    }

    @Override
    protected void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);

        // Code 999 is the request code onShareClick uses. Any other case, including an empty
        // grantResults array from a cancelled request, shows the write-permission alert instead of
        // sharing.
        if (requestCode == 999 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareScreenshot();
        } else {
            showAlert("Paylaşım yapabilmeniz için dosya yazım izni vermeniz gerekmektedir.");
        }
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageButton_Share)
    public void onShareClick() { // Yazma izni varsa grafiğin ekran görüntüsünü paylaşır, yoksa izin ister.
        // WRITE_EXTERNAL_STORAGE is required because shareScreenshot writes under the public
        // Pictures directory; a grant arrives in onRequestPermissionResult with code 999.
        final int importance = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (importance != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
        } else {
            shareScreenshot();
        }
    }

    private void shareScreenshot() { // Grafiğin filigranlı ekran görüntüsünü kaydedip paylaşır.
        Bitmap screenShot;
        // The drawing cache is copied with createBitmap before it is disabled, because disabling
        // the cache releases the cached bitmap.
        relativeLayout_container.setDrawingCacheEnabled(true);
        screenShot = Bitmap.createBitmap(relativeLayout_container.getDrawingCache());
        relativeLayout_container.setDrawingCacheEnabled(false);

        Bitmap watermarkImage;
        Paint paint;
        Canvas sharedCanvas;

        watermarkImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_splash);
        // Centers the watermark: for a 1080x1920 capture and a 400x300 image, left = 540 - 200 =
        // 340 and top = 960 - 150 = 810.
        int left = (screenShot.getWidth() / 2) - (watermarkImage.getWidth() / 2);
        int top = (screenShot.getHeight() / 2) - (watermarkImage.getHeight() / 2);

        sharedCanvas = new Canvas(screenShot);
        paint = new Paint();
        paint.setAntiAlias(true);
        // An alpha of 30 out of 255 draws the watermark at about 12% opacity over the chart.
        paint.setAlpha(30);
        sharedCanvas.drawBitmap(watermarkImage, left, top, paint);

        // Slashes are stripped from the code because they would act as directory separators, and
        // the millisecond timestamp keeps names distinct; code "AB/CD" gives
        // "ZBorsa-Mobile-ABCD-TA-<millis>.jpg".
        String fname = "ZBorsa-Mobile-" + symbol.getCode().replaceAll("/", "") + "-TA-" + System.currentTimeMillis() + ".jpg";
        // Files go into a Screenshots folder under public Pictures. The result of mkdirs is not
        // checked, so a folder that cannot be made shows up as the write exception below.
        String fpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots";
        File file = new File(fpath);
        if (!file.exists()) {
            file.mkdirs();
        }

        File imageFile = new File(fpath, fname);

        // Writes JPEG at quality 100. Any exception shows the alert and returns before the share
        // intent is built.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            screenShot.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            showAlert("Ekran görüntüsü kaydedilemedi. Lütfen tekrar deneyiniz.");
            return;
        }

        // The authority, the package name plus ".provider", must match a FileProvider declared in
        // the manifest; otherwise getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(
                getActivity(),
                getActivity().getApplicationContext().getPackageName() + ".provider",
                imageFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Grants the app the user picks read access to the content URI, which it could not open
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        getActivity().startActivity(Intent.createChooser(intent, "Share Screenshot"));
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_periodSelect)
    public void onClickPeriodSelect(TextView textView) { // Periyodu değiştirme.
        // The second items argument marks the row whose label equals currentPeriod's label as
        // selected.
        dialog().list(String.class)
                .title("Periyot Seçimi")
                .items(new String[]{
                                ChartPeriod.DAKIKALIK.getLabel(),
                                ChartPeriod.BES_DAKIKALIK.getLabel(),
                                ChartPeriod.OTUZ_DAKIKALIK.getLabel(),
                                ChartPeriod.SAATLIK.getLabel(),
                                ChartPeriod.GUNLUK.getLabel(),
                                ChartPeriod.HAFTALIK.getLabel(),
                                ChartPeriod.AYLIK.getLabel(),
                                ChartPeriod.YILLIK.getLabel()
                        },
                        (MirovelListDialog.SelectedProvider<String>) value -> isCurrentPeriod(value))
                .onItemClick((dialog, value, index) -> onPeriodItemSelected(textView, dialog, value, index))
                .widthPercentage(0.5f)
                .positive("Kapat")
                .show();
    }

    /**
     * Compares by label text, so two periods with the same label would both be reported as
     * selected.
     */
    private boolean isCurrentPeriod(String value) {
        if (value.equals(currentPeriod.getLabel())) {
            return true;
        }
        return false;
    }

    /**
     * Maps the chosen label back to a ChartPeriod. An unmatched label leaves currentPeriod
     * unchanged, but params are still set, the button text changes and the chart reloads.
     */
    private void onPeriodItemSelected(TextView textView, MirovelDialog dialog, String value, int index) {
        if (value.equals(ChartPeriod.GUNLUK.getLabel())) {
            currentPeriod = ChartPeriod.GUNLUK;
        } else if (value.equals(ChartPeriod.SAATLIK.getLabel())) {
            currentPeriod = ChartPeriod.SAATLIK;
        } else if (value.equals(ChartPeriod.OTUZ_DAKIKALIK.getLabel())) {
            currentPeriod = ChartPeriod.OTUZ_DAKIKALIK;
        } else if (value.equals(ChartPeriod.BES_DAKIKALIK.getLabel())) {
            currentPeriod = ChartPeriod.BES_DAKIKALIK;
        } else if (value.equals(ChartPeriod.DAKIKALIK.getLabel())) {
            currentPeriod = ChartPeriod.DAKIKALIK;
        } else if (value.equals(ChartPeriod.HAFTALIK.getLabel())) {
            currentPeriod = ChartPeriod.HAFTALIK;
        } else if (value.equals(ChartPeriod.AYLIK.getLabel())) {
            currentPeriod = ChartPeriod.AYLIK;
        } else if (value.equals(ChartPeriod.YILLIK.getLabel())) {
            currentPeriod = ChartPeriod.YILLIK;
        }

        chartDataLoader.getParams().setPeriod(currentPeriod);
        textView.setText(value);

        chartDataLoader.attach();
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_barSelect)
    public void onClickBarSelect(final TextView textView) { // Bar miktarını değiştirme.
        // The selected row is the one equal to the button's current text, so a row is marked only
        // while that text is "100", "200" or "300".
        dialog().list(String.class)
                .title("Bar Seçimi")
                .items(new String[]{"100", "200", "300"}, new MirovelListDialog.SelectedProvider<String>() {
                    @Override
                    public boolean isSelected(String value) {
                        if (value.equals(textView.getText().toString())) return true;
                        return false;
                    }
                })
                .onItemClick((dialog, value, index) -> onBarItemSelected(textView, dialog, value, index))
                .positive("Kapat")
                .widthPercentage(0.5f)
                .show();
    }

    /**
     * parseInt cannot fail here because the dialog offers only those three numeric strings;
     * choosing "200" sets the limit to 200 and reloads.
     */
    private void onBarItemSelected(TextView textView, MirovelDialog dialog, String value, int index) {
        chartDataLoader.getParams().setLimit(Integer.parseInt(value));
        textView.setText(value);

        chartDataLoader.attach();
    }

    /* region date picker */
    @OnClick(R.id.activityTechnicalAnalysis_imageButton_dateSelectOpen)
    public void onClickDateSelectOpen() { // Tarih seçimini aç.
        // Shows the date row in place of both button containers and resets the pending dates to
        // the range last reported by setRange.
        linearLayout_dateSelectContainer.setVisibility(View.VISIBLE);
        linearLayout_leftButtonContainer.setVisibility(View.GONE);
        linearLayout_rightButtonContainer.setVisibility(View.GONE);

        selectedStartDate = defaultStartDate;
        selectedEndDate = defaultEndDate;

        textView_startDateSelect.setText(DateUtils.format(selectedStartDate, "DD.MM.YYYY"));
        textView_endDateSelect.setText(DateUtils.format(defaultEndDate, "DD.MM.YYYY"));
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageButton_dateSelectClose)
    public void onClickDateSelectClose() { // Seçili değerler iptal edilerek tarih seçimi kapat başa dön.
        // Discards pending picker choices and restores the button containers; onClickDateApprove
        // also calls this after a successful reload.
        linearLayout_dateSelectContainer.setVisibility(View.GONE);
        linearLayout_leftButtonContainer.setVisibility(View.VISIBLE);
        linearLayout_rightButtonContainer.setVisibility(View.VISIBLE);

        selectedStartDate = defaultStartDate;
        selectedEndDate = defaultEndDate;

        textView_startDateSelect.setText(DateUtils.format(selectedStartDate, "DD.MM.YYYY"));
        textView_endDateSelect.setText(DateUtils.format(defaultEndDate, "DD.MM.YYYY"));
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_startDateSelect)
    public void onClickDateSelectStart() { // Tarih (başlangıç) seçimi fonksiyonu.
        // Opens at the pending start date, or at the reported default when none is pending.
        DateTime startDate = selectedStartDate == null ? defaultStartDate : selectedStartDate;

        // DatePickerDialog counts months from 0 while DateTime here counts from 1, hence the -1:
        // March is getMonth() 3 and opens the picker at month 2.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> onStartDateSet(view, year, monthOfYear, dayOfMonth),
                startDate.getYear(),
                startDate.getMonth() - 1,
                startDate.getDayOfMonth()
        );

        // The latest pickable day is tomorrow (today plus one day); onClickDateApprove rejects
        // future dates separately.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        dpd.setMaxDate(calendar);

        dpd.show(getActivity().getFragmentManager(), "DatePickerDialogStart");
    }

    private void onStartDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The +1 converts the picker month back, so picker month 2 gives DateTime month 3; time is
        // set to midnight.
        selectedStartDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
        textView_startDateSelect.setText(DateUtils.format(selectedStartDate, "DD.MM.YYYY"));
    }

    @OnClick(R.id.activityTechnicalAnalysis_textView_endDateSelect)
    public void onClickDateSelectEnd() { // tarih (bitiş) seçimi fonksiyonu.
        // Same flow as the start picker, but it seeds from and writes to the end date.
        DateTime endDate = selectedEndDate == null ? defaultEndDate : selectedEndDate;

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> onEndDateSet(view, year, monthOfYear, dayOfMonth),
                endDate.getYear(),
                endDate.getMonth() - 1,
                endDate.getDayOfMonth()
        );

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.add(Calendar.DATE, 1);
        dpd.setMaxDate(calendar);

        dpd.show(getActivity().getFragmentManager(), "DatePickerDialogStart");
    }

    private void onEndDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Month converted as in onStartDateSet; the time is set to midnight.
        selectedEndDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
        textView_endDateSelect.setText(DateUtils.format(selectedEndDate, "DD.MM.YYYY"));
    }

    @OnClick(R.id.activityTechnicalAnalysis_imageButton_dateSelectApprove)
    public void onClickDateApprove() { // Seçilen tarih aralığını doğrular ve grafiği yeniden yükler.
        // Logs the gap only when both dates are set, so the null cases do not throw here.
        LogFacade.logInfo(TAG, (selectedStartDate != null && selectedEndDate != null) ? "difference: " + selectedEndDate.compareDate(selectedStartDate) : "null");

        // Fixed earliest allowed start date for the check below.
        DateTime big = new DateTime(1985, 12, 26, 0, 0, 0, 0);
        // Checks run in order and only the first failing one shows a message: missing dates, equal
        // dates, end before start, future dates, too early a start, then the span limit for the
        // period.
        if (selectedStartDate == null && selectedEndDate == null) {
            showErrorMessage(R.string.Baslangic_ve_bitis_tarihi_seciniz);
        } else if (selectedStartDate == null) {
            showErrorMessage(R.string.Baslangic_tarihi_seciniz);
        } else if (selectedEndDate == null) {
            showErrorMessage(R.string.Bitis_tarihi_seciniz);
        } else if (selectedStartDate.equals(selectedEndDate)) {
            showErrorMessage(R.string.Baslangic_ve_bitis_tarihi_esit_olamaz);
        } else if (selectedEndDate.isBefore(selectedStartDate)) {
            showErrorMessage(R.string.Baslangic_tarihi_bitis_tarihinden_sonra_olamaz);
        } else if (selectedStartDate.isInTheFuture(DateTime.systemTimeZone) || selectedEndDate.isInTheFuture(DateTime.systemTimeZone)) {
            showErrorMessage(R.string.Gelecekten_bir_tarih_secilemez);
        } else if (selectedStartDate.isBefore(big)) {
            showErrorMessage(R.string.Baslangic_tarihi_26_Aralik_1985den_once_olamaz);
        } else if (currentPeriod == ChartPeriod.GUNLUK && selectedStartDate.compareDate(selectedEndDate) > 365) {
            showErrorMessage(R.string.Gunluk_periyotta_maksimum_1_yillik_veri_secilebilir);
        } else if (currentPeriod == ChartPeriod.SAATLIK && selectedStartDate.compareDate(selectedEndDate) > 61) {
            showErrorMessage(R.string.n_60_dakikalik_periyotta_maksimum_1_yillik_veri_secilebilir);
        } else if (currentPeriod == ChartPeriod.BES_DAKIKALIK && selectedStartDate.compareDate(selectedEndDate) > 7) {
            showErrorMessage(R.string.n_5_dakikalik_periyotta_maksimum_1_haftalik_veri_secilebilir);
        } else if (currentPeriod == ChartPeriod.DAKIKALIK && selectedStartDate.compareDate(selectedEndDate) > 2) {
            showErrorMessage(R.string.n_1_dakikalik_periyotta_maksimum_2_gunluk_veri_secilebilir);
        } else {

            LogFacade.logWtf(TAG, "SelectedStartDate: " + selectedStartDate + " - SelectedEndDate: " + selectedEndDate);

            // The range goes into the shared params before attach so the reload uses it. Closing
            // afterwards resets the pending dates to the defaults, which the next setRange
            // replaces with the range the chart reports.
            chartDataLoader.getParams().setFromTo(selectedStartDate, selectedEndDate);
            chartDataLoader.attach();

            onClickDateSelectClose();
        }
    }
    /* endregion date picker */

    @OnClick(R.id.activityTechnicalAnalysis_textView_addSymbol)
    public void onClickAddSymbol() { // Sembol ekleme ekranını açar.
        // Sends the current extras, wrapped by Parcels, under BUNDLE_EXTRA_SYMBOLS; the result
        // bundle uses the same key and goes to handleOpenActions.
        dialog(TechnicalAnalysisSymbolAddScreen.class)
                .callback(bundle -> handleOpenActions(bundle))
                .withExtraParcelableArrayList("BUNDLE_EXTRA_SYMBOLS", toParcelables(addedSymbols))
                .widthPercentage(0.6f)
                .heightPercentage(0.9f)
                .show();
    }

    /**
     * Returns without reloading when SymbolListUtils.containsAllSymbols reports that the selection
     * matches addedSymbols. Otherwise it removes the old extras from the list, the params and the
     * presenter, adds the selection back in order with colors by position, and reloads once with
     * attach().
     */
    private void handleOpenActions(Bundle bundle) {
        if (bundle != null && bundle.containsKey("BUNDLE_EXTRA_SYMBOLS")) {
            List<SymbolSearchItem> selectedItems = toSymbolSearchItems(bundle.getParcelableArrayList("BUNDLE_EXTRA_SYMBOLS"));
            if (SymbolListUtils.containsAllSymbols(selectedItems, addedSymbols)) {
                return;
            }

            addedSymbols.clear();
            chartDataLoader.getParams().clearSymbols();
            stockChartPresenter.removeMobileIndicators();
            // The loop variable shadows the field symbol, so here it is the selected item, not the
            // screen's main symbol; the items come in as SymbolSearchItem and are used as Symbol.
            for (Symbol symbol : selectedItems) {
                addedSymbols.add(symbol);

                // After the add, size() - 1 is the new item's position, so the first gets
                // symbolColors[0] and the third symbolColors[2].
                SymbolViewData symbolViewData = SymbolViewData.create(symbol, LineData2.create(getActivity(), symbol.getCode(), symbolColors[addedSymbols.size() - 1], 1));

                chartDataLoader.getParams().addSymbol(symbol);
                stockChartPresenter.addMobileIndicator(symbolViewData);
            }

            chartDataLoader.attach();
        }
    }

    /**
     * Load states: onCompleted shows progress and locks the controls, onResult hands the bars to
     * the presenter and shows content, and onError unlocks the controls and shows a message.
     */
    private TechnicalAnalysisCallback chartCallback = new TechnicalAnalysisCallback() { // Grafik verisi yükleme durumları.
        @Override
        public void onCompleted() {
            LogFacade.logError(TAG, "onStart");

            stateLayout.showProgress();
            // disableControls also blanks the crosshair value slots.
            disableControls();
        }

        @Override
        public void onResult(TechnicalAnalysisProperties properties, List<PriceBar> priceBarList, DateTime startDate, DateTime endDate) {
            LogFacade.logInfo(TAG, "onComplete");

            // The bars go to the presenter before content is shown and the controls return.
            stockChartPresenter.updateData(priceBarList);

            stateLayout.showContent();
            enableControls();
        }

        @Override
        public void onError(FailureKind failureKind) {
            LogFacade.logError(TAG, "onError");

            // Controls are enabled again even though the state layout shows the message instead of
            // the chart.
            enableControls();

            String message = "Grafik yüklenirken bir hata oluştu. Lütfen tekrar deneyiniz.";
            // Kinds not listed below keep the generic message.
            if (failureKind == FailureKind.FAIL_CONNECTION)
                message = getString(R.string.Uygulama_calismak_icin_internet____);
            else if (failureKind == FailureKind.FAIL_SERVER)
                message = getString(R.string.Sunucudan_veri_alinamadi____);
            else if (failureKind == FailureKind.FAIL_PARSE)
                message = getString(R.string.Veri_isleme_sirasinda_bir_hata____);
            stateLayout.showMessage().setMessage(message);
        }
    };

    /**
     * Receives events from the presenter: crosshair values, indicator changes in either area, the
     * current chart style and the loaded date range.
     */
    private TechnicalAnalysisChartView indicatorCallback = new TechnicalAnalysisChartView() {
        @Override
        public void showCrosshair(CrosshairData crosshairData) {
            // The date format comes from the presenter's style for currentPeriod, so intraday and
            // daily bars can use different formats.
            setDisplayValue(0, "Tarih", DateUtils.format(crosshairData.getDateTime(), stockChartPresenter.getConfig().getStyle().getDateFormat(currentPeriod)), getResources().getColor(R.color.textWhite));
            // Prices are formatted with the main symbol's digit count.
            setDisplayValue(1, "Açılış", FNumber.fromDouble(crosshairData.getOpen()).setDigits(symbol.getDigitCount()).toString(), getResources().getColor(R.color.textWhite));
            setDisplayValue(2, "Kapanış", FNumber.fromDouble(crosshairData.getClose()).setDigits(symbol.getDigitCount()).toString(), getResources().getColor(R.color.textWhite));
            setDisplayValue(3, "Yüksek", FNumber.fromDouble(crosshairData.getHigh()).setDigits(symbol.getDigitCount()).toString(), getResources().getColor(R.color.valuePositive));
            setDisplayValue(4, "Düşük", FNumber.fromDouble(crosshairData.getLow()).setDigits(symbol.getDigitCount()).toString(), getResources().getColor(R.color.valueNegative));

            LogFacade.logError(TAG, "currentActiveIndicatorLower: " + stockChartPresenter.getLowerIndicator());

            // Dynamic slots start after the five fixed ones. For example, one upper EMA point that
            // is nonzero, no lower indicator and a volume of 1500 give EMA in slot 5 and "Hacim"
            // in slot 6, and extra symbols start at slot 7.
            int index = 5;
            for (int i = 0; i < crosshairData.getUpperAreaIndicatorDataList().size(); i++) {
                CrosshairIndicatorData item = crosshairData.getUpperAreaIndicatorDataList().get(i);
                for (int j = 0; j < item.getPoints().size(); j++) {
                    CrosshairIndicatorPointData point = item.getPoints().get(j);
                    // A value of exactly 0 takes no slot, so later values move up.
                    if (point.getValue() != 0) {
                        // The point's getPointIndex value is used as its digit count.
                        setDisplayValue(index, point.getName(), FNumber.fromDouble(point.getValue()).setDigits(point.getPointIndex()).toString(), point.getColor());
                        index++;
                    }
                }
            }

            // Volume takes a slot only while no lower indicator is set, which is when the lower
            // area shows volume, and only if it is nonzero.
            if (stockChartPresenter.getLowerIndicator() == null && crosshairData.getVolume() != 0) {
                setDisplayValue(index, "Hacim", FNumber.fromDouble(crosshairData.getVolume()).setDigits(symbol.getDigitCount()).toString(), getResources().getColor(R.color.red));
                index++;
            }

            for (int i = 0; i < crosshairData.getLowerAreaIndicatorDataList().size(); i++) {
                CrosshairIndicatorData item = crosshairData.getLowerAreaIndicatorDataList().get(i);
                for (int j = 0; j < item.getPoints().size(); j++) {
                    CrosshairIndicatorPointData point = item.getPoints().get(j);
                    if (point.getValue() != 0) {
                        setDisplayValue(index, point.getName(), FNumber.fromDouble(point.getValue()).setDigits(point.getPointIndex()).toString(), point.getColor());
                        index++;
                    }
                }
            }

            // Extra-symbol points have no zero filter, so each one takes a slot.
            for (int i = 0; i < crosshairData.getExtraSymbolDataList().size(); i++) {
                CrosshairIndicatorData item = crosshairData.getExtraSymbolDataList().get(i);
                for (int j = 0; j < item.getPoints().size(); j++) {
                    CrosshairIndicatorPointData point = item.getPoints().get(j);
                    setDisplayValue(index, point.getName(), FNumber.fromDouble(point.getValue()).setDigits(point.getPointIndex()).toString(), point.getColor());
                    index++;
                }
            }

            // Blanks every slot from the next free index to the end. setDisplayValue indexes the
            // list directly, so the values shown must fit in fourteen slots.
            setVisibilityGoneToRemainingTextViews(index);
        }

        @Override
        public void addElement(IndicatorViewData indicatorViewData) {
            // Updates the name label only while the upper area is the one being described.
            if (indicatorChartPart == ChartPart.UPPER) {
                textView_indicatorSwitchName.setText(indicatorViewData.getName());
            }
        }

        @Override
        public void removeElement(IndicatorViewData indicatorViewData) {
            // Updates the name label only for the lower area; a null indicator there means volume.
            if (indicatorChartPart == ChartPart.LOWER) {
                if (indicatorViewData == null) {
                    textView_indicatorSwitchName.setText("VOLUME");
                } else {
                    textView_indicatorSwitchName.setText(indicatorViewData.getName());
                }
            }
        }

        @Override
        public void setSettings(ChartStyle chartStyle) {
            // Any other style leaves the current icon in place.
            if (chartStyle == ChartStyle.CANDLE) {
                imageButton_symbolSeriesType.setImageResource(R.drawable.icon_ta_candle);
            } else if (chartStyle == ChartStyle.BAR) {
                imageButton_symbolSeriesType.setImageResource(R.drawable.icon_ta_bars);
            } else if (chartStyle == ChartStyle.LINE) {
                imageButton_symbolSeriesType.setImageResource(R.drawable.icon_line);
            }
        }

        @Override
        public void setRange(DateTime startDate, DateTime endDate) {
            // The chart reports the range it actually loaded. It becomes both the default and the
            // pending selection, which is why closing the date row after approve shows this range.
            textView_startDateSelect.setText(DateUtils.format(startDate, "DD.MM.YYYY"));
            textView_endDateSelect.setText(DateUtils.format(endDate, "DD.MM.YYYY"));

            defaultStartDate = startDate;
            defaultEndDate = endDate;
            selectedStartDate = defaultStartDate;
            selectedEndDate = defaultEndDate;
        }
    };

    /**
     * Unwraps each Parcels wrapper from the dialog result into a SymbolSearchItem.
     */
    private List<SymbolSearchItem> toSymbolSearchItems(List<Parcelable> parcelableList) {
        List<SymbolSearchItem> symbolSearchItems = new ArrayList<>();
        for (Parcelable parcelable : parcelableList) {
            symbolSearchItems.add(Parcels.unwrap(parcelable));
        }
        return symbolSearchItems;
    }

    /**
     * Wraps each Symbol with Parcels so the list can travel in a Bundle.
     */
    private ArrayList<Parcelable> toParcelables(List<Symbol> symbolSearchItems) {
        ArrayList<Parcelable> parcelableList = new ArrayList<>();
        for (Symbol symbolSearchItem : symbolSearchItems) {
            parcelableList.add(Parcels.wrap(symbolSearchItem));
        }
        return parcelableList;
    }

    /**
     * Shows the string resource as an alert; used only by the date-range checks.
     */
    private void showErrorMessage(int messageRes) {
        showAlertRes(messageRes);
    }

    /**
     * Empties the text of every slot from startIndex to the last one; visibility is left as
     * setDisplayValue set it.
     */
    private void setVisibilityGoneToRemainingTextViews(int startIndex) {
        for (int i = startIndex; i < displayValueTextViewList.size(); i++) {
            displayValueTextViewList.get(i).setText("");
        }
    }

    /**
     * Empties every slot, used when a load starts so old crosshair values do not remain.
     */
    private void clearDisplayValues() {
        for (int i = 0; i < displayValueTextViewList.size(); i++) {
            displayValueTextViewList.get(i).setText("");
        }
    }

    /**
     * Locks every setting control during a load so params do not change mid-request; the share
     * button is not part of this set.
     */
    private void disableControls() {
        imageButton_symbolSeriesType.setEnabled(false);
        imageButton_indicatorNext.setEnabled(false);
        imageButton_indicatorPrevious.setEnabled(false);
        imageButton_dateSelectClose.setEnabled(false);
        imageButton_dateSelectOpen.setEnabled(false);
        textView_indicatorSwitchChartPart.setEnabled(false);
        textView_startDateSelect.setEnabled(false);
        textView_endDateSelect.setEnabled(false);
        textView_addSymbol.setEnabled(false);
        textView_addTrend.setEnabled(false);
        textView_barSelect.setEnabled(false);
        textView_periodSelect.setEnabled(false);
        textView_indicatorSwitchName.setTextColor(getResources().getColor(R.color.white));

        clearDisplayValues();
    }

    /**
     * Mirror of disableControls, except that it leaves the value slots as they are.
     */
    private void enableControls() {
        imageButton_symbolSeriesType.setEnabled(true);
        imageButton_indicatorNext.setEnabled(true);
        imageButton_indicatorPrevious.setEnabled(true);
        imageButton_dateSelectClose.setEnabled(true);
        imageButton_dateSelectOpen.setEnabled(true);
        textView_indicatorSwitchChartPart.setEnabled(true);
        textView_startDateSelect.setEnabled(true);
        textView_endDateSelect.setEnabled(true);
        textView_addSymbol.setEnabled(true);
        textView_addTrend.setEnabled(true);
        textView_barSelect.setEnabled(true);
        textView_periodSelect.setEnabled(true);
        textView_indicatorSwitchName.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Indexes the list directly, so index must be below fourteen. The label is sized
     * textSizeXXSmall and the value textSizeSmall; the whole text gets the given color on a
     * transparent background.
     */
    private void setDisplayValue(int index, String fieldName, String fieldValue, int color) {
        TextView textView = displayValueTextViewList.get(index);
        String text = fieldName + ": ";

        SpannableString nonBoldSpannable = new SpannableString(text);
        nonBoldSpannable.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.textSizeXXSmall)), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString boldSpannable = new SpannableString(fieldValue);
        boldSpannable.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.textSizeSmall)), 0, fieldValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        textView.setVisibility(View.VISIBLE);
        // TextUtils.concat keeps both size spans in the combined text.
        textView.setText(TextUtils.concat(nonBoldSpannable, boldSpannable));
        textView.setTextColor(color);
        textView.setBackgroundColor(Color.TRANSPARENT);
    }
}
