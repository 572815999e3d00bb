/*
 * Simpler row view with just a title, an icon and an arrow, and none of MoreTabItem's download
 * state or click handling. setTitle and setIcon skip a missing view, while setTextColor assumes
 * the title exists.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvoto.dialer.R;

public class MoreTabItemSet extends LinearLayout {

    private TextView title = null;
    private ImageView imageView = null;
    private final Context context;
    private ImageView arrowLeft = null;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, all three view fields are null, so a row built in code rather than
        // inflated returns null from every getter.
        this.title = (TextView) findViewById(R.id.appTitle);
        this.imageView = (ImageView) findViewById(R.id.apphubUrl);
        this.arrowLeft = (ImageView) findViewById(R.id.arrow_left);
}
    
     public MoreTabItemSet(Context context) {
        super(context);
        this.context = context;
    }

     public MoreTabItemSet(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }   

    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }
    
    public TextView getTitle() {
        return this.title;
    }
    
    public void setIcon(int resid){
        if(this.imageView!=null){        
            this.imageView.setImageResource(resid);
        }
    }
    
    public ImageView getImageView() {
        return this.imageView;
    }

    public ImageView getArrowLeft() {
        return this.arrowLeft;
    }
    
    public void setTextColor(int color) {
        this.title.setTextColor(color);
    }
}
