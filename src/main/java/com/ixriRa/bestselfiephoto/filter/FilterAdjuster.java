package com.ixriRa.bestselfiephoto.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Sets a filter's strength from a percentage, mapped onto that filter's own range.
 */
public class FilterAdjuster {
    private GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * 0..100 becomes -1..1 for the brightness and 0..1 for the vignette start.
     */
    public void adjust(int percent) {
        if (filter instanceof GPUImageBrightnessFilter) {
            ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1f, 1f));
        } else if (filter instanceof GPUImageVignetteFilter) {
            ((GPUImageVignetteFilter) filter).setVignetteStart(range(percent, 0f, 1f));
        }
    }

    private float range(int percent, float start, float end) {
        return (end - start) * percent / 100f + start;
    }
}
