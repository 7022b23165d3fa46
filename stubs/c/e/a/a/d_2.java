// Stand-in for the PDF viewer's drag/pinch gesture manager (short name d_2): d is its GestureDetector, f whether swipe
// is enabled. With nothing rendered, gestures change nothing.
package c.e.a.a;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;

public class d_2 implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /** The gesture detector. */
    public GestureDetector d;
    /** Whether swipe is enabled. */
    public boolean f = true;

    public d_2(PDFView pdfView) {
        d = new GestureDetector(pdfView.getContext(), this);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
