/*
 * Enumerates share types, each with a short code, a priority and a label. fromCode maps a code
 * back to its constant.
 */
package com.mirovel.android.core.configuration.model;

public enum  ShareType {
    OLD("E",100,"eskihisse"),
    NEW("Y",100,"yenihisse"),
    PRIMARY_OLD("BE",90,"birincileskihisse"),
    PRIMARY_NEW("BY",90,"birincilyenihisse"),
    PRIMARY_FUND("BF",70,"birincilfon"),
    T_OLD("TE",85,"teskihisse"),
    RIGHTS_COUPON("R",80,"ruchan"),
    WARRANT("V",50,"varant"),
    FUND("F",70,"fon"),
    CERTIFICATE("C",60,"sertifika"),
    NONE("",0,"");

    private String code;
    /**
     * Priorities here range from 0 for NONE to 100, and several types share a value.
     */
    private int priority;
    private String label;

    ShareType(String code,int priority,String label) {
        this.code = code;
        this.priority = priority;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public String getLabel(){
        return label;
    }

    /**
     * Matches codes exactly and case-sensitively, in declaration order. Any unmatched code returns
     * NONE, and so does null, since equals(null) is false.
     */
    public static ShareType fromCode(String code){
        for(int i=0;i<ShareType.values().length;i++){
            if(ShareType.values()[i].getCode().equals(code))
                return ShareType.values()[i];
        }
        return ShareType.NONE;

    }
}
