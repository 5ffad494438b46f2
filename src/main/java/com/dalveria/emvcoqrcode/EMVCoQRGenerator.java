package com.dalveria.emvcoqrcode;

import java.nio.charset.StandardCharsets;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds an EMVCo merchant-presented QR payload. Every data object is written as its two-digit ID,
 * a two-digit length and the value, in ascending ID order, followed by tag 63, the CRC-16/CCITT-FALSE
 * of everything before it. Values stay set until they are overwritten; setting null leaves the tag
 * out again.
 */
public class EMVCoQRGenerator {
    /**
     * The data objects of the payload, keyed by their two-digit ID. A TreeMap keeps them in
     * ascending ID order.
     */
    private final Map<String, String> tags = new TreeMap<>();

    /**
     * The sub-tags of each template, kept until the template's no-argument setter assembles them.
     */
    private final Map<String, String> tag26SubTags = new TreeMap<>();
    private final Map<String, String> tag29SubTags = new TreeMap<>();
    private final Map<String, String> tag30SubTags = new TreeMap<>();
    private final Map<String, String> tag50SubTags = new TreeMap<>();
    private final Map<String, String> tag62SubTags = new TreeMap<>();
    private final Map<String, String> tag80SubTags = new TreeMap<>();

    public void setTag00(String input) {
        set(tags, "00", input);
    }

    public void setTag01(String input) {
        set(tags, "01", input);
    }

    public void setTag02(String input) {
        set(tags, "02", input);
    }

    public void setTag04(String input) {
        set(tags, "04", input);
    }

    public void setTag06(String input) {
        set(tags, "06", input);
    }

    public void setTag09(String input) {
        set(tags, "09", input);
    }

    public void setTag13(String input) {
        set(tags, "13", input);
    }

    public void setTag15(String input) {
        set(tags, "15", input);
    }

    public void setTag17(String input) {
        set(tags, "17", input);
    }

    public void setTag18(String input) {
        set(tags, "18", input);
    }

    public void setTag19(String input) {
        set(tags, "19", input);
    }

    public void setTag20(String input) {
        set(tags, "20", input);
    }

    public void setTag21(String input) {
        set(tags, "21", input);
    }

    public void setTag22(String input) {
        set(tags, "22", input);
    }

    public void setTag23(String input) {
        set(tags, "23", input);
    }

    public void setTag24(String input) {
        set(tags, "24", input);
    }

    public void setTag25(String input) {
        set(tags, "25", input);
    }

    /**
     * Assembles template 26 from the sub-tags set so far. When none is set, tag 26 is left out.
     */
    public void setTag26() {
        setTemplate("26", tag26SubTags);
    }

    public void setTag26_00(String input) {
        set(tag26SubTags, "00", input);
    }

    public void setTag26_01(String input) {
        set(tag26SubTags, "01", input);
    }

    public void setTag26_02(String input) {
        set(tag26SubTags, "02", input);
    }

    public void setTag26_03(String input) {
        set(tag26SubTags, "03", input);
    }

    public void setTag26_04(String input) {
        set(tag26SubTags, "04", input);
    }

    public void setTag26_05(String input) {
        set(tag26SubTags, "05", input);
    }

    public void setTag27(String input) {
        set(tags, "27", input);
    }

    public void setTag28(String input) {
        set(tags, "28", input);
    }

    /**
     * Assembles template 29 from the sub-tags set so far. When none is set, tag 29 is left out.
     */
    public void setTag29() {
        setTemplate("29", tag29SubTags);
    }

    public void setTag29_00(String input) {
        set(tag29SubTags, "00", input);
    }

    public void setTag29_01(String input) {
        set(tag29SubTags, "01", input);
    }

    public void setTag29_02(String input) {
        set(tag29SubTags, "02", input);
    }

    public void setTag29_03(String input) {
        set(tag29SubTags, "03", input);
    }

    public void setTag29_04(String input) {
        set(tag29SubTags, "04", input);
    }

    public void setTag29_05(String input) {
        set(tag29SubTags, "05", input);
    }

