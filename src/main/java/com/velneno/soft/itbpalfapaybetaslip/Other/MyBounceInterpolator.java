/*
 * Maps animation progress x to a damped cosine, 1 − e^(−x/amplitude)·cos(frequency·x), which
 * starts at 0 and swings ever closer to 1.
 */
package com.velneno.soft.itbpalfapaybetaslip.Other;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator {
    private double amplitude = 2;
    private double frequency = 8;

    MyBounceInterpolator(double amp, double freq) {
        amplitude = amp;
        frequency = freq;
    }

    @Override
    public float getInterpolation(float x) {
        // At x = 0 the result is 1 − 1·1 = 0. With amplitude 2 and frequency 8, x = 1 gives about
        // 1 + 0.61·0.15 ≈ 1.09, just past the end value.
        return (float) (-1 * Math.pow(Math.E, -x/ amplitude) * Math.cos(frequency * x) + 1);
    }
}
