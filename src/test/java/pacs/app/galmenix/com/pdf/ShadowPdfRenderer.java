/*
 * Counts pages from the text of a PDF and gives every page a fixed A4 size, so the reader can lay
 * out pages on the JVM. The constructor reads the whole file and sets pages; getPageCount returns
 * it. openPage builds a real Page object whose constructor is shadowed by ShadowPage. Rendering
 * and closing do nothing.
 */
package pacs.app.galmenix.com.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android's PDF renderer needs its native PDF library, which the JVM lacks: the pages are counted
 * from the file's page objects and drawn as blank A4 sheets.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The renderer being shadowed; openPage passes it to the Page constructor as the page's owner.
     */
    @RealObject
    private PdfRenderer real;
    private int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so a binary PDF can be matched with a
        // regex without decoding errors.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // Content without the PDF header is rejected with an IOException at construction.
        if (!pdf.startsWith("%PDF-")) throw new IOException("not a PDF");
        // \b stops the match after "Page", so "/Type /Page" counts but the page-tree node "/Type
        // /Pages" does not, since no word boundary falls between "e" and "s".
        Matcher page = Pattern.compile("/Type\\s*/Page\\b").matcher(pdf);
        while (page.find()) pages++;
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Calls Page's (PdfRenderer, int) constructor by reflection, which ShadowPage replaces
        // with a no-op.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            // 595 × 842 points is A4 in PDF units, and every page gets this size.
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
