/*
 * A list row for one starred contact that inflates its layout, handles clicks on an edit icon, a
 * delete button and a detail button, and turns horizontal drags into opening or closing the delete
 * button. showIcon and hitIcon enter and leave edit mode. They slide the content and the detail
 * button with translate animations, or change visibilities directly in screening mode. Which rows
 * have their delete button open is kept in FavoritesListAdapter.statusMap, keyed by the position
 * the adapter stores as the photo view's tag, while FavoritesTab.hasDelButShow records whether any
 * row has one open. Changes that concern other rows or the screen title are posted as messages to
 * the handler given at construction.
 */
package org.ralvoto.dialer.widget;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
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

import java.util.Iterator;
import java.util.Map;

import org.ralvoto.dialer.R;
import org.ralvoto.dialer.model.Contact;
import org.ralvoto.dialer.tab.ContactDetailActivity;
import org.ralvoto.dialer.tab.FavoritesTab;

public class FavoriteItemView extends LinearLayout implements View.OnClickListener {
    private Contact contact;

    private TextView nameView;
    ImageView photoView;
    ImageView editView;

    Button deleteButton;
    private Button detailButton;
    LinearLayout contentLayout;

    /**
     * Static, so every row shares the Context passed by the most recent call of the three-argument
     * constructor; getScreenWidth, the resource lookups, the animations and the content resolver
     * all read it.
     */
    private static Context context;
    private Handler handler;

    /**
     * Reference point of the last accepted horizontal step; each ACTION_MOVE measures its distance
     * from here.
     */
    private float lastX;
    private float lastY;
    /**
     * X of the ACTION_DOWN, which decides for the whole gesture whether events stay with the row
     * or go to the detail button.
     */
    private float downX;

    private boolean moving; // 标识控件是否被拖移
    /**
     * Example: on a 1080-pixel-wide display, touches that go down at x 970 or more are forwarded
     * to the detail button.
     */
    private final int swipeThreshold = 110; // 屏幕右侧交给详情按钮处理的区域宽度

    /**
     * Milliseconds, passed to setDuration by slideView and shared by all rows.
     */
    private static int animDuration = 300; // 滑动动画持续时间

    private boolean screenEnabled = false; // 筛选模式，为 true 时不做滑动动画

    /**
     * Only the superclass is set up here: no layout is inflated and no child view, contact or
     * handler is assigned.
     */
    public FavoriteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates favorite_list_item into this view as root, looks up the children and registers this
     * row as click listener of the edit icon, delete button and detail button, which onClick then
     * tells apart by id.
     */
    public FavoriteItemView(Context context, Contact contact, Handler h) {
        super(context);
        FavoriteItemView.context = context;
        this.contact = contact;
        this.handler = h;
        LayoutInflater.from(context).inflate(R.layout.favorite_list_item, this, true);
        nameView = (TextView) findViewById(R.id.name);
        photoView = (ImageView) findViewById(R.id.photo);
        editView = (ImageView) findViewById(R.id.iv_edit);
        editView.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        detailButton = (Button) findViewById(R.id.btn_to_detail);
        detailButton.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }

    /*
     * 函数名：showIcon 函数功能：显示编辑图标 参数： 返回值：
     */
    public void showIcon() {
        photoView.setVisibility(View.VISIBLE);
        editView.setVisibility(View.VISIBLE);
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        // Outside screening mode the content slides in from the left and the detail button slides
        // off to the right, each animation's listener receiving the final visibility; in screening
        // mode the detail button is just hidden.
        if (!screenEnabled) {
            // Shifts the content left by the photo width plus icon padding.
            slideView(contentLayout, View.VISIBLE, -(photoView.getWidth() + context.getResources()
                    .getDimensionPixelSize(R.dimen.fm_list_view_icons_padding)), 0);
            // Translates from 0 to the button's own width, i.e. fully off the right side, with
            // GONE as the target visibility.
            slideView(detailButton, View.GONE, 0, detailButton.getWidth());
        } else {
            detailButton.setVisibility(View.GONE);
        }
    }

