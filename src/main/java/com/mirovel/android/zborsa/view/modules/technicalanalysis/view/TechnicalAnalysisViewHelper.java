/*
 * Builds and drives a two-area stock chart: a main area with price series, overlay indicators and
 * extra symbols, and a lower area that shows either volume or one lower indicator. The constructor
 * stores its collaborators. setup() then creates and styles both areas and installs the axis and
 * crosshair label formatters. Only after that can updateData() refill every series from a list of
 * price bars and attach indicator lines by chart part. Indicator and extra-symbol view data must
 * be registered through addIndicatorViewData and addMobileIndicator before updateData meets their
 * values. Later calls cycle the shown indicator, switch chart style, toggle series and attach
 * drawing stickers, each redrawing the view.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.ModulePermissionTechnicalAnalysis;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.technicalanalysis.IndicatorResult;
import com.mirovel.android.core.modulesportal.technicalanalysis.PriceBar;
import com.mirovel.android.core.modulesportal.technicalanalysis.SymbolValue;
import com.mirovel.android.core.modulesportal.technicalanalysis.TechnicalAnalysisProperties;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.OrderedMap;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.core.Crosshair;
import com.mirovel.android.core.view.stockchart.core.Plot;
import com.mirovel.android.core.view.stockchart.points.BarPoint;
import com.mirovel.android.core.view.stockchart.points.StockPoint;
import com.mirovel.android.core.view.stockchart.series.BarSeries;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;
import com.mirovel.android.core.view.stockchart.series.StockSeries;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;
import com.mirovel.android.core.view.stockchart.stickers.FibonacciSticker;
import com.mirovel.android.core.view.stockchart.stickers.SimpleGuideSticker;
import com.mirovel.android.core.view.stockchart.stickers.SpeedLinesSticker;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartLayout;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.LineData2;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartPart;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartStyle;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairIndicatorData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairIndicatorPointData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ElementViewData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.GridStyle;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.IndicatorViewData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.SymbolViewData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the chart areas, the three price series and several ordered maps of view data, all shared
 * between setup, data refresh, crosshair formatting and indicator selection. mainArea and
 * lowerArea are null until setup() runs, so most public methods depend on setup() having been
 * called first.
 */
public class TechnicalAnalysisViewHelper {
    /**
     * Indicator whose lines are currently drawn in the main area. It is set by registerSeries or
     * selectUpperIndicator and read when cycling upper indicators.
     */
    private IndicatorViewData upperIndicator;
    /**
     * Indicator currently drawn in the lower area. Null means the lower area shows the volume bars
     * instead.
     */
    private IndicatorViewData lowerIndicator;

    /**
     * Layout and style source. getPrimary() styles the main area, getSecondary() styles the lower
     * area, and getType(), getColors() and getStyle() drive the crosshair, series colours and date
     * formats.
     */
    private ChartLayout config;

    private Context context;
    private StockChartView chartView;
    private Area mainArea;
    private Area lowerArea;
    private StockSeries stockSeries;
    private LinearSeries lineSeries;
    private BarSeries volumeSeries;

    private TechnicalAnalysisProperties dataProvider;
    private Symbol symbol;
    private ModulePermissionTechnicalAnalysis permission;

    /**
     * Extra symbols keyed by their mobile code. updateData looks up each bar's symbol values here,
     * so every code in the bars must be registered first.
     */
    private OrderedMap<String, ElementViewData> indicatorsByCode;

    /**
     * Every indicator passed to addIndicatorViewData, whether upper or lower, keyed by indicator
     * key. updateData feeds bar results into it and the crosshair reads it.
     */
    private OrderedMap<String, ElementViewData> upperIndicatorViewData;
    /**
     * Upper-part indicators only, in insertion order. This map defines the cycling order for the
     * main area.
     */
    private OrderedMap<String, IndicatorViewData> upperDataMap;
    /**
     * Lower-part indicators, meaning every indicator whose part is not UPPER. This map defines the
     * cycling order for the lower area.
     */
    private OrderedMap<String, IndicatorViewData> lowerDataMap;


    /**
     * Ids of virtual left axes created for extra symbols. They are kept so the next updateData can
     * remove them before creating fresh ones.
     */
    private List<Integer> virtualAxisIds;

    private Paint labelPaint;
    private Paint titlePaint;

    /**
     * Current price style. It starts as CANDLE, changes only in toggleChartType, and is reapplied
     * after each data refresh.
     */
    private ChartStyle chartType;

    /**
     * Single instance reused for every crosshair move. Its lists are cleared and refilled on each
     * label request, then passed to the listener.
     */
    private CrosshairData crosshairData;
    private TechnicalAnalysisChartView listener;

