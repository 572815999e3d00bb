/*
 * Shows one call log entry as a list row and turns taps, swipes and button clicks on it into list
 * actions. The constructor inflates the row, wires the edit image and the delete and detail
 * buttons, and binds a CallLogBean through updateViews; setCallLogBean rebinds a reused row.
 * Whether a row's delete button is open is kept in the shared FmCallLogAdapter.statusMap, keyed by
 * the Integer in the icon's tag, and in the static CalllogTab.hasDelButShow flag. Changes that
 * other rows or the tab must redraw are sent as messages to the Handler given at construction.
 */
package org.ralvoto.dialer.widget;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.CallLogBean;
import org.ralvoto.dialer.tab.CallLogDetailActivity;
import org.ralvoto.dialer.tab.CalllogTab;

public class CallLogItemView extends LinearLayout implements View.OnClickListener{

    private Context context;
    LinearLayout contentLayout;
    ImageView iconView;

    ImageView editImage;

    private TextView nameText;
    private TextView typeText;
    private TextView countText;
    private TextView timeText;
    private CallLogBean callLogBean;

    Button deleteButton;
    private Button detailButton;

    public final static SimpleDateFormat NO_YEAR_DATE_FORMAT = new SimpleDateFormat(
            "MM-dd", Locale.US);
    private static int animDuration = 300;
    private float lastY;
    /**
     * Width in raw pixels of the strip at the right of the screen whose touches go to the detail
     * button instead of the row; on a 1080-pixel-wide display, a press at x 970 or more is passed
     * on.
     */
    private final int swipeWidth = 110;
    private float lastX;
    /**
     * X of the last ACTION_DOWN; MOVE, UP and CANCEL compare it, not their own x, so a gesture
     * stays with the zone where it began.
     */
    private float downX;
    private Handler handler;
    /**
     * Set once a horizontal drag passes the 20-pixel threshold; ACTION_UP reads it to tell a swipe
     * from a tap.
     */
    private boolean moving;

    /**
     * Leaves the layout uninflated and the context, bean, views and handler null; the other
     * methods here need a row built by the three-argument constructor.
     */
    public CallLogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallLogItemView(Context context, CallLogBean callLogBean,Handler handler) {
        super(context);

        this.context = context;
        this.callLogBean = callLogBean;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaches the row's children to this view, so the findViewById calls below search them.
        layoutInflater.inflate(R.layout.call_log_item_view, this, true);


        this.nameText = (TextView) findViewById(R.id.call_log_list_view_item_name);
        this.typeText = (TextView) findViewById(R.id.call_log_list_view_item_type);
        this.countText = (TextView) findViewById(R.id.call_log_list_view_item_count);
        this.timeText = (TextView) findViewById(R.id.call_log_list_view_item_time);

        this.iconView = (ImageView) findViewById(R.id.call_log_list_view_item_icon);

        this.editImage = (ImageView) findViewById(R.id.call_log_list_view_item_edit_img);
        editImage.setOnClickListener(this);

        this.deleteButton = (Button) findViewById(R.id.call_log_list_view_item_delete_btn);
        deleteButton.setOnClickListener(this);
        this.detailButton = (Button) findViewById(R.id.call_log_list_view_item_btn_to_detail);
        detailButton.setOnClickListener(this);
        this.contentLayout = (LinearLayout) findViewById(R.id.call_log_list_view_item_content_layout);

        Typeface bold = BaseUtil.getBoldTypeface(context);
        Typeface normal = BaseUtil.getTypeface(context);

        nameText.setTypeface(bold);
        countText.setTypeface(normal);
        timeText.setTypeface(normal);
        typeText.setTypeface(normal);

        updateViews();
        this.handler = handler;
    }

