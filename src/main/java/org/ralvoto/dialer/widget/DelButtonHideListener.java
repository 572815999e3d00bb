package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the row's delete button when its fade out ends (edit mode or a swipe).
 */
final class DelButtonHideListener implements Animation.AnimationListener {
    final FavoriteItemView itemView;

    DelButtonHideListener(FavoriteItemView itemView)
    {
        this.itemView = itemView;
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
