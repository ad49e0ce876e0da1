/*
 * Shows a list of ticket rule strings in a RecyclerView, one per row. Position 0 also shows a play
 * button and a larger top margin above its text, position 2 shows the inner coupon layout, and the
 * other positions hide both. Each holder sizes its coin image, five coupon frames and their
 * images, four sign images and the play button through updateSize, reading itemWidth and
 * itemHeight right after each call. Each holder saves the rule text's top margin from the layout
 * so recycled rows can restore it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

public class TicketRulesAdapter extends RecyclerView.Adapter<TicketRulesAdapter.TicketRuleViewHolder> {
    private Context context;
    private CommonData dimens;
    int itemWidth;
    int itemHeight;
    int[] size = new int[2];

    /**
     * Row texts in display order; the array's length is the item count.
     */
    String[] rules;

    public TicketRulesAdapter(Context context, String[] ticketRules) {
        this.rules = ticketRules;
        this.context = context;
        dimens = CommonData.getInstance(context);
    }

    @Override
    public void onBindViewHolder(TicketRuleViewHolder holder, int position) {
        // Example: with three rules, row 0 gets the play button and a 20-unit top margin, row 1
        // gets neither, and row 2 gets the coupon layout with the saved margin.
        holder.ruleText.setText(rules[position]);
        // Both branches set visibility and margin because holders are recycled; otherwise a holder
        // first bound at position 0 would carry the button and the wider margin to other rows.
        if (position == 0) {
            holder.playButton.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) holder.ruleText.getLayoutParams()).topMargin = dimens.scaleByWidth(20);
            // A new listener on every bind; it only reports the play event and ignores which row
            // it came from.
            holder.playButton.setOnClickListener(new PlayNowClickListener(this));
        } else {
            holder.playButton.setVisibility(View.GONE);
            ((ConstraintLayout.LayoutParams) holder.ruleText.getLayoutParams()).topMargin = holder.ruleTopMargin;
        }
        // This test is separate from the one above, so only row 2 shows the coupon layout and row
        // 0 never does.
        if (position == 2) {
            holder.contentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public @NonNull
    TicketRuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_win_ticket_rules, parent, false);
        return new TicketRuleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rules.length;
    }

    /**
     * Scales a width and height given in design units and stores them in size, itemWidth and
     * itemHeight for the holder's next reads.
     */
    public void updateSize(int width, int height) {
        size = dimens.scaleDimensions(width, height);
        itemWidth = size[0];
        itemHeight = size[1];
    }

    /**
     * Holds one rule row's views; the coupon, sign and coin views are laid out once here, while
     * binding changes only text, margin and visibility.
     */
    class TicketRuleViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout contentLayout;
        private FrameLayout coupon5Frame;
        private TextView coupon5Text;
        private ImageView coupon5Image;
        private ImageView sign4Image;
        private FrameLayout coupon4Frame;
        private TextView coupon4Text;
        private ImageView coupon4Image;
        private ImageView sign3Image;
        private FrameLayout coupon3Frame;
        private TextView coupon3Text;
        private ImageView coupon3Image;
        private ImageView sign2Image;
        private FrameLayout coupon2Frame;
        private TextView coupon2Text;
        private ImageView coupon2Image;
        private ImageView sign1Image;
        private FrameLayout coupon1Frame;
        private TextView coupon1Text;
        private ImageView coupon1Image;
        private Button playButton;
        private TextView ruleText;
        private ImageView coinImage;
        private ConstraintLayout.LayoutParams params;
        private FrameLayout.LayoutParams frameParams;
        private int ruleTopMargin;

        public TicketRuleViewHolder(View v) {
            super(v);
            contentLayout = v.findViewById(R.id.clInner);
            coupon5Frame = v.findViewById(R.id.frmCouponItem5);
            coupon5Text = v.findViewById(R.id.tvCoupon5);
            coupon5Image = v.findViewById(R.id.ivCoupon5);
            sign4Image = v.findViewById(R.id.ivSign4);
            coupon4Frame = v.findViewById(R.id.frmCouponItem4);
            coupon4Text = v.findViewById(R.id.tvCoupon4);
            coupon4Image = v.findViewById(R.id.ivCoupon4);
            sign3Image = v.findViewById(R.id.ivSign3);
            coupon3Frame = v.findViewById(R.id.frmCouponItem3);
            coupon3Text = v.findViewById(R.id.tvCoupon3);
            coupon3Image = v.findViewById(R.id.ivCoupon3);
            sign2Image = v.findViewById(R.id.ivSign2);
            coupon2Frame = v.findViewById(R.id.frmCouponItem2);
            coupon2Text = v.findViewById(R.id.tvCoupon2);
            coupon2Image = v.findViewById(R.id.ivCoupon2);
            sign1Image = v.findViewById(R.id.ivSign1);
            coupon1Frame = v.findViewById(R.id.frmCouponItem1);
            coupon1Text = v.findViewById(R.id.tvCoupon1);
            coupon1Image = v.findViewById(R.id.ivCoupon1);
            playButton = v.findViewById(R.id.btnPlay);
            ruleText = v.findViewById(R.id.tvRule);
            coinImage = v.findViewById(R.id.ivCoin);
            // Read before any margin is changed, so it is the layout's own value that the rows
            // after the first restore.
            ruleTopMargin = ((ConstraintLayout.LayoutParams) ruleText.getLayoutParams()).topMargin;

            // 30 x 30 for the coin icon; each later updateSize call overwrites these values, so
            // the params for each size group follow its call directly.
            updateSize(30, 30);
            params = (ConstraintLayout.LayoutParams) coinImage.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            // All five coupon frames share 80 x 92 design units.
            updateSize(80, 92);
            params = (ConstraintLayout.LayoutParams) coupon1Frame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            params = (ConstraintLayout.LayoutParams) coupon2Frame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            params = (ConstraintLayout.LayoutParams) coupon3Frame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            params = (ConstraintLayout.LayoutParams) coupon4Frame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            params = (ConstraintLayout.LayoutParams) coupon5Frame.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;


            // One scaled 7-unit top margin lowers each coupon image inside its frame.
            int imgTopMargin = dimens.scaleByWidth(7);

            // 58 x 56 for the coupon images; their parents are frames, hence FrameLayout params.
            updateSize(58, 56);
            frameParams = (FrameLayout.LayoutParams) coupon1Image.getLayoutParams();
            frameParams.width = itemWidth;
            frameParams.height = itemHeight;
            frameParams.topMargin = imgTopMargin;
            frameParams = (FrameLayout.LayoutParams) coupon2Image.getLayoutParams();
            frameParams.width = itemWidth;
            frameParams.height = itemHeight;
            frameParams.topMargin = imgTopMargin;
            frameParams = (FrameLayout.LayoutParams) coupon3Image.getLayoutParams();
            frameParams.width = itemWidth;
            frameParams.height = itemHeight;
            frameParams.topMargin = imgTopMargin;
            frameParams = (FrameLayout.LayoutParams) coupon4Image.getLayoutParams();
            frameParams.width = itemWidth;
            frameParams.height = itemHeight;
            frameParams.topMargin = imgTopMargin;
            frameParams = (FrameLayout.LayoutParams) coupon5Image.getLayoutParams();
            frameParams.width = itemWidth;
            frameParams.height = itemHeight;
            frameParams.topMargin = imgTopMargin;

            // 20 x 21 for the four sign images.
            updateSize(20, 21);
            params = (ConstraintLayout.LayoutParams) sign1Image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            params = (ConstraintLayout.LayoutParams) sign2Image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            params = (ConstraintLayout.LayoutParams) sign3Image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            params = (ConstraintLayout.LayoutParams) sign4Image.getLayoutParams();
            // The fourth sign is 5 scaled units wider than the other three.
            params.width = itemWidth + dimens.scaleByWidth(5);
            params.height = itemHeight;

            // 160 x 60 for the play button, which binding shows only on row 0.
            updateSize(160, 60);
            params = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;

            // Text sizes in design units: 12 for the coupon labels, 20 for the button and 14 for
            // the rule text.
            dimens.applyTextStyle(coupon1Text, 12);
            dimens.applyTextStyle(coupon2Text, 12);
            dimens.applyTextStyle(coupon3Text, 12);
            dimens.applyTextStyle(coupon4Text, 12);
            dimens.applyTextStyle(coupon5Text, 12);
            dimens.applyButtonStyle(playButton, 20);
            dimens.applyTextStyle(ruleText, 14);

            // Row padding of 7 left, 18 top, 0 right and 15 bottom, all scaled by width.
            v.setPadding(dimens.scaleByWidth(7), dimens.scaleByWidth(18), 0, dimens.scaleByWidth(15));
            // The button label comes from localized dashboard string 2.
            LocalizedStrings.setButtonText(playButton, LocalizedStrings.dashboardData, 2);
        }
    }
}
