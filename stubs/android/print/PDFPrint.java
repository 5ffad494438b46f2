// Stand-in for android.print.PDFPrint (the tejpratapsingh android-pdf-creator library), which no
// registry here serves: it holds the listener that PDFUtil.generatePDFFromHTML reports to.
package android.print;

import java.io.File;

/**
 * Holds the listener of a PDF made from HTML.
 */
public final class PDFPrint {
    private PDFPrint() {
    }

    /** Told of the written PDF file, or of what stopped it being written. */
    public interface OnPDFPrintListener {
        void onSuccess(File file);

        void onError(Exception exception);
    }
}
