// Stand-in for the PDF viewer's PDFView (not served as a jar): an inflatable view that takes the settings and opens the
// asset it is given; the content is not rendered: each page of the open document is drawn as one plain grey page shape. Its configurator is the inner class Configurator, the static a..m setters take the settings.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.source.AssetSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    /** The gesture manager. */
    public DragPinchManager h;
    /** Whether annotations are rendered. */
    public boolean T;
    /** Whether drawing is antialiased. */
    public boolean V = true;

    private Object onDrawListener;
    private Object onDrawAllListener;
    private Object onPageChangeListener;
    private Object onPageScrollListener;
    private Object onRenderListener;
    private Object onTapListener;
    private Object onPageErrorListener;
    private int defaultPage;
    private Object scrollHandle;
    private int spacing;
    private int invalidPageColor = Color.WHITE;
    private boolean swipeVertical = true;

    private int pageCount;
    private final Paint pagePaint = new Paint();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        h = new DragPinchManager(this);
        pagePaint.setColor(Color.GRAY);
        setWillNotDraw(false);
    }

    public static void a(PDFView view, Object listener) {
        view.onDrawListener = listener;
    }

    public static void e(PDFView view, Object listener) {
        view.onDrawAllListener = listener;
    }

    public static void g(PDFView view, Object listener) {
        view.onPageChangeListener = listener;
    }

    public static void h(PDFView view, Object listener) {
        view.onPageScrollListener = listener;
    }

    public static void i(PDFView view, Object listener) {
        view.onRenderListener = listener;
    }

    public static void j(PDFView view, Object listener) {
        view.onTapListener = listener;
    }

    public static void k(PDFView view, Object listener) {
        view.onPageErrorListener = listener;
    }

    /** Sets the default page. */
    public static void l(PDFView view, int page) {
        view.defaultPage = page;
    }

    /** Sets the scroll handle. */
    public static void m(PDFView view, Object handle) {
        view.scrollHandle = handle;
    }

    /** Sets the spacing between pages. */
    public static void b(PDFView view, int spacing) {
        view.spacing = spacing;
    }

    /** Sets the colour of pages that cannot be shown. */
    public static void c(PDFView view, int color) {
        view.invalidPageColor = color;
    }

    /** Drops the open document. */
    public void recycle() {
        pageCount = 0;
        invalidate();
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    /** Opens the source and counts its page objects; an unreadable source is logged and leaves no document. */
    public void load(AssetSource source, String password) {
        recycle();
        try {
            String document = new String(source.read(getContext()), StandardCharsets.ISO_8859_1);
            // Pages are counted by scanning the raw bytes for /Type /Page not followed by s, so
            // page objects inside compressed object streams are missed; the library gets the count
            // from Pdfium. The password argument is never used, whereas the library passes it to
            // Pdfium to open encrypted files.
            Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(document);
            while (page.find()) {
                pageCount++;
            }
        } catch (IOException e) {
            Log.e("PDFView", "Cannot open " + source.assetName, e);
        }
        invalidate();
    }

    /** Draws each page as one solid A4-shaped rectangle, inset from the sides, pages below each other. */
    @Override
    protected void onDraw(Canvas canvas) {
        float margin = getWidth() / 20f;
        float pageHeight = (getWidth() - 2 * margin) * 842 / 595;
        for (int i = 0; i < pageCount; i++) {
            float top = margin + i * (pageHeight + Math.max(spacing, margin));
            canvas.drawRect(margin, top, getWidth() - margin, top + pageHeight, pagePaint);
        }
    }

    /** The configurator: the document source and the settings the viewer is given. */
    public class Configurator {
        public final AssetSource source;
        /** Swipe enabled. */
        public boolean c = true;
        /** Double tap enabled. */
        public boolean d = true;
        /** Default page. */
        public int g;
        /** Swipe horizontal. */
        public boolean h;
        /** Annotation rendering. */
        public boolean i;
        /** Password. */
        public String j;
        /** Scroll handle. */
        public Object k;
        /** Antialiasing. */
        public boolean l = true;
        /** Spacing. */
        public int m;
        /** Colour of pages that cannot be shown. */
        public int n = Color.WHITE;

        /** The second argument is unused (the caller passes null). */
        public Configurator(AssetSource source, Object unused) {
            this.source = source;
        }

        public PDFView getView() {
            return PDFView.this;
        }
    }
}
