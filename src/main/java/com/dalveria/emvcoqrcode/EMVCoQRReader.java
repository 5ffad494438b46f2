package com.dalveria.emvcoqrcode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an EMVCo merchant-presented QR payload into a map keyed "tag00", "tag01", … in payload
 * order. A template (26 to 51, 62, 64, 80) maps to its own sub-objects in the same form, so its
 * value reads "{tag00=…, tag01=…}" in the map's toString(). A malformed payload or a CRC that
 * doesn't match throws IllegalArgumentException.
 */
public class EMVCoQRReader {

    public Map<String, String> ReadEMVQRCode(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No QR code text");
        }
        Map<String, String> result = new LinkedHashMap<>();
        int position = 0;
        boolean hasCrc = false;
        while (position < text.length()) {
            if (hasCrc) {
                throw new IllegalArgumentException("Data after tag 63 (CRC) at position " + position);
            }
            String id = readDigits(text, position);
            int length = Integer.parseInt(readDigits(text, position + 2));
            int start = position + 4;
            int end = start + length;
            if (end > text.length()) {
                throw new IllegalArgumentException("Tag " + id + " runs past the end of the payload");
            }
            String value = text.substring(start, end);
            if (id.equals("63")) {
                // The CRC covers everything before its own value, including "6304".
                String crc = EMVCoQRGenerator.crc16(text.substring(0, start));
                if (!crc.equalsIgnoreCase(value)) {
                    throw new IllegalArgumentException("CRC " + value + " does not match " + crc);
                }
                hasCrc = true;
            }
            result.put("tag" + id, isTemplate(id) ? readTemplate(id, value) : value);
            position = end;
        }
        if (!hasCrc) {
            throw new IllegalArgumentException("No tag 63 (CRC)");
        }
        return result;
    }

    private String readTemplate(String id, String value) {
        Map<String, String> subTags = new LinkedHashMap<>();
        int position = 0;
        while (position < value.length()) {
            String subId = readDigits(value, position);
            int length = Integer.parseInt(readDigits(value, position + 2));
            int start = position + 4;
            int end = start + length;
            if (end > value.length()) {
                throw new IllegalArgumentException("Tag " + id + " sub-tag " + subId + " runs past the end of the template");
            }
            subTags.put("tag" + subId, value.substring(start, end));
            position = end;
        }
        return subTags.toString();
    }

    private static boolean isTemplate(String id) {
        int number = Integer.parseInt(id);
        return (number >= 26 && number <= 51) || number == 62 || number == 64 || number == 80;
    }

    /**
     * The two characters at position, which must both be digits (an ID or a length).
     */
    private static String readDigits(String text, int position) {
        if (position + 2 > text.length()) {
            throw new IllegalArgumentException("Payload ends inside an ID or length at position " + position);
        }
        String digits = text.substring(position, position + 2);
        if (!isDigit(digits.charAt(0)) || !isDigit(digits.charAt(1))) {
            throw new IllegalArgumentException("Not a two-digit ID or length at position " + position + ": " + digits);
        }
        return digits;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }
}
