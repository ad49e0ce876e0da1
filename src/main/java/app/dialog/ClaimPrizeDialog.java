/*
 * Shows a prize-claim dialog and forwards claim and close taps to a Listener. onCreate sizes its
 * views from fixed design dimensions through CommonData scaling. The claim button uses
 * ClaimClickListener, which calls onClaim at once. The close button and its transparent backdrop
 * share one CloseClickListener2, which posts a CloseCheckRunnable on the handler field to call
 * onClose. The prize JSON affects only the image: when it has a wType key, the giftImage path is
 * turned into a full URL and loaded into the mug view, with a bundled drawable passed as the
 * placeholder.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ClaimPrizeDialog extends Dialog {
    private Button claimButton;
    private int dialogHeight;
    private int dialogWidth;
    /**
     * closeBackground, listener, closeButton and handler are package-private because
     * CloseClickListener2 and CloseCheckRunnable read them, and the listener writes handler.
     */
    ImageView closeBackground;
    Listener listener;
    Button closeButton;
    private Context context;
    private ImageView mugImage;
    private JSONObject prizeData;
    /**
     * Null until the first close tap. CloseClickListener2 creates it then and reuses it
     * afterwards.
     */
    Handler handler;
    private CommonData scaler;
    private int[] scaledSize = new int[2];
    /**
     * A single instance is shared by the close button and the backdrop, so both go through the
     * same Handler queue.
     */
    private View.OnClickListener closeClickListener = new CloseClickListener2(this);

    public interface Listener {
        void onClaim();

        void onClose();
    }

    public ClaimPrizeDialog(Context context2, JSONObject jSONObject, Listener listener2) {
        super(context2, R.style.Base_Theme_Transparent);
        new WeakReference(context2).get();
        this.listener = listener2;
        this.context = context2;
        this.prizeData = jSONObject;
        // The scaler is fetched here because onCreate uses it right after setContentView.
        this.scaler = CommonData.getInstance(context2);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before
        // setContentView.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dialog_claim_prize);
        // Back presses and outside taps do not cancel this dialog. Only the listener callbacks
        // lead to closing.
        setCancelable(false);
        // Each setScaledSize call overwrites dialogWidth and dialogHeight. Every view sized below
        // takes the pair from the nearest call above it.
        setScaledSize(960, 560);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        layoutParams.width = this.dialogWidth;
        layoutParams.height = this.dialogHeight;
        this.closeButton = (Button) findViewById(R.id.btnClose);
        setScaledSize(59, 55);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
        layoutParams2.width = this.dialogWidth;
        layoutParams2.height = this.dialogHeight;
        this.closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.closeBackground.getLayoutParams();
        // The backdrop is the 59×55 close size plus 30 scaled units each way, so the tap area
        // reaches past the button.
        layoutParams3.width = this.dialogWidth + this.scaler.scaleByWidth(30);
        layoutParams3.height = this.dialogHeight + this.scaler.scaleByHeight(30);
        TextView textView = (TextView) findViewById(R.id.tvCongratulations);
        // Bottom padding is scaled by width, which keeps it in proportion with the horizontal
        // scaling.
        textView.setPadding(0, 0, 0, this.scaler.scaleByWidth(50));
        this.scaler.applyTextStyle(textView, 25);
        setScaledSize(800, 134);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams4.width = this.dialogWidth;
        layoutParams4.height = this.dialogHeight;
        this.scaler.applyTextStyle((TextView) findViewById(R.id.tvWonPrizeText), 26);
        this.mugImage = (ImageView) findViewById(R.id.ivSunnyMug);
        setScaledSize(440, 440);
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) this.mugImage.getLayoutParams();
        layoutParams5.width = this.dialogWidth;
        layoutParams5.height = this.dialogHeight;
        this.claimButton = (Button) findViewById(R.id.btnClaim);
        this.claimButton.setPadding(0, 0, 0, this.scaler.scaleByWidth(16));
        this.scaler.applyButtonStyle(this.claimButton, 30);
        setScaledSize(340, 108);
        ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) this.claimButton.getLayoutParams();
        layoutParams6.width = this.dialogWidth;
        layoutParams6.height = this.dialogHeight;
        this.claimButton.setOnClickListener(new ClaimClickListener(this));
        this.closeButton.setOnClickListener(this.closeClickListener);
        this.closeBackground.setOnClickListener(this.closeClickListener);
        try {
            // When wType is present but giftImage is missing, getString throws. The exception is
            // printed and the image is left as it was.
            if (this.prizeData.has("wType")) {
                DownloadImageHelper.displayImageWithDelay(this.scaler.getFullUrl(this.prizeData.getString("giftImage")), this.mugImage, R.drawable.sunny_mug, 0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Stores the scaled pair, with width at index 0 and height at index 1, for the layout code
     * that follows.
     */
    public void setScaledSize(int i, int i2) {
        this.scaledSize = this.scaler.scaleDimensions(i, i2);
        this.dialogWidth = this.scaledSize[0];
        this.dialogHeight = this.scaledSize[1];
    }
}
