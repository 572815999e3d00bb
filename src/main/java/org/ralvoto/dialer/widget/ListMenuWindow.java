/*
 * Builds a popup list menu on top of MenuWindow. Each constructor stores one data source (an id
 * array, a view list, string-array labels, or a title with a listener) and then calls setupList.
 * setupList inflates the container by resource name, creates a ListMenuAdapter over this window
 * and sizes the list. adjustHeight either lets the list fill its parent or sets it to the total
 * height of its rows, and refresh and setCanSroll rerun it.
 */
package org.ralvoto.dialer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List类型的菜单窗口
 */
public class ListMenuWindow extends MenuWindow {
    /**
     * Items Id
     */
	int[] itemIds;
	
	int titleRes;
	
	ListMenuWindowListener listener;
	
	Resources resources;
	
	ArrayList<View> itemList;

    /**
     * Set only by the five-argument constructor before setupList; in every other constructor the
     * cancel button gets a null listener.
     */
    private View.OnClickListener cancelListener;
	
	String[] labels;
	
	/**
	 * ListView控件
	 */
	private ListView listView;
	
	/**
	 * Adapter
	 */
	private ListMenuAdapter adapter;
	
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	
	/**
	 * 是否可以滚动
	 */
	private boolean canScroll;
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param anchor 对应的View
	 * @param itemIds IDs
	 * @param listener - 菜单监听器
	 */
    public ListMenuWindow(Context context, View anchor, int[] itemIds, AdapterView.OnItemClickListener listener) {
	    // The data fields must be set before setupList, because it builds the adapter over this
	    // window and measures its rows at once.
	    super(context, anchor);

	    this.resources = context.getResources();
	    
	    this.itemIds = itemIds;
	    this.setupList(listener);
    }

    public ListMenuWindow(Context context, View anchor, ArrayList itemList, AdapterView.OnItemClickListener listener) {
	    super(context, anchor);
	    
	    this.resources = context.getResources();
	    
	    this.itemList = itemList;
	    
	    this.setupList(listener);
    }

    public ListMenuWindow(Context context, int layoutResID, int titleRes, ListMenuWindowListener listener, AdapterView.OnItemClickListener itemlistener){
        super(context, layoutResID);

        this.resources = context.getResources();

        this.titleRes = titleRes;
        this.listener = listener;

        this.setupList(itemlistener);
    }

    public ListMenuWindow(Context context, int layoutResID, ArrayList itemList, AdapterView.OnItemClickListener listener) {
        super(context, layoutResID);

        this.resources = context.getResources();

        this.itemList = itemList;

        this.setupList(listener);
    }

    public ListMenuWindow(Context context, int layoutResID, ArrayList itemList, AdapterView.OnItemClickListener listener, View.OnClickListener cancelListener) {
        super(context, layoutResID);

        this.resources = context.getResources();

        this.itemList = itemList;

        this.cancelListener = cancelListener;

        this.setupList(listener);
    }

    public ListMenuWindow(Context context, int layoutResID, int[] itemIds, AdapterView.OnItemClickListener listener) {
        super(context, layoutResID);

        this.resources = context.getResources();

        this.itemIds = itemIds;

        this.setupList(listener);
    }

