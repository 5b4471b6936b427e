// Stand-in for GPUImage (no OpenGL rendering here): a two-input filter; it keeps the second image
// (null allowed). a(Bitmap) may be called off the main thread.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class by extends GPUImageFilter {
    public volatile Bitmap secondImage;

    public void a(Bitmap bitmap) {
        secondImage = bitmap;
    }
}
