// Stand-in for GPUImage (no OpenGL rendering here): a blend filter over the second image.
package jp.co.cyberagent.android.gpuimage;

public class bk extends GPUImageTwoInputFilter {
}
