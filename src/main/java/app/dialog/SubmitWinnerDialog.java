/*
 * Shows a winner claim form with name, phone, email and address fields. onCreate binds the views,
 * sizes them through applyScale, styles the text and wires the buttons. The close button and close
 * image share one SubmitClickListener that reports onClose to the callback, while the claim and OK
 * buttons get ValidateClickListener and QuestDismissListener. collectFormData turns the trimmed
 * inputs into JSON, validateNotEmpty and shake flag blank fields, and showErrorState swaps the
 * form for the message and OK button. Views are bound only in onCreate, so these methods need the
 * dialog to have been created first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitWinnerDialog extends Dialog {

    private int scaledWidth, scaledHeight;
    private TextView titleText;
    private TextView detailsText;
    private TextView phoneLabel;
    private TextView nameLabel;
    private TextView emailLabel;
    private TextView addressLabel;
    /**
     * The inputs, callback and close controls are package-private so listener classes in this
     * package can read them.
     */
    EditText nameInput;
    EditText phoneInput;
    EditText emailInput;
    EditText addressInput;
    private TextView messageText;
    /**
     * This is built during field initialization, before the constructor body runs, and it only
     * stores this dialog until a click arrives.
     */
    private View.OnClickListener clickListener=new SubmitClickListener(this);
    private CommonData screenHelper;
    private int[] scaledSize = new int[2];
    private Context context;
    SubmitWinnerListener callback;
    private ImageView backgroundImage;
    Button closeButton;
    ImageView closeImage;
    Button claimButton;
    private Button okButton;


    public interface SubmitWinnerListener {
        void onClose();

        void onSubmit();
    }


    public SubmitWinnerDialog(Context context, SubmitWinnerListener callback) {
        super(context, R.style.Base_Theme_Transparent);
        this.callback = callback;
        this.context = context;
        this.screenHelper = CommonData.getInstance(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window=getWindow();
        if(window!=null)
        {
            CommonData.applyImmersiveMode(window);
        }

        setContentView(R.layout.submit_winner_layout);
        this.messageText = findViewById(R.id.tvSubMessage);
        this.okButton = findViewById(R.id.btnOk);
        this.claimButton = findViewById(R.id.btnClaim);
        this.addressInput = findViewById(R.id.etAddress);
        this.addressLabel = findViewById(R.id.tvAddress);
        this.emailInput = findViewById(R.id.etEmail);
        this.emailLabel = findViewById(R.id.tvEmail);
        this.phoneInput = findViewById(R.id.etPhone);
        this.phoneLabel = findViewById(R.id.tvPhone);
        this.nameInput = findViewById(R.id.etName);
        this.nameLabel = findViewById(R.id.tvName);

        Guideline rightGuide = findViewById(R.id.guideRight);
        Guideline leftGuide = findViewById(R.id.guideLeft);

        this.detailsText = findViewById(R.id.tvGiveDetails);
        this.titleText = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.btnClose);
        closeImage = findViewById(R.id.ivCloseBackTransparent);
        backgroundImage = findViewById(R.id.ivBackground);
        // The back key and outside touches don't close the form.
        setCancelable(false);

        // applyScale overwrites the shared scaledWidth/scaledHeight, so each block reads them
        // before the next call.
        applyScale(1040,700);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin=screenHelper.scaleByWidth(35);

        applyScale(59,55);
        ConstraintLayout.LayoutParams clParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        clParams.width = scaledWidth;
        clParams.height = scaledHeight;

        // closeImage reuses the 59x55 close size still in the pair, grown by a scaled 30 on each
        // axis: width through scaleByWidth, height through scaleByHeight.
        ConstraintLayout.LayoutParams ciParams = (ConstraintLayout.LayoutParams) closeImage.getLayoutParams();
        ciParams.width = scaledWidth + screenHelper.scaleByWidth(30);
        ciParams.height = scaledHeight + screenHelper.scaleByHeight(30);

        // All four inputs share one 560x60 scaled size, and the address field gets an extra scaled
        // 30 of height.
        applyScale(560,60);
        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) nameInput.getLayoutParams();
        nameParams.width = scaledWidth;
        nameParams.height = scaledHeight;

        ConstraintLayout.LayoutParams phoneParams = (ConstraintLayout.LayoutParams) phoneInput.getLayoutParams();
        phoneParams.width = scaledWidth;
        phoneParams.height = scaledHeight;

        ConstraintLayout.LayoutParams emailParams = (ConstraintLayout.LayoutParams) emailInput.getLayoutParams();
        emailParams.width = scaledWidth;
        emailParams.height = scaledHeight;

        ConstraintLayout.LayoutParams addresParams = (ConstraintLayout.LayoutParams) addressInput.getLayoutParams();
        addresParams.width = scaledWidth;
        addresParams.height = scaledHeight + screenHelper.scaleByWidth(30);


        // Font

        // ==================== Title Text ====================
        screenHelper.applyTextStyle(titleText,34);
        CommonData.applyGradient(titleText, context.getResources().getColor(R.color.gradient_1),
                context.getResources().getColor(R.color.gradient_2));

        screenHelper.applyTextStyle(detailsText,24);

        // ==================== Input Fields ====================
        screenHelper.applyTextStyle(nameLabel,23);
        screenHelper.applyTextStyle(phoneLabel,23);
        screenHelper.applyTextStyle(emailLabel,23);
        screenHelper.applyTextStyle(addressLabel,23);


        screenHelper.applyTextStyle(nameInput,18);
        screenHelper.applyTextStyle(phoneInput,18);
        screenHelper.applyTextStyle(emailInput,18);
        screenHelper.applyTextStyle(addressInput,18);


        // Padding is on the left only; top, right and bottom are set to zero.
        int pad = screenHelper.scaleByWidth(8);

        nameInput.setPadding(pad, 0, 0, 0);
        phoneInput.setPadding(pad, 0, 0, 0);
        emailInput.setPadding(pad, 0, 0, 0);
        addressInput.setPadding(pad, 0, 0, 0);


        // ==================== Buttons ====================
        screenHelper.applyButtonStyle(claimButton,26);
        claimButton.setPadding(0,0,0, screenHelper.scaleByWidth(16));

        screenHelper.applyButtonStyle(okButton,26);
        okButton.setPadding(0,0,0, screenHelper.scaleByWidth(16));

        // The claim and OK buttons share one 340x90 scaled size.
        applyScale(340,90);
        ConstraintLayout.LayoutParams cParams = (ConstraintLayout.LayoutParams) claimButton.getLayoutParams();
        cParams.width = scaledWidth;
        cParams.height = scaledHeight;

        ConstraintLayout.LayoutParams oParams = (ConstraintLayout.LayoutParams) okButton.getLayoutParams();
        oParams.width = scaledWidth;
        oParams.height = scaledHeight;

        ConstraintLayout.LayoutParams msgParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
        // The message width is a scaled 1080, with a scaled 10 of padding on every side.
        msgParams.width = screenHelper.scaleByWidth(1080);
        int p = screenHelper.scaleByWidth(10);
        screenHelper.applyTextStyle(messageText,22);
        messageText.setPadding(p,p,p,p);


        // ==================== Click Listeners ====================
        claimButton.setOnClickListener(new ValidateClickListener(this));

        okButton.setOnClickListener(new QuestDismissListener(this));

        closeButton.setOnClickListener(clickListener);
        closeImage.setOnClickListener(clickListener);

    }


    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Hides the form text, inputs, claim button and both close controls with INVISIBLE, which
     * keeps their layout space, and shows the message and the OK button.
     */
    public void showErrorState() {

        detailsText.setVisibility(View.INVISIBLE);
        nameLabel.setVisibility(View.INVISIBLE);
        nameInput.setVisibility(View.INVISIBLE);
        phoneLabel.setVisibility(View.INVISIBLE);
        phoneInput.setVisibility(View.INVISIBLE);
        emailLabel.setVisibility(View.INVISIBLE);
        emailInput.setVisibility(View.INVISIBLE);
        addressLabel.setVisibility(View.INVISIBLE);
        addressInput.setVisibility(View.INVISIBLE);
        claimButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        closeImage.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * Stores trimmed text under the keys name, cntct, email and add, so a phone entry " 98 " is
     * saved as "98". Returns null if put throws JSONException, so callers must check for null.
     */
    public JSONObject collectFormData() {
        try {
            JSONObject formData = new JSONObject();

            formData.put("name", nameInput.getText().toString().trim());
            formData.put("cntct", phoneInput.getText().toString().trim());
            formData.put("email", emailInput.getText().toString().trim());
            formData.put("add", addressInput.getText().toString().trim());

            return formData;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public void applyScale(int width,int height)
    {
        scaledSize=screenHelper.scaleDimensions(width,height);
        scaledWidth=scaledSize[0];
        scaledHeight=scaledSize[1];

    }


    /**
     * Returns true when the trimmed text is empty; the field is then shaken and cleared, so input
     * of only spaces such as "   " is wiped and reported as blank. Any other text returns false
     * and is left unchanged.
     */
    boolean validateNotEmpty(EditText editText) {

        if(editText.getText().toString().trim().equalsIgnoreCase("")) {
            shake(editText);
            editText.setText("");
            return true;
        }

        return false;
    }

    /**
     * Loads R.anim.shake with the dialog's context on each call and plays it once on the given
     * view.
     */
    void shake(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }
}
