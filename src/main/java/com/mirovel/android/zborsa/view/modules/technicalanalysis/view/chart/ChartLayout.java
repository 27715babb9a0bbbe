/*
 * Holds the grid style, the primary and secondary chart appearances, the value style and the date
 * formats that one chart uses. All five are set once through create, and no method changes them
 * afterwards.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

public class ChartLayout {

    private ChartAppearance primary;
    private ChartAppearance secondary;
    private GridStyle type;
    private ValueStyle colors;
    private DateFormats style;

    /**
     * The constructor is private, so create is the only way in. Arguments are stored as given with
     * no null checks, so any getter can return null.
     */
    private ChartLayout(GridStyle type, ChartAppearance primary, ChartAppearance secondary, ValueStyle colors, DateFormats style) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.colors = colors;
        this.style = style;
    }

    public static ChartLayout create(GridStyle type, ChartAppearance primary, ChartAppearance secondary, ValueStyle colors, DateFormats style) {
        return new ChartLayout(type, primary, secondary, colors, style);
    }

    public ChartAppearance getPrimary() {
        return primary;
    }

    public ChartAppearance getSecondary() {
        return secondary;
    }

    /**
     * getType returns the GridStyle, not a ChartStyle.
     */
    public GridStyle getType() {
        return type;
    }

    public ValueStyle getColors() {
        return colors;
    }

    public DateFormats getStyle() {
        return style;
    }
}
