/*
 * Wraps a date4j DateTime in an Android Parcelable value that can be passed between components and
 * ordered with compareTo. Each operation delegates to the wrapped instance and returns a new
 * wrapper, since inner is only assigned in constructors. Epoch conversions and parcel transfer
 * both use the shared static timeZone, so a value written with writeToParcel is read back as the
 * same instant only while that field holds the same zone. The name tables feed date4j's
 * custom-name formatting used by DateUtils.format.
 */
package com.mirovel.android.core.utilities.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime.DayOverflow;

public class DateTime implements Parcelable ,Comparable{

    /**
     * Public and not final, so any code may swap the zone that fromEpochMillis,
     * fromNullableMillis, the parcel constructor and writeToParcel rely on; a GMT offset id gives
     * a fixed offset with no daylight-saving shifts.
     */
    public static TimeZone timeZone = TimeZone.getTimeZone("GMT+3");
    /**
     * Read once when the class loads, so a later change of the device's default zone is not seen
     * by now().
     */
    public final static TimeZone systemTimeZone = TimeZone.getDefault();
    public final static Locale locale = new Locale("","");
    /**
     * Month names in calendar order, the order date4j's custom-name format expects.
     */
    public final static String[] monthNames ={"Ocak","Şubat","Mart","Nisan","Mayıs","Haziran","Temmuz","Ağustos","Eylül","Ekim","Kasım","Aralık"};
    /**
     * Weekday names starting from Sunday at index 0, the order date4j's custom-name format
     * expects; getWeekDay's 1-to-7 numbering is one higher than these indexes.
     */
    public final static String[] dayNames={"Pazar","Pazartesi","","","Perşembe","Cuma","Cumartesi"};
    public final static String[] periodNames={"ÖÖ",""};

    /**
     * Rebuilds values through the Parcel constructor, which reads the single long written by
     * writeToParcel.
     */
    public static final Creator<DateTime> CREATOR = new Creator<DateTime>() {
        @Override
        public DateTime createFromParcel(Parcel in) {
            return new DateTime(in);
        }

        @Override
        public DateTime[] newArray(int size) {
            return new DateTime[size];
        }
    };

    private hirondelle.date4j.DateTime inner;

    @Override
    public int compareTo(Object o) {
        // The cast makes overload resolution pick compareTo(DateTime); without it this call would
        // recurse into itself. A non-DateTime argument throws ClassCastException.
        return compareTo((DateTime) o);
    }

    /**
     * Decides what plus or minus does when the result lands on a day the target month lacks; see
     * withOverflow.
     */
    public enum OverflowMode {LastDay,FirstDay,Spillover,Abort};

    public  DateTime(hirondelle.date4j.DateTime inner){
        this.inner=inner;
    }
    public  DateTime(Integer y,Integer month,Integer da, Integer h,Integer m,Integer s, Integer ms ){
        this.inner=new hirondelle.date4j.DateTime(y,month,da,h,m,s,ms);
    }

    protected DateTime(Parcel in) {
        // Interprets the epoch milliseconds in the shared timeZone, mirroring writeToParcel.
        inner=hirondelle.date4j.DateTime.forInstant(in.readLong(),timeZone);
    }

    public static DateTime fromEpochMillis(long value){return new DateTime(hirondelle.date4j.DateTime.forInstant(value,timeZone));}

    /**
     * Treats 0 as no value, the inverse of DateUtils.toMillis mapping null to 0, so the epoch
     * instant itself cannot be produced this way.
     */
    public static DateTime fromNullableMillis(long value){if (value==0) return null; return new DateTime(hirondelle.date4j.DateTime.forInstant(value,timeZone));}

    public static DateTime now(){
        // Uses the device zone, unlike DateUtils.now, which uses the shared timeZone; the two
        // results differ by the offset between those zones.
        return fromTimeZone(systemTimeZone);
    }

    public static DateTime fromTimeZone(TimeZone tz){
        hirondelle.date4j.DateTime  inner= hirondelle.date4j.DateTime.now(tz);
        DateTime x=new DateTime(inner);
        return x;
    }
    public DateTime startOfDay(){
        hirondelle.date4j.DateTime  inner= this.inner.getStartOfDay();
        DateTime x=new DateTime(inner);
        return x;
    }
    public static DateTime fromMillisIn(long millis,TimeZone tz){
        hirondelle.date4j.DateTime  inner= hirondelle.date4j.DateTime.forInstant(millis,tz);
        DateTime x=new DateTime(inner);
        return x;
    }
    public long toMillis(TimeZone timeZone){
        return inner.getMilliseconds(timeZone);
    }