    private void updateViews() {
        // Any other call type leaves the colour and red label as they were, which matters when a
        // row is rebound through setCallLogBean.
        if(callLogBean.getCallType() == CallLog.Calls.MISSED_TYPE){
            nameText.setTextColor(Color.RED);
            findViewById(R.id.red_label).setVisibility(View.GONE);
        }else if(callLogBean.getCallType() == CallLog.Calls.INCOMING_TYPE){
            nameText.setTextColor(Color.BLACK);
            findViewById(R.id.red_label).setVisibility(View.GONE);
        }else if(callLogBean.getCallType() == CallLog.Calls.OUTGOING_TYPE){
            nameText.setTextColor(Color.BLACK);
            findViewById(R.id.red_label).setVisibility(View.VISIBLE);
        }

        // A null or empty name falls back to the raw number.
        if(null != callLogBean.getName() && callLogBean.getName().length() >0){
            nameText.setText(callLogBean.getName());
        }else{
            nameText.setText(callLogBean.getNumber());
        }
        typeText.setText(getPhoneType(callLogBean.getNumberType()));
        // A count of 1 or less shows nothing; 3 merged calls show (3).
        countText.setText(callLogBean.getCount() > 1 ? "("
                + callLogBean.getCount() + ")" : "");
        timeText.setText(compareDate(context, callLogBean
                .getDate()));
    }



    /**
     * Compares the call's calendar date with today: the same day gives HH:mm, one day earlier the
     * yesterday string, two to six days earlier a weekday from dateToWeek, anything else yy-MM-dd.
     * Only day of month is subtracted, and only inside the same year and month, so with today the
     * 10th a call on the 7th gives 3 and a weekday, while a call on the last day of the previous
     * month gets the full date.
     */
    public String compareDate(Context context, long date) {
        String result = "";
        Date callDate = new Date(date);

        //1.获取时间 2.判断时间是 今天 昨天 还是星期 还是年月日
        int year = callDate.getYear() + 1900;
        int month = callDate.getMonth();   //[0-11]
        int dayForMonth = callDate.getDate();

        // The locale changes week rules only; year, month and day come from the default time zone,
        // as the Date getters above do.
        Calendar c = Calendar.getInstance(Locale.CHINA);

        int yearCurrent = c.get(Calendar.YEAR);
        int monthCurrent = c.get(Calendar.MONTH);  //[0-11]
        int dayForMonthCurrent = c.get(Calendar.DAY_OF_MONTH);

        if (year == yearCurrent && month == monthCurrent
                && dayForMonthCurrent - dayForMonth == 0) {   //今天
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            result = simpleDateFormat.format(callDate);
        } else if (year == yearCurrent && month == monthCurrent
                && dayForMonthCurrent - dayForMonth == 1) {
            result = context.getResources().getString(R.string.call_log_date_yesterday);
        } else if (year == yearCurrent && month == monthCurrent
                && (dayForMonthCurrent - dayForMonth > 1)
                && (dayForMonthCurrent - dayForMonth < 7)) {
            result = dateToWeek(callDate);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
            result = simpleDateFormat.format(callDate);
        }
        return result;
    }


    /**
     * Calendar numbers Sunday as 1 through Saturday as 7, so Sunday reads CalllogTab.WEEK[0]; a
     * value outside 1 to 7 returns null.
     */
    public String dateToWeek(Date date) {
        String weekName = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK);

