/*
 * Inflates layout_splash_ad once per instance and exposes its root view and the container inside
 * it that a splash ad is drawn into.
 */
package com.allarex.game.crack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SplashAdTemplate {

    private final View view;

    public SplashAdTemplate(Context context) {
        // A null parent leaves the XML root's layout params unapplied.
        view = LayoutInflater.from(context).inflate(R.layout.layout_splash_ad, null);
    }

    public View getView() {
        return view;
    }

    //开屏广告的容器, 占位图 game_splash_holder 盖在它上面
    public ViewGroup getAdContainer() {
        return view.findViewById(R.id.game_splash_container);
    }
}
