/*
 * Checks MyBounceInterpolator(0.2, 20) against 1 − e^(−t/0.2)·cos(20t): 0 at t = 0, and about
 * 1.0689 at t = 0.5, which overshoots 1.
 */
package com.velneno.soft.itbpalfapaybetaslip.Other;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyBounceInterpolatorTest {

    @Test
    public void followsTheDampedOscillation() {
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.2, 20);
        assertEquals(0, bounce.getInterpolation(0), 1e-6);
        assertEquals(1 - Math.exp(-0.5 / 0.2) * Math.cos(20 * 0.5), bounce.getInterpolation(0.5f), 1e-6);
    }
}