    public void setTag29_06(String input) {
        set(tag29SubTags, "06", input);
    }

    public void setTag29_07(String input) {
        set(tag29SubTags, "07", input);
    }

    public void setTag29_08(String input) {
        set(tag29SubTags, "08", input);
    }

    public void setTag29_09(String input) {
        set(tag29SubTags, "09", input);
    }

    public void setTag29_10(String input) {
        set(tag29SubTags, "10", input);
    }

    public void setTag29_11(String input) {
        set(tag29SubTags, "11", input);
    }

    public void setTag29_12(String input) {
        set(tag29SubTags, "12", input);
    }

    public void setTag29_13(String input) {
        set(tag29SubTags, "13", input);
    }

    public void setTag29_14(String input) {
        set(tag29SubTags, "14", input);
    }

    public void setTag29_15(String input) {
        set(tag29SubTags, "15", input);
    }

    public void setTag29_16(String input) {
        set(tag29SubTags, "16", input);
    }

    /**
     * Assembles template 30 from the sub-tags set so far. When none is set, tag 30 is left out.
     */
    public void setTag30() {
        setTemplate("30", tag30SubTags);
    }

    public void setTag30_00(String input) {
        set(tag30SubTags, "00", input);
    }

    public void setTag30_01(String input) {
        set(tag30SubTags, "01", input);
    }

    public void setTag30_02(String input) {
        set(tag30SubTags, "02", input);
    }

    public void setTag30_03(String input) {
        set(tag30SubTags, "03", input);
    }

    public void setTag30_04(String input) {
        set(tag30SubTags, "04", input);
    }

    public void setTag30_05(String input) {
        set(tag30SubTags, "05", input);
    }

    public void setTag30_06(String input) {
        set(tag30SubTags, "06", input);
    }

    public void setTag30_07(String input) {
        set(tag30SubTags, "07", input);
    }

    public void setTag30_08(String input) {
        set(tag30SubTags, "08", input);
    }

    public void setTag30_09(String input) {
        set(tag30SubTags, "09", input);
    }

    public void setTag30_10(String input) {
        set(tag30SubTags, "10", input);
    }

    public void setTag30_11(String input) {
        set(tag30SubTags, "11", input);
    }

    public void setTag30_12(String input) {
        set(tag30SubTags, "12", input);
    }

    public void setTag30_13(String input) {
        set(tag30SubTags, "13", input);
    }

    public void setTag30_14(String input) {
        set(tag30SubTags, "14", input);
    }

    public void setTag30_15(String input) {
        set(tag30SubTags, "15", input);
    }

    public void setTag30_16(String input) {
        set(tag30SubTags, "16", input);
    }

    /**
     * Assembles template 50 from the sub-tags set so far. When none is set, tag 50 is left out.
     */
    public void setTag50() {
        setTemplate("50", tag50SubTags);
    }

    public void setTag50_00(String input) {
        set(tag50SubTags, "00", input);
    }

    public void setTag50_01(String input) {
        set(tag50SubTags, "01", input);
    }

    public void setTag50_02(String input) {
        set(tag50SubTags, "02", input);
    }

    public void setTag52(String input) {
        set(tags, "52", input);
    }

    public void setTag53(String input) {
        set(tags, "53", input);
    }

    public void setTag54(String input) {
        set(tags, "54", input);
    }

    public void setTag55(String input) {
        set(tags, "55", input);
    }

    public void setTag56(String input) {
        set(tags, "56", input);
    }

    public void setTag57(String input) {
        set(tags, "57", input);
    }

    public void setTag58(String input) {
        set(tags, "58", input);
    }

    public void setTag59(String input) {
        set(tags, "59", input);
    }

    public void setTag60(String input) {
        set(tags, "60", input);
    }

    public void setTag61(String input) {
        set(tags, "61", input);
    }

    /**
     * Assembles template 62 from the sub-tags set so far. When none is set, tag 62 is left out.
     */
    public void setTag62() {
        setTemplate("62", tag62SubTags);
    }

