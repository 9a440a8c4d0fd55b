/*
 * Starts the Audience Network SDK, skipping the call when the SDK already reports itself
 * initialized, and registers a new instance of this class to log the init result message under the
 * tag FBAudienceNetwork.
 */
package com.velneno.soft.itbpalfapaybetaslip.MuskAds;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {

  public static void initialize(Context context) {
    if (!AudienceNetworkAds.isInitialized(context)) {
      try {
      AudienceNetworkAds
          .buildInitSettings(context)
          .withInitListener(new AudienceNetworkInitializeHelper())
          .initialize();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    Log.d("FBAudienceNetwork", result.getMessage());
  }
}
