/*
 * Six-slot payment password entry with a built-in numeric keypad, shown inside
 * PasswordPopupWindow. The constructor inflates its layout, builds a twelve-entry key list and
 * binds six text slots with six dot images. It then gives the list and a KeyboardItemClickListener
 * to the keypad's grid. That listener writes digits through the package-private slot arrays and
 * inputIndex. The watcher added by setOnFinishInput observes the sixth slot, and clearPassword
 * resets every slot so entry starts again at the first.
 */
package com.fenvonix.im.ui.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.chat.adapter.VirtualKeyboardAdapter;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.AvatarLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PasswordView extends RelativeLayout {
    private VirtualKeyboardView keyboardView;
    private GridView keyboardGrid;
    private TextView amountText;
    private ImageView cancelImage;
    private TextView titleText;
    private ImageView avatarImage;
    /**
     * Twelve maps keyed by "name"; the grid position of a tap indexes this list.
     */
    ArrayList<Map<String, String>> keyboardItems;
    Context context;
    /**
     * Slot i keeps its typed digit in passwordTexts[i], hidden once filled, while
     * passwordImages[i] shows a dot in its place.
     */
    TextView[] passwordTexts;
    ImageView[] passwordImages;
    /**
     * Index of the last filled slot, from -1 (none) to 5 (all six).
     */
    int inputIndex = -1;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.layout_popup_bottom, null);
        keyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
        cancelImage = (ImageView) view.findViewById(R.id.img_cancel);
        keyboardGrid = keyboardView.getGridView();
        amountText = (TextView) view.findViewById(R.id.textAmount);
        titleText = (TextView) view.findViewById(R.id.tv_dialog_title);
        avatarImage = (ImageView) view.findViewById(R.id.imgUserHead);
        // Order matters: the key list must exist before setupKeyboard hands it to the adapter, and
        // the slots must be bound before setOnFinishInput is called.
        initKeyboardItems();
        bindViews(view);
        setupKeyboard();
        addView(view);
    }

    public void setJine(String amount) {
        // Prefixes the yuan sign, so "12.50" shows as "￥12.50".
        amountText.setText("￥" + amount);
    }

    public void setDialogTitle(String title) {
        titleText.setText(title);
    }

    public void setAvatar(Activity activity) {
        RequestManager glideManager = Glide.with(activity);
        // Uses the signed-in account's avatar; loadAvatar below takes an explicit URL instead.
        String url = AccountManager2.getInstance(activity).getAvatarPath();
        AvatarLoader.loadAvatar(glideManager, url, avatarImage);
    }

    public void loadAvatar(Activity activity, String url){
        RequestManager glideManager = Glide.with(activity);
        AvatarLoader.loadAvatar(glideManager, url, avatarImage);
    }

    private void bindViews(View view) {
        passwordTexts = new TextView[6];
        passwordImages = new ImageView[6];
        passwordTexts[0] = (TextView) view.findViewById(R.id.tv_pass1);
        passwordTexts[1] = (TextView) view.findViewById(R.id.tv_pass2);
        passwordTexts[2] = (TextView) view.findViewById(R.id.tv_pass3);
        passwordTexts[3] = (TextView) view.findViewById(R.id.tv_pass4);
        passwordTexts[4] = (TextView) view.findViewById(R.id.tv_pass5);
        passwordTexts[5] = (TextView) view.findViewById(R.id.tv_pass6);
        passwordImages[0] = (ImageView) view.findViewById(R.id.img_pass1);
        passwordImages[1] = (ImageView) view.findViewById(R.id.img_pass2);
        passwordImages[2] = (ImageView) view.findViewById(R.id.img_pass3);
        passwordImages[3] = (ImageView) view.findViewById(R.id.img_pass4);
        passwordImages[4] = (ImageView) view.findViewById(R.id.img_pass5);
        passwordImages[5] = (ImageView) view.findViewById(R.id.img_pass6);
    }

    private void initKeyboardItems() {
        keyboardItems = new ArrayList<>();
        // Builds positions 0–11 as "1" to "9", then "", "0", "". Loop value i lands at position
        // i-1, so i == 11 puts 0 at position 10.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keyboardItems.add(map);
        }
    }


    private void setupKeyboard() {
        VirtualKeyboardAdapter adapter = new VirtualKeyboardAdapter(context, keyboardItems);
        keyboardGrid.setAdapter(adapter);
        // The listener gets this view so it can reach the slots and inputIndex directly.
        keyboardGrid.setOnItemClickListener(new KeyboardItemClickListener(this));

    }

    public void setOnFinishInput(final FinishInputListener onFinishInput) {
        // Watches only the last slot, whose text changes when the sixth digit is typed or removed.
        // Each call adds another watcher rather than replacing one.
        passwordTexts[5].addTextChangedListener(new PasswordTextWatcher(this,onFinishInput));

    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return keyboardView;
    }

    public ImageView getImgCancel() {
        return cancelImage;
    }

    public void clearPassword() {
        try{
            // Each of the six slots returns to empty text with its dot hidden, and then inputIndex
            // becomes -1 so the next digit lands in slot 0.
            for(int i = 0;i<passwordTexts.length;i++){
                passwordTexts[i].setText("");
                passwordTexts[i].setVisibility(View.VISIBLE);
                passwordImages[i].setVisibility(View.INVISIBLE);
            }
            inputIndex = -1;
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
