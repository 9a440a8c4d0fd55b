// Plain stand-in for Audience Network's AdError (an ad service, not rebuilt here).
package com.facebook.ads;

public class AdError {
}
