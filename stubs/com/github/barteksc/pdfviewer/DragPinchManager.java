// Stand-in for the PDF viewer's DragPinchManager (not served as a jar): d is its GestureDetector, f whether swipe
// is enabled. With nothing rendered, gestures change nothing.
package com.github.barteksc.pdfviewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DragPinchManager implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /** The gesture detector. */
    public GestureDetector d;
    /** Whether swipe is enabled. */
    public boolean f = true;

    public DragPinchManager(PDFView pdfView) {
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
        // Moves nothing and returns false; the library's manager scrolls the PDFView here.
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