    public String toString(String s ,List<String> list ,List<String> list2,List<String> list3){
        // Delegates to date4j's format with caller-supplied month, weekday and AM/PM name lists;
        // DateUtils.format passes the static tables here.
        return inner.format(s,list,list2,list3);
    }

    public String format(String format){
        // A blank (hidden) pattern gives date4j's own form instead of failing.
        return format.isEmpty() ? inner.toString() : inner.format( format);
    }

    public DateTime  withOverflow(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer milisecond, OverflowMode overflowMode){
        // Adding one month to Jan 31 in a non-leap year gives the invalid Feb 31: LastDay yields
        // Feb 28, FirstDay Mar 1, Spillover Mar 3 (three days past Feb 28), and Abort throws.
        hirondelle.date4j.DateTime innerOverflow= inner.plus(year, month, day, hour, minute, second, milisecond, toOverflowMode(overflowMode));
        return  new DateTime(innerOverflow);
    }

    public DateTime endOfDay(){
        hirondelle.date4j.DateTime inner1=inner.getEndOfDay();
        return new DateTime(inner1);
    }

    public Integer getWeekDay(){
        // date4j numbering: 1 is Sunday through 7 is Saturday.
        return inner.getWeekDay();
    }

    public DateTime plusDays(Integer days){
        return new DateTime(inner.plusDays(days));
    }
    public DateTime minusDays(Integer days){
        return new DateTime(inner.minusDays(days));
    }
    public int compareDate(DateTime other){
        // Not a sign-only comparison: returns the day count from this date to other, positive when
        // other is later, so its sign is opposite to compareTo. Example: this on day 10 and other
        // on day 13 of the same month gives 3.
        return inner.numDaysFrom(other.inner);
    }

    public  DateTime minusWithOverflow(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer milisecond, OverflowMode overflowMode){
        // Same overflow rules as withOverflow, applied when subtracting; for example Mar 31 minus
        // one month first reaches Feb 31.
        hirondelle.date4j.DateTime inner1=inner.minus(year, month, day, hour, minute, second, milisecond,toOverflowMode(overflowMode));
        return new DateTime(inner1);
    }

    public Integer getYear(){
        return inner.getYear();
    }
    public Integer getMonth(){
        return inner.getMonth();
    }
    public Integer getDayOfMonth(){return inner.getDay();}

    public boolean isAfter(DateTime other){
        return inner.gt(other.inner);
    }
    public boolean isBefore(DateTime other){
        return inner.lt(other.inner);
    }
    public boolean isInTheFuture(TimeZone zone) {
        return inner.isInTheFuture(zone);
    }

    public int compareTo(DateTime other){
        // Orders by the wrapped date4j values; equals and hashCode also delegate to inner, keeping
        // the three consistent.
        return inner.compareTo(other.inner);
    }

    // Maps the public overflow mode onto the wrapped date library's own enum
    private DayOverflow toOverflowMode(OverflowMode om){
        if (om!=null) {
            switch (om) {
                case FirstDay:
                    return DayOverflow.FirstDay;
                case LastDay:
                    return DayOverflow.LastDay;
                case Spillover:
                    return DayOverflow.Spillover;
                case Abort:
                    return DayOverflow.Abort;
            }
        }
        // A null mode falls through to here and is handed on to date4j as null.
        return null;
    }

    public boolean equals(Object other){
        if (other instanceof DateTime){
            return this.inner.equals(((DateTime) other).inner);
        }else
            return super.equals(other);
    }

    public int hashCode(){
        return inner.hashCode();
    }

    public String toString(){
        // inner is null only when the wrapping constructor was given null.
        if(inner==null) return "null";
        return inner.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the instant in the shared timeZone is written, dropping precision below a
        // millisecond; the parcel constructor rebuilds the fields in that same zone.
        parcel.writeLong(inner.getMilliseconds(DateTime.timeZone));
    }


}
