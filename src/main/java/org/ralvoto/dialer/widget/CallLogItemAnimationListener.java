/*
 * Finishes a call log item's show or hide animation by applying the target visibility once the
 * animation ends. When the animated view is the item's content layout, the visibility goes to the
 * icon and edit image instead. Otherwise it goes to the animated view itself.
 */
package org.ralvoto.dialer.widget;

import android.view.View;
import android.view.animation.Animation;

 final class CallLogItemAnimationListener implements android.view.animation.Animation.AnimationListener {
	 final CallLogItemView itemView;
	 final View view;
	 final int visibility;
	 
	 CallLogItemAnimationListener(CallLogItemView itemView,View view,int visibility){
		 this.itemView=itemView;
		 this.view=view;
		 this.visibility=visibility;
	 }

	    public void onAnimationStart(Animation animation)
	    {
	    }

	    public void onAnimationRepeat(Animation animation)
	    {
	    }

	    public void onAnimationEnd(Animation animation)
	    {
	        // The content layout itself stays visible and only its two child views change, so the
	        // row keeps its place in the list.
	        if(view == itemView.contentLayout)
	        {
	            itemView.iconView.setVisibility(visibility);
	            itemView.editImage.setVisibility(visibility);
	        } else
	        {
	            view.setVisibility(visibility);
	        }
	        // Runs after the visibility change so the ended animation is detached from the view.
	        view.clearAnimation();
	    }

 	}
