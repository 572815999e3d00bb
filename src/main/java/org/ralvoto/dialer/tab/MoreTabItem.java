/*
 * Row view for an app hub entry, holding the entry's icon URL, APK URL, package name and status
 * along with its child views. AppHubAdapter fills these through the setters on every bind. The
 * download button's click then acts on the stored status and APK URL through AppHubDownloadManager
 * and AppHubDatabase. Child views are looked up in onFinishInflate, so setters without a null
 * check, such as setDescEnabled, setIconUrl and setTextColor, need the row to be inflated from its
 * layout first.
 */
package org.ralvoto.dialer.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ralvoto.apphelper.apphub.AppHubDatabase;
import org.ralvoto.apphelper.apphub.AppHubDownloadManager;
import org.ralvoto.dialer.R;

public class MoreTabItem extends LinearLayout implements View.OnClickListener {

	private String iconUrl = null;
	private String apkUrl = null;
	private String packageName = null;

	private TextView title = null;
	private TextView shortDesc = null;
	private ImageView imageView = null;
	private Button downButton = null;
	private ProgressBar progressBar = null;
	private final Context context;
	private ImageView arrowLeft = null;
	private AppHubDownloadManager downloadManager = null;
	/**
	 * Holds whatever setStatus last stored, defaulting to 0; it picks the action in onClick.
	 */
	private int status = 0;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.title = (TextView) findViewById(R.id.appTitle);
		this.shortDesc = (TextView) findViewById(R.id.appShortdesc);
		this.imageView = (ImageView) findViewById(R.id.apphubUrl);
		this.downButton = (Button) findViewById(R.id.downloadBtn);
		// The item itself handles button clicks, dispatching in onClick by view id.
		this.downButton.setOnClickListener(this);
		this.progressBar = (ProgressBar) findViewById(R.id.bl_app_pro);
		this.arrowLeft = (ImageView) findViewById(R.id.arrow_left);
	}
	
	 public MoreTabItem(Context context) {
		super(context);
		this.context = context;
		downloadManager = AppHubDownloadManager.getInstance(this.context);
	}

	 public MoreTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		downloadManager = AppHubDownloadManager.getInstance(this.context);
	}	

	public void setTitle(String title) {
		if (this.title != null) {
			this.title.setText(title);
		}
	}
	
	public TextView getTitle() {
		return this.title;
	}
	
	public void setShortDesc(String description) {
		if (this.shortDesc != null) {
			this.shortDesc.setText(description);
		}
	}

	public TextView getShortDesc() {
		return this.shortDesc;
	}

	/**
	 * 设置 title 和 desc 的字号大小和可见性
	 */
	public void setDescEnabled(boolean enable) {
		// getDimension returns pixels, which is why the sizes are applied with COMPLEX_UNIT_PX.
		Context context = getContext();
		if (enable) {
			float titleSize = context.getResources().getDimension(
					R.dimen.txt_title_size);
			float descSize = context.getResources().getDimension(
					R.dimen.txt_desc_size);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			shortDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
			shortDesc.setVisibility(VISIBLE);
		} else {
			// Collapsed form: smaller title and no description line.
			float size = context.getResources().getDimension(
					R.dimen.txt_title_size_short);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			shortDesc.setVisibility(GONE);
		}
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		// The image view's tag holds the URL it was last bound to.
		this.imageView.setTag(this.iconUrl);
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	
	public void setIcon(int resid){
		if(this.imageView!=null){		
			this.imageView.setImageResource(resid);
		}
	}
	
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}	
	
	public String getApkUrl() {
		return this.apkUrl;
	}	
 
    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

	/**
	 * Only the download button is handled, and its action depends on status.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.downloadBtn:
		     switch(status) {
                 // Statuses 0, 2, 3 and 5 record the package in the database and relabel the
                 // button, then fall into the shared start below.
                 case 0:
                 case 2:
                 case 3:
                 case 5:
                     AppHubDatabase.getInstance(context).insert(packageName);
                     downButton.setText(context.getResources().getString(R.string.button_pause));
                     // falls through to start the download
                 case 9:
                     // Reached directly for status 9 and by fall-through from the cases above.
                     downloadManager.startDownload(apkUrl);         
                     break;
                 // Status 4 pauses the download for this APK URL and offers continue.
                 case 4:
                     downButton.setText(context.getResources().getString(R.string.button_continue));
                     downloadManager.pauseDownload(apkUrl);    
                     break;
                 // Status 7 starts the download again without touching the database.
                 case 7:
                     downloadManager.startDownload(apkUrl);    
                     break;
                 // Any other status does nothing on click.
                 default:
                     break;
		     }
			break;
			default:
			    break;

		}
	}

	public Button getDownButton() {
		return this.downButton;
	}

	public ProgressBar getProgressBar() {
		return this.progressBar;
	}

	public void setStatus(int status) {
	    this.status = status;
	}

    /**
     * Pauses by APK URL; AppHubAdapter calls this only while its pause flag is set.
     */
    public void pauseDownLoad() {
        downloadManager.pauseDownload(apkUrl);    
    }
}
