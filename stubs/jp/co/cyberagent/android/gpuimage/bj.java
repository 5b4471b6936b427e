// Stand-in for GPUImage (no OpenGL rendering here): the brightness filter; it keeps its value.
package jp.co.cyberagent.android.gpuimage;

public class bj extends GPUImageFilter {
    public float brightness;

    public bj(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
