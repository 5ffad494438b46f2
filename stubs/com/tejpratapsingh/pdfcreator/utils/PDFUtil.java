// Stand-in for com.tejpratapsingh.pdfcreator.utils.PDFUtil (the tejpratapsingh android-pdf-creator
// library), which no registry here serves: it writes an HTML page's text as a PDF with Apache PDFBox.
package com.tejpratapsingh.pdfcreator.utils;

import android.content.Context;
import android.print.PDFPrint;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns HTML into a PDF of its text: each table row, line break, paragraph or block on its own
 * line, a row's cells joined by " | ", drawn in Helvetica on A4 pages.
 */
public final class PDFUtil {
    private static final float FONT_SIZE = 9f;
    private static final float LEADING = 14f;
    private static final float MARGIN = 40f;
    private static final String CELL_END = "\u0001";
    private static final Pattern ENTITY =
            Pattern.compile("&(#[xX][0-9a-fA-F]+|#[0-9]+|amp|lt|gt|quot|apos|nbsp);");

    private PDFUtil() {
    }

    /**
     * Writes the text of htmlString to file as a PDF, then calls onSuccess(file), or onError with
     * what failed. Both are called on the calling thread, before this returns.
     */
    public static void generatePDFFromHTML(Context context, File file, String htmlString,
                                           PDFPrint.OnPDFPrintListener onPDFPrintListener) {
        try {
            write(file, textLines(htmlString));
        } catch (Exception e) {
            onPDFPrintListener.onError(e);
            return;
        }
        onPDFPrintListener.onSuccess(file);
    }

    private static void write(File file, List<String> lines) throws IOException {
        PDFont font = PDType1Font.HELVETICA;
        float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
        int linesPerPage = (int) ((PDRectangle.A4.getHeight() - 2 * MARGIN) / LEADING);
        List<String> wrapped = new ArrayList<>();
        for (String line : lines) {
            wrapped.addAll(wrap(printable(font, line), font, width));
        }
        try (PDDocument document = new PDDocument()) {
            int next = 0;
            do {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(font, FONT_SIZE);
                    content.setLeading(LEADING);
                    content.newLineAtOffset(MARGIN, PDRectangle.A4.getHeight() - MARGIN);
                    int end = Math.min(wrapped.size(), next + linesPerPage);
                    for (; next < end; next++) {
                        content.showText(wrapped.get(next));
                        content.newLine();
                    }
                    content.endText();
                }
            } while (next < wrapped.size());
            document.save(file);
        }
    }

    /** The page's text lines, without the head (title, style) and markup. */
    private static List<String> textLines(String html) {
        String text = html.replaceAll("(?is)<(head|style|script)\\b.*?</\\1\\s*>", "")
                .replaceAll("\\s+", " ")
                .replaceAll("(?i)</t[dh]\\s*>", CELL_END)
                .replaceAll("(?i)<br\\s*/?>|</(tr|div|p|h[1-6]|li|table|ul|ol)\\s*>", "\n")
                .replaceAll("<[^>]*>", "");
        text = decodeEntities(text);
        List<String> lines = new ArrayList<>();
        for (String row : text.split("\n")) {
            List<String> cells = new ArrayList<>();
            for (String cell : row.split(CELL_END)) {
                String trimmed = cell.replace('\u00a0', ' ').trim();
                if (!trimmed.isEmpty()) {
                    cells.add(trimmed);
                }
            }
            if (!cells.isEmpty()) {
                lines.add(String.join(" | ", cells));
            }
        }
        return lines;
    }

    private static String decodeEntities(String text) {
        Matcher matcher = ENTITY.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String value;
            switch (name) {
                case "amp": value = "&"; break;
                case "lt": value = "<"; break;
                case "gt": value = ">"; break;
                case "quot": value = "\""; break;
                case "apos": value = "'"; break;
                case "nbsp": value = "\u00a0"; break;
                default:
                    int codePoint = name.charAt(1) == 'x' || name.charAt(1) == 'X'
                            ? Integer.parseInt(name.substring(2), 16)
                            : Integer.parseInt(name.substring(1));
                    value = new String(Character.toChars(codePoint));
            }
            matcher.appendReplacement(decoded, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(decoded);
        return decoded.toString();
    }

    /** The line with each character Helvetica has no glyph for shown as "?". */
    private static String printable(PDFont font, String line) {
        StringBuilder out = new StringBuilder();
        line.codePoints().forEach(codePoint -> {
            String character = new String(Character.toChars(codePoint));
            try {
                font.encode(character);
                out.append(character);
            } catch (IOException | IllegalArgumentException e) {
                out.append('?');
            }
        });
        return out.toString();
    }

    /** Breaks the line at spaces, and inside words longer than a line, to fit the width. */
    private static List<String> wrap(String line, PDFont font, float width) throws IOException {
        List<String> out = new ArrayList<>();
        String current = "";
        for (String word : line.split(" ")) {
            String candidate = current.isEmpty() ? word : current + " " + word;
            if (textWidth(font, candidate) <= width) {
                current = candidate;
                continue;
            }
            if (!current.isEmpty()) {
                out.add(current);
            }
            current = word;
            while (textWidth(font, current) > width) {
                int fit = 1;
                while (textWidth(font, current.substring(0, fit + 1)) <= width) {
                    fit++;
                }
                out.add(current.substring(0, fit));
                current = current.substring(fit);
            }
        }
        if (!current.isEmpty()) {
            out.add(current);
        }
        return out;
    }

    private static float textWidth(PDFont font, String text) throws IOException {
        return font.getStringWidth(text) / 1000 * FONT_SIZE;
    }
}
