/*
 * Builds a small share menu overlay of three buttons and reports the chosen option to an
 * EventTracker. The constructor inflates the layout into the parent. findViews then looks up the
 * children, and setupViews sizes them from design units and routes every click, including taps on
 * the backdrop, to onClick. onClick debounces through the shared Playing.lastClickTime and sends a
 * "shareClick" event whose JSON names the button. positionMenu anchors the item list under a given
 * button.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.Playing;

import app.api.EventTracker;

import org.json.JSONObject;

public class ShareOptionsView implements View.OnClickListener
{
    /**
     * These values are placed under "click" in the shareClick event, and the receiver tells the
     * buttons apart by them.
     */
    public static byte SHARE_FACEBOOK = 1;
    public static byte SHARE_WHATSAPP = 2;
    public static byte SHARE_MESSAGE = 3;
    private final String tag = "ShareView";
    private View rootView;
    private LinearLayout itemsLayout;
    private Button fbButton;
    private Button whatsAppButton;
    private Button messageButton;
    private ImageView arrowView;
    private int width, height;
    private int[] size = new int[2];
    private CommonData scaler;
    private Activity activity;
    private EventTracker listener;
    public ShareOptionsView(Activity activity, ViewGroup parent, EventTracker callback)
    {
        scaler = CommonData.getInstance(activity);
        this.activity = activity;
        listener = callback;
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Inflated without a root, so the XML root size is dropped and the children are sized in
        // setupViews.
        rootView = inflater.inflate(R.layout.screenshote_share_view, null,false);
        parent.addView(rootView);

        findViews();
        setupViews();
    }

    private void findViews()
    {
        itemsLayout = rootView.findViewById(R.id.llItems);
        fbButton = rootView.findViewById(R.id.btnFbShare);
        whatsAppButton = rootView.findViewById(R.id.btnWhatShare);
        messageButton = rootView.findViewById(R.id.btnMsgShare);
        arrowView = rootView.findViewById(R.id.ivArrow);
    }

    private void setupViews()
    {
        int verticalSpace;
        // Arrow image
        setSize(34, 31);
        ViewGroup.MarginLayoutParams arrowParms = (ConstraintLayout.LayoutParams)arrowView.getLayoutParams();
        arrowParms.height = height;
        arrowParms.width = width;

        // Buttons
        setSize(240, 55);
        // The same 7-unit gap goes above the second and third buttons only, stacking them evenly.
        verticalSpace = scaler.scaleByWidth(7);
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams)fbButton.getLayoutParams();
        btnParams.height = height;
        btnParams.width = width;

        btnParams = (LinearLayout.LayoutParams)whatsAppButton.getLayoutParams();
        btnParams.height = height;
        btnParams.width = width;
        btnParams.topMargin = verticalSpace;

        btnParams = (LinearLayout.LayoutParams)messageButton.getLayoutParams();
        btnParams.height = height;
        btnParams.width = width;
        btnParams.topMargin = verticalSpace;

        int paddingLift = scaler.scaleByWidth(35);
        fbButton.setPadding(paddingLift, 0, 0 ,0);
        whatsAppButton.setPadding(paddingLift, 0, 0 ,0);
        messageButton.setPadding(paddingLift, 0, 0 ,0);

        scaler.applyButtonStyle(fbButton, 16);
        scaler.applyButtonStyle(whatsAppButton, 16);
        scaler.applyButtonStyle(messageButton, 16);

        // A tap on the backdrop also reaches onClick; no button matches, so it sends shareClick
        // with an empty object.
        rootView.setOnClickListener(this);
        fbButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        try {
            // Any click within 500 ms of the last click stored in the static Playing.lastClickTime
            // is ignored.
            if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500)
            {
                return;
            }
            Logger.logError(tag, "Click occured......!" + v.toString());
            Playing.lastClickTime = SystemClock.elapsedRealtime();

            JSONObject event = new JSONObject();
            if(v == fbButton) {
                event.put("click", SHARE_FACEBOOK);
            }
            else if (v == whatsAppButton) {
                event.put("click", SHARE_WHATSAPP);
            }
            else if (v == messageButton) {
                event.put("click", SHARE_MESSAGE);
            }

            if(listener != null)
            {
                listener.onEvent("shareClick", event.toString());
                Logger.logError(tag, "Event sent......! " + event);
            }
        } catch (Exception ex) {
            Logger.logException(tag, "Error", ex);
        }
    }

    /**
     * Right-aligns the list with the button and places it below the button plus the arrow. A
     * button at left 900 with width 60 and a 260-wide list give a leftMargin of 700, so both right
     * edges sit at 960. This needs a finished layout, because getWidth and getHeight return 0
     * before it.
     */
    public void positionMenu(View button)
    {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)itemsLayout.getLayoutParams();
        int left = scaler.getAbsoluteLeft(button), top = scaler.getAbsoluteTop(button);

        params.leftMargin =  left - itemsLayout.getWidth() + button.getWidth();
        params.topMargin = top + button.getHeight() + arrowView.getHeight();

        itemsLayout.setLayoutParams(params);
    }


    /**
     * Scales a design size through CommonData into width and height for the caller's next lines.
     */
    public void setSize(int sampleWidth, int sampleHeight)
    {
        size = scaler.scaleDimensions(sampleWidth, sampleHeight);
        width = size[0];
        height = size[1];
    }
}
