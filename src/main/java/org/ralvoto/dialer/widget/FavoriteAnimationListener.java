/*
 * Finishes a favorite item's show or hide animation by applying the target visibility once the
 * animation ends. When the animated view is the item's content layout, the visibility goes to the
 * photo and edit views instead. Otherwise it goes to the animated view itself.
 */
package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.animation.Animation;

final class FavoriteAnimationListener implements android.view.animation.Animation.AnimationListener {
    FavoriteItemView itemView;
    final View view;
    final int visibility;
    FavoriteAnimationListener(FavoriteItemView itemView, View view, int visibility)
    {
        this.itemView = itemView;
        this.view = view;
        this.visibility = visibility;
    }

    public void onAnimationStart(Animation animation)
    {
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationEnd(Animation animation)
    {
        // The content layout stays as it is, and only its photo and edit views change.
        if(view == itemView.contentLayout)
        {
            itemView.photoView.setVisibility(visibility);
            itemView.editView.setVisibility(visibility);
        } else
        {
            view.setVisibility(visibility);
        }
        // Detaches the ended animation after the visibility is applied.
        view.clearAnimation();
    }
}
