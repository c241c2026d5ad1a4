package com.sq.tool.record.moudle.core.audio.data;

/**
 * Add gain so that the output stays around 90% limit.
 */
public class AudioDG3 {
    /**
     * Natural log of 9, so each per-sample factor below works out to a power of 9.
     */
    private static double LOG9 = Math.log(9.0); // log(9/1)
    double gu, gd;
    double max;
    double gain;

    public AudioDG3(double time, double maxA, double minA) {
        // gu equals 9^(time/maxA): after maxA/time calls the gain has grown ninefold, e.g. time
        // 0.001 and maxA 0.1 give 100 calls.
        gu = Math.exp((time * LOG9) / maxA); // attack gain
        // gd equals 9^(-time/minA), so minA/time calls shrink the gain ninefold.
        gd = Math.exp(-((time * LOG9) / minA)); // release gain
        reset();
    }

    /**
     * Returns the updated gain, not the scaled sample.
     */
    public double process(double x) {
        double a = gain * x;
        if (a > max) {
            max = a; // peak volume
        }
        // Once the scaled sample reaches full scale, the gain drops whatever max is.
        if (a >= 1.0) {
            // goto release stage
            gain *= gd; // new value on exponential decay curve
            max *= gd;     // keep max on the exponential decay curve
        } else if (max < 0.9) {
            // goto gain stage
            gain *= gu; // gain growing at exponential attack rate
        }
        return gain;
    }

    /**
     * Restores unity gain and clears the tracked peak.
     */
    public void reset() {
        max = 0;
        gain = 1.0;
    }
}