        if (day > 0 && day <= 7) {
            weekName = CalllogTab.WEEK[day - 1];
        }
        return weekName;
    }

    /**
     * Home, mobile and work get their own label. Every other value, including 0, becomes "other".
     */
    public String getPhoneType(int type) {
        String typeName;
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                typeName = context.getString(R.string.phone_type_home);
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                typeName = context.getString(R.string.phone_type_mobile);
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                typeName = context.getString(R.string.phone_type_work);
                break;
            default:
                typeName = context.getString(R.string.phone_type_other);
                break;
        }
        return typeName;
    }

    /**
     * Enters edit mode: the icon and edit image show and the row becomes focusable. Without
     * screenEnabled the content slides left by the icon width plus its right padding and the
     * detail button slides right by its own width; with it, the detail button is simply hidden.
     */
    public void showIcon(){
        iconView.setVisibility(VISIBLE);

        editImage.setVisibility(VISIBLE);
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        if (!screenEnabled) {
            int delta = -(iconView.getWidth() + context.getResources()
                    .getDimensionPixelSize(R.dimen.call_log_icon_padding_right));
            slideView(contentLayout, View.VISIBLE, 0, delta);
            slideView(detailButton, View.GONE, 0, detailButton.getWidth());
        } else {
            detailButton.setVisibility(GONE);
        }
    }

    /**
     * Leaves edit mode. If this row's delete button is open, hitDelDetailBtn(true) slides the
     * detail button back and animates the delete button away; otherwise the detail button alone
     * slides in from its width to 0.
     */
    public void hitIcon(){
        this.setFocusable(false);
        detailButton.setVisibility(VISIBLE);
        editImage.clearAnimation();
        if(!screenEnabled){
            int delta = -(iconView.getWidth() + context.getResources()
                    .getDimensionPixelSize(R.dimen.call_log_icon_padding_right));
            slideView(contentLayout, View.GONE, 0, delta);

            if(deleteButton.getVisibility() == GONE){
                slideView(detailButton, View.VISIBLE, detailButton.getWidth(), 0);
            }else{
                hitDelDetailBtn(true);
            }
        }else{
            // The instant path hides the icon, edit image and delete button without animation and
            // leaves statusMap as it is.
            iconView.setVisibility(GONE);
            editImage.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
        }

    }

    /**
     * Closes this row's delete button: the edit image plays its return animation, the delete
     * button its exit animation with a listener given GONE, and with hitDetailBtn the detail
     * button slides in over the delete button's width. The statusMap entry becomes false even when
     * the delete button was already gone.
     */
    public void hitDelDetailBtn(boolean hitDetailBtn){
        Integer pos = (Integer)iconView.getTag();
        editImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.edit_img_return));

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.delete_del_anim_out);
        anim.setAnimationListener(new CallLogItemAnimationListener(this, deleteButton, View.GONE));
        if(deleteButton.getVisibility() == VISIBLE){
            if(hitDetailBtn){
                slideView(detailButton, View.VISIBLE, deleteButton.getWidth(), 0);
            }
            deleteButton.startAnimation(anim);
        }
        FmCallLogAdapter.statusMap.put(pos, false);

    }

    /**
     * Swipe counterpart of hitDelDetailBtn: the detail button is shown at once and the edit image
     * is left alone.
     */
    public void hitOnlyDelDetailBtn(boolean hitDetailBtn){
        Integer pos = (Integer)iconView.getTag();

        detailButton.setVisibility(VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.delete_del_anim_out);
        anim.setAnimationListener(new CallLogItemAnimationListener(this, deleteButton, View.GONE));
        if(deleteButton.getVisibility() == VISIBLE){
            if(hitDetailBtn){
                slideView(detailButton, View.VISIBLE, deleteButton.getWidth(), 0);
            }
            deleteButton.startAnimation(anim);
        }
        FmCallLogAdapter.statusMap.put(pos, false);

    }



    /**
     * Moves v horizontally from fromX to toX over animDuration (300 ms) and hands v and the wanted
     * visibility to CallLogItemAnimationListener.
     */
    private void slideView(View v, int visibility, int fromX, int toX) {
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(animDuration);
        anim.setAnimationListener(new CallLogItemAnimationListener(this, v,
                visibility));
        v.setAnimation(anim);
    }

    /**
     * When true, showIcon and hitIcon change visibility at once instead of sliding.
     */
    private boolean screenEnabled = false;
    public void setScreenEnable(boolean enable) {
        screenEnabled = enable;
    }


    @Override
    public void onClick(View view) {

        Intent intent = null;
        // One listener serves the edit image, the delete button and the detail button; any other
        // id only logs.
        switch(view.getId()){

            case R.id.call_log_list_view_item_edit_img:
                if(deleteButton.getVisibility() == GONE){
                    showDelDetailBtn();
                }else{
                    hitDelDetailBtn(false);
                }
                Log.i("abc","------------edit img click");
                break;
            case R.id.call_log_list_view_item_delete_btn:
                // Deletes every id the bean holds, not only the newest call.
                deleteCallLog(callLogBean.getIds());
                break;
            case R.id.call_log_list_view_item_btn_to_detail:
                intent = new Intent(context, CallLogDetailActivity.class);
                List<Integer> ids = callLogBean.getIds();
                // The ids travel as an int array under EXTRA_CALL_LOG_IDS; a bean with 3 ids
                // yields an array of length 3.
                int[] iids = new int[callLogBean.getIds().size()];
                Log.i("abc","------------btn_to_detail click  "+iids.length);
                int k=0;
                for(Integer id:ids){
                    Log.i("abc","------------btn_to_detail click"+id);
                    iids[k++] = id;
                }

                intent.putExtra("EXTRA_CALL_LOG_IDS", iids);
                context.startActivity(intent);
                Log.i("abc","------------btn_to_detail click");
                break;
            default:
                Log.i("abc","------------item view click");
                break;
        }
    }

    /*
  显示 删除键
   */
    public void showDelDetailBtn(){

        // Opens this row's delete button from the edit image: plays edit_img_out, shows the delete
        // button with its entry animation and marks this row true in statusMap before closing
        // every other open row.
        Integer pos = (Integer)iconView.getTag();
        editImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.edit_img_out));


        deleteButton.setVisibility(VISIBLE);

        Animation delDetailAnimIn = AnimationUtils.loadAnimation(context,R.anim.delete_del_anim_in);
        deleteButton.startAnimation(delDetailAnimIn);

        // Marked before hideOtherDelButtons runs, which skips this row's key when removeAll is
        // false.
        FmCallLogAdapter.statusMap.put(pos, true);
        //hide Other Del Buttons
        hideOtherDelButtons(false);


    }

    /*
        隐藏其他按钮
       */
    private void hideOtherDelButtons(boolean removeAll){
        // Every statusMap entry that is true, except this row's unless removeAll is set, is set to
        // false and its position is sent to the handler as REFRESH_BUTTON_SELECTED_STATUS so that
        // row can be redrawn. The swipe and tap paths in onTouchEvent pass true to close every
        // open row.
        Integer pos = (Integer)iconView.getTag();

        Set<Map.Entry<Integer,Boolean>> statusMapSet = FmCallLogAdapter.statusMap.entrySet();
        for(Map.Entry<Integer,Boolean> entry:statusMapSet){
            if(entry.getValue()){
                if(entry.getKey().intValue() != pos.intValue() || removeAll){
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",entry.getKey());
                    msg.setData(bundle);
                    FmCallLogAdapter.statusMap.put(entry.getKey(),false);
                    msg.what = CalllogTab.REFRESH_BUTTON_SELECTED_STATUS;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /*
        显示删除键，隐藏详情键
       */
    public void showOnlyDelDetailBtn(){
        // Swipe variant of showDelDetailBtn: no edit image animation, and the detail button is
        // hidden at once so the delete button takes its place.
        Integer pos = (Integer)iconView.getTag();
        deleteButton.setVisibility(VISIBLE);

        Animation delDetailAnimIn = AnimationUtils.loadAnimation(context,R.anim.delete_del_anim_in);
        deleteButton.startAnimation(delDetailAnimIn);
        detailButton.setVisibility(GONE);
        FmCallLogAdapter.statusMap.put(pos, true);
        hideOtherDelButtons(false);
    }

    /**
     * Rotates the edit image and shows the delete button at once, without touching statusMap.
     */
    public void setImageEditVertical(){
        editImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.edit_img_rotate_action));
        deleteButton.setVisibility(VISIBLE);
    }

    /**
     * Clears any running edit-image animation before rotating back, and hides the delete button at
     * once.
     */
    public void setImageEditHorizontal(){
        editImage.clearAnimation();
        editImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.edit_img_rotate_origin_action));
        deleteButton.setVisibility(GONE);
    }

    /**
     * Issues one ContentResolver delete per id against the call log, matching on _ID; an empty
     * list deletes nothing but still clears hasDelButShow.
     */
    public void deleteCallLog(List list){
        Iterator it = list.iterator();
        while(it.hasNext()){
            Integer id = (Integer)it.next();
            String where = CallLog.Calls._ID + " = " + id;
            context.getContentResolver().delete(
                    CallLog.Calls.CONTENT_URI, where, null);
        }
        CalllogTab.hasDelButShow = false;
    }

    public void setCallLogBean(CallLogBean callLogBean){
        this.callLogBean = callLogBean;
        updateViews();
    }

    /**
     * Opens the system contact screen for a contact row id; FLAG_ACTIVITY_NEW_TASK lets this start
     * from a non-activity Context.
     */
    public static void viewContactActionInPhone(Context context, Long id){
        Uri lookupUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,id);
        Intent intent = new Intent(Intent.ACTION_VIEW, lookupUri);//系统默认的联系人界面
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Display width in pixels, compared with the row-relative touch x to find the detail button
     * strip.
     */
    private int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }
    /**
     * Returns true for every event while the icon is hidden, so the row keeps receiving MOVE and
     * UP after taking DOWN; in edit mode it returns false and the event goes elsewhere.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures are handled only while the icon is hidden; the right edge is passed to the detail button
        boolean tochstate = false;
        if(iconView.getVisibility() == GONE){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("abc", "-------item down");
                    downX = ev.getX();
                    moving = false;
                    // Presses left of the strip start a row gesture; the rest are forwarded to the
                    // detail button.
                    if(downX < getScreenWidth()-swipeWidth){
                        lastX = ev.getX();
                        lastY = ev.getY();

                        //当没有删除按钮的时候，设置背景。 有删除按钮的时候不设置背景
                        if(!CalllogTab.hasDelButShow){
                            setItemSelected(true);
                        }
                    }else{
                        detailButton.onTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    setItemSelected(false);
                    if(downX < getScreenWidth()-swipeWidth){
                        handler.removeMessages(0);
                        Log.i("abc", "-------item moving");
                        float curX = ev.getX();
                        float curY = ev.getY();
                        // The cast binds to Math.abs, so the distance is truncated before
                        // comparing. The first step must exceed 20 pixels, later ones 1: a drag of
                        // 25 pixels sets moving, after which a 2-pixel step still counts.
                        int moveX = (int) Math.abs(curX - lastX) > (moving ? 1:20) ? 1 : 0;
                        int moveY = (int) Math.abs(curY - lastY) > (moving ? 1:20) ? 1 : 0;
                        // Only horizontal travel updates lastX and lastY; vertical travel is
                        // logged and ignored.
                        if (moveX != 0) {

                            lastX = curX;
                            lastY = curY;
                            if (!moving) {
                                moving = true;
                            }

                        } else if (moveY != 0) {
                            Log.i("abc", "-------item moving");

                        }
                    }else{
                        detailButton.onTouchEvent(ev);
                    }


                    break;
                case MotionEvent.ACTION_UP:
                    setItemSelected(false);
                    if(downX < getScreenWidth()-swipeWidth){
                        setItemSelected(false);
                    Log.i("abc", "-------item up");
                    // A horizontal swipe toggles: if any delete button is open they all close,
                    // this row's included, otherwise this row's opens. Either way the tab is told
                    // to change its title.
                    if (moving) {
                        if (CalllogTab.hasDelButShow) {
                            hideOtherDelButtons(true);
                            CalllogTab.hasDelButShow = false;
                            handler.sendEmptyMessage(CalllogTab.CHANGE_TITLE);
                            moving = false;
                        }else{
                            showOnlyDelDetailBtn();
                            CalllogTab.hasDelButShow = true;
                            handler.sendEmptyMessage(CalllogTab.CHANGE_TITLE);
                            moving = false;
                        }
                    } else {

                        // A tap closes any open delete button first, returning false; only when
                        // none is open does it report LISTVIEW_ITEAM_CLICKED with this row's
                        // position.
                        if (CalllogTab.hasDelButShow) {
                            hideOtherDelButtons(true);
                            handler.sendEmptyMessage(CalllogTab.CHANGE_TITLE);
                            CalllogTab.hasDelButShow = false;
                        }else{

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position",(Integer)iconView.getTag());
                            msg.what = CalllogTab.LISTVIEW_ITEAM_CLICKED;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }

                        return false;
                    }
                    }else{
                        detailButton.onTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setItemSelected(false);
                    if(downX < getScreenWidth()-swipeWidth){
                        setItemSelected(false);
                    }else{
                        detailButton.onTouchEvent(ev);
                    }
                    Log.i("abc", "-------item cancel");
                    break;
                default:
                    setItemSelected(false);
                    break;
            }
            tochstate = true;
        }
        return tochstate;
    }

    /**
     * ACTION_DOWN sets the selected state that drives the row background and every later action
     * clears it.
     */
    private void setItemSelected(boolean select){
        if(select){
            this.setSelected(true);
        }else{
            this.setSelected(false);
        }
    }
}
