/*
 * Lists the chart intervals, each with the code string sent for it and a display label. The
 * intraday and daily periods use a minute count as their code (GUNLUK is "1440"), while the
 * weekly, monthly and yearly ones use a single letter.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

public enum ChartPeriod {

    DAKIKALIK("1", "1 Dakika"),
    BES_DAKIKALIK("5", "5 Dakika"),
    OTUZ_DAKIKALIK("30", "30 Dakika"),
    SAATLIK("60", "60 Dakika"),
    GUNLUK("1440", "Günlük"),
    HAFTALIK("w", "Haftalık"),
    AYLIK("m", "Aylık"),
    YILLIK("y", "Yıllık");

    private String code;
    private String label;

    ChartPeriod(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "";
    }


}
