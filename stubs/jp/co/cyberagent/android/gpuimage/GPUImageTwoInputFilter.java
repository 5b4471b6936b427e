// Stand-in for GPUImage (no OpenGL rendering here): a two-input filter; it keeps the second image
// (null allowed). setBitmap may be called off the main thread.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    public volatile Bitmap secondImage;

    public void setBitmap(Bitmap bitmap) {
        secondImage = bitmap;
    }
}
