package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the delete button opened by a swipe when its fade out ends; the detail button is already
 * shown again by hitOnlyDelDetailBtn.
 */
final class OnlyDelButtonHideListener implements Animation.AnimationListener {
    final FavoriteItemView itemView;

    OnlyDelButtonHideListener(FavoriteItemView favoriteitemview)
    {
        itemView = favoriteitemview;
    }

    public void onAnimationStart(Animation animation)
    {
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        itemView.deleteButton.setVisibility(View.GONE);
        itemView.deleteButton.clearAnimation();
    }
}
