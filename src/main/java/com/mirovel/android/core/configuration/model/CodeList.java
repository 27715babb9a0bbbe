/*
 * Loads code descriptors from a JSON array and answers lookups by either a descriptor's code or
 * its legacy code. Each fromJSONArray call fills two sets of structures: the loaded entries with
 * their two maps, and a built-in set parsed from the string that defaultJson returns, with its own
 * two maps. find tries loaded code, loaded legacy code, built-in code, then built-in legacy code,
 * so a match in the loaded maps always wins over the built-in maps. Only loaded entries count
 * towards size and are written by toJSONArray; the built-in set is rebuilt from the embedded
 * string on each load.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;
import org.json.JSONArray;
import org.json.JSONException;

public class CodeList extends JsonArrayPersistable {

    /**
     * Loaded descriptors in array order. Duplicates are kept here, so size counts them even though
     * the maps hold only one per key.
     */
    private List<CodeDescriptor> entries = new ArrayList<>();
    /**
     * Index by code. When two loaded entries share a code, put keeps the later one, so find
     * returns the last of them.
     */
    private Map<String, CodeDescriptor> entriesByCode = new HashMap<>();
    /**
     * Index by legacy code, with the same last-one-wins rule on duplicates; find consults it only
     * after entriesByCode misses.
     */
    private Map<String, CodeDescriptor> entriesByLegacyCode = new HashMap<>();
    /** Built-in default entries, searched after the loaded ones. */
    private List<CodeDescriptor> extraEntries = new ArrayList<>();
    /**
     * Built-in index by code, which find consults only after both loaded maps miss.
     */
    private Map<String, CodeDescriptor> extraByCode = new HashMap<>();
    /**
     * Built-in index by legacy code, the final fallback in find before it returns null.
     */
    private Map<String, CodeDescriptor> extraByLegacyCode = new HashMap<>();

    /**
     * Protected so that subclasses can construct it; a new instance starts with every list and map
     * empty.
     */
    protected CodeList() {
        super();
    }

    /**
     * Returns a list whose loaded entries come from the given array. A JSONException from any
     * element, or from parsing the embedded default string, propagates to the caller.
     */
    public static CodeList parse(JSONArray jsonArray) throws JSONException {
        CodeList codeList = new CodeList();
        codeList.fromJSONArray(jsonArray);
        return codeList;
    }

    /**
     * Uses the embedded default string as the loaded data, so the loaded and built-in sets end up
     * holding the same descriptors and size reports the number of embedded entries. Any exception
     * is logged instead of thrown, and the instance is still returned, holding whatever was added
     * before the failure, possibly nothing.
     */
    public static CodeList createDefault() {
        CodeList codeList = new CodeList();
        try {
            codeList.fromJSONArray(new JSONArray(defaultJson()));
        } catch (Exception exception) {
            LogFacade.logException(exception);
        }
        return codeList;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Nothing is cleared first. parse and createDefault each call this once on a fresh
        // instance; a second call would append to both lists and overwrite matching keys in the
        // maps.
        for (int index = 0; index < jsonArray.length(); index++) {
            // Each element must be a JSON object; otherwise getJSONObject throws JSONException and
            // the entries added so far stay in place.
            CodeDescriptor codeDescriptor = CodeDescriptor.createFromJSON(jsonArray.getJSONObject(index));
            entries.add(codeDescriptor);
            entriesByCode.put(codeDescriptor.getCode(), codeDescriptor);
            entriesByLegacyCode.put(codeDescriptor.getLegacyCode(), codeDescriptor);
        }

        // The built-in set is parsed on every call and after the loaded entries, so a failure here
        // comes when the loaded data is already stored.
        JSONArray jsonArrayExtra = new JSONArray(defaultJson());
        for (int index = 0; index < jsonArrayExtra.length(); index++) {
            CodeDescriptor codeDescriptor = CodeDescriptor.createFromJSON(jsonArrayExtra.getJSONObject(index));
            extraEntries.add(codeDescriptor);
            extraByCode.put(codeDescriptor.getCode(), codeDescriptor);
            extraByLegacyCode.put(codeDescriptor.getLegacyCode(), codeDescriptor);
        }
    }

    /**
     * Counts only loaded entries, duplicates included, and never the built-in ones. For example,
     * loading an array of two objects with the same code gives size 2, while find sees only the
     * second.
     */
    public int size() {
        return entries.size();
    }

    /**
     * Returns the first match in the order loaded code, loaded legacy code, built-in code,
     * built-in legacy code, or null when none matches. For example, a value that is only a
     * built-in entry's legacy code reaches the fourth lookup, while the same value as a loaded
     * entry's code returns at the first.
     */
    public CodeDescriptor find(String code) {
        CodeDescriptor codeDescriptor = entriesByCode.get(code);
        if (codeDescriptor == null) {
            codeDescriptor = entriesByLegacyCode.get(code);
            if (codeDescriptor == null) {
                codeDescriptor = extraByCode.get(code);
                if (codeDescriptor == null) {
                    codeDescriptor = extraByLegacyCode.get(code);
                }
            }
        }

        return codeDescriptor;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Writes entries in list order, duplicates included. Built-in entries are never written,
        // because fromJSONArray rebuilds them from the embedded string on every load.
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                jsonArray.put(entries.get(i).toJSON());
            }
        }
        return jsonArray;
    }

    /**
     * Embedded JSON array of objects with code, legacyCode and name keys. It serves both as the
     * built-in fallback set and as the loaded data in createDefault, and it is parsed again on
     * every fromJSONArray call.
     */
    private static String defaultJson() {
        return "[{\"code\":\"ACA\",\"legacyCode\":\"ACA.B\",\"name\":\"ACAR\"},{\"code\":\"ACM\",\"legacyCode\":\"ACM.B\",\"name\":\"ALKHAİR CAPİTAL\"},{\"code\":\"ACP\",\"legacyCode\":\"ACP.B\",\"name\":\"A1 CAPİTAL\"},{\"code\":\"ADA\",\"legacyCode\":\"ADA.B\",\"name\":\"ADABANK\"},{\"code\":\"ADB\",\"legacyCode\":\"ADB.B\",\"name\":\"ANADOLUBANK\"},{\"code\":\"ADE\",\"legacyCode\":\"ADE.B\",\"name\":\"AK PORTFOY DEG.FON\"},{\"code\":\"ADY\",\"legacyCode\":\"ADY.B\",\"name\":\"ANADOLU\"},{\"code\":\"AFN\",\"legacyCode\":\"AFN.B\",\"name\":\"ASYABANK\"},{\"code\":\"AGO\",\"legacyCode\":\"AGO.B\",\"name\":\"ATAKULE GYO\"},{\"code\":\"AKB\",\"legacyCode\":\"AKB.B\",\"name\":\"AKBANK\"},{\"code\":\"AKG\",\"legacyCode\":\"AKG.B\",\"name\":\"AKİŞ GYO\"},{\"code\":\"AKM\",\"legacyCode\":\"AKM.B\",\"name\":\"AK\"},{\"code\":\"ALK\",\"legacyCode\":\"ALK.B\",\"name\":\"ALBARAKA\"},{\"code\":\"ALM\",\"legacyCode\":\"ALM.B\",\"name\":\"ALB\"},{\"code\":\"ALN\",\"legacyCode\":\"ALN.B\",\"name\":\"ALAN\"},{\"code\":\"ALO\",\"legacyCode\":\"ALO.B\",\"name\":\"ALARKO GYO\"},{\"code\":\"AMD\",\"legacyCode\":\"AMD.B\",\"name\":\"ASYA\"},{\"code\":\"AMK\",\"legacyCode\":\"AMK.B\",\"name\":\"ALTERNATİF\"},{\"code\":\"ANC\",\"legacyCode\":\"ANC.B\",\"name\":\"ALNUS\"},{\"code\":\"ANF\",\"legacyCode\":\"ANF.B\",\"name\":\"ALTERNATİF BANK\"},{\"code\":\"AOL\",\"legacyCode\":\"AOL.B\",\"name\":\"ATAONLİNE\"},{\"code\":\"APY\",\"legacyCode\":\"APY.B\",\"name\":\"ATA PORTFOY YON.\"},{\"code\":\"ARA\",\"legacyCode\":\"ARA.B\",\"name\":\"ARAP TÜRK BANKASI\"},{\"code\":\"ARO\",\"legacyCode\":\"ARO.B\",\"name\":\"AVRASYA GYO\"},{\"code\":\"ATA\",\"legacyCode\":\"ATA.B\",\"name\":\"ATA\"},{\"code\":\"ATG\",\"legacyCode\":\"ATG.B\",\"name\":\"ATA GYO\"},{\"code\":\"ATI\",\"legacyCode\":\"ATI.B\",\"name\":\"ATIG\"},{\"code\":\"ATL\",\"legacyCode\":\"ATL.B\",\"name\":\"ATLAS YAT.ORT.\"},{\"code\":\"BAH\",\"legacyCode\":\"BAH.B\",\"name\":\"BAHAR\"},{\"code\":\"BGC\",\"legacyCode\":\"BGC.B\",\"name\":\"BGC PARTNERS\"},{\"code\":\"BMK\",\"legacyCode\":\"BMK.B\",\"name\":\"BİZİM\"},{\"code\":\"BMO\",\"legacyCode\":\"BMO.B\",\"name\":\"COSMOS YAT.ORT.\"},{\"code\":\"BSK\",\"legacyCode\":\"BSK.B\",\"name\":\"BAŞKENT\"},{\"code\":\"BUR\",\"legacyCode\":\"BUR.B\",\"name\":\"BURGAN BANK\"},{\"code\":\"CAG\",\"legacyCode\":\"CAG.B\",\"name\":\"ÇAĞRI\"},{\"code\":\"CIM\",\"legacyCode\":\"CIM.B\",\"name\":\"CİTİ\"},{\"code\":\"CIT\",\"legacyCode\":\"CIT.B\",\"name\":\"CITIBANK\"},{\"code\":\"CIY\",\"legacyCode\":\"CIY.B\",\"name\":\"CITIBANK YABANCI\"},{\"code\":\"DBI\",\"legacyCode\":\"DBI.B\",\"name\":\"DEUTSCHE BANK\"},{\"code\":\"DET\",\"legacyCode\":\"DET.B\",\"name\":\"DELTA\"},{\"code\":\"DNZ\",\"legacyCode\":\"DNZ.B\",\"name\":\"DENİZBANK\"},{\"code\":\"DSI\",\"legacyCode\":\"DSI.B\",\"name\":\"DEUTSCHE\"},{\"code\":\"DST\",\"legacyCode\":\"DST.B\",\"name\":\"DESTEK\"},{\"code\":\"DZO\",\"legacyCode\":\"DZO.B\",\"name\":\"DENİZ GYO\"},{\"code\":\"DZY\",\"legacyCode\":\"DZY.B\",\"name\":\"DENİZ\"},{\"code\":\"EFG\",\"legacyCode\":\"EFG.B\",\"name\":\"BURGAN\"},{\"code\":\"EGD\",\"legacyCode\":\"EGD.B\",\"name\":\"EGSBANK (B) DEG.FON\"},{\"code\":\"EGO\",\"legacyCode\":\"EGO.B\",\"name\":\"EGS GYO\"},{\"code\":\"EKM\",\"legacyCode\":\"EKM.B\",\"name\":\"EKSPRES\"},{\"code\":\"EKN\",\"legacyCode\":\"EKN.B\",\"name\":\"REEL KAPİTAL\"},{\"code\":\"EMO\",\"legacyCode\":\"EMO.B\",\"name\":\"EMLAK KONUT GYO\"},{\"code\":\"ESI\",\"legacyCode\":\"ESI.B\",\"name\":\"ERSTE İSTANBUL\"},{\"code\":\"ETY\",\"legacyCode\":\"ETY.B\",\"name\":\"EURO TREND YAT.ORT.\"},{\"code\":\"EUO\",\"legacyCode\":\"EUO.B\",\"name\":\"EURO YAT.ORT.\"},{\"code\":\"FBB\",\"legacyCode\":\"FBB.B\",\"name\":\"FİBABANKA\"},{\"code\":\"FIN\",\"legacyCode\":\"FIN.B\",\"name\":\"FİNANSBANK\"},{\"code\":\"FNY\",\"legacyCode\":\"FNY.B\",\"name\":\"FİNANS\"},{\"code\":\"GAO\",\"legacyCode\":\"GAO.B\",\"name\":\"GARANTİ YAT.ORT.\"},{\"code\":\"GCM\",\"legacyCode\":\"GCM.B\",\"name\":\"GCM\"},{\"code\":\"GDK\",\"legacyCode\":\"GDK.B\",\"name\":\"GEDİK\"},{\"code\":\"GIN\",\"legacyCode\":\"GIN.B\",\"name\":\"ING BANK\"},{\"code\":\"GLB\",\"legacyCode\":\"GLB.B\",\"name\":\"GLOBAL\"},{\"code\":\"GLT\",\"legacyCode\":\"GLT.B\",\"name\":\"GALATA\"},{\"code\":\"GNI\",\"legacyCode\":\"GNI.B\",\"name\":\"ING\"},{\"code\":\"GPY\",\"legacyCode\":\"GPY.B\",\"name\":\"GARANTI PORTFOY Y.\"},{\"code\":\"GRM\",\"legacyCode\":\"GRM.B\",\"name\":\"GARANTİ\"},{\"code\":\"GSB\",\"legacyCode\":\"GSB.B\",\"name\":\"GSD YATIRIM BANKASI\"},{\"code\":\"HLY\",\"legacyCode\":\"HLY.B\",\"name\":\"HALK\"},{\"code\":\"HSB\",\"legacyCode\":\"HSB.B\",\"name\":\"HSBC BANK\"},{\"code\":\"HSY\",\"legacyCode\":\"HSY.B\",\"name\":\"HSBC\"},{\"code\":\"HYA\",\"legacyCode\":\"HYA.B\",\"name\":\"HSBC BANK (YABANCI)\"},{\"code\":\"IAZ\",\"legacyCode\":\"IAZ.B\",\"name\":\"INVEST AZ\"},{\"code\":\"ICB\",\"legacyCode\":\"ICB.B\",\"name\":\"ICBC TURKEY BANK\"},{\"code\":\"IGO\",\"legacyCode\":\"IGO.B\",\"name\":\"İŞ GYO\"},{\"code\":\"IHG\",\"legacyCode\":\"IHG.B\",\"name\":\"YEŞİL GYO\"},{\"code\":\"IKN\",\"legacyCode\":\"IKN.B\",\"name\":\"IKON\"},{\"code\":\"IME\",\"legacyCode\":\"IME.B\",\"name\":\"IŞIK\"},{\"code\":\"INM\",\"legacyCode\":\"INM.B\",\"name\":\"İNTEGRAL\"},{\"code\":\"IYF\",\"legacyCode\":\"IYF.B\",\"name\":\"İNFO\"},{\"code\":\"IYM\",\"legacyCode\":\"IYM.B\",\"name\":\"İŞ\"},{\"code\":\"IYO\",\"legacyCode\":\"IYO.B\",\"name\":\"İDEALİST GYO\"},{\"code\":\"KGO\",\"legacyCode\":\"KGO.B\",\"name\":\"KİLER GYO\"},{\"code\":\"KLN\",\"legacyCode\":\"KLN.B\",\"name\":\"KALKINMA BANKASI\"},{\"code\":\"KRE\",\"legacyCode\":\"KRE.B\",\"name\":\"KARE\"},{\"code\":\"KRG\",\"legacyCode\":\"KRG.B\",\"name\":\"KÖRFEZ GYO\"},{\"code\":\"MGO\",\"legacyCode\":\"MGO.B\",\"name\":\"MARTI GYO\"},{\"code\":\"MLM\",\"legacyCode\":\"MLM.B\",\"name\":\"MERRİLL LYNCH\"},{\"code\":\"MRS\",\"legacyCode\":\"MRS.B\",\"name\":\"MARBAŞ\"},{\"code\":\"MSA\",\"legacyCode\":\"MSA.B\",\"name\":\"MEKSA\"},{\"code\":\"MSI\",\"legacyCode\":\"MSI.B\",\"name\":\"MORGAN STANLEY\"},{\"code\":\"MTY\",\"legacyCode\":\"MTY.B\",\"name\":\"METRO\"},{\"code\":\"NOR\",\"legacyCode\":\"NOR.B\",\"name\":\"NOOR\"},{\"code\":\"NTA\",\"legacyCode\":\"NTA.B\",\"name\":\"NETA\"},{\"code\":\"NUO\",\"legacyCode\":\"NUO.B\",\"name\":\"NUROL GYO\"},{\"code\":\"ODB\",\"legacyCode\":\"ODB.B\",\"name\":\"ODEA BANK\"},{\"code\":\"OGY\",\"legacyCode\":\"OGY.B\",\"name\":\"DOĞUŞ GYO\"},{\"code\":\"OMD\",\"legacyCode\":\"OMD.B\",\"name\":\"OSMANLI\"},{\"code\":\"OYA\",\"legacyCode\":\"OYA.B\",\"name\":\"OYAK\"},{\"code\":\"OYO\",\"legacyCode\":\"OYO.B\",\"name\":\"OYAK YAT.ORT.\"},{\"code\":\"PBT\",\"legacyCode\":\"PBT.B\",\"name\":\"PASHA YATIRIM BANK\"},{\"code\":\"PGO\",\"legacyCode\":\"PGO.B\",\"name\":\"PERA GYO\"},{\"code\":\"PGY\",\"legacyCode\":\"PGY.B\",\"name\":\"PANORA GYO\"},{\"code\":\"PHC\",\"legacyCode\":\"PHC.B\",\"name\":\"PHİLLİPCAPİTAL\"},{\"code\":\"PIT\",\"legacyCode\":\"PIT.B\",\"name\":\"PİRAMİT\"},{\"code\":\"PMK\",\"legacyCode\":\"PMK.B\",\"name\":\"PRİM\"},{\"code\":\"POL\",\"legacyCode\":\"POL.B\",\"name\":\"POLEN\"},{\"code\":\"REF\",\"legacyCode\":\"REF.B\",\"name\":\"REFERANS\"},{\"code\":\"REN\",\"legacyCode\":\"REN.B\",\"name\":\"RENAISSANCE CAPITAL\"},{\"code\":\"SEK\",\"legacyCode\":\"SEK.B\",\"name\":\"ŞEKERBANK\"},{\"code\":\"SEO\",\"legacyCode\":\"SEO.B\",\"name\":\"SERVET GYO\"},{\"code\":\"SGO\",\"legacyCode\":\"SGO.B\",\"name\":\"SAF GYO\"},{\"code\":\"SKY\",\"legacyCode\":\"SKY.B\",\"name\":\"ŞEKER\"},{\"code\":\"SNG\",\"legacyCode\":\"SNG.B\",\"name\":\"SİNPAŞ GYO\"},{\"code\":\"SNK\",\"legacyCode\":\"SNK.B\",\"name\":\"SANKO\"},{\"code\":\"STJ\",\"legacyCode\":\"STJ.B\",\"name\":\"STRATEJİ\"},{\"code\":\"TAC\",\"legacyCode\":\"TAC.B\",\"name\":\"TACİRLER\"},{\"code\":\"TBA\",\"legacyCode\":\"TBA.B\",\"name\":\"TURKISH BANK\"},{\"code\":\"TBN\",\"legacyCode\":\"TBN.B\",\"name\":\"TURKLAND BANK\"},{\"code\":\"TBY\",\"legacyCode\":\"TBY.B\",\"name\":\"TEB\"},{\"code\":\"TCZ\",\"legacyCode\":\"TCZ.B\",\"name\":\"ZİRAAT BANKASI\"},{\"code\":\"TGO\",\"legacyCode\":\"TGO.B\",\"name\":\"TSKB GYO\"},{\"code\":\"TIO\",\"legacyCode\":\"TIO.B\",\"name\":\"İŞ YAT.ORT.\"},{\"code\":\"TKY\",\"legacyCode\":\"TKY.B\",\"name\":\"TURKISH\"},{\"code\":\"TLM\",\"legacyCode\":\"TLM.B\",\"name\":\"ICBC TURKEY\"},{\"code\":\"TRA\",\"legacyCode\":\"TRA.B\",\"name\":\"TERA\"},{\"code\":\"TRG\",\"legacyCode\":\"TRG.B\",\"name\":\"TORUNLAR GYO\"},{\"code\":\"UBS\",\"legacyCode\":\"UBS.B\",\"name\":\"UBS\"},{\"code\":\"UNS\",\"legacyCode\":\"UNS.B\",\"name\":\"ÜNLÜ\"},{\"code\":\"VGO\",\"legacyCode\":\"VGO.B\",\"name\":\"VAKIF GYO\"},{\"code\":\"VKY\",\"legacyCode\":\"VKY.B\",\"name\":\"VAKIF\"},{\"code\":\"VNB\",\"legacyCode\":\"VNB.B\",\"name\":\"VENBEY\"},{\"code\":\"VYO\",\"legacyCode\":\"VYO.B\",\"name\":\"VAKIF YAT.ORT.\"},{\"code\":\"XEM\",\"legacyCode\":\"XEM.B\",\"name\":\"EMEKLILIK FONLARI\"},{\"code\":\"XTB\",\"legacyCode\":\"XTB.B\",\"name\":\"X TRADE BROKERS\"},{\"code\":\"XYA\",\"legacyCode\":\"XYA.B\",\"name\":\"YATIRIM FONLARI\"},{\"code\":\"YAT\",\"legacyCode\":\"YAT.B\",\"name\":\"FİNANSMAN\"},{\"code\":\"YGO\",\"legacyCode\":\"YGO.B\",\"name\":\"YENİGİMAT GYO\"},{\"code\":\"YKR\",\"legacyCode\":\"YKR.B\",\"name\":\"YAPI KREDİ\"},{\"code\":\"ZRY\",\"legacyCode\":\"ZRY.B\",\"name\":\"ZİRAAT\"}]";
    }
}
