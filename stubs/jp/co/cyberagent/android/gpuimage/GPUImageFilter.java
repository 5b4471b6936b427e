// Stand-in for GPUImage, an OpenGL renderer that cannot render here: the common base of the
// filters. Filters only keep their values.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
