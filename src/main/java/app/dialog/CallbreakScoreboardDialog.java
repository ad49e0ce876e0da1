/*
 * Shows a four-player scoreboard popup. The constructor inflates the layout and then runs
 * bindViews, layoutViews, styleTitles and attachTouchListeners in that order, so every view is
 * bound, sized and wired before the dialog is shown. Sizing code calls applyScale, which
 * overwrites the shared scaledWidth/scaledHeight pair, so each block reads the pair right after
 * its own call. populateScores fills the four player blocks, the four bottom labels and the row
 * adapter from one JSON object. A release on the close button or close image posts a
 * ScoreboardDismissTask that calls dismissSafely, and a shared 800 ms window in
 * CommonData.lastTime drops taps that come too soon after an earlier handled release.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScoreboardAdapter;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallbreakScoreboardDialog extends Dialog implements View.OnTouchListener {


    /**
     * These hold the result of the last applyScale call and are overwritten by the next one, so a
     * value belongs only to the most recent call.
     */
    private int scaledWidth;
    private int scaledHeight;
    private ImageView backButton;
    private TextView titleText;
    /**
     * These are package-private so ScoreboardDismissTask can compare the tapped view against them.
     */
    Button closeButton;
    ImageView  closeImage;
    private ImageView userBackground;
    private ConstraintLayout userLayout1;
    private ConstraintLayout userLayout2;
    private ConstraintLayout userLayout3;
    private ConstraintLayout userLayout4;
    private RecyclerView scoreList;
    private ImageView bottomImage;
    private ConstraintLayout bottomLayout;
    private TextView bottomText;
    private ImageView verticalLine1;
    private ImageView verticalLine2;
    private ImageView verticalLine3;
    private ImageView borderImage;
    private int[] scaledSize = new int[2];
    private ScoreboardAdapter scoreAdapter;
    private CommonData scaler;
    private TextView bottomLabel1;
    private TextView bottomLabel2;
    private TextView bottomLabel3;
    private TextView bottomLabel4;
    private Context context;
    /**
     * Holds the view bounds in parent coordinates, captured on ACTION_DOWN and checked on
     * ACTION_UP, so a drag off the control cancels the tap.
     */
    private Rect touchBounds;
    /**
     * Created lazily on the first release inside the bounds; dismissSafely clears its queue and
     * drops it.
     */
    private Handler touchHandler;
    private long lastTapTime = 0;

    public CallbreakScoreboardDialog(Context context) {
        super(context, R.style.Base_Theme_Transparent);

        Window window=getWindow();
        if(window!=null)
        {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.callbreak_scoreboard);
        // scaler and context must be set before bindViews, because bindViews runs layoutViews,
        // which reads both to size views and to build the adapter.
        scaler= CommonData.getInstance(context);
        this.context=context;
        bindViews();
    }


    /**
     * Sets sizes and margins from design values, creates an empty adapter and wires touch
     * listeners; it runs once, from bindViews.
     */
    private void layoutViews() {

        applyScale(1100,660);
        ConstraintLayout.LayoutParams ivBackParams =(ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        ivBackParams.width=scaledWidth;
        ivBackParams.height=scaledHeight;


        applyScale(62,60);
        ConstraintLayout.LayoutParams clParams =(ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        clParams.width=scaledWidth;
        clParams.height=scaledHeight;

        // closeImage gets the 62x60 close-button size still held in scaledWidth/scaledHeight plus
        // a scaled 30, so this must stay before styleUser, which overwrites the pair.
        int m=scaler.scaleByWidth(30);
        ConstraintLayout.LayoutParams ivParams =(ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
        ivParams.width=scaledWidth+m;
        ivParams.height=scaledHeight+m;

        m=scaler.scaleByWidth(23);
        ConstraintLayout.LayoutParams uBackParams =(ConstraintLayout.LayoutParams) userBackground.getLayoutParams();
        uBackParams.height=scaler.scaleByWidth(120);
        uBackParams.setMargins(m,scaler.scaleByWidth(6),m,0);


        // Each styleUser call reruns applyScale(80, 80), so after this point the pair no longer
        // holds the close-button size.
        styleUser(userLayout1);
        styleUser(userLayout2);
        styleUser(userLayout3);
        styleUser(userLayout4);

        ConstraintLayout.LayoutParams rvParams = (ConstraintLayout.LayoutParams) scoreList.getLayoutParams();
        rvParams.setMargins(0,scaler.scaleByWidth(2),0,scaler.scaleByWidth(6));
        scoreList.setFadingEdgeLength(scaler.scaleByWidth(20));


        ConstraintLayout.LayoutParams bottomImageParams =(ConstraintLayout.LayoutParams) bottomImage.getLayoutParams();
        bottomImageParams.height=scaler.scaleByWidth(110);
        bottomImageParams.bottomMargin=scaler.scaleByWidth(26);


        ConstraintLayout.LayoutParams bottomlinearParams =(ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomlinearParams.height=scaler.scaleByWidth(70);

        // All three divider lines get the same scaled 18 right margin.
        m=scaler.scaleByWidth(18);
        ConstraintLayout.LayoutParams v1Params=(ConstraintLayout.LayoutParams) verticalLine1.getLayoutParams();
        v1Params.rightMargin=m;

        ConstraintLayout.LayoutParams v2Params=(ConstraintLayout.LayoutParams) verticalLine2.getLayoutParams();
        v2Params.rightMargin=m;

        ConstraintLayout.LayoutParams v3Params=(ConstraintLayout.LayoutParams) verticalLine3.getLayoutParams();
        v3Params.rightMargin=m;

        int bm=scaler.scaleByWidth(15);
        ConstraintLayout.LayoutParams borderParams=(ConstraintLayout.LayoutParams) borderImage.getLayoutParams();
        borderParams.setMargins(bm,scaler.scaleByWidth(10),bm,0);

        // The adapter starts empty; rows appear only once populateScores hands it the four score
        // arrays.
        scoreAdapter = new ScoreboardAdapter(context, new org.json.JSONArray());
        scoreList.setLayoutManager(new LinearLayoutManager(context));
        scoreList.setAdapter(scoreAdapter);


        styleTitles();
        attachTouchListeners();

    }

    /**
     * Styles the title at size 32 with a two-colour gradient, the four bottom labels at 25 and the
     * bottom text at 10.
     */
    private void styleTitles() {

        scaler.applyTextStyle(titleText,32);



        CommonData.applyGradient(
                titleText,
                context.getResources().getColor(R.color.gradient_1),
                context.getResources().getColor(R.color.gradient_2)
        );
        int bs=25;

        scaler.applyTextStyle(bottomLabel1,bs);
        scaler.applyTextStyle(bottomLabel2,bs);
        scaler.applyTextStyle(bottomLabel3,bs);
        scaler.applyTextStyle(bottomLabel4,bs);

        scaler.applyTextStyle(bottomText,10);


    }

    private void attachTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeImage.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        try {


            // lastTime is static on CommonData, so any release recorded there blocks this dialog
            // for 800 ms; returning false leaves that event unconsumed.
            long now = SystemClock.elapsedRealtime();

            // Ignore touches within 800 ms of the last handled tap
            if (now - CommonData.lastTime <= 800) {
                return false;
            }


            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.scaler.animateButtonPress(v);
                // Bounds are stored in the parent's coordinates as left, top, right, bottom.
                this.touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Touch is released, apply scale effect
                this.scaler.animateTouchUp(v);
                // The timestamp and the click sound are applied on every release, even one that
                // ends outside the bounds.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // getX/getY are relative to the view, so adding left and top moves them into the
                // same coordinates as touchBounds; for example, left 100, top 50 and a touch at
                // (20, 10) tests the point (120, 60).
                if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) ev.getX(), v.getTop() + (int) ev.getY())) {
                    try {
                        if (touchHandler == null) {
                            touchHandler = new Handler();
                        }
                        // Clearing pending tasks first means rapid releases leave at most one
                        // ScoreboardDismissTask queued.
                        touchHandler.removeCallbacksAndMessages(null);
                        touchHandler.post(new ScoreboardDismissTask(this, v));
                    } catch (  Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger.logException("CallbreakScoreBoard","Exception ",ex);
        }
        // Every event past the debounce check is reported as consumed, including one that threw.
        return true;
    }


    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Each player block holds ivProImg and tvName; the image gets the 80x80 scaled size, both get
     * a scaled 5 right margin, and the name text gets size 20.
     */
    private void styleUser(ConstraintLayout l) {

        ImageView img=l.findViewById(R.id.ivProImg);
        TextView tv=l.findViewById(R.id.tvName);
        applyScale(80,80);
        ConstraintLayout.LayoutParams imgParams =(ConstraintLayout.LayoutParams) img.getLayoutParams();
        imgParams.width=scaledWidth;
        imgParams.height=scaledHeight;
        imgParams.rightMargin=scaler.scaleByWidth(5);


        ConstraintLayout.LayoutParams tvParams =(ConstraintLayout.LayoutParams) tv.getLayoutParams();
        tvParams.rightMargin=scaler.scaleByWidth(5);

        scaler.applyTextStyle(tv,20);

    }


    /**
     * The four bottom labels are looked up inside bottomLayout, and layoutViews runs last because
     * it needs every field bound.
     */
    private void bindViews()
    {
        backButton=findViewById(R.id.ivBack);
        titleText=findViewById(R.id.tvTitle);
        closeImage=findViewById(R.id.ivCloseBackTransparent);
        closeButton=findViewById(R.id.btnClose);
        userBackground=findViewById(R.id.ivUserBack);
        userLayout1=findViewById(R.id.clUser1);
        userLayout2=findViewById(R.id.clUser2);
        userLayout3=findViewById(R.id.clUser3);
        userLayout4=findViewById(R.id.clUser4);
        scoreList=findViewById(R.id.lst);
        bottomImage=findViewById(R.id.ivBottom);
        bottomLayout=findViewById(R.id.clBottom);
        bottomLabel1=bottomLayout.findViewById(R.id.tv1);
        bottomLabel2=bottomLayout.findViewById(R.id.tv2);
        bottomLabel3=bottomLayout.findViewById(R.id.tv3);
        bottomLabel4=bottomLayout.findViewById(R.id.tv4);
        bottomText=findViewById(R.id.tvBottom);
        verticalLine1=findViewById(R.id.ivVL1);
        verticalLine2=findViewById(R.id.ivVL2);
        verticalLine3=findViewById(R.id.ivVL3);
        borderImage=findViewById(R.id.ivBorder);
        layoutViews();
    }

    /**
     * scaleDimensions returns [width, height], and both values are copied into the shared fields
     * the sizing code reads next.
     */
    public void applyScale(int width, int height) {
        scaledSize = scaler.scaleDimensions(width, height);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];

    }



    /**
     * Dismisses only while showing, then drops any queued dismiss tasks and nulls the handler so
     * the next tap creates a fresh one; exceptions are printed, not thrown.
     */
    public void dismissSafely() {
        try {

            if (isShowing()) {
                dismiss();
            }


            if (touchHandler != null) {
                touchHandler.removeCallbacksAndMessages(null);
            }

            touchHandler = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects tableData.scoreData to hold at least four objects, each with tps, pp, un and a
     * scores array; indexes 0 to 3 map to player block and bottom label 1 to 4.
     */
    public void populateScores(JSONObject tableData) {

        try {

            JSONArray scoreData = tableData.getJSONArray("scoreData");


            TextView bottomLabel1=bottomLayout.findViewById(R.id.tv1);
            TextView bottomLabel2=bottomLayout.findViewById(R.id.tv2);
            TextView bottomLabel3=bottomLayout.findViewById(R.id.tv3);
            TextView bottomLabel4=bottomLayout.findViewById(R.id.tv4);

            // A missing entry or key throws to the catch below, leaving earlier players filled and
            // the adapter unchanged; for example, three entries fill players 1 to 3 and stop at
            // getJSONObject(3).
            JSONObject d=scoreData.getJSONObject(0);
            bottomLabel1.setText(d.getString("tps"));
            bindUser(userLayout1,d);

             d=scoreData.getJSONObject(1);
            bottomLabel2.setText(d.getString("tps"));
            bindUser(userLayout2,d);

             d=scoreData.getJSONObject(2);
            bottomLabel3.setText(d.getString("tps"));
            bindUser(userLayout3,d);

             d=scoreData.getJSONObject(3);
             bottomLabel4.setText(d.getString("tps"));
            bindUser(userLayout4,d);

            // The adapter gets the four scores arrays in player order and is told the whole data
            // set changed.
            if (scoreAdapter != null) {
                scoreAdapter.setScores(
                        scoreData.getJSONObject(0).getJSONArray("scores"),
                        scoreData.getJSONObject(1).getJSONArray("scores"),
                        scoreData.getJSONObject(2).getJSONArray("scores"),
                        scoreData.getJSONObject(3).getJSONArray("scores")
                );
                scoreAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are caught here for each player, so a bad pp or un for one player doesn't stop
     * populateScores from filling the rest; pp is passed through getFullUrl before the image is
     * loaded.
     */
    private void bindUser(ConstraintLayout layout, JSONObject userData) {
        try {
            ImageView profileImg = layout.findViewById(R.id.ivProImg);
            TextView nameText = layout.findViewById(R.id.tvName);

            // Load profile image
            ImageUtils.loadImage(profileImg, scaler.getFullUrl(userData.getString("pp")));

            // Set username
            nameText.setText(userData.getString("un"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
