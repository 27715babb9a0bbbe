/*
 * Maps a ChartPeriod to a date pattern string. createDefault is the only way to get an instance,
 * and its strings are fixed in the builder's private constructor. getFormat picks a pattern per
 * period and falls back to defaultFormat, while getDateFormat splits the periods into two groups.
 * The patterns are plain strings and are passed on unchanged.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.modulesportal.technicalanalysis.ChartPeriod;

public class DateFormats {

    private String oneMinuteFormat;

    private String fiveMinuteFormat;

    private String thirtyMinuteFormat;

    private String hourlyFormat;

    private String dailyFormat;

    private String weeklyFormat;

    private String monthYearFormat;

    private String monthlyFormat;

    private String defaultFormat;

    private String intradayFormat;

    private DateFormats(DateFormatsBuilder builder) {
        this.oneMinuteFormat = builder.oneMinuteFormat;
        this.fiveMinuteFormat = builder.fiveMinuteFormat;
        this.thirtyMinuteFormat = builder.thirtyMinuteFormat;
        this.hourlyFormat = builder.hourlyFormat;
        this.dailyFormat = builder.dailyFormat;
        this.weeklyFormat = builder.weeklyFormat;
        this.monthYearFormat = builder.monthYearFormat;
        this.monthlyFormat = builder.monthlyFormat;
        this.defaultFormat = builder.defaultFormat;
        this.intradayFormat = builder.intradayFormat;
    }

    public static DateFormats createDefault() {
        return new DateFormatsBuilder().build();
    }

    /**
     * Checks the periods in order. Any period not listed, and null, gets defaultFormat. With the
     * defaults, AYLIK returns "YYYY" and SAATLIK returns "DD.MM hh:mm".
     */
    public String getFormat(ChartPeriod chartPeriod) {
        if (chartPeriod == ChartPeriod.DAKIKALIK)
            return oneMinuteFormat;
        else if (chartPeriod == ChartPeriod.BES_DAKIKALIK)
            return fiveMinuteFormat;
        else if (chartPeriod == ChartPeriod.OTUZ_DAKIKALIK)
            return thirtyMinuteFormat;
        else if (chartPeriod == ChartPeriod.SAATLIK)
            return hourlyFormat;
        else if (chartPeriod == ChartPeriod.GUNLUK)
            return dailyFormat;
        else if (chartPeriod == ChartPeriod.HAFTALIK)
            return weeklyFormat;
        else if (chartPeriod == ChartPeriod.AYLIK)
            return monthlyFormat;

        return defaultFormat;
    }

    /**
     * DAKIKALIK, BES_DAKIKALIK, OTUZ_DAKIKALIK and SAATLIK give intradayFormat; every other value,
     * null included, gives dailyFormat. With the defaults, SAATLIK gives "DD.MM.YYYY hh:mm" and
     * HAFTALIK gives "DD.MM.YYYY".
     */
    public String getDateFormat(ChartPeriod period) {
        if (period == ChartPeriod.DAKIKALIK || period == ChartPeriod.BES_DAKIKALIK
                || period == ChartPeriod.OTUZ_DAKIKALIK || period == ChartPeriod.SAATLIK) {
            return intradayFormat;
        }
        return dailyFormat;
    }

    public static class DateFormatsBuilder {

        private String oneMinuteFormat;

        private String fiveMinuteFormat;

        private String thirtyMinuteFormat;

        private String hourlyFormat;

        private String dailyFormat;

        private String weeklyFormat;

        private String monthYearFormat;

        private String monthlyFormat;

        private String defaultFormat;

        private String intradayFormat;

        /**
         * The builder is private and has no setters, so these strings are the only values an
         * instance can hold.
         */
        private DateFormatsBuilder() {
            oneMinuteFormat = "hh:mm";
            fiveMinuteFormat = "hh:mm";
            thirtyMinuteFormat = "DD.MM hh:mm";
            hourlyFormat = "DD.MM hh:mm";
            dailyFormat = "DD.MM.YYYY";
            weeklyFormat = "DD.MM.YYYY";
            monthYearFormat = "MM.YYYY";
            monthlyFormat = "YYYY";
            defaultFormat = "DD.MM.YYYY hh:mm";
            intradayFormat = "DD.MM.YYYY hh:mm";
        }

        public DateFormats build() {
            return new DateFormats(this);
        }
    }
}
