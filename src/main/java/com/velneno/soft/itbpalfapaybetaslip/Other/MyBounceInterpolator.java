package com.velneno.soft.itbpalfapaybetaslip.Other;

import android.view.animation.Interpolator;

/**
 * A damped oscillation: 1 - e^(-x/amp)·cos(freq·x). It starts at 0 and settles toward 1 with
 * overshoots.
 */
class MyBounceInterpolator implements Interpolator {
    private double Ampli = 2;
    private double freWuen = 8;

    MyBounceInterpolator(double amp, double freq) {
        Ampli = amp;
        freWuen = freq;
    }

    @Override
    public float getInterpolation(float x) {
        // Because x stays within 0..1, a larger amp makes the decay slower. With amp 2, the output
        // at x=1 still deviates from 1 by about 0.61·|cos(freq)|.
        return (float) (-1 * Math.pow(Math.E, -x/ Ampli) * Math.cos(freWuen * x) + 1);
    }
}
