/*
 * Holds Turkish display labels as public static String fields: order sides, order and price types,
 * validity periods, fill conditions, list headers, and pivot levels with their formula texts. The
 * fields are not final, so any code can reassign a label at runtime, and every later reader sees
 * the new text.
 */
package com.mirovel.android.core.constants;

public class OrderStrings {
    public static String BUY = "Alış";
    public static String SELL = "Satış";
    public static String CANCEL_REQUEST = "İptal İsteği";
    public static String TRANSFER_SELL = "Virmanlı Satış";
    public static String LIMIT = "Limitli";
    public static String MARKET = "Piyasa";
    public static String BEST_PRICE = "En İyi Fiyat";
    public static String CLOSING_PRICE = "Kapanış Fiyatı";
    public static String OPTION = "Opsiyon";
    public static String FUTURES = "Vadeli";
    public static String FAVORITES = "Favoriler";

    /**
     * Short labels for three resistance levels, with S1 to S3 below as the matching support
     * levels.
     */
    public static String RESISTANCE_1 = "R1";
    public static String RESISTANCE_2 = "R2";
    public static String RESISTANCE_3 = "R3";

    public static String PIVOT = "Pivot";

    public static String SUPPORT_1 = "S1";
    public static String SUPPORT_2 = "S2";
    public static String SUPPORT_3 = "S3";

    /**
     * Formula texts shown to the user; nothing here computes them. Yüksek is high, Düşük is low
     * and Kapanış is close. Texts 1 to 3 match the standard R1 to R3 pivot formulas.
     */
    public static String PIVOT_FORMULA_1 = "2 * Pivot - Düşük";
    public static String PIVOT_FORMULA_2 = "Pivot + (Yüksek – Düşük)";
    public static String PIVOT_FORMULA_3 = "Yüksek + 2 * (Pivot - Düşük)";
    /**
     * Text for the average of high, close and low.
     */
    public static String PIVOT_FORMULA_WOODIE = "(Yüksek + Kapanış + Düşük) / 3";

    /**
     * Texts 4 to 6 match the standard S1 to S3 pivot formulas.
     */
    public static String PIVOT_FORMULA_4 = "2 * Pivot – Yüksek";
    public static String PIVOT_FORMULA_5 = "Pivot – (Yüksek – Düşük)";
    public static String PIVOT_FORMULA_6 = "Düşük - 2 * (Yüksek - Pivot)";

    /**
     * Column and period headers for quote lists.
     */
    public static String DASH = "-";
    public static String NAME = "İsim";
    public static String LAST = "Son";
    public static String SELL_HEADER = "SATIŞ";
    public static String CHANGE = "Değişim";
    public static String PERCENT = "Yüzde";
    public static String DAILY = "Günlük";
    public static String WEEKLY = "Haftalık";
    public static String MONTHLY = "Aylık";
    public static String YEARLY = "Yıllık";

    /**
     * Labels for validity periods, including session-based periods.
     */
    public static String FIRST_SESSION = "İlk seans";
    public static String SECOND_SESSION = "İkinci seans";
    public static String SESSION = "Seanslık";
    public static String TWO_DAY = "İki Günlük";
    public static String DATED = "Tarihli";

    public static String GOOD_TILL_CANCELLED = "İptale Kadar Geçerli";

    /**
     * Labels for how an unfilled remainder is handled.
     */
    public static String NORMAL = "Normal";
    public static String CANCEL_REMAINING = "Kalanı İptal Et";
    public static String PASSIVE_REMAINING = "Kalanı Pasife Yaz";
    public static String CANCEL_IF_NOT_FILLED = "Geçekleşmezse İptal Et";

    public static String SHORT_SELL = "Açığa Satış";
    public static String TRANSFER_SHORT_SELL = "Virmanlı Açığa Satış";

    public static String CHAIN_UNTIL_FILLED = "Zincir Gelen Kadar Yaz";

    public static String CONDITIONAL = "Şarta Bağlı";
    public static String OPENING_PRICE_ORDER = "Açılış Fiyatlı Emir";
    public static String CLOSING_PRICE_ORDER = "Kapanış Fiyatlı Emir";
}