    /**
     * Only stores references and builds two bold anti-aliased paints. The title paint is sized
     * from the primary area's left font size and the label paint from the secondary's. No chart
     * objects exist until setup() is called. The generic permission is converted once here, and
     * its volume flag is later read by updateData.
     */
    public TechnicalAnalysisViewHelper(StockChartView chartView, Symbol symbol, ModulePermission permission, ChartLayout config, TechnicalAnalysisProperties dataProvider, TechnicalAnalysisChartView main) {
        this.context = chartView.getContext();
        this.chartView = chartView;
        this.dataProvider = dataProvider;
        this.symbol = symbol;

        this.indicatorsByCode = new OrderedMap<>();
        this.upperIndicatorViewData = new OrderedMap<>();
        this.virtualAxisIds = new ArrayList<>();
        this.config = config;
        this.crosshairData = new CrosshairData();
        this.upperDataMap = new OrderedMap<>();
        this.lowerDataMap = new OrderedMap<>();
        this.listener = main;

        this.chartType = ChartStyle.CANDLE;
        this.permission = ModulePermissionTechnicalAnalysis.createFromModulePermission(permission);
        this.titlePaint = new Paint();
        this.titlePaint.setTextSize(config.getPrimary().getLeftFontSize());
        this.titlePaint.setAntiAlias(true);
        this.titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.labelPaint = new Paint();
        this.labelPaint.setTextSize(config.getSecondary().getLeftFontSize());
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Registers an indicator in the all-indicator map and in exactly one of the upper or lower
     * maps. Any chart part other than UPPER lands in the lower map. It must be called before
     * updateData so that bar results with this indicator's key find their view data.
     */
    public void addIndicatorViewData(IndicatorViewData data) {
        LogFacade.logDebug("TechnicalAnalysisViewHelper", "addIndictorViewData: " + data);
        upperIndicatorViewData.put(data.getIndicator().getKey(), data);
        if (data.getChartPart() == ChartPart.UPPER) {
            upperDataMap.put(data.getIndicator().getKey(), data);
            LogFacade.logWtf("TechnicalAnalysisViewHelper", "addIntdicatorViewData to Upper");
        } else {
            lowerDataMap.put(data.getIndicator().getKey(), data);
            LogFacade.logWtf("TechnicalAnalysisViewHelper", "addIntdicatorViewData to Lower");
        }
    }

    /**
     * Registers an extra symbol under its mobile code. updateData casts the stored value back to
     * SymbolViewData, so only that type belongs in this map.
     */
    public void addMobileIndicator(SymbolViewData data) {
        indicatorsByCode.put(data.getSymbol().getMobileCode(), data);
    }

    /**
     * Detaches every extra symbol from the main area and then forgets them all. The z-order read
     * here is the virtual axis id that registerSeries stored. This requires setup() to have
     * created mainArea.
     */
    public void removeMobileIndicators() {
        for (int i = 0; i < indicatorsByCode.size(); i++) {
            mainArea.getSeries().remove(this.indicatorsByCode.getValueAt(i).getFirstLineSeries());
            mainArea.removeVirtualAxis(((SymbolViewData) indicatorsByCode.getValueAt(i)).getZOrder());
        }
        indicatorsByCode.clear();
    }

    /**
     * Area creation must come before the label formats, because the formatters are installed on
     * axes that belong to the areas.
     */
    public void setup() {
        configureAreas();
        configureLabelFormats();
    }

    /**
     * Adds the main area first and the lower area second, each with a fixed percentage height from
     * config rather than auto height. It styles every axis, grid and plot, then creates the three
     * price series. Those series are not attached to any area here; updateData adds them after
     * filling their points.
     */
    private void configureAreas() {
        chartView.setVisibility(View.VISIBLE);
        chartView.setClearColor(Color.TRANSPARENT);

        // Auto height is turned off so the percentage taken from the primary config decides how
        // much of the view this area gets.
        mainArea = chartView.addArea();
        mainArea.setName("mainArea");
        mainArea.setAutoHeight(false);
        mainArea.setHeightInPercents(config.getPrimary().getHeightInPercents());
        mainArea.getAppearance().setFillColors(config.getPrimary().getFillColors());
        mainArea.getAppearance().setOutlineColor(config.getPrimary().getOutlineColor());
        mainArea.getAppearance().setOutlineWidth(config.getPrimary().getOutlineWidth());
        mainArea.getAppearance().setOutlineStyle(config.getPrimary().getOutlineStyle());
        mainArea.getPlot().getAppearance().setFillColors(config.getPrimary().getPlotFillColors());
        mainArea.getPlot().getAppearance().setOutlineColor(config.getPrimary().getPlotOutline());
        mainArea.getPlot().getAppearance().setOutlineWidth(config.getPrimary().getPlotOutlineWidth());
        mainArea.getPlot().getAppearance().setOutlineStyle(config.getPrimary().getPlotOutlineStyle());
        mainArea.setHorizontalGridAxisSide(Axis.Side.LEFT);
        mainArea.getVerticalGridAxis().getAppearance().setOutlineColor(config.getPrimary().getVerticalGridColor());
        mainArea.getVerticalGridAxis().getAppearance().setOutlineStyle(config.getPrimary().getVerticalGridStyle());
        mainArea.getVerticalGridAxis().getAppearance().setOutlineWidth(config.getPrimary().getVerticalGridWidth());
        mainArea.getHorizontalGridAxis().getAppearance().setOutlineColor(config.getPrimary().getHorizontalGridColor());
        mainArea.getHorizontalGridAxis().getAppearance().setOutlineStyle(config.getPrimary().getHorizontalGridStyle());
        mainArea.getHorizontalGridAxis().getAppearance().setOutlineWidth(config.getPrimary().getHorizontalGridWidth());
        mainArea.getLeftAxis().setLinesCount(config.getPrimary().getLeftLinesCount());
        mainArea.getRightAxis().setLinesCount(config.getPrimary().getRightLinesCount());
        mainArea.getBottomAxis().setLinesCount(config.getPrimary().getBottomLinesCount());
        mainArea.getLeftAxis().setSize(config.getPrimary().getLeftAxisSize());
        mainArea.getLeftAxis().getAppearance().getFont().setColor(config.getPrimary().getLeftFontColor());
        mainArea.getLeftAxis().getAppearance().getFont().setSize(config.getPrimary().getLeftFontSize());

        // The main left axis outline uses an app colour resource instead of config. It is also set
        // to draw its max, min and last value markers.
        mainArea.getLeftAxis().getAppearance().setOutlineColor(context.getResources().getColor(R.color.colorPrimaryLight));
        mainArea.getLeftAxis().setDrawMaxMin(true);
        mainArea.getLeftAxis().setDrawLastValue(true);
        mainArea.getLeftAxis().setDrawMaxMinLine(true);

        mainArea.getRightAxis().setSize(config.getPrimary().getRightAxisSize());
        mainArea.getRightAxis().getAppearance().getFont().setColor(config.getPrimary().getRightFontColor());
        mainArea.getRightAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        mainArea.getRightAxis().getAppearance().getFont().setSize(config.getPrimary().getRightFontSize());
        mainArea.getBottomAxis().setSize(config.getPrimary().getBottomAxisSize());
        mainArea.getBottomAxis().getAppearance().getFont().setColor(config.getPrimary().getBottomFontColor());
        mainArea.getBottomAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        mainArea.getBottomAxis().getAppearance().getFont().setSize(config.getPrimary().getBottomFontSize());
        mainArea.getTopAxis().setSize(config.getPrimary().getTopAxisSize());
        mainArea.getTopAxis().getAppearance().setFillColors(Color.TRANSPARENT);

        // The lower area is styled the same way from the secondary config. The bottom line count
        // is not set here, while its left and right line counts are.
        lowerArea = chartView.addArea();
        lowerArea.setName("lowerArea");
        lowerArea.setAutoHeight(false);
        lowerArea.setHeightInPercents(config.getSecondary().getHeightInPercents());
        lowerArea.getAppearance().setFillColors(config.getSecondary().getFillColors());
        lowerArea.getAppearance().setOutlineColor(config.getSecondary().getOutlineColor());
        lowerArea.getAppearance().setOutlineWidth(config.getSecondary().getOutlineWidth());
        lowerArea.getAppearance().setOutlineStyle(config.getSecondary().getOutlineStyle());


        lowerArea.getLeftAxis().getAppearance().setOutlineColor(context.getResources().getColor(R.color.colorPrimary));
        lowerArea.getPlot().getAppearance().setFillColors(config.getSecondary().getPlotFillColors());
        lowerArea.getPlot().getAppearance().setOutlineColor(config.getSecondary().getPlotOutline());
        lowerArea.getPlot().getAppearance().setOutlineWidth(config.getSecondary().getPlotOutlineWidth());
        lowerArea.getPlot().getAppearance().setOutlineStyle(config.getSecondary().getPlotOutlineStyle());

        lowerArea.setHorizontalGridAxisSide(Axis.Side.LEFT);
        lowerArea.getVerticalGridAxis().getAppearance().setOutlineColor(config.getSecondary().getVerticalGridColor());
        lowerArea.getVerticalGridAxis().getAppearance().setOutlineStyle(config.getSecondary().getVerticalGridStyle());
        lowerArea.getVerticalGridAxis().getAppearance().setOutlineWidth(config.getSecondary().getVerticalGridWidth());
        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineColor(config.getSecondary().getHorizontalGridColor());
        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineStyle(config.getSecondary().getHorizontalGridStyle());
        lowerArea.getHorizontalGridAxis().getAppearance().setOutlineWidth(config.getSecondary().getHorizontalGridWidth());
        lowerArea.getLeftAxis().setLinesCount(config.getSecondary().getLeftLinesCount());
        lowerArea.getRightAxis().setLinesCount(config.getSecondary().getRightLinesCount());
        lowerArea.getLeftAxis().setSize(config.getSecondary().getLeftAxisSize());
        lowerArea.getLeftAxis().getAppearance().getFont().setColor(config.getSecondary().getLeftFontColor());
        lowerArea.getLeftAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getLeftAxis().getAppearance().getFont().setSize(config.getSecondary().getLeftFontSize());
        lowerArea.getRightAxis().setSize(config.getSecondary().getRightAxisSize());
        lowerArea.getRightAxis().getAppearance().getFont().setColor(config.getSecondary().getRightFontColor());
        lowerArea.getRightAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getRightAxis().getAppearance().getFont().setSize(config.getSecondary().getRightFontSize());
        lowerArea.getBottomAxis().setSize(config.getSecondary().getBottomAxisSize());
        lowerArea.getBottomAxis().getAppearance().getFont().setColor(config.getSecondary().getBottomFontColor());
        lowerArea.getBottomAxis().getAppearance().getFont().fromFamilyName("sans-serif", Appearance.FontStyle.BOLD);
        lowerArea.getBottomAxis().getAppearance().getFont().setSize(config.getSecondary().getBottomFontSize());
        lowerArea.getTopAxis().setSize(config.getSecondary().getTopAxisSize());
        lowerArea.getTopAxis().getAppearance().setFillColors(Color.TRANSPARENT);

        // A single bottom range is shared by all areas, so panning or zooming moves the main and
        // lower areas together. updateData temporarily turns movement and zoom off while it
        // rebuilds.
        AxisRange range = new AxisRange();
        range.setMovable(true);
        range.setZoomable(true);
        range.setMaxMinViewLength(Double.NaN, 2.0);
        chartView.enableGlobalAxisRange(Axis.Side.BOTTOM, range);

        // The grid type picks which crosshair lines are drawn. For example, VERTICAL draws only
        // the vertical line. Any type not matched here hides the crosshair entirely.
        if (config.getType().getType() == GridStyle.GridType.HORIZONTAL) {
            chartView.getCrosshair().setVisible(true);
            chartView.getCrosshair().setDrawVertical(false);
            chartView.getCrosshair().setDrawHorizontal(true);
        } else if (config.getType().getType() == GridStyle.GridType.VERTICAL) {
            chartView.getCrosshair().setVisible(true);
            chartView.getCrosshair().setDrawVertical(true);
            chartView.getCrosshair().setDrawHorizontal(false);
        } else if (config.getType().getType() == GridStyle.GridType.VERTICAL_HORIZONTAL) {
            chartView.getCrosshair().setVisible(true);
            chartView.getCrosshair().setDrawVertical(true);
            chartView.getCrosshair().setDrawHorizontal(true);
        } else {
            chartView.getCrosshair().setVisible(false);
            chartView.getCrosshair().setDrawVertical(false);
            chartView.getCrosshair().setDrawHorizontal(false);
        }

        // The crosshair label font size is taken from the grid style's spacing value, and its line
        // width and colour come from the same style.
        chartView.getCrosshair().getAppearance().getFont().setColor(config.getType().getSecondaryColor());
        chartView.getCrosshair().getAppearance().getFont().setSize(config.getType().getSpacing());
        chartView.getCrosshair().getAppearance().setOutlineWidth(config.getType().getLineWidth());
        chartView.getCrosshair().getAppearance().setOutlineColor(config.getType().getLineColor());

        // Volume bars use the lower area's left axis. The lower-left label formatter checks this
        // series' visibility to decide between "M" labels and price digits.
        volumeSeries = new BarSeries();
        volumeSeries.setName("symbolVolumeBarSeries");
        volumeSeries.getAppearance().setFillColors(config.getColors().getVolumeColor());
        volumeSeries.getAppearance().setOutlineColor(config.getColors().getVolumeColor());
        volumeSeries.setYAxisSide(Axis.Side.LEFT);

        // The stock series is the reference series for the bottom axis labels and the crosshair,
        // which both convert x values to indices against it.
        stockSeries = new StockSeries();
        stockSeries.setName("symbolStockSeries");
        stockSeries.setXAxisSide(Axis.Side.BOTTOM);
        stockSeries.setYAxisSide(Axis.Side.LEFT);

        // The line series receives the same OHLC values as the stock series but is drawn as a
        // single outline with transparent fill. It is shown only in LINE style.
        lineSeries = new LinearSeries();
        lineSeries.setName("symbolLineSeries");
        lineSeries.setPointsVisible(false);
        lineSeries.getAppearance().setOutlineColor(config.getColors().getLineColor());
        lineSeries.getAppearance().setOutlineWidth(config.getColors().getLineWidth());
        lineSeries.getAppearance().setOutlineStyle(Appearance.OutlineStyle.SOLID);
        lineSeries.getAppearance().setPrimaryFillColor(Color.TRANSPARENT);
        lineSeries.getAppearance().setSecondaryFillColor(Color.TRANSPARENT);
        lineSeries.setYAxisSide(Axis.Side.LEFT);
        lineSeries.getPointAppearance().setOutlineColor(config.getColors().getLineColor());
        lineSeries.getPointAppearance().setOutlineWidth(config.getColors().getLineWidth() * 2f);
    }

    /**
     * Installs the label formatters for the main and lower axes and for the crosshair. Price
     * labels use the chart symbol's digit count, and the crosshair formatter also publishes the
     * values under the cursor to the listener.
     */
    private void configureLabelFormats() {
        mainArea.getLeftAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {
                return FNumber.fromDouble(value).setDigits(symbol.getDigitCount()).toString();
            }
        });