    public void setTag62_01(String input) {
        set(tag62SubTags, "01", input);
    }

    public void setTag62_02(String input) {
        set(tag62SubTags, "02", input);
    }

    public void setTag62_03(String input) {
        set(tag62SubTags, "03", input);
    }

    public void setTag62_04(String input) {
        set(tag62SubTags, "04", input);
    }

    public void setTag62_05(String input) {
        set(tag62SubTags, "05", input);
    }

    public void setTag62_06(String input) {
        set(tag62SubTags, "06", input);
    }

    public void setTag62_07(String input) {
        set(tag62SubTags, "07", input);
    }

    public void setTag62_08(String input) {
        set(tag62SubTags, "08", input);
    }

    public void setTag62_09(String input) {
        set(tag62SubTags, "09", input);
    }

    public void setTag62_10(String input) {
        set(tag62SubTags, "10", input);
    }

    public void setTag62_11(String input) {
        set(tag62SubTags, "11", input);
    }

    public void setTag62_12(String input) {
        set(tag62SubTags, "12", input);
    }

    public void setTag62_13(String input) {
        set(tag62SubTags, "13", input);
    }

    public void setTag62_14(String input) {
        set(tag62SubTags, "14", input);
    }

    public void setTag62_15(String input) {
        set(tag62SubTags, "15", input);
    }

    public void setTag64(String input) {
        set(tags, "64", input);
    }

    /**
     * Assembles template 80 from the sub-tags set so far. When none is set, tag 80 is left out.
     */
    public void setTag80() {
        setTemplate("80", tag80SubTags);
    }

    public void setTag80_00(String input) {
        set(tag80SubTags, "00", input);
    }

    public void setTag80_01(String input) {
        set(tag80SubTags, "01", input);
    }

    public void setTag80_02(String input) {
        set(tag80SubTags, "02", input);
    }

    /**
     * Returns the payload, ending with tag 63 (CRC). Throws when tag 00 is not set or a value is
     * longer than 99 characters.
     */
    public String GenerateEMVCoQRCode() {
        if (!tags.containsKey("00")) {
            throw new IllegalStateException("Tag 00 (Payload Format Indicator) is not set");
        }
        StringBuilder payload = new StringBuilder();
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            if (tag.getValue().length() > 99) {
                throw new IllegalArgumentException("Tag " + tag.getKey() + " is longer than 99 characters");
            }
            payload.append(dataObject(tag.getKey(), tag.getValue()));
        }
        payload.append("6304");
        payload.append(crc16(payload.toString()));
        return payload.toString();
    }

    /**
     * Returns the ISO 4217 numeric code of an alphabetic currency code, e.g. "KHR" gives "116".
     * An unknown code throws IllegalArgumentException.
     */
    public String GetNumericCCY(String alpha) {
        Currency currency;
        try {
            currency = Currency.getInstance(alpha);
        } catch(IllegalArgumentException e) {
            throw new IllegalArgumentException("Unknown currency code: " + alpha, e);
        }
        return String.format(Locale.US, "%03d", currency.getNumericCode());
    }

    private void set(Map<String, String> map, String id, String input) {
        if (input == null) {
            map.remove(id);
        } else {
            map.put(id, input);
        }
    }

    private void setTemplate(String id, Map<String, String> subTags) {
        if (subTags.isEmpty()) {
            tags.remove(id);
            return;
        }
        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, String> subTag : subTags.entrySet()) {
            value.append(dataObject(subTag.getKey(), subTag.getValue()));
        }
        // A sub-tag longer than 99 characters makes the template longer than 99 as well, so
        // GenerateEMVCoQRCode reports it.
        tags.put(id, value.toString());
    }

    private static String dataObject(String id, String value) {
        return id + String.format(Locale.US, "%02d", value.length()) + value;
    }

    /**
     * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, as four upper-case hex digits.
     */
    static String crc16(String data) {
        int crc = 0xFFFF;
        for (byte b : data.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format(Locale.US, "%04X", crc & 0xFFFF);
    }
}
