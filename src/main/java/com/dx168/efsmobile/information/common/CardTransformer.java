/*
 * Pager page transform that stacks pages like cards: pages to the right shrink, fade and pile up
 * near the right edge, while the current and left pages slide partly out.
 */
package com.dx168.efsmobile.information.common;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private int translationLimit = 60;
    private int scaleLimit = 80;


    @Override
    public void transformPage(@NonNull View view, float position) {
        // A page added but not laid out yet has no width to scale by (NaN is refused by the view).
        if (view.getWidth() == 0) return;
        // Example: at width 1080, position 1 gives scale (1080−80)/1080 ≈ 0.926 and alpha 0.53.
        // Position 0 gives scale 1 and alpha 1.
        float scale = (view.getWidth() - position * scaleLimit) / (float) view.getWidth();
        ViewCompat.setTranslationZ(view, scale * 20);
        ViewCompat.setElevation(view, 0);
        view.setScaleX(scale * 0.9f);
        view.setScaleY(scale * 0.85f);
        view.setAlpha((scale - 0.53f) * (1 - Math.abs(position)) + 0.53f);

        // Only pages at or left of the current one stay clickable.
        if (0 >= position) {
            view.setTranslationX(position * (view.getWidth() / 3f));
            view.setClickable(true);
        } else if (0 < position) {
            view.setTranslationX(position * (translationLimit - view.getWidth()));
            view.setClickable(false);
        }
    }
}