    public ListMenuWindow(Context context, View anchor, int titleRes, ListMenuWindowListener listener, AdapterView.OnItemClickListener itemlistener){
        super(context, anchor);

        this.resources = context.getResources();
        
        this.titleRes = titleRes;
        this.listener = listener;
        
        this.setupList(itemlistener);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param anchor 对应的View
     * @param labelsRes araay资源值
     * @param listener 菜单监听器
     */
    public ListMenuWindow(Context context, View anchor, int labelsRes, AdapterView.OnItemClickListener listener){
        super(context, anchor);

        this.resources = context.getResources();
        
        // Labels come from a string-array resource, the source used by the two labelsRes
        // constructors.
        this.labels = context.getResources().getStringArray(labelsRes);
        
        this.setupList(listener);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param layoutResID 使用的Layout资源ID
     * @param labelsRes araay资源值
     * @param listener 菜单监听器
     */
    public ListMenuWindow(Context context, int layoutResID, int labelsRes, AdapterView.OnItemClickListener listener){
        super(context, layoutResID);

        this.resources = context.getResources();
        
        this.labels = context.getResources().getStringArray(labelsRes);
        
        this.setupList(listener);
    }

    /**
     * 设置数据
     * @param listener
     */
	private void setupList(AdapterView.OnItemClickListener listener) {
	    // The layout and view ids are looked up by name in the app package. This needs resources
	    // to be assigned already, which every constructor does first.
	    LinearLayout container = (LinearLayout)this.inflater.inflate(resources.getIdentifier("fmlib_list_menu_window", "layout", context.getPackageName()), null);
	    
	    this.listView = (ListView) container.findViewById(resources.getIdentifier("listView", "id", context.getPackageName()));
	    FmPreferenceUtils.setListViewStyle(context, this.listView, false);
	    
	    this.cancelButton = (Button)container.findViewById(resources.getIdentifier("menu_btn_cancel", "id", context.getPackageName()));
	    this.cancelButton.setOnClickListener(this.cancelListener);
	    
	    this.setContentView(container);
	    
	    this.adapter = new ListMenuAdapter(this);
	    
	    this.listView.setAdapter(this.adapter);
	    this.listView.setOnItemClickListener(listener);
	    if(this.adapter.getCount()>0){
	        this.adapter.getView(0, null, null);
        }
	    // canScroll is still false during construction, so the first sizing always sums the rows.
	    adjustHeight(listView);
    }
	
	public void setAlertListBg(int resource) {
	    this.listView.setBackgroundResource(resource);
	}
	
	 public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
	        this.listView.setOnItemClickListener(listener);
	}
	 
	 /**
	    * 设置listview的高度
	    * @param list
	    */
	   private void adjustHeight(ListView list) {
		   
	       ViewGroup.LayoutParams layoutParams = list.getLayoutParams();
	       
	       // With fill parent the list scrolls inside the window. Otherwise the list is made just
	       // tall enough to show every row without scrolling.
	       if(this.canScroll) {
	    	   layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
	       } else {
	    	   int height = 0;
	    	   
	    	   for(int i = 0; i < this.adapter.getCount(); i++) {
	    		   // Each row is built fresh and measured with unspecified specs, so its natural
	    		   // height counts whatever the list's width.
	    		   View listItem = this.adapter.getView(i, null, list);
	    		   listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    		   
	    		   height += listItem.getMeasuredHeight();
	    	   }
	    	   
	           // The divider count is one less than the row count, and the top and bottom padding
	           // are added once. For example, 3 rows of 48 px with a 1 px divider and 4 px padding
	           // give 144 + 2 + 8 = 154.
	           height += list.getDividerHeight() * (this.adapter.getCount() - 1);
	           height += list.getPaddingTop() + list.getPaddingBottom();
	           
	           layoutParams.height = height;
	       }
	       
	       list.setLayoutParams(layoutParams);
	       
	   }
	
	/**
	 * Static, so one pair is shared by every window in the process.
	 */
	static TextView itemText;
	static TextView lastItemText;

	/**
	 * 获取ItemTextView
	 */
	public TextView getItemTextView() {
		// Copies the current itemText into lastItemText before returning it.
		lastItemText = itemText;
	    return itemText;
	}

	/**
	    * 刷新菜单
	    */
	   public void refresh() {
	       adjustHeight(listView);
	   }
	   
	   /**
	    * 设置ListView的高度是否可以滚动
	    * @param value - 是否可以滚动
	    */
	   public void setCanSroll(boolean value) {
		   // Resizes at once, unlike setListViewHeight.
		   this.canScroll = value;
		   adjustHeight(listView);
	   }
	   
	   /**
	    * 设置ListView的高度
	    * @param value - 高度
	    */
	   public void setListViewHeight(int value) {
		   // Changes the existing params in place. A later refresh or setCanSroll recomputes the
		   // height and replaces this value.
		   this.listView.getLayoutParams().height = value;
	   }
	   
}