        // Looks through the series of the axis's own area and returns the point ID of the first
        // stock series that has a point at this x value. updateData sets that ID to the formatted
        // bar date. Series of other types, indices out of range and points without an ID give no
        // label.
        mainArea.getBottomAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {
                Area area = axis.getParent();
                for (int i = 0; i < area.getSeries().size(); i++) {
                    SeriesBase series = (SeriesBase) area.getSeries().get(i);
                    int arrayIndex = series.convertToArrayIndex(value);

                    if ((arrayIndex >= 0) && (arrayIndex < series.getPointCount())) {
                        Object tag = series.getPointAt(arrayIndex).getID();


                        if (tag == null) {
                            continue;
                        }

                        if (series instanceof StockSeries) {
                            return tag.toString();
                        }


                    }
                }
                return null;
            }
        });

        mainArea.getRightAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {
                return FNumber.fromDouble(value).setDigits(symbol.getDigitCount()).toString();
            }
        });

        // While volume is visible, values are shown in whole millions, truncated. For example,
        // 2,750,000 becomes "2M" and 800,000 becomes "0M". Otherwise the label is formatted like a
        // price with the symbol's digit count.
        lowerArea.getLeftAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {

                if (volumeSeries.isVisible()) {
                    return (int) (value / 1000000) + "M";
                } else {
                    return FNumber.fromDouble(value).setDigits(symbol.getDigitCount()).toString();
                }

            }
        });

        // Returning null gives no bottom labels in the lower area. The dates appear only under the
        // main area.
        lowerArea.getBottomAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {
                return null;
            }
        });

        lowerArea.getRightAxis().setLabelFormatProvider(new Axis.ILabelFormatProvider() {
            @Override
            public String getAxisLabel(final Axis axis, final double value) {
                return FNumber.fromDouble(value).setDigits(symbol.getDigitCount()).toString();
            }
        });

        // On each crosshair move, reads the bar under xValue and fills the shared crosshairData
        // with its date, OHLC values and volume plus every visible indicator and symbol value. It
        // then hands that data to the listener and returns the bar date, formatted for the current
        // period, as the crosshair label. An empty main area or an x value outside the stock
        // points yields null, and any exception is logged and also yields null.
        chartView.getCrosshair().setLabelFormatProvider(new Crosshair.ILabelFormatProvider() {
            @Override
            public String getLabel(final Crosshair crosshair, final Plot plot, final double xValue, final double yValue) {
                LogFacade.logError("TechnicalAnalysisViewHelper", "xValue: " + xValue + " - " + yValue);
                try {
                    if ((mainArea == null) || (mainArea.getSeries().size() <= 0)) {
                        return null;
                    }
                    // The index is checked against the stock series only. Volume and indicator
                    // series are then read at their own converted index, which relies on
                    // updateData adding one point to them for each bar.
                    int arrayIndex = stockSeries.convertToArrayIndex(xValue);
                    if ((arrayIndex >= 0) && (arrayIndex < stockSeries.getPoints().size())) {
                        StockPoint stockPoint = (StockPoint) stockSeries.getPointAt(stockSeries.convertToArrayIndex(xValue));
                        BarPoint volumePoint = (BarPoint) volumeSeries.getPointAt(volumeSeries.convertToArrayIndex(xValue));

                        crosshairData.setDateTime(DateUtils.fromMillis(stockPoint.getDate()));
                        crosshairData.setClose(stockPoint.getClose());
                        crosshairData.setHigh(stockPoint.getHigh());
                        crosshairData.setLow(stockPoint.getLow());
                        crosshairData.setOpen(stockPoint.getOpen());
                        // Volume is taken from value index 1 because updateData adds each volume
                        // point as (0.0, volume).
                        crosshairData.setVolume(volumePoint.getValueAt(1));

                        // The three lists are cleared before refilling, so stale values from an
                        // earlier cursor position do not accumulate.
                        crosshairData.getUpperAreaIndicatorDataList().clear();
                        crosshairData.getLowerAreaIndicatorDataList().clear();
                        crosshairData.getExtraSymbolDataList().clear();
                        appendIndicatorData(upperIndicatorViewData, xValue);
                        appendIndicatorData(indicatorsByCode, xValue);
                        LogFacade.logInfo("TechnicalAnalysisViewHelper", (Object) ("crosshairData: " + crosshairData));

                        listener.showCrosshair(crosshairData);
                        return DateUtils.format(DateUtils.fromMillis(stockPoint.getDate()), config.getStyle().getDateFormat(dataProvider.getPeriod()));
                    }
                } catch (Exception e) {
                    LogFacade.logException("TechnicalAnalysisViewHelper", "", e);
                }
                return null;
            }
        });
    }

    /**
     * For each visible element, builds one crosshair entry with one value per line, read from that
     * line's series at the index for xValue. Indicators take the main symbol's digit count, while
     * extra symbols take their own symbol's digit count. IndicatorViewData entries are routed to
     * the upper or lower list by chart part, and every other element goes to the extra-symbol
     * list.
     */
    private void appendIndicatorData(OrderedMap<String, ElementViewData> elements, double xValue) {
        for (int i = 0; i < elements.size(); i++) {
            ElementViewData indicatorViewData = elements.getValueAt(i);
            if (indicatorViewData.isVisible()) {
                LogFacade.logError("TechnicalAnalysisViewHelper", "indicatorViewData: isVisible: " + indicatorViewData);
                CrosshairIndicatorData data = new CrosshairIndicatorData();
                data.setName(indicatorViewData.getName());
                List<CrosshairIndicatorPointData> pointDatas = new ArrayList<>();
                for (int j = 0; j < indicatorViewData.getLineDataListMap().size(); j++) {
                    LineData2 lineData = indicatorViewData.getLineDataListMap().getValueAt(j);

                    CrosshairIndicatorPointData pointData = new CrosshairIndicatorPointData();
                    pointData.setColor(lineData.getColor());
                    pointData.setName(lineData.getName());
                    pointData.setValue(lineData.getLinearSeries().getPointAt(lineData.getLinearSeries().convertToArrayIndex(xValue)).getValueAt(0));
                    pointDatas.add(pointData);

                    if (indicatorViewData instanceof IndicatorViewData) {
                        pointData.setPointIndex(symbol.getDigitCount());
                    } else {
                        pointData.setPointIndex(((SymbolViewData) indicatorViewData).getSymbol().getDigitCount());
                    }
                }
                data.setPoints(pointDatas);
                if (indicatorViewData instanceof IndicatorViewData) {
                    // An indicator whose part is neither UPPER nor LOWER is built but added to
                    // neither list.
                    if (indicatorViewData.getChartPart() == ChartPart.UPPER) {
                        crosshairData.getUpperAreaIndicatorDataList().add(data);
                    } else if (indicatorViewData.getChartPart() == ChartPart.LOWER) {
                        crosshairData.getLowerAreaIndicatorDataList().add(data);
                    }
                } else {
                    crosshairData.getExtraSymbolDataList().add(data);
                }
            }
        }
    }


    /**
     * Rebuilds the whole chart from the given bars, oldest first as the range bounds assume. It
     * empties all areas and series, removes old virtual axes, then adds one stock, line and volume
     * point per bar and feeds each bar's symbol and indicator values into their registered series.
     * Finally it reattaches the series, reapplies the chart style and re-enables interaction.
     * setup() must have run, and every symbol code and indicator key in the bars must already be
     * registered.
     */
    public void updateData(final List<PriceBar> bars) {
        LogFacade.logError("TechnicalAnalysisViewHelper", "update");

        mainArea.getSeries().clear();
        lowerArea.getSeries().clear();

        lineSeries.getPoints().clear();
        stockSeries.getPoints().clear();
        volumeSeries.getPoints().clear();
        // The crosshair is hidden and zoom and move are disabled while the points are cleared and
        // rebuilt. All three are restored at the end of this method.
        chartView.getCrosshair().setVisible(false);

        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).resetAutoValues();
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setAuto(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setZoomable(false);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setMovable(false);

        // With an empty list the listener receives no range, but the series are still cleared and
        // reattached with no points.
        if (bars.size() > 0) {
            DateTime startDate = bars.get(0).getTime();
            DateTime endDate = bars.get(bars.size() - 1).getTime();
            listener.setRange(startDate, endDate);
        }
        Axis axis = mainArea.getAxis(stockSeries.getYAxisSide(), stockSeries.getYAxisVirtualId());
        Axis axis2 = mainArea.getAxis(stockSeries.getXAxisSide());
        axis.getAxisRange().setAuto(true);
        axis2.getAxisRange().setAuto(true);

        // Old indicator and symbol points are cleared here, while the view data itself stays
        // registered, so the same series objects can be refilled below.
        for (int symbolIndex = 0; symbolIndex < upperIndicatorViewData.size(); symbolIndex++) {
            upperIndicatorViewData.getValueAt(symbolIndex).clearPoints();
        }
        for (int indicatorIndex = 0; indicatorIndex < indicatorsByCode.size(); indicatorIndex++) {
            indicatorsByCode.getValueAt(indicatorIndex).clearPoints();
        }

        // Virtual axes from the previous refresh are removed before registerSeries creates new
        // ones. This keeps one axis per shown symbol line instead of a growing set.
        for (int virtualAxisIndex = 0; virtualAxisIndex < virtualAxisIds.size(); virtualAxisIndex++) {
            mainArea.removeVirtualAxis(virtualAxisIds.get(virtualAxisIndex));
        }
        virtualAxisIds.clear();

        for (int i = 0; i < bars.size(); i++) {
            PriceBar bar = bars.get(i);
            // The formatted date becomes the point ID that the main bottom-axis formatter shows.
            // The millisecond date is what the crosshair formats.
            String dateText = DateUtils.format(bar.getTime(), config.getStyle().getFormat(dataProvider.getPeriod()));
            stockSeries.addPoint(bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose()).setID(dateText).setDate(DateUtils.toMillis(bar.getTime()));
            lineSeries.addPoint(bar.getOpen().doubleValue(), bar.getHigh().doubleValue(), bar.getLow().doubleValue(), bar.getClose().doubleValue()).setID(dateText).setDate(DateUtils.toMillis(bar.getTime()));
            // Without the volume permission, zero bars are still added. The volume series then
            // keeps one point per bar, and the crosshair can read it at the same index.
            if (this.permission.isShowVolume()) {
                volumeSeries.addPoint(0.0, bar.getVolume()).setID(dateText).setDate(DateUtils.toMillis(bar.getTime()));
            } else {
                volumeSeries.addPoint(0.0, 0.0).setID(dateText).setDate(DateUtils.toMillis(bar.getTime()));
            }
            for (int symbolValuesIndex = 0; symbolValuesIndex < bar.getSymbolValues().size(); symbolValuesIndex++) {
                SymbolValue symbolValue = (SymbolValue) bar.getSymbolValues().getValueAt(symbolValuesIndex);

                SymbolViewData viewData = (SymbolViewData) indicatorsByCode.get(symbolValue.getSymbol().getMobileCode());
                // A zero close still adds a point, but a hidden one. The symbol's series then
                // stays aligned with the bars while the gap is not drawn.
                if (symbolValue.getClose().doubleValue() != 0) {
                    viewData.getFirstLineSeries().addPoint(symbolValue.getClose().doubleValue()).setDate(DateUtils.toMillis(bar.getTime()));
                } else {
                    viewData.getFirstLineSeries().addPoint(symbolValue.getClose().doubleValue()).setVisible(false).setDate(DateUtils.toMillis(bar.getTime()));
                }
            }
            for (int indicatorResultIndex = 0; indicatorResultIndex < bar.getIndicators().size(); indicatorResultIndex++) {
                IndicatorResult indicatorResult = (IndicatorResult) bar.getIndicators().getValueAt(indicatorResultIndex);
                // Each result's values map line codes to numbers. Codes without a matching line
                // series in the view data are skipped, and zero values are added as hidden points
                // for the same alignment reason as above.
                IndicatorViewData viewData = (IndicatorViewData) upperIndicatorViewData.get(indicatorResult.getIndicator().getKey());
                for (Map.Entry<String, Double> line : indicatorResult.getValues().entrySet()) {
                    String lineCode = line.getKey();
                    double value = line.getValue();
                    LinearSeries series = viewData.getLineSeries(lineCode);
                    if (series != null) {
                        if (line.getValue().doubleValue() != 0) {
                            series.addPoint(value).setDate(DateUtils.toMillis(bar.getTime()));
                        } else {
                            series.addPoint(line.getValue().doubleValue()).setVisible(false).setDate(DateUtils.toMillis(bar.getTime()));
                        }
                    }
                }
            }
        }

        // The stock and line series are both attached on every refresh, and the style switch below
        // decides which of them is visible.
        mainArea.getSeries().add(stockSeries);
        mainArea.getSeries().add(lineSeries);
        lowerArea.getSeries().add(volumeSeries);

        if (chartType == ChartStyle.CANDLE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.CANDLESTICK);
            lineSeries.setVisible(false);
        } else if (chartType == ChartStyle.BAR) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.BAR);
            lineSeries.setVisible(false);
        } else if (chartType == ChartStyle.LINE) {
            stockSeries.setVisible(false);
            lineSeries.setVisible(true);
        }

        // Extra symbols are registered before indicators, so their lines and virtual axes are in
        // place when the indicator lines are added.
        registerSeries(indicatorsByCode);
        registerSeries(upperIndicatorViewData);

        chartView.invalidate();
        chartView.getCrosshair().setVisible(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setZoomable(true);
        chartView.getGlobalAxisRange(Axis.Side.BOTTOM).setMovable(true);
    }

    /**
     * Attaches every line series of each visible element to the main or lower area according to
     * its chart part. Hidden elements are skipped. The last visible upper and lower indicators
     * seen become the current ones. An extra symbol in the upper part gets a new virtual left
     * axis, assigned to its first line series and stored as its z-order, for each of its lines.
     */
    private void registerSeries(OrderedMap<String, ElementViewData> elements) {
        for (int i = 0; i < elements.size(); i++) {
            ElementViewData viewData = elements.getValueAt(i);
            ChartPart chartPart = viewData.getChartPart();
            OrderedMap<String, LineData2> map = viewData.getLineDataListMap();
            for (int j = 0; j < map.size(); j++) {
                if (chartPart == ChartPart.UPPER && viewData.isVisible()) {

                    mainArea.getSeries().add(map.getValueAt(j).getLinearSeries());
                    if (viewData instanceof IndicatorViewData) {
                        upperIndicator = (IndicatorViewData) viewData;
                    }
                    if (viewData instanceof SymbolViewData) {
                        // each extra symbol gets its own virtual left axis
                        int axisID = mainArea.addVirtualAxis(Axis.Side.LEFT);
                        viewData.getFirstLineSeries().setYAxisVirtualId(axisID);
                        ((SymbolViewData) viewData).setZOrder(axisID);
                        virtualAxisIds.add(axisID);
                    }
                } else if (chartPart == ChartPart.LOWER && viewData.isVisible()) {
                    lowerArea.getSeries().add(map.getValueAt(j).getLinearSeries());
                    if (viewData instanceof IndicatorViewData) {
                        lowerIndicator = (IndicatorViewData) viewData;
                    }
                }
            }
        }
    }

    public void setStockVisible(boolean visible) {
        stockSeries.setVisible(visible);
    }

    public void setVolumeVisible(boolean visible) {
        volumeSeries.setVisible(visible);
    }

    public void setLineVisible(boolean visible) {
        this.lineSeries.setVisible(visible);
    }

    /**
     * Steps the given part to its next indicator. In the upper part, passing the last key wraps
     * around to the first, and upperIndicator must already be set. In the lower part the order
     * runs from volume to the first indicator, through the rest, then back to volume. With keys A
     * and B it goes null, A, B, null.
     */
    public void updateLowerIndicatorLabels(ChartPart chartPart) {
        for (int i = 0; i < lowerDataMap.size(); i++) {
            LogFacade.logVerbose("TechnicalAnalysisViewHelper", "lowerIndicatorViewData: " + i + ": " + lowerDataMap.getValueAt(i));
        }
        if (chartPart == ChartPart.UPPER) {
            String next = upperDataMap.nextKey(upperIndicator.getIndicator().getKey());
            if (next == null) {
                next = upperDataMap.firstKey();
            }
            IndicatorViewData viewData = upperDataMap.get(next);
            selectUpperIndicator(viewData);
        } else {
            if (lowerIndicator == null) {
                IndicatorViewData viewData = lowerDataMap.firstValue();
                selectLowerIndicator(viewData);
            } else {
                String next = lowerDataMap.nextKey(lowerIndicator.getIndicator().getKey());
                if (next == null) {
                    selectLowerIndicator(null);
                } else {
                    selectLowerIndicator(lowerDataMap.get(next));
                }
            }
        }
    }

    /**
     * Steps the given part to its previous indicator, mirroring the forward method. In the upper
     * part it wraps from the first key to the last. In the lower part, with keys A and B, it goes
     * null, B, A, null, where null means the volume bars are shown.
     */
    public void updateUpperIndicatorLabels(ChartPart chartPart) {
        if (chartPart == ChartPart.UPPER) {
            String previous = upperDataMap.previousKey(upperIndicator.getIndicator().getKey());
            if (previous == null) {

                previous = upperDataMap.lastKey();
            }
            IndicatorViewData viewData = upperDataMap.get(previous);
            selectUpperIndicator(viewData);
        } else {
            if (lowerIndicator == null) {
                IndicatorViewData viewData = lowerDataMap.lastValue();
                selectLowerIndicator(viewData);
            } else {
                String next = lowerDataMap.previousKey(lowerIndicator.getIndicator().getKey());
                if (next == null) {
                    selectLowerIndicator(null);
                } else {
                    selectLowerIndicator(lowerDataMap.get(next));
                }
            }
        }
    }

    /**
     * Hides every upper indicator and removes all their line series from the main area, then shows
     * only the chosen one and adds its lines. Removing every upper line first prevents two
     * indicators from overlapping. viewData must not be null. The listener is told about the newly
     * shown element.
     */
    private void selectUpperIndicator(IndicatorViewData viewData) {
        for (int i = 0; i < upperDataMap.size(); i++) {
            IndicatorViewData indicatorViewData = upperDataMap.getValueAt(i);
            indicatorViewData.setVisible(false);
        }

        for (int i = 0; i < upperDataMap.size(); i++) {
            for (int j = 0; j < upperDataMap.getValueAt(i).getLineDataListMap().size(); j++) {
                LineData2 indicatorLineData = upperDataMap.getValueAt(i).getLineDataListMap().getValueAt(j);
                mainArea.getSeries().remove(indicatorLineData.getLinearSeries());
            }
        }

        viewData.setVisible(true);
        for (int i = 0; i < viewData.getLineDataListMap().size(); i++) {
            LineData2 indicatorLineData = viewData.getLineDataListMap().getValueAt(i);
            mainArea.getSeries().add(indicatorLineData.getLinearSeries());
        }
        chartView.invalidate();
        listener.addElement(viewData);
        upperIndicator = viewData;

    }

    /**
     * Hides every lower indicator, then rebuilds the lower area's series list from scratch. A null
     * argument restores the volume bars, while any indicator replaces volume with that indicator's
     * lines. The listener's removeElement receives the argument even when it is null.
     */
    private void selectLowerIndicator(IndicatorViewData viewData) {
        for (int i = 0; i < lowerDataMap.size(); i++) {
            IndicatorViewData indicatorViewData = lowerDataMap.getValueAt(i);
            indicatorViewData.setVisible(false);
        }
        if (viewData == null) {
            lowerArea.getSeries().clear();
            lowerArea.getSeries().add(volumeSeries);

            volumeSeries.setVisible(true);
        } else {
            viewData.setVisible(true);

            volumeSeries.setVisible(false);
            lowerArea.getSeries().clear();

            for (int i = 0; i < viewData.getLineDataListMap().size(); i++) {
                LineData2 indicatorLineData = viewData.getLineDataListMap().getValueAt(i);
                lowerArea.getSeries().add(indicatorLineData.getLinearSeries());
            }
        }
        chartView.invalidate();
        listener.removeElement(viewData);
        lowerIndicator = viewData;
    }

    public IndicatorViewData getUpperIndicator() {
        return upperIndicator;
    }

    public IndicatorViewData getLowerIndicator() {
        return lowerIndicator;
    }

    public ChartLayout getConfig() {
        return config;
    }

    /**
     * The lineColor argument is a colour resource id that is resolved through the context. The
     * sticker is attached to the main area's left axis and then placed by the user.
     */
    public void addGuideSticker(int lineColor) {
        SimpleGuideSticker simpleGuideSticker = new SimpleGuideSticker(context);
        simpleGuideSticker.setVerticalAxis(Axis.Side.LEFT);
        simpleGuideSticker.getAppearance().setAllColors(context.getResources().getColor(lineColor));
        addSticker(simpleGuideSticker);
    }

    /**
     * Creates a Fibonacci sticker with its default type. The arcs and fans variants below differ
     * only by the type they set.
     */
    public void addFibonacciRetracement(int lineColor) {
        FibonacciSticker retracement = new FibonacciSticker(context);
        retracement.setVerticalAxis(Axis.Side.LEFT);
        retracement.getAppearance().setAllColors(context.getResources().getColor((lineColor)));
        addSticker(retracement);
    }

    public void addFibonacciArcs(int lineColor) {
        FibonacciSticker retracement = new FibonacciSticker(context);
        retracement.setType(FibonacciSticker.Type.ARCS);
        retracement.setVerticalAxis(Axis.Side.LEFT);
        retracement.getAppearance().setAllColors(context.getResources().getColor((lineColor)));
        addSticker(retracement);
    }

    public void addFibonacciFans(int lineColor) {
        FibonacciSticker retracement = new FibonacciSticker(context);
        retracement.setType(FibonacciSticker.Type.FANS);
        retracement.setVerticalAxis(Axis.Side.LEFT);
        retracement.getAppearance().setAllColors(context.getResources().getColor((lineColor)));
        addSticker(retracement);
    }

    /**
     * Same flow as the other sticker methods, using a speed-lines sticker drawn in the resolved
     * resource colour.
     */
    public void addSpeedLines(int lineColor) {
        SpeedLinesSticker speedLinesSticker = new SpeedLinesSticker(context);
        speedLinesSticker.setVerticalAxis(Axis.Side.LEFT);
        speedLinesSticker.getAppearance().setAllColors(context.getResources().getColor(lineColor));
        addSticker(speedLinesSticker);

    }

    /**
     * Adds a line parallel to the most recently added visible trend line.
     */
    public void addParallelTrend() {
        SimpleGuideSticker guideSticker = null;

        // Scans the main area's stickers from the end, so the most recently added visible guide
        // sticker is chosen. An empty sticker list skips the loop and falls through to the toast.
        for (int i = mainArea.getStickers().size(); i > 0; i--) {
            if (mainArea.getStickers().get(i - 1) instanceof SimpleGuideSticker && mainArea.getStickers().get(i - 1).getIsVisible()) {
                guideSticker = (SimpleGuideSticker) mainArea.getStickers().get(i - 1);
                break;
            }
        }

        if (guideSticker == null) {
            // With no visible guide sticker, only a short toast is shown and the chart is left
            // unchanged.
            Toast.makeText(context, "Herhangi bir trend eklemediniz", Toast.LENGTH_SHORT).show();
        } else {
            guideSticker.getParallel(mainArea, guideSticker, 50f, true);
            chartView.invalidate();
        }
    }

    /**
     * Hands the sticker to the chart view for user placement in the main area, then redraws so the
     * placement state appears immediately.
     */
    private void addSticker(AbstractSticker sticker) {

        chartView.letTheUserGlueSticker(mainArea, sticker);
        chartView.invalidate();

    }

    /**
     * Cycles the price style LINE to CANDLE to BAR and back to LINE, switching visibility between
     * the stock and line series. It then reports the new style to the listener and redraws.
     * updateData reapplies the same style after each refresh.
     */
    public void toggleChartType() {
        if (chartType == ChartStyle.LINE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.CANDLESTICK);
            lineSeries.setVisible(false);
            chartType = ChartStyle.CANDLE;
        } else if (chartType == ChartStyle.CANDLE) {
            stockSeries.setVisible(true);
            stockSeries.setViewType(StockSeries.ViewType.BAR);
            lineSeries.setVisible(false);
            chartType = ChartStyle.BAR;
        } else if (chartType == ChartStyle.BAR) {
            stockSeries.setVisible(false);
            lineSeries.setVisible(true);
            chartType = ChartStyle.LINE;
        }
        listener.setSettings(chartType);
        chartView.invalidate();
    }

}
