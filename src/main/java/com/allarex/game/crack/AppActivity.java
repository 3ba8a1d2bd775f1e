/*
 * Game screen built on the engine's activity. After the engine's own setup it hands this activity
 * to GameMisc, Partner and the banner, interstitial and reward-video ad classes. On teardown it
 * releases the interstitial before the engine's onDestroy runs.
 */
package com.allarex.game.crack;

import android.os.Bundle;

import com.allarex.game.crack.partner.Partner;
import com.allarex.game.crack.partner.PartnerBannerAd;
import com.allarex.game.crack.partner.PartnerInterstitialAd;
import com.allarex.game.crack.partner.PartnerRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GameMisc.init(this);
        Partner.init(this);
        PartnerBannerAd.init(this);
        PartnerInterstitialAd.init(this);
        PartnerRewardVideoAd.init(this);
    }

    @Override
    protected void onDestroy() {
        PartnerInterstitialAd.destroyAd();
        super.onDestroy();
    }
}