    /*
     * 函数名：hitIcon 函数功能：隐藏编辑图标 参数： 返回值：
     */
    public void hitIcon() {
        this.setFocusable(false);
        detailButton.setVisibility(View.VISIBLE);
        editView.clearAnimation();
        // Reverse of showIcon: the content slides from 0 back to the negative offset, with GONE as
        // the target.
        if (!screenEnabled) {
            slideView(contentLayout, View.GONE, 0, -(photoView.getWidth() + context.getResources()
                    .getDimensionPixelSize(R.dimen.fm_list_view_icons_padding)));
            // With no delete button open the detail button slides back in from the right;
            // otherwise hitDelDetailBtn(true) fades the delete button out and slides the detail
            // button in from the delete button's width.
            if (deleteButton.getVisibility() == View.GONE) {
                slideView(detailButton, View.VISIBLE, detailButton.getWidth(), 0);
            } else {
                hitDelDetailBtn(true);
            }
        } else {
            // Screening mode hides photo, edit icon and delete button at once, with no animation.
            photoView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    /*
     * 函数名：hitDelDetailBtn 函数功能：隐藏删除按钮 参数： 返回值：
     */
    public void hitDelDetailBtn(boolean anim) {
        // The key is the list position the adapter stored in the photo view's tag.
        Integer key = (Integer) photoView.getTag();
        // The edit icon's select animation plays even when the delete button is already hidden.
        editView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.img_edit_select));
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_hide);
        alphaAnim.setAnimationListener(new DelButtonHideListener(this));

