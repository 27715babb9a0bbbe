package com.mirovel.android.core.utilities.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime implements Parcelable ,Comparable{

    public static TimeZone timeZone = TimeZone.getTimeZone("GMT+3");
    public final static TimeZone systemTimeZone = TimeZone.getDefault();
    public static final DateTime now = fromTimeZone(systemTimeZone);
    public final static Locale locale = new Locale("","");
    public final static String[] monthNames ={"Ocak","Şubat","Mart","Nisan","Mayıs","Haziran","Temmuz","Ağustos","Eylül","Ekim","Kasım","Aralık"};
    public final static String[] dayNames={"Pazar","Pazartesi","","","Perşembe","Cuma","Cumartesi"};
    public final static String[] periodNames={"ÖÖ",""};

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

    private b.a.a_2 inner;

    @Override
    public int compareTo(Object o) {
        return compareTo((DateTime) o);
    }

    public enum OverflowMode {LastDay,FirstDay,Spillover,Abort};

    public  DateTime(b.a.a_2 inner){
        this.inner=inner;
    }
    public  DateTime(Integer y,Integer month,Integer da, Integer h,Integer m,Integer s, Integer ms ){
        this.inner=new b.a.a_2(y,month,da,h,m,s,ms);
    }

    protected DateTime(Parcel in) {
        inner=b.a.a_2.a(in.readLong(),timeZone);
    }

    public static DateTime fromEpochMillis(long value){return new DateTime(b.a.a_2.a(value,timeZone));}

    public static DateTime fromNullableMillis(long value){if (value==0) return null; return new DateTime(b.a.a_2.a(value,timeZone));}

    public static DateTime fromTimeZone(TimeZone tz){
        b.a.a_2  inner= b.a.a_2.b(tz);
        DateTime x=new DateTime(inner);
        return x;
    }
    public DateTime startOfMonth(){
        b.a.a_2  inner= this.inner.k();
        DateTime x=new DateTime(inner);
        return x;
    }
    public static DateTime fromMillisIn(long millis,TimeZone tz){
        b.a.a_2  inner= b.a.a_2.a(millis,tz);
        DateTime x=new DateTime(inner);
        return x;
    }
    public long toMillis(TimeZone timeZone){
        return inner.a(timeZone);
    }

    public String toString(String s ,List<String> list ,List<String> list2,List<String> list3){
        return inner.a(s,list,list2,list3);
    }

    public String format(String format){
        return inner.a( format);
    }

    public DateTime  withOverflow(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer milisecond, OverflowMode overflowMode){
        b.a.a_2 innerOverflow= inner.a(year, month, day, hour, minute, second, milisecond, toOverflowMode(overflowMode));
        return  new DateTime(innerOverflow);
    }

    public DateTime endOfMonth(){
        b.a.a_2 inner1=inner.l();
        return new DateTime(inner1);
    }

    public Integer getDayOfMonth(){
        return inner.i();
    }

    public DateTime plusDays(Integer days){
        return new DateTime(inner.a(days));
    }
    public DateTime minusDays(Integer days){
        return new DateTime(inner.b(days));
    }
    public int compareDate(DateTime other){
        return inner.b(other.inner);
    }

    public  DateTime plusWithOverflow(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second, Integer milisecond, OverflowMode overflowMode){
        b.a.a_2 inner1=inner.b(year, month, day, hour, minute, second, milisecond,toOverflowMode(overflowMode));
        return new DateTime(inner1);
    }

    public Integer getYear(){
        return inner.a();
    }
    public Integer getMonth(){
        return inner.b();
    }
    public Integer getWeekDay(){return inner.c();}

    public boolean isAfter(DateTime other){
        return inner.a(other.inner);
    }
    public boolean isInZone(TimeZone zone) {
        return inner.c(zone);
    }

    public int compareTo(DateTime other){
        return inner.c(other.inner);
    }

    // Maps the public overflow mode onto the wrapped date library's own enum
    private b.a.a_2.a_3 toOverflowMode(OverflowMode om){
        if (om!=null) {
            switch (om) {
                case FirstDay:
                    return b.a.a_2.a_3.FirstDay;
                case LastDay:
                    return b.a.a_2.a_3.LastDay;
                case Spillover:
                    return b.a.a_2.a_3.Spillover;
                case Abort:
                    return b.a.a_2.a_3.Abort;
            }
        }
        return null;
    }

    public boolean equals(Object other){
        if (other instanceof DateTime){
            return this.inner.equals(((DateTime) other).inner);
        }else
            return super.equals(other);
    }

    public String toString(){
        if(inner==null) return "null";
        return inner.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(inner.a(DateTime.timeZone));
    }


}
