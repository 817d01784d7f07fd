package com.qs.ad;

import com.badlogic.gdx.Gdx;
import com.garrevio.pool.ms.DoodleHelper;

/**
 * Stand-in for the ad service: records and logs whether a banner is wanted, and shows no ad.
 */
public class BannerAdService implements DoodleHelper {
    public boolean bannerShown;

    @Override
    public void showBanner(boolean show) {
        bannerShown = show;
        Gdx.app.log("Ad", "banner " + (show ? "shown" : "hidden"));
    }
}
