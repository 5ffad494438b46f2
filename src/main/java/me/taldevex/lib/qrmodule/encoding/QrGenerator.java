package me.taldevex.lib.qrmodule.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Renders text as a QR code bitmap with ZXing.
 */
public class QrGenerator {

    /**
     * Collects the content and look of the code; encode() draws it.
     */
    public static class Builder {
        private String content;
        private int qrSize;
        private int color;
        private int bgColor;
        private ErrorCorrectionLevel ecc;
        /**
         * The side and alpha of a centre overlay. No overlay image is ever given to this builder,
         * so nothing is drawn with them.
         */
        private int overlaySize;
        private int overlayAlpha;

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder qrSize(int qrSize) {
            this.qrSize = qrSize;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder ecc(ErrorCorrectionLevel ecc) {
            this.ecc = ecc;
            return this;
        }

        public Builder overlaySize(int overlaySize) {
            this.overlaySize = overlaySize;
            return this;
        }

        public Builder overlayAlpha(int overlayAlpha) {
            this.overlayAlpha = overlayAlpha;
            return this;
        }

        /**
         * Returns a qrSize × qrSize bitmap (larger only when the code needs more pixels than that),
         * its modules in color on bgColor, at the error correction given.
         */
        public Bitmap encode() throws WriterException {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ecc);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? color : bgColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }
}
