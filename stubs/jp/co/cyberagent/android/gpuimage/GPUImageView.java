// Stand-in for GPUImage's view (an OpenGL renderer that cannot render here): a plain ImageView
// that shows the image as given and keeps the filter; capture gives back the shown image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    public GPUImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        invalidate();
    }

    /** The image the view shows. */
    public Bitmap capture() throws InterruptedException {
        return image;
    }
}