        // The fade and slide run only while the delete button shows, but the status entry is set
        // false in every case.
        if (deleteButton.getVisibility() == View.VISIBLE) {
            if (anim) {
                slideView(detailButton, View.VISIBLE, deleteButton.getWidth(), 0);
            }
            deleteButton.startAnimation(alphaAnim);
        }
        FavoritesListAdapter.statusMap.put(key, false);
    }

    /*
     * 函数名：hitOnlyDelDetailBtn 函数功能：隐藏删除按钮 参数： 返回值：
     */
    public void hitOnlyDelDetailBtn(boolean anim) {
        Integer key = (Integer) photoView.getTag();
        // Unlike hitDelDetailBtn, the detail button becomes visible at once and the edit icon's
        // animation is left alone.
        detailButton.setVisibility(View.VISIBLE);
        Animation alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha_hide);
        alphaAnim.setAnimationListener(new DelButtonHideListener(this));

        if (deleteButton.getVisibility() == View.VISIBLE) {
            if (anim) {
                slideView(detailButton, View.VISIBLE, deleteButton.getWidth(), 0);
            }
            deleteButton.startAnimation(alphaAnim);
        }
        FavoritesListAdapter.statusMap.put(key, false);
    }

    /**
     * setAnimation, unlike startAnimation, starts the animation on the view's next draw. The
     * target visibility is handed to FavoriteAnimationListener.
     */
    private void slideView(View view, int visibility, int fromX, int toX) {
        // Moves only horizontally, from fromX to toX pixels relative to the laid-out position;
        // both y values are 0.
        TranslateAnimation slideAnim = new TranslateAnimation(fromX, toX, 0, 0);
        slideAnim.setDuration(animDuration);
        slideAnim.setAnimationListener(new FavoriteAnimationListener(this, view, visibility));
        view.setAnimation(slideAnim);
    }

    /*
     * 函数名：setScreenEnable 函数功能：设置筛选模式 参数： enable--是否启用 返回值：
     */
    public void setScreenEnable(boolean enable) {
        screenEnabled = enable;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit: {
                // The edit icon toggles: a hidden delete button is shown, a visible one is hidden
                // without sliding the detail button.
                if (deleteButton.getVisibility() == View.GONE) {
                    showDelDetailBtn(); // 显示隐藏按钮
                } else {
                    hitDelDetailBtn(false);
                }
                Log.i("abc", "------------edit img click");
                break;
            }
            case R.id.btn_delete: {
                Log.i("abc", "---delete from favorites--" + contact.contactId + contact.displayName);
                // Clears the contact's STARRED flag in the contacts provider; the row changes none
                // of its own visibilities here.
                updateFavoritesStatus(contact.contactId, false);
                break;
            }
            case R.id.btn_to_detail: {
                Log.i("abc", "------------btn_to_detail click");
                viewContactActionInPhone(context, contact.contactId);
                break;
            }
            default: {
                Log.i("abc", "------------item view click");
            }
        }
    }

    /*
     * 函数名：showDelDetailBtn 函数功能：显示删除按钮 参数： 返回值：
     */
    public void showDelDetailBtn() {
        Integer key = (Integer) photoView.getTag();
        editView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.img_edit_unselect));
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_show));
        // Marks this row open, then resetOtherItems(false) closes every other open row, so
        // afterwards only this position is true in the map.
        FavoritesListAdapter.statusMap.put(key, true);
        resetOtherItems(false);
    }

    /**
     * For each entry marked true, except this row's own unless curItem is true, sets it false and
     * posts REFRESH_BUTTON_SELECTED_STATUS with the key under "position". Example: with {0: true,
     * 3: true} and this row at 3, curItem false posts one message for 0, while curItem true posts
     * for both.
     */
    private void resetOtherItems(boolean curItem) {
        Integer key = (Integer) photoView.getTag();
        Iterator<Map.Entry<Integer, Boolean>> iter = FavoritesListAdapter.statusMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iter.next();
            if (entry.getValue()) {
                if (entry.getKey().intValue() != key.intValue() || curItem) {
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", entry.getKey());
                    msg.setData(bundle);
                    // Replacing the value of an existing key is not a structural change to the
                    // HashMap, so the iterator stays valid.
                    FavoritesListAdapter.statusMap.put(entry.getKey(), false);
                    msg.what = FavoritesTab.REFRESH_BUTTON_SELECTED_STATUS;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /*
     * 函数名：showOnlyDelDetailBtn 函数功能：只显示删除按钮 参数： 返回值：
     */
    public void showOnlyDelDetailBtn() {
        Integer key = (Integer) photoView.getTag();
        // Unlike showDelDetailBtn, the detail button is hidden directly and no edit-icon animation
        // plays.
        detailButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_show));
        FavoritesListAdapter.statusMap.put(key, true);
        resetOtherItems(false);
    }

    /*
     * 函数名：setImageEditVertical 函数功能：将编辑图标置为选中状态 参数： 返回值：
     */
    public void setImageEditVertical() {
        // Uses the no-change variant of the select animation and shows the delete button without a
        // fade; the adapter calls this when binding an open row in edit mode.
        editView.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.img_edit_select_no_change));
        deleteButton.setVisibility(View.VISIBLE);
    }

    /*
     * 函数名：setImageEditHorizontal 函数功能：将编辑图标置为非选中状态 参数： 返回值：
     */
    public void setImageEditHorizontal() {
        // clearAnimation drops any running edit animation before the unselect variant starts, and
        // the delete button is hidden without a fade.
        editView.clearAnimation();
        editView.startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.img_edit_select_no_change_unselect));
        deleteButton.setVisibility(View.GONE);
    }

    /*
     * 函数名：updateFavoritesStatus 函数功能：更新收藏状态 参数： 返回值：
     */
    public void updateFavoritesStatus(String contactId, boolean isChecked) {
        // contactId must parse as a long; a non-numeric id throws NumberFormatException before any
        // update is made.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        ContentValues values = new ContentValues();
        // isChecked maps to STARRED 1 or 0.
        if (isChecked) {
            values.put(ContactsContract.Contacts.STARRED, 1);
        } else {
            values.put(ContactsContract.Contacts.STARRED, 0);
        }
        context.getContentResolver().update(uri, values, null, null);
        // 所有显示删除值复位
        FavoritesTab.hasDelButShow = false;
    }

    public void setContactPerson(Contact contact) {
        this.contact = contact;
    }

    /*
     * 函数名：viewContactActionInPhone 函数功能：启动联系人详情 参数： 返回值：
     */
    public static void viewContactActionInPhone(Context context, String contactId) {
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a Context that is not an Activity;
        // the contact id travels as the string extra CONTACT_ID.
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("CONTACT_ID", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling is active only while the photo is GONE, i.e. outside edit mode; otherwise
        // false is returned and the event is not consumed here.
        if (photoView.getVisibility() == View.GONE) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    moving = false;
                    Log.i("abc", "-------item down");
                    // Every later case repeats this test on the same downX, so a gesture that
                    // starts near the right edge is handed to the detail button from start to
                    // finish.
                    if (downX < getScreenWidth() - swipeThreshold) {
                        lastX = event.getX();
                        lastY = event.getY();
                        // The pressed highlight is skipped while some row has its delete button
                        // open.
                        if (!FavoritesTab.hasDelButShow) {
                            setItemSelected(true);
                        }
                    } else {
                        detailButton.onTouchEvent(event);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    setItemSelected(false);
                    Log.i("abc", "-------item up");
                    if (downX < getScreenWidth() - swipeThreshold) {
                        // A drag opens this row's delete button when none is open. When one is
                        // open, a drag or a tap closes all open rows, this one included, and the
                        // title is refreshed.
                        if (moving) {
                            if (FavoritesTab.hasDelButShow) {
                                resetOtherItems(true);
                                handler.sendEmptyMessage(FavoritesTab.CHANGE_TITLE);
                                FavoritesTab.hasDelButShow = false;
                            } else {
                                showOnlyDelDetailBtn();
                                FavoritesTab.hasDelButShow = true;
                                handler.sendEmptyMessage(FavoritesTab.CHANGE_TITLE);
                            }
                            moving = false;
                        } else {
                            if (FavoritesTab.hasDelButShow) {
                                resetOtherItems(true);
                                handler.sendEmptyMessage(FavoritesTab.CHANGE_TITLE);
                                FavoritesTab.hasDelButShow = false;
                            } else {
                                // A plain tap with nothing open reports LISTVIEW_ITEAM_CLICKED
                                // with this row's position.
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", (Integer) photoView.getTag());
                                msg.what = FavoritesTab.LISTVIEW_ITEAM_CLICKED;
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                                setSelected(false);
                            }
                            return false;
                        }
                    } else {
                        detailButton.onTouchEvent(event);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    setItemSelected(false);
                    if (downX < getScreenWidth() - swipeThreshold) {
                        Log.i("abc", "-------item moving");
                        boolean xMoving = false, yMoving = false;
                        float currentX = event.getX();
                        float currentY = event.getY();
                        int xMoved = (int) Math.abs(currentX - lastX);
                        int yMoved = (int) Math.abs(currentY - lastY);

                        // 设置拖动状态
                        if (xMoved > (moving ? 1 : 20)) {
                            xMoving = true;
                        }
                        if (yMoved > (moving ? 1 : 20)) {
                            yMoving = true;
                        }

                        // Only a horizontal step advances lastX and lastY and sets moving; a
                        // vertical-only move is just logged, so the next distance is still
                        // measured from the last horizontal step.
                        if (xMoving) {
                            // 更新位置游标
                            lastX = currentX;
                            lastY = currentY;
                            if (!moving) {
                                moving = true;
                            }
                        } else if (yMoving) {
                            Log.i("abc", "-------item moving");
                        }
                    } else {
                        detailButton.onTouchEvent(event);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancel clears the pressed state but leaves moving as it was until the next
                    // ACTION_DOWN resets it.
                    setItemSelected(false);
                    if (downX < getScreenWidth() - swipeThreshold) {
                        setSelected(false);
                    } else {
                        detailButton.onTouchEvent(event);
                    }
                    Log.i("abc", "-------item cancel");
                    break;
                }
                default:
                    setItemSelected(false);
            }
            // Returning true keeps the rest of the gesture coming to this row while it is outside
            // edit mode.
            return true;
        }
        return false;
    }

    private void setItemSelected(boolean selected) {
        if (selected) {
            setSelected(true);
        } else {
            setSelected(false);
        }
    }

    /*
     * 函数名：getScreenWidth 函数功能：取得屏幕宽度 参数： 返回值：
     */
    private static int getScreenWidth() {
        // Queried on every touch event rather than cached; returns the default display's width in
        // pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        return d.getWidth();
    }
}
