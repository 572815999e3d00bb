package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the row's delete button when its hide animation ends, then clears the animation.
 */
final class DeleteAnimationListener implements android.view.animation.Animation.AnimationListener {
    final ContactDetailItemView itemView;

    DeleteAnimationListener(ContactDetailItemView itemView)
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
